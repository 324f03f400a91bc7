/*
 * Finds the activity's eight annotated view fields by id in a source view and assigns them, then
 * sets them back to null on unbind, adding to what BaseActivity_ViewBinding binds.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;

public class TDJobWriteLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TDJobWriteLogActivity target;

  @UiThread
  public TDJobWriteLogActivity_ViewBinding(TDJobWriteLogActivity target) {
    // With no explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TDJobWriteLogActivity_ViewBinding(TDJobWriteLogActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.rzbt_ete = Utils.findRequiredViewAsType(source, R.id.rzbt_ete, "field 'rzbt_ete'", ExpandTvEt.class);
    target.xzrq_ete = Utils.findRequiredViewAsType(source, R.id.xzrq_ete, "field 'xzrq_ete'", ExpandTvEt.class);
    target.rzlx_etp = Utils.findRequiredViewAsType(source, R.id.rzlx_etp, "field 'rzlx_etp'", ExpandTvSp.class);
    target.gxry_ete = Utils.findRequiredViewAsType(source, R.id.gxry_ete, "field 'gxry_ete'", ExpandTvEt.class);
    target.gxry_view = Utils.findRequiredView(source, R.id.gxry_view, "field 'gxry_view'");
    target.nr_et = Utils.findRequiredViewAsType(source, R.id.nr_et, "field 'nr_et'", EditText.class);
    target.rznr_wb = Utils.findRequiredViewAsType(source, R.id.rznr_wb, "field 'rznr_wb'", WebView.class);
    target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TDJobWriteLogActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rzbt_ete = null;
    target.xzrq_ete = null;
    target.rzlx_etp = null;
    target.gxry_ete = null;
    target.gxry_view = null;
    target.nr_et = null;
    target.rznr_wb = null;
    target.fj_rv = null;

    // The base bindings are released last, after this class's fields have been cleared.
    super.unbind();
  }
}
