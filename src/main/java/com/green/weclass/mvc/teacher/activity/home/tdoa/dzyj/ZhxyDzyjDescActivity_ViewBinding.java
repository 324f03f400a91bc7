/*
 * Looks up six views by ID under a root view and stores them in fields of the given activity,
 * after the base binding has done its own lookups. unbind nulls those fields and then hands off to
 * the base unbind.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyDzyjDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyDzyjDescActivity target;

  @UiThread
  public ZhxyDzyjDescActivity_ViewBinding(ZhxyDzyjDescActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyDzyjDescActivity_ViewBinding(ZhxyDzyjDescActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the ID is not found under source, naming the quoted field in the
    // message.
    target.fjr_view = Utils.findRequiredView(source, R.id.fjr_view, "field 'fjr_view'");
    target.fjr_ete = Utils.findRequiredViewAsType(source, R.id.fjr_ete, "field 'fjr_ete'", ExpandTvEt.class);
    target.sjr_ete = Utils.findRequiredViewAsType(source, R.id.sjr_ete, "field 'sjr_ete'", ExpandTvEt.class);
    target.cs_ete = Utils.findRequiredViewAsType(source, R.id.cs_ete, "field 'cs_ete'", ExpandTvEt.class);
    target.sj_tv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sj_tv'", TextView.class);
    target.yjnr_wb = Utils.findRequiredViewAsType(source, R.id.yjnr_wb, "field 'yjnr_wb'", WebView.class);
  }

  @Override
  public void unbind() {
    ZhxyDzyjDescActivity target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fjr_view = null;
    target.fjr_ete = null;
    target.sjr_ete = null;
    target.cs_ete = null;
    target.sj_tv = null;
    target.yjnr_wb = null;

    // This class's fields are cleared before the base class unbinds its own.
    super.unbind();
  }
}
