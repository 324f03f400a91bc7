/*
 * Binds the four ExpandTvEt fields of ZhxyZnwxCgAddActivity to their views by id on construction
 * and clears them again in unbind.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyZnwxCgAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyZnwxCgAddActivity target;

  @UiThread
  public ZhxyZnwxCgAddActivity_ViewBinding(ZhxyZnwxCgAddActivity target) {
    // Without a given root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyZnwxCgAddActivity_ViewBinding(ZhxyZnwxCgAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or its
    // view has another type.
    target.cgwpmcEte = Utils.findRequiredViewAsType(source, R.id.cgwpmc_ete, "field 'cgwpmcEte'", ExpandTvEt.class);
    target.cgwpxhEte = Utils.findRequiredViewAsType(source, R.id.cgwpxh_ete, "field 'cgwpxhEte'", ExpandTvEt.class);
    target.cgwpslEte = Utils.findRequiredViewAsType(source, R.id.cgwpsl_ete, "field 'cgwpslEte'", ExpandTvEt.class);
    target.cgbzEte = Utils.findRequiredViewAsType(source, R.id.cgbz_ete, "field 'cgbzEte'", ExpandTvEt.class);
  }

  @Override
  public void unbind() {
    ZhxyZnwxCgAddActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cgwpmcEte = null;
    target.cgwpxhEte = null;
    target.cgwpslEte = null;
    target.cgbzEte = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
