/*
 * Fills the seven @BindView fields of SelectPicActivity by looking up their views by id under a
 * given root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root; the superclass constructor runs first and super.unbind runs
 * last.
 */
package com.green.weclass.mvc.student.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class SelectPicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectPicActivity target;

  @UiThread
  public SelectPicActivity_ViewBinding(SelectPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPicActivity_ViewBinding(SelectPicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout change fails at bind time.
    target.header_upload_recycleview = Utils.findRequiredViewAsType(source, R.id.header_upload_recycleview, "field 'header_upload_recycleview'", RecyclerView.class);
    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    target.header_upload_ll = Utils.findRequiredViewAsType(source, R.id.header_upload_ll, "field 'header_upload_ll'", LinearLayout.class);
    target.header_upload_listview = Utils.findRequiredViewAsType(source, R.id.header_upload_listview, "field 'header_upload_listview'", ListView.class);
    // header_upload_top is declared as a plain View, so no type check is needed.
    target.header_upload_top = Utils.findRequiredView(source, R.id.header_upload_top, "field 'header_upload_top'");
    target.header_camera_fab = Utils.findRequiredViewAsType(source, R.id.header_camera_fab, "field 'header_camera_fab'", FloatingActionButton.class);
    target.yl_tv = Utils.findRequiredViewAsType(source, R.id.yl_tv, "field 'yl_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPicActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_upload_recycleview = null;
    target.edit_tv = null;
    target.header_upload_ll = null;
    target.header_upload_listview = null;
    target.header_upload_top = null;
    target.header_camera_fab = null;
    target.yl_tv = null;

    super.unbind();
  }
}
