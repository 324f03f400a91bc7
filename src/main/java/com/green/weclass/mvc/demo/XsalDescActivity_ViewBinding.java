/*
 * Binds eleven views from the XsalDescActivity layout to that activity's fields by resource id,
 * after the base class binds its own views. unbind later clears the same fields. This lets the
 * views be released, and a second unbind fails.
 */
package com.green.weclass.mvc.demo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.rey.material.widget.Button;

public class XsalDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity's fields; setting it to null marks this binding as
   * cleared.
   */
  private XsalDescActivity target;

  @UiThread
  public XsalDescActivity_ViewBinding(XsalDescActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsalDescActivity_ViewBinding(XsalDescActivity target, View source) {
    // The base binding runs first, so the base activity's views are bound before this activity's
    // own fields.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout missing any of these views fails right here.
    target.app_icon_img = Utils.findRequiredViewAsType(source, R.id.app_icon_img, "field 'app_icon_img'", ImageView.class);
    target.app_name_tv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'app_name_tv'", TextView.class);
    target.download_app_btn = Utils.findRequiredViewAsType(source, R.id.download_app_btn, "field 'download_app_btn'", Button.class);
    target.tpzs_rv = Utils.findRequiredViewAsType(source, R.id.tpzs_rv, "field 'tpzs_rv'", RecyclerView.class);
    target.app_ms_tv = Utils.findRequiredViewAsType(source, R.id.app_ms_tv, "field 'app_ms_tv'", TextView.class);
    target.app_weburl_tv = Utils.findRequiredViewAsType(source, R.id.app_weburl_tv, "field 'app_weburl_tv'", TextView.class);
    target.app_cszh_tv = Utils.findRequiredViewAsType(source, R.id.app_cszh_tv, "field 'app_cszh_tv'", TextView.class);
    target.app_iconew_img = Utils.findRequiredViewAsType(source, R.id.app_iconew_img, "field 'app_iconew_img'", ImageView.class);
    target.app_nameew_tv = Utils.findRequiredViewAsType(source, R.id.app_nameew_tv, "field 'app_nameew_tv'", TextView.class);
    target.app_iconew_ios_img = Utils.findRequiredViewAsType(source, R.id.app_iconew_ios_img, "field 'app_iconew_ios_img'", ImageView.class);
    target.app_nameew_ios_tv = Utils.findRequiredViewAsType(source, R.id.app_nameew_ios_tv, "field 'app_nameew_ios_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    XsalDescActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_icon_img = null;
    target.app_name_tv = null;
    target.download_app_btn = null;
    target.tpzs_rv = null;
    target.app_ms_tv = null;
    target.app_weburl_tv = null;
    target.app_cszh_tv = null;
    target.app_iconew_img = null;
    target.app_nameew_tv = null;
    target.app_iconew_ios_img = null;
    target.app_nameew_ios_tv = null;

    // The base class is cleared last, after this class's own fields.
    super.unbind();
  }
}
