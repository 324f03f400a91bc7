/*
 * Binding class for the dorm-leave edit screen. The one-argument constructor binds against the
 * window's decor view. The two-argument constructor looks up each required view by id, casts it
 * where needed, and stores it in the activity's fields. unbind nulls those fields and then defers
 * to the base binding.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.lssq;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.rey.material.widget.Button;

public class ZhxyLssqEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyLssqEditActivity target;

  @UiThread
  public ZhxyLssqEditActivity_ViewBinding(ZhxyLssqEditActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyLssqEditActivity_ViewBinding(ZhxyLssqEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails at bind time, with the
    // quoted field name in the error message.
    target.xsbhEte = Utils.findRequiredViewAsType(source, R.id.xsbh_ete, "field 'xsbhEte'", ExpandTvEt.class);
    target.xmEte = Utils.findRequiredViewAsType(source, R.id.xm_ete, "field 'xmEte'", ExpandTvEt.class);
    target.ksrqEte = Utils.findRequiredViewAsType(source, R.id.ksrq_ete, "field 'ksrqEte'", ExpandTvEt.class);
    target.jsrqEte = Utils.findRequiredViewAsType(source, R.id.jsrq_ete, "field 'jsrqEte'", ExpandTvEt.class);
    target.lsts_tv = Utils.findRequiredViewAsType(source, R.id.lsts_tv, "field 'lsts_tv'", TextView.class);
    target.bzEt = Utils.findRequiredViewAsType(source, R.id.bz_et, "field 'bzEt'", EditText.class);
    target.shztEte = Utils.findRequiredViewAsType(source, R.id.shzt_ete, "field 'shztEte'", ExpandTvEt.class);
    target.shzt_yj_ete = Utils.findRequiredViewAsType(source, R.id.shzt_yj_ete, "field 'shzt_yj_ete'", ExpandTvEt.class);
    // These two are stored as plain Views, since the activity only toggles their visibility.
    target.shztView = Utils.findRequiredView(source, R.id.shzt_view, "field 'shztView'");
    target.shyj_view = Utils.findRequiredView(source, R.id.shyj_view, "field 'shyj_view'");
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ZhxyLssqEditActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xsbhEte = null;
    target.xmEte = null;
    target.ksrqEte = null;
    target.jsrqEte = null;
    target.lsts_tv = null;
    target.bzEt = null;
    target.shztEte = null;
    target.shzt_yj_ete = null;
    target.shztView = null;
    target.shyj_view = null;
    target.submitBtn = null;

    super.unbind();
  }
}
