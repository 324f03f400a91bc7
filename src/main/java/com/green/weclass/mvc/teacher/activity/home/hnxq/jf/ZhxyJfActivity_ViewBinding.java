/*
 * Butter Knife binding for ZhxyJfActivity: the two-argument constructor finds the RecyclerView,
 * the two Button widgets and the TextView by id inside the source view and stores them in the
 * activity's fields, and unbind nulls them again before the base binding clears its own.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.rey.material.widget.Button;

public class ZhxyJfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyJfActivity target;

  @UiThread
  public ZhxyJfActivity_ViewBinding(ZhxyJfActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyJfActivity_ViewBinding(ZhxyJfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.zfkxRv = Utils.findRequiredViewAsType(source, R.id.zfkx_rv, "field 'zfkxRv'", RecyclerView.class);
    target.zfBtn = Utils.findRequiredViewAsType(source, R.id.zf_btn, "field 'zfBtn'", Button.class);
    target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
    target.czBtn = Utils.findRequiredViewAsType(source, R.id.cz_btn, "field 'czBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ZhxyJfActivity target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zfkxRv = null;
    target.zfBtn = null;
    target.yeTv = null;
    target.czBtn = null;

    super.unbind();
  }
}
