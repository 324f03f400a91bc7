/*
 * Looks up each view this activity binds in a given root view and stores it in the matching field
 * or list. Each list is built in the same order as its ids, which fixes the indexes the activity
 * relies on, such as toggle 0 for auto control. unbind clears these fields and may run only once
 * per binding.
 */
package com.green.weclass.mvc.teacher.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.rey.material.widget.Button;

public class DeviceControlActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceControlActivityNew target;

  @UiThread
  public DeviceControlActivityNew_ViewBinding(DeviceControlActivityNew target) {
    // Uses the window's decor view as the root, so the activity's whole content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceControlActivityNew_ViewBinding(DeviceControlActivityNew target, View source) {
    super(target, source);

    this.target = target;

    target.jnkz_nsv = Utils.findRequiredViewAsType(source, R.id.jnkz_nsv, "field 'jnkz_nsv'", NestedScrollView.class);
    // findRequiredViewAsType fails instead of returning null when a view is absent, so
    // listFilteringNull drops nothing here and the list size and index positions stay fixed.
    target.mToggleButtons = Utils.listFilteringNull(
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.zdkz_tb, "field 'mToggleButtons'", ToggleButton.class),
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.d_sdkz_tb, "field 'mToggleButtons'", ToggleButton.class),
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.k_sdkz_tb, "field 'mToggleButtons'", ToggleButton.class));
    target.mExpandTvTvs = Utils.listFilteringNull(
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.d_cs_ete, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.d_cs_ete2, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.d_cs_ete3, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.d_cs_ete4, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.k_cs_ete, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.k_cs_ete2, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.k_cs_ete3, "field 'mExpandTvTvs'", ExpandTvTv.class),
        Utils.<ExpandTvTv>findRequiredViewAsType(source, R.id.k_cs_ete4, "field 'mExpandTvTvs'", ExpandTvTv.class));
    target.mButtons = Utils.listFilteringNull(
        Utils.<Button>findRequiredViewAsType(source, R.id.d_ycds_btn, "field 'mButtons'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.k_ycds_btn, "field 'mButtons'", Button.class));
    target.mTextViews = Utils.listFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tip_tv, "field 'mTextViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.fjh_tv, "field 'mTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    DeviceControlActivityNew target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the base binding's unbind runs.
    target.jnkz_nsv = null;
    target.mToggleButtons = null;
    target.mExpandTvTvs = null;
    target.mButtons = null;
    target.mTextViews = null;

    super.unbind();
  }
}
