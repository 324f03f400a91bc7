/*
 * Binds ckxkz_rv from the layout into ZhxyCgjcXkzActivity.ckxkzRv and clears the field again on
 * unbind. A second unbind throws.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyCgjcXkzActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyCgjcXkzActivity target;

  @UiThread
  public ZhxyCgjcXkzActivity_ViewBinding(ZhxyCgjcXkzActivity target) {
    // The single-argument form looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyCgjcXkzActivity_ViewBinding(ZhxyCgjcXkzActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ckxkzRv = Utils.findRequiredViewAsType(source, R.id.ckxkz_rv, "field 'ckxkzRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyCgjcXkzActivity target = this.target;
    // target is nulled before the field is cleared, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckxkzRv = null;

    super.unbind();
  }
}
