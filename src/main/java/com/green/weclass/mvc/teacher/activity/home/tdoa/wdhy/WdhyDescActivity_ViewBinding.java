/*
 * Connects WdhyDescActivity's annotated view fields to its layout. The constructor first lets the
 * base binding run, then looks up each view by id under the given root, checks its type and writes
 * it into the activity's field. unbind clears those fields, then calls the base unbind; a second
 * call throws because target is already null. Field names and ids here must stay in step with the
 * activity's @BindView declarations.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class WdhyDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; this is what marks the bindings as cleared.
   */
  private WdhyDescActivity target;

  @UiThread
  public WdhyDescActivity_ViewBinding(WdhyDescActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdhyDescActivity_ViewBinding(WdhyDescActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has
    // another type, so a layout missing any of these ids fails here.
    target.hyzt_ett = Utils.findRequiredViewAsType(source, R.id.hyzt_ett, "field 'hyzt_ett'", ExpandTvEt.class);
    target.hymc_ett = Utils.findRequiredViewAsType(source, R.id.hymc_ett, "field 'hymc_ett'", ExpandTvEt.class);
    target.fqr_ett = Utils.findRequiredViewAsType(source, R.id.fqr_ett, "field 'fqr_ett'", ExpandTvEt.class);
    target.fqsj_ett = Utils.findRequiredViewAsType(source, R.id.fqsj_ett, "field 'fqsj_ett'", ExpandTvEt.class);
    target.kssj_ett = Utils.findRequiredViewAsType(source, R.id.kssj_ett, "field 'kssj_ett'", ExpandTvEt.class);
    target.jssj_ett = Utils.findRequiredViewAsType(source, R.id.jssj_ett, "field 'jssj_ett'", ExpandTvEt.class);
    target.hydd_ett = Utils.findRequiredViewAsType(source, R.id.hydd_ett, "field 'hydd_ett'", ExpandTvEt.class);
    target.hylx_ett = Utils.findRequiredViewAsType(source, R.id.hylx_ett, "field 'hylx_ett'", ExpandTvEt.class);
    target.hyzti_ett = Utils.findRequiredViewAsType(source, R.id.hyzti_ett, "field 'hyzti_ett'", ExpandTvEt.class);
    target.chry_ett = Utils.findRequiredViewAsType(source, R.id.chry_ett, "field 'chry_ett'", ExpandTvEt.class);
    target.dhry_ett = Utils.findRequiredViewAsType(source, R.id.dhry_ett, "field 'dhry_ett'", ExpandTvEt.class);
    target.kqjl_ett = Utils.findRequiredViewAsType(source, R.id.kqjl_ett, "field 'kqjl_ett'", ExpandTvEt.class);
    target.hysgly_ett = Utils.findRequiredViewAsType(source, R.id.hysgly_ett, "field 'hysgly_ett'", ExpandTvEt.class);
    target.hynr_wv = Utils.findRequiredViewAsType(source, R.id.hynr_wv, "field 'hynr_wv'", WebView.class);
    target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WdhyDescActivity target = this.target;
    // Unbinding twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the views are not held through the activity after unbinding.
    target.hyzt_ett = null;
    target.hymc_ett = null;
    target.fqr_ett = null;
    target.fqsj_ett = null;
    target.kssj_ett = null;
    target.jssj_ett = null;
    target.hydd_ett = null;
    target.hylx_ett = null;
    target.hyzti_ett = null;
    target.chry_ett = null;
    target.dhry_ett = null;
    target.kqjl_ett = null;
    target.hysgly_ett = null;
    target.hynr_wv = null;
    target.fj_rv = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
