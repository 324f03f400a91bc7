/*
 * Binds the nine view fields of DHomeFragment to views in the inflated layout by id, and clears
 * them all again when unbind is called.
 */
package com.green.weclass.mvc.demo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.green.weclass.R;

public class DHomeFragment_ViewBinding implements Unbinder {
  private DHomeFragment target;

  @UiThread
  public DHomeFragment_ViewBinding(DHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.contact_img = Utils.findRequiredViewAsType(source, R.id.contact_img, "field 'contact_img'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.ykt_rl = Utils.findRequiredViewAsType(source, R.id.ykt_rl, "field 'ykt_rl'", RelativeLayout.class);
    target.gzl_rl = Utils.findRequiredViewAsType(source, R.id.gzl_rl, "field 'gzl_rl'", RelativeLayout.class);
    target.bxd_rl = Utils.findRequiredViewAsType(source, R.id.bxd_rl, "field 'bxd_rl'", RelativeLayout.class);
    target.ykt_tv = Utils.findRequiredViewAsType(source, R.id.ykt_tv, "field 'ykt_tv'", TextView.class);
    target.gzl_tv = Utils.findRequiredViewAsType(source, R.id.gzl_tv, "field 'gzl_tv'", TextView.class);
    target.bxd_tv = Utils.findRequiredViewAsType(source, R.id.bxd_tv, "field 'bxd_tv'", TextView.class);
    target.home_app_rv = Utils.findRequiredViewAsType(source, R.id.home_app_rv, "field 'home_app_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DHomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, so the fragment no longer holds these views.
    target.contact_img = null;
    target.et_input = null;
    target.ykt_rl = null;
    target.gzl_rl = null;
    target.bxd_rl = null;
    target.ykt_tv = null;
    target.gzl_tv = null;
    target.bxd_tv = null;
    target.home_app_rv = null;
  }
}
