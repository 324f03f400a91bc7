/*
 * Binds the activity's RecyclerView and EditText fields to the views with matching ids. The
 * one-argument constructor searches the window's decor view for them. unbind clears both fields
 * and then the base-class bindings, and it can succeed only once.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyZnbxPJActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyZnbxPJActivity target;

  @UiThread
  public ZhxyZnbxPJActivity_ViewBinding(ZhxyZnbxPJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyZnbxPJActivity_ViewBinding(ZhxyZnbxPJActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, so the
    // layout must contain both views.
    target.pjRv = Utils.findRequiredViewAsType(source, R.id.pj_rv, "field 'pjRv'", RecyclerView.class);
    target.pjEt = Utils.findRequiredViewAsType(source, R.id.pj_et, "field 'pjEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ZhxyZnbxPJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are cleared, so any later unbind call throws instead of
    // running twice.
    this.target = null;

    target.pjRv = null;
    target.pjEt = null;

    super.unbind();
  }
}
