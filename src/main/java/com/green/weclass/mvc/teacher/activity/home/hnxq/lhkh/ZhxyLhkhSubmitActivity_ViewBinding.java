/*
 * ButterKnife binding that fills the nine @BindView fields of ZhxyLhkhSubmitActivity with views
 * looked up by id, and nulls them again in unbind. The one-argument constructor searches the
 * window's decor view. super is called first, so the base binding runs before these fields are
 * set.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyLhkhSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyLhkhSubmitActivity target;

  @UiThread
  public ZhxyLhkhSubmitActivity_ViewBinding(ZhxyLhkhSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyLhkhSubmitActivity_ViewBinding(ZhxyLhkhSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view is not the
    // expected type, so a layout change fails at bind time rather than later.
    target.yxEte = Utils.findRequiredViewAsType(source, R.id.yx_ete, "field 'yxEte'", ExpandTvEt.class);
    target.zyEte = Utils.findRequiredViewAsType(source, R.id.zy_ete, "field 'zyEte'", ExpandTvEt.class);
    target.khbjEte = Utils.findRequiredViewAsType(source, R.id.khbj_ete, "field 'khbjEte'", ExpandTvEt.class);
    target.khlxEte = Utils.findRequiredViewAsType(source, R.id.khlx_ete, "field 'khlxEte'", ExpandTvEt.class);
    target.pflxEte = Utils.findRequiredViewAsType(source, R.id.pflx_ete, "field 'pflxEte'", ExpandTvEt.class);
    target.pfrEte = Utils.findRequiredViewAsType(source, R.id.pfr_ete, "field 'pfrEte'", ExpandTvEt.class);
    target.khxEte = Utils.findRequiredViewAsType(source, R.id.khx_ete, "field 'khxEte'", ExpandTvEt.class);
    target.bzEte = Utils.findRequiredViewAsType(source, R.id.bz_ete, "field 'bzEte'", ExpandTvEt.class);
    target.tjtpRv = Utils.findRequiredViewAsType(source, R.id.tjtp_rv, "field 'tjtpRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyLhkhSubmitActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one. The fields here are
    // nulled before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yxEte = null;
    target.zyEte = null;
    target.khbjEte = null;
    target.khlxEte = null;
    target.pflxEte = null;
    target.pfrEte = null;
    target.khxEte = null;
    target.bzEte = null;
    target.tjtpRv = null;

    super.unbind();
  }
}
