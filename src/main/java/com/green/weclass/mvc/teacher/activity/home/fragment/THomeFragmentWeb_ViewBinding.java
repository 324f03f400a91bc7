/*
 * Binds the same nine view ids into the fields of THomeFragmentWeb, and clears them on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type makes
 * findRequiredViewAsType throw during construction.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.other.cusView.MaterialIndicator;

public class THomeFragmentWeb_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null on unbind, which marks this binding as used.
   */
  private THomeFragmentWeb target;

  /**
   * The source is the inflated root that holds every id looked up below, and the constructor runs
   * on the UI thread.
   */
  @UiThread
  public THomeFragmentWeb_ViewBinding(THomeFragmentWeb target, View source) {
    this.target = target;

    target.ykt_rl = Utils.findRequiredViewAsType(source, R.id.ykt_rl, "field 'ykt_rl'", RelativeLayout.class);
    target.banner_rl = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'banner_rl'", RelativeLayout.class);
    target.banner_viewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewPager, "field 'banner_viewPager'", ViewPager.class);
    target.banner_indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'banner_indicator'", MaterialIndicator.class);
    target.ykt_xq_tv = Utils.findRequiredViewAsType(source, R.id.ykt_xq_tv, "field 'ykt_xq_tv'", TextView.class);
    target.zqb_tv = Utils.findRequiredViewAsType(source, R.id.zqb_tv, "field 'zqb_tv'", TextView.class);
    target.cbqb_tv = Utils.findRequiredViewAsType(source, R.id.cbqb_tv, "field 'cbqb_tv'", TextView.class);
    target.vp_home_main = Utils.findRequiredViewAsType(source, R.id.vp_home_main, "field 'vp_home_main'", ViewPager.class);
    target.vp_dot_ll = Utils.findRequiredViewAsType(source, R.id.vp_dot_ll, "field 'vp_dot_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    THomeFragmentWeb target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to its views, so any later use of
    // them must happen before unbind.
    target.ykt_rl = null;
    target.banner_rl = null;
    target.banner_viewPager = null;
    target.banner_indicator = null;
    target.ykt_xq_tv = null;
    target.zqb_tv = null;
    target.cbqb_tv = null;
    target.vp_home_main = null;
    target.vp_dot_ll = null;
  }
}
