/*
 * Finds the activity's RecyclerView and EditText by id in the given root view, which is the
 * window's decor view by default, and assigns them to its fields after the base binding runs.
 * Utils.findRequiredViewAsType throws if a view is missing. unbind clears these fields and then
 * the base bindings.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyJrcpPJActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyJrcpPJActivity target;

  @UiThread
  public ZhxyJrcpPJActivity_ViewBinding(ZhxyJrcpPJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyJrcpPJActivity_ViewBinding(ZhxyJrcpPJActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pjRv = Utils.findRequiredViewAsType(source, R.id.pj_rv, "field 'pjRv'", RecyclerView.class);
    target.pjEt = Utils.findRequiredViewAsType(source, R.id.pj_et, "field 'pjEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ZhxyJrcpPJActivity target = this.target;
    // A second unbind fails because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjRv = null;
    target.pjEt = null;

    super.unbind();
  }
}
