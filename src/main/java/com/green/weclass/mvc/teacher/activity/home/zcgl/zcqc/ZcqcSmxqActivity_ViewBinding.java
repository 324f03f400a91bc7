/*
 * Connects ZcqcSmxqActivity's annotated fields to views under a root view and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor lets the base binding run, then looks up each id, cast to the field's
 * type. It builds mExpandTvEts in the same id order as the activity's BindViews list, so
 * initData's fixed indices land on the intended rows. unbind nulls each field once, then delegates
 * to the base unbind.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZcqcSmxqActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ZcqcSmxqActivity target;

  @UiThread
  public ZcqcSmxqActivity_ViewBinding(ZcqcSmxqActivity target) {
    // Uses the whole window hierarchy as the search root, so every id must appear somewhere in the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZcqcSmxqActivity_ViewBinding(ZcqcSmxqActivity target, View source) {
    // The base class binds its own fields first, before this class assigns its own.
    super(target, source);

    this.target = target;

    // A required lookup throws when the id is absent or the view is not of the given class, so a
    // layout mismatch fails at bind time rather than later.
    target.bz_edt = Utils.findRequiredViewAsType(source, R.id.bz_edt, "field 'bz_edt'", EditText.class);
    target.zctp_rv = Utils.findRequiredViewAsType(source, R.id.zctp_rv, "field 'zctp_rv'", RecyclerView.class);
    target.fptp_rv = Utils.findRequiredViewAsType(source, R.id.fptp_rv, "field 'fptp_rv'", RecyclerView.class);
    target.zcqc_rl = Utils.findRequiredViewAsType(source, R.id.zcqc_rl, "field 'zcqc_rl'", RelativeLayout.class);
    target.qc_btn = Utils.findRequiredViewAsType(source, R.id.qc_btn, "field 'qc_btn'", Button.class);
    target.bg_btn = Utils.findRequiredViewAsType(source, R.id.bg_btn, "field 'bg_btn'", Button.class);
    // listFilteringNull drops nulls, but each element comes from a required lookup, so the list
    // keeps one entry per id in declaration order.
    target.mExpandTvEts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.zcbh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.rzrq_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.lybm_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.lybmbh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.dj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.flmc_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zcmc_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zcflh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zcxh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zcgg_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zccj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zccch_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.gzrq_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.ccrq_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.bxqx_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.gmgb_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.fph_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.gys_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.xz_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.jfkm_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zcly_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.syfx_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.zjfs_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.lyr_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.jsr_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.kyh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.sbh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.jfkh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.yszg_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.fzr_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.wbdj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.ysf_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.znj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
        Utils.findRequiredViewAsType(source, R.id.qtzf_ete, "field 'mExpandTvEts'", ExpandTvEt.class));
  }

  @Override
  public void unbind() {
    ZcqcSmxqActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure in the lines below still leaves the binding marked
    // as unbound.
    this.target = null;

    target.bz_edt = null;
    target.zctp_rv = null;
    target.fptp_rv = null;
    target.zcqc_rl = null;
    target.qc_btn = null;
    target.bg_btn = null;
    target.mExpandTvEts = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
