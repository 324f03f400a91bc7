/*
 * Binds the repair screen's views to its fields and wires the two voice buttons to their handlers.
 * The constructors look up each view by id in the source view, and unbind later clears those
 * fields and listeners.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyZnbxEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyZnbxEditActivity target;

  private View bxdzYyView;

  private View bxxqYyView;

  @UiThread
  public ZhxyZnbxEditActivity_ViewBinding(ZhxyZnbxEditActivity target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyZnbxEditActivity_ViewBinding(final ZhxyZnbxEditActivity target, View source) {
    // The base binding runs first and binds the views that BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup, so a layout without one of these ids fails here instead of leaving a null
    // field.
    target.bxdz_ete = Utils.findRequiredViewAsType(source, R.id.bxdz_ete, "field 'bxdz_ete'", ExpandTvEt.class);
    target.xmfl_view = Utils.findRequiredView(source, R.id.xmfl_view, "field 'xmfl_view'");
    target.xmfl_ete = Utils.findRequiredViewAsType(source, R.id.xmfl_ete, "field 'xmfl_ete'", ExpandTvEt.class);
    target.bxxm_ete = Utils.findRequiredViewAsType(source, R.id.bxxm_ete, "field 'bxxm_ete'", ExpandTvEt.class);
    target.bxxq_edt = Utils.findRequiredViewAsType(source, R.id.bxxq_edt, "field 'bxxq_edt'", EditText.class);
    target.bxxqtpRv = Utils.findRequiredViewAsType(source, R.id.bxxqtp_rv, "field 'bxxqtpRv'", RecyclerView.class);
    target.yysjEte = Utils.findRequiredViewAsType(source, R.id.yysj_ete, "field 'yysjEte'", ExpandTvEt.class);
    target.bxrxmEte = Utils.findRequiredViewAsType(source, R.id.bxrxm_ete, "field 'bxrxmEte'", ExpandTvEt.class);
    target.bxrdhEte = Utils.findRequiredViewAsType(source, R.id.bxrdh_ete, "field 'bxrdhEte'", ExpandTvEt.class);
    // The clicked views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.bxdz_yy, "method 'onBindBxdzClick'");
    bxdzYyView = view;
    // DebouncingOnClickListener ignores a quick second click, so one tap opens the voice dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindBxdzClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bxxq_yy, "method 'onBindBxxqClick'");
    bxxqYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindBxxqClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZhxyZnbxEditActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bxdz_ete = null;
    target.xmfl_view = null;
    target.xmfl_ete = null;
    target.bxxm_ete = null;
    target.bxxq_edt = null;
    target.bxxqtpRv = null;
    target.yysjEte = null;
    target.bxrxmEte = null;
    target.bxrdhEte = null;

    bxdzYyView.setOnClickListener(null);
    bxdzYyView = null;
    bxxqYyView.setOnClickListener(null);
    bxxqYyView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
