/*
 * Connects views from a ZcspEditActivity layout to that activity's fields and clears them again.
 * The constructor looks up each view by id under a source view, by default the window's decor
 * view, and stores it on the target. unbind reverses this once and then lets the base binding
 * release its own fields. The base binding's lookups run before this class's lookups, and its
 * cleanup runs after this class's cleanup.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZcspEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZcspEditActivity target;

  /**
   * This form binds against the whole window, so the activity's content view must already hold
   * these ids when it is called.
   */
  @UiThread
  public ZcspEditActivity_ViewBinding(ZcspEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZcspEditActivity_ViewBinding(ZcspEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has a different type, so the layout and these fields must change together.
    target.zclb_ll = Utils.findRequiredViewAsType(source, R.id.zclb_ll, "field 'zclb_ll'", LinearLayout.class);
    target.zc_rv = Utils.findRequiredViewAsType(source, R.id.zc_rv, "field 'zc_rv'", RecyclerView.class);
    target.zcsh_rl = Utils.findRequiredViewAsType(source, R.id.zcsh_rl, "field 'zcsh_rl'", LinearLayout.class);
    target.sh_rv = Utils.findRequiredViewAsType(source, R.id.sh_rv, "field 'sh_rv'", RecyclerView.class);
    // Nineteen editors, zcsp_ete and then zcsp_ete2 through zcsp_ete19, form one list in that
    // order. Index 0 is zcsp_ete and index 18 is zcsp_ete19. Because every lookup is required, the
    // null filter removes nothing here.
    target.mExpandTvEts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.zcsp_ete, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete2, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete3, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete4, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete5, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete6, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete7, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete8, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete9, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete10, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete11, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete12, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete13, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete14, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete15, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete16, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete17, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete18, "field 'mExpandTvEts'", ExpandTvEt.class), Utils.findRequiredViewAsType(source, R.id.zcsp_ete19, "field 'mExpandTvEts'", ExpandTvEt.class));
    // Ten views, zcsp_v10 through zcsp_v19, form mViews in id order, so index 0 is zcsp_v10 and
    // index 9 is zcsp_v19.
    target.mViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.zcsp_v10, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v11, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v12, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v13, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v14, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v15, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v16, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v17, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v18, "field 'mViews'"), Utils.findRequiredView(source, R.id.zcsp_v19, "field 'mViews'"));
  }

  @Override
  public void unbind() {
    ZcspEditActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zclb_ll = null;
    target.zc_rv = null;
    target.zcsh_rl = null;
    target.sh_rv = null;
    target.mExpandTvEts = null;
    target.mViews = null;

    // The base binding's fields are released last, after this class's own fields.
    super.unbind();
  }
}
