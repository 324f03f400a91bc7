/*
 * Binds and clears the single RecyclerView field of ZhxyFkzxActivity, found under the decor view
 * or under a given root. The base binding handles the inherited views, and unbind throws if the
 * bindings were already cleared.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyFkzxActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ZhxyFkzxActivity target;

  @UiThread
  public ZhxyFkzxActivity_ViewBinding(ZhxyFkzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyFkzxActivity_ViewBinding(ZhxyFkzxActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if zffs_rv is absent or is not a RecyclerView.
    target.zffsRv = Utils.findRequiredViewAsType(source, R.id.zffs_rv, "field 'zffsRv'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyFkzxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zffsRv = null;

    super.unbind();
  }
}
