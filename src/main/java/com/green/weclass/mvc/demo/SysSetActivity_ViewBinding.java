/*
 * Binds SysSetActivity's two TextView fields to their views by id, searching the decor view unless
 * another root is passed, and clears them in unbind. ButterKnife's findRequiredViewAsType throws
 * when an id is missing or has the wrong type.
 */
package com.green.weclass.mvc.demo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class SysSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SysSetActivity target;

  @UiThread
  public SysSetActivity_ViewBinding(SysSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSetActivity_ViewBinding(SysSetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ip_set_tv = Utils.findRequiredViewAsType(source, R.id.ip_set_tv, "field 'ip_set_tv'", TextView.class);
    target.xsal_zs_tv = Utils.findRequiredViewAsType(source, R.id.xsal_zs_tv, "field 'xsal_zs_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SysSetActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ip_set_tv = null;
    target.xsal_zs_tv = null;

    super.unbind();
  }
}
