/*
 * Binds WxjfActivity's views. The one-argument constructor binds against the window's decor view.
 * The two-argument one lets the base binder bind first and then looks up the required RecyclerView
 * wxjf_rv. unbind clears that field and can run only once; a second call throws
 * IllegalStateException.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class WxjfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WxjfActivity target;

  @UiThread
  public WxjfActivity_ViewBinding(WxjfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxjfActivity_ViewBinding(WxjfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wxjf_rv = Utils.findRequiredViewAsType(source, R.id.wxjf_rv, "field 'wxjf_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WxjfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxjf_rv = null;

    super.unbind();
  }
}
