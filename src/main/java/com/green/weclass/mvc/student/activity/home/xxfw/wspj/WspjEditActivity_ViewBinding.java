/*
 * Connects WspjEditActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor binds against the window's decor view. The two-argument one
 * looks up each id in the given root, and unbind sets every field to null.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.wspj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class WspjEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private WspjEditActivity target;

  @UiThread
  public WspjEditActivity_ViewBinding(WspjEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WspjEditActivity_ViewBinding(WspjEditActivity target, View source) {
    // The base activity's bindings are made before this class's fields.
    super(target, source);

    this.target = target;

    // Fails if the id is missing or has another view type; the quoted field name appears in that
    // error.
    target.kcmc_etv = Utils.findRequiredViewAsType(source, R.id.kcmc_etv, "field 'kcmc_etv'", ExpandTvTv.class);
    target.pjdf_etv = Utils.findRequiredViewAsType(source, R.id.pjdf_etv, "field 'pjdf_etv'", ExpandTvTv.class);
    target.rkjs_etv = Utils.findRequiredViewAsType(source, R.id.rkjs_etv, "field 'rkjs_etv'", ExpandTvTv.class);
    target.pjsjd_tv = Utils.findRequiredViewAsType(source, R.id.pjsjd_tv, "field 'pjsjd_tv'", TextView.class);
    target.pjnr_rv = Utils.findRequiredViewAsType(source, R.id.pjnr_rv, "field 'pjnr_rv'", RecyclerView.class);
    target.yjjy_edt = Utils.findRequiredViewAsType(source, R.id.yjjy_edt, "field 'yjjy_edt'", EditText.class);
  }

  @Override
  public void unbind() {
    WspjEditActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kcmc_etv = null;
    target.pjdf_etv = null;
    target.rkjs_etv = null;
    target.pjsjd_tv = null;
    target.pjnr_rv = null;
    target.yjjy_edt = null;

    // The base class's fields are cleared last.
    super.unbind();
  }
}
