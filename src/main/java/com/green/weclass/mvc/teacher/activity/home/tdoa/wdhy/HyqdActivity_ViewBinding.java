/*
 * Binds HyqdActivity's four annotated views. After the base binding, the constructor looks up each
 * view in the source view, by default the window's decor view, and assigns it to the activity's
 * field. unbind clears those fields before the base ones, and a second call throws.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class HyqdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HyqdActivity target;

  @UiThread
  public HyqdActivity_ViewBinding(HyqdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HyqdActivity_ViewBinding(HyqdActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so layout
    // and fields must agree.
    target.hymc_ett = Utils.findRequiredViewAsType(source, R.id.hymc_ett, "field 'hymc_ett'", ExpandTvTv.class);
    target.hydd_ett = Utils.findRequiredViewAsType(source, R.id.hydd_ett, "field 'hydd_ett'", ExpandTvTv.class);
    target.qdtp_img = Utils.findRequiredViewAsType(source, R.id.qdtp_img, "field 'qdtp_img'", ImageView.class);
    target.qdjg_tv = Utils.findRequiredViewAsType(source, R.id.qdjg_tv, "field 'qdjg_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HyqdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hymc_ett = null;
    target.hydd_ett = null;
    target.qdtp_img = null;
    target.qdjg_tv = null;

    super.unbind();
  }
}
