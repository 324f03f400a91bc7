/*
 * Connects DemoPicActivity to its layout: the constructors look up the required view
 * R.id.deme_pic_nvp as a NoScrollViewPager and store it in demePicNvp, and unbind clears it again.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.green.weclass.mvc.teacher.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.NoScrollViewPager;

public class DemoPicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DemoPicActivity target;

  @UiThread
  public DemoPicActivity_ViewBinding(DemoPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoPicActivity_ViewBinding(DemoPicActivity target, View source) {
    super(target, source);

    this.target = target;

    target.demePicNvp = Utils.findRequiredViewAsType(source, R.id.deme_pic_nvp, "field 'demePicNvp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DemoPicActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demePicNvp = null;

    super.unbind();
  }
}
