/*
 * Binds DynamicMyInfoActivity's annotated view fields to views found in its layout and clears them
 * again on unbind, with ButterKnife's Utils doing the lookup. The one-argument constructor
 * searches from the activity window's decor view. The two-argument one calls the base binding
 * first and then fills each field. unbind may run only once: it nulls target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.green.weclass.mvc.student.activity.me;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.RoundImageView;

public class DynamicMyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicMyInfoActivity target;

  @UiThread
  public DynamicMyInfoActivity_ViewBinding(DynamicMyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicMyInfoActivity_ViewBinding(DynamicMyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name labels that failure; each id here matches a @BindView on the activity.
    target.roundiv_me_change = Utils.findRequiredViewAsType(source, R.id.roundiv_me_change, "field 'roundiv_me_change'", RoundImageView.class);
    target.xm_ete = Utils.findRequiredViewAsType(source, R.id.xm_ete, "field 'xm_ete'", ExpandTvEt.class);
    target.xb_ete = Utils.findRequiredViewAsType(source, R.id.xb_ete, "field 'xb_ete'", ExpandTvEt.class);
    target.gj_ete = Utils.findRequiredViewAsType(source, R.id.gj_ete, "field 'gj_ete'", ExpandTvEt.class);
    target.mz_ete = Utils.findRequiredViewAsType(source, R.id.mz_ete, "field 'mz_ete'", ExpandTvEt.class);
    target.jg_ete = Utils.findRequiredViewAsType(source, R.id.jg_ete, "field 'jg_ete'", ExpandTvEt.class);
    target.zzmm_ete = Utils.findRequiredViewAsType(source, R.id.zzmm_ete, "field 'zzmm_ete'", ExpandTvEt.class);
    target.hyzk_ete = Utils.findRequiredViewAsType(source, R.id.hyzk_ete, "field 'hyzk_ete'", ExpandTvEt.class);
    target.csrq_ete = Utils.findRequiredViewAsType(source, R.id.csrq_ete, "field 'csrq_ete'", ExpandTvEt.class);
    target.zjlx_ete = Utils.findRequiredViewAsType(source, R.id.zjlx_ete, "field 'zjlx_ete'", ExpandTvEt.class);
    target.zjhm_ete = Utils.findRequiredViewAsType(source, R.id.zjhm_ete, "field 'zjhm_ete'", ExpandTvEt.class);
    target.hkxz_ete = Utils.findRequiredViewAsType(source, R.id.hkxz_ete, "field 'hkxz_ete'", ExpandTvEt.class);
    target.hkszd_ete = Utils.findRequiredViewAsType(source, R.id.hkszd_ete, "field 'hkszd_ete'", ExpandTvEt.class);
    target.lxdh_ete = Utils.findRequiredViewAsType(source, R.id.lxdh_ete, "field 'lxdh_ete'", ExpandTvEt.class);
    target.jtdz_ete = Utils.findRequiredViewAsType(source, R.id.jtdz_ete, "field 'jtdz_ete'", ExpandTvEt.class);
    target.dzyx_ete = Utils.findRequiredViewAsType(source, R.id.dzyx_ete, "field 'dzyx_ete'", ExpandTvEt.class);
    target.qq_ete = Utils.findRequiredViewAsType(source, R.id.qq_ete, "field 'qq_ete'", ExpandTvEt.class);
    target.wx_ete = Utils.findRequiredViewAsType(source, R.id.wx_ete, "field 'wx_ete'", ExpandTvEt.class);
  }

  @Override
  public void unbind() {
    DynamicMyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above catch any repeated call; the fields are
    // cleared next, and super.unbind runs last.
    this.target = null;

    target.roundiv_me_change = null;
    target.xm_ete = null;
    target.xb_ete = null;
    target.gj_ete = null;
    target.mz_ete = null;
    target.jg_ete = null;
    target.zzmm_ete = null;
    target.hyzk_ete = null;
    target.csrq_ete = null;
    target.zjlx_ete = null;
    target.zjhm_ete = null;
    target.hkxz_ete = null;
    target.hkszd_ete = null;
    target.lxdh_ete = null;
    target.jtdz_ete = null;
    target.dzyx_ete = null;
    target.qq_ete = null;
    target.wx_ete = null;

    super.unbind();
  }
}
