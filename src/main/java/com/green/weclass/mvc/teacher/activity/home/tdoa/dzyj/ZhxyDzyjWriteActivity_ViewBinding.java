/*
 * Binds the activity's seven view fields to views found by id under a source view, after the base
 * binding has run, and clears those fields again on unbind. A constructor must run on the UI
 * thread before the fields are used, and unbind may run only once.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyDzyjWriteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyDzyjWriteActivity target;

  @UiThread
  public ZhxyDzyjWriteActivity_ViewBinding(ZhxyDzyjWriteActivity target) {
    // Without an explicit source view, the activity's window decor view is the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyDzyjWriteActivity_ViewBinding(ZhxyDzyjWriteActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.sjr_ete = Utils.findRequiredViewAsType(source, R.id.sjr_ete, "field 'sjr_ete'", ExpandTvEt.class);
    target.cs_ete = Utils.findRequiredViewAsType(source, R.id.cs_ete, "field 'cs_ete'", ExpandTvEt.class);
    target.wbyx_ete = Utils.findRequiredViewAsType(source, R.id.wbyx_ete, "field 'wbyx_ete'", ExpandTvEt.class);
    target.bt_ete = Utils.findRequiredViewAsType(source, R.id.bt_ete, "field 'bt_ete'", ExpandTvEt.class);
    target.nr_et = Utils.findRequiredViewAsType(source, R.id.nr_et, "field 'nr_et'", EditText.class);
    target.yjnr_wb = Utils.findRequiredViewAsType(source, R.id.yjnr_wb, "field 'yjnr_wb'", WebView.class);
    target.dzyj_fj = Utils.findRequiredViewAsType(source, R.id.dzyj_fj, "field 'dzyj_fj'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyDzyjWriteActivity target = this.target;
    // Setting target to null before the fields are cleared makes a second unbind throw here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sjr_ete = null;
    target.cs_ete = null;
    target.wbyx_ete = null;
    target.bt_ete = null;
    target.nr_et = null;
    target.yjnr_wb = null;
    target.dzyj_fj = null;

    super.unbind();
  }
}
