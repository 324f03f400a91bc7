/*
 * Binds the activity's three extra views by id on top of the base binding, and unbind nulls those
 * fields.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.wspj;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class WspjListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WspjListActivity target;

  @UiThread
  public WspjListActivity_ViewBinding(WspjListActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WspjListActivity_ViewBinding(WspjListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wspj_ll = Utils.findRequiredViewAsType(source, R.id.wspj_ll, "field 'wspj_ll'", LinearLayout.class);
    target.pjlc_etv = Utils.findRequiredViewAsType(source, R.id.pjlc_etv, "field 'pjlc_etv'", ExpandTvTv.class);
    target.pjsjd_etv = Utils.findRequiredViewAsType(source, R.id.pjsjd_etv, "field 'pjsjd_etv'", ExpandTvTv.class);
  }

  @Override
  public void unbind() {
    WspjListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wspj_ll = null;
    target.pjlc_etv = null;
    target.pjsjd_etv = null;

    super.unbind();
  }
}
