/*
 * Binds grjh_et and wcqk_et from the layout into ZhxyFsrjGrjhAddActivity, after the base class has
 * bound its own views, and sets them back to null on unbind. A second unbind call throws.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.fsrj;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyFsrjGrjhAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyFsrjGrjhAddActivity target;

  @UiThread
  public ZhxyFsrjGrjhAddActivity_ViewBinding(ZhxyFsrjGrjhAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyFsrjGrjhAddActivity_ViewBinding(ZhxyFsrjGrjhAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // Either lookup throws if its id is missing or is not an EditText, so baseSetContentView can
    // rely on both fields being non-null.
    target.grjh_et = Utils.findRequiredViewAsType(source, R.id.grjh_et, "field 'grjh_et'", EditText.class);
    target.wcqk_et = Utils.findRequiredViewAsType(source, R.id.wcqk_et, "field 'wcqk_et'", EditText.class);
  }

  @Override
  public void unbind() {
    ZhxyFsrjGrjhAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grjh_et = null;
    target.wcqk_et = null;

    super.unbind();
  }
}
