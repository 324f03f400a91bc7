/*
 * Binds ZhxyZnwxEditActivity's toggle button, three RecyclerViews and ExpandTvTv field to their
 * views by id, and nulls them again in unbind. The parent binding is set up first and released
 * last.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxyZnwxEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyZnwxEditActivity target;

  @UiThread
  public ZhxyZnwxEditActivity_ViewBinding(ZhxyZnwxEditActivity target) {
    // Without a given root, the window's decor view is searched, so the layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyZnwxEditActivity_ViewBinding(ZhxyZnwxEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or its
    // view has another type.
    target.sfcgTb = Utils.findRequiredViewAsType(source, R.id.sfcg_tb, "field 'sfcgTb'", ToggleButton.class);
    target.cgRv = Utils.findRequiredViewAsType(source, R.id.cg_rv, "field 'cgRv'", RecyclerView.class);
    target.tjcgEtt = Utils.findRequiredViewAsType(source, R.id.tjcg_ett, "field 'tjcgEtt'", ExpandTvTv.class);
    target.hcRv = Utils.findRequiredViewAsType(source, R.id.hc_rv, "field 'hcRv'", RecyclerView.class);
    target.wgtpRv = Utils.findRequiredViewAsType(source, R.id.wgtp_rv, "field 'wgtpRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyZnwxEditActivity target = this.target;
    // Calling unbind twice throws here, because target is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfcgTb = null;
    target.cgRv = null;
    target.tjcgEtt = null;
    target.hcRv = null;
    target.wgtpRv = null;

    // The parent's bindings are released after this class's own five fields.
    super.unbind();
  }
}
