/*
 * Binds nine views from the layout into fields of ZhxyFsrjEditActivity with ButterKnife, on top of
 * the views the base class binds, and clears them again on unbind. Each id is looked up under the
 * source view and cast to the field's type. unbind works only once, because a second call throws.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.fsrj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyFsrjEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyFsrjEditActivity target;

  @UiThread
  public ZhxyFsrjEditActivity_ViewBinding(ZhxyFsrjEditActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyFsrjEditActivity_ViewBinding(ZhxyFsrjEditActivity target, View source) {
    // The base class binds its own fields first, so they are ready before any of the fields below
    // are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so a layout missing any of these
    // ids, or holding the wrong view type, fails here at bind time.
    target.byysgy_et = Utils.findRequiredViewAsType(source, R.id.byysgy_et, "field 'byysgy_et'", EditText.class);
    target.grjh_rv = Utils.findRequiredViewAsType(source, R.id.grjh_rv, "field 'grjh_rv'", RecyclerView.class);
    target.fsrj_et = Utils.findRequiredViewAsType(source, R.id.fsrj_et, "field 'fsrj_et'", EditText.class);
    target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
    target.fsrj_hf_rv = Utils.findRequiredViewAsType(source, R.id.fsrj_hf_rv, "field 'fsrj_hf_rv'", RecyclerView.class);
    target.fsrjhf_ll = Utils.findRequiredViewAsType(source, R.id.fsrjhf_ll, "field 'fsrjhf_ll'", LinearLayout.class);
    target.llayout_reply = Utils.findRequiredViewAsType(source, R.id.llayout_reply, "field 'llayout_reply'", LinearLayout.class);
    target.et_reply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'et_reply'", EditText.class);
    target.btn_reply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btn_reply'", Button.class);
  }

  @Override
  public void unbind() {
    ZhxyFsrjEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above and
    // throws.
    this.target = null;

    target.byysgy_et = null;
    target.grjh_rv = null;
    target.fsrj_et = null;
    target.fj_rv = null;
    target.fsrj_hf_rv = null;
    target.fsrjhf_ll = null;
    target.llayout_reply = null;
    target.et_reply = null;
    target.btn_reply = null;

    // The base class is unbound last, after this class's fields are released.
    super.unbind();
  }
}
