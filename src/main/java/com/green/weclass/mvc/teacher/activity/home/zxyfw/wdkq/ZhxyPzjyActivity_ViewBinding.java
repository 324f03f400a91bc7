/*
 * Binds the three views of ZhxyPzjyActivity for ButterKnife: the constructor looks up pz_img,
 * zh_img and surfaceView_sv in the source view and stores them in the activity's fields, failing
 * if one is missing or of the wrong type, and unbind clears them again.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyPzjyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyPzjyActivity target;

  @UiThread
  public ZhxyPzjyActivity_ViewBinding(ZhxyPzjyActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyPzjyActivity_ViewBinding(ZhxyPzjyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pzImg = Utils.findRequiredViewAsType(source, R.id.pz_img, "field 'pzImg'", ImageView.class);
    target.zhImg = Utils.findRequiredViewAsType(source, R.id.zh_img, "field 'zhImg'", ImageView.class);
    target.surfaceViewSv = Utils.findRequiredViewAsType(source, R.id.surfaceView_sv, "field 'surfaceViewSv'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    ZhxyPzjyActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pzImg = null;
    target.zhImg = null;
    target.surfaceViewSv = null;

    super.unbind();
  }
}
