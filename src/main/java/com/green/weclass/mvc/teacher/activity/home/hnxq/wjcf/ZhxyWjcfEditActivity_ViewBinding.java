/*
 * Connects the activity's view fields to its layout. The constructor looks each view up by id
 * under the given root and fails if one is missing or has the wrong type. unbind later clears the
 * fields.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.wjcf;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.rey.material.widget.Button;

public class ZhxyWjcfEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyWjcfEditActivity target;

  @UiThread
  public ZhxyWjcfEditActivity_ViewBinding(ZhxyWjcfEditActivity target) {
    // With no root view given, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyWjcfEditActivity_ViewBinding(ZhxyWjcfEditActivity target, View source) {
    // The base class binds its own fields first, from the same root.
    super(target, source);

    this.target = target;

    target.yxEte = Utils.findRequiredViewAsType(source, R.id.yx_ete, "field 'yxEte'", ExpandTvEt.class);
    target.zyEte = Utils.findRequiredViewAsType(source, R.id.zy_ete, "field 'zyEte'", ExpandTvEt.class);
    target.bjEte = Utils.findRequiredViewAsType(source, R.id.bj_ete, "field 'bjEte'", ExpandTvEt.class);
    target.bcfrEte = Utils.findRequiredViewAsType(source, R.id.bcfr_ete, "field 'bcfrEte'", ExpandTvEt.class);
    target.wjsjEte = Utils.findRequiredViewAsType(source, R.id.wjsj_ete, "field 'wjsjEte'", ExpandTvEt.class);
    target.wjlxEte = Utils.findRequiredViewAsType(source, R.id.wjlx_ete, "field 'wjlxEte'", ExpandTvEt.class);
    target.cfsjEte = Utils.findRequiredViewAsType(source, R.id.cfsj_ete, "field 'cfsjEte'", ExpandTvEt.class);
    // cfsjView is typed only as View, so no type check applies to it.
    target.cfsjView = Utils.findRequiredView(source, R.id.cfsj_view, "field 'cfsjView'");
    target.cfyyEte = Utils.findRequiredViewAsType(source, R.id.cfyy_ete, "field 'cfyyEte'", ExpandTvEt.class);
    target.cflxEte = Utils.findRequiredViewAsType(source, R.id.cflx_ete, "field 'cflxEte'", ExpandTvEt.class);
    target.kcfzEte = Utils.findRequiredViewAsType(source, R.id.kcfz_ete, "field 'kcfzEte'", ExpandTvEt.class);
    target.sbrEte = Utils.findRequiredViewAsType(source, R.id.sbr_ete, "field 'sbrEte'", ExpandTvEt.class);
    target.sbBtn = Utils.findRequiredViewAsType(source, R.id.sb_btn, "field 'sbBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ZhxyWjcfEditActivity target = this.target;
    // A second unbind throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity no longer holds these views after unbinding.
    target.yxEte = null;
    target.zyEte = null;
    target.bjEte = null;
    target.bcfrEte = null;
    target.wjsjEte = null;
    target.wjlxEte = null;
    target.cfsjEte = null;
    target.cfsjView = null;
    target.cfyyEte = null;
    target.cflxEte = null;
    target.kcfzEte = null;
    target.sbrEte = null;
    target.sbBtn = null;

    // Base bindings are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
