/*
 * Connects HysszActivity's annotated fields to views in its layout, then clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one lets the
 * base binding run first, then finds each view by id and loads the map tab titles from resources.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.flyco.tablayout.SegmentTabLayout;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class HysszActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HysszActivity target;

  @UiThread
  public HysszActivity_ViewBinding(HysszActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HysszActivity_ViewBinding(HysszActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, naming the quoted
    // field in the message.
    target.yszzb_ll = Utils.findRequiredViewAsType(source, R.id.yszzb_ll, "field 'yszzb_ll'", LinearLayout.class);
    target.yszzb_tv = Utils.findRequiredViewAsType(source, R.id.yszzb_tv, "field 'yszzb_tv'", TextView.class);
    target.yszzb_map = Utils.findRequiredViewAsType(source, R.id.yszzb_map, "field 'yszzb_map'", MapView.class);
    target.szzb_tv = Utils.findRequiredViewAsType(source, R.id.szzb_tv, "field 'szzb_tv'", TextView.class);
    target.szzb_map = Utils.findRequiredViewAsType(source, R.id.szzb_map, "field 'szzb_map'", MapView.class);
    target.ysz_stl = Utils.findRequiredViewAsType(source, R.id.ysz_stl, "field 'ysz_stl'", SegmentTabLayout.class);
    target.sz_stl = Utils.findRequiredViewAsType(source, R.id.sz_stl, "field 'sz_stl'", SegmentTabLayout.class);
    target.mTitles = source.getContext().getResources().getStringArray(R.array.map_array);
  }

  @Override
  public void unbind() {
    HysszActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yszzb_ll = null;
    target.yszzb_tv = null;
    target.yszzb_map = null;
    target.szzb_tv = null;
    target.szzb_map = null;
    target.ysz_stl = null;
    target.sz_stl = null;

    // The base binding clears its own fields only after this class's fields are nulled.
    super.unbind();
  }
}
