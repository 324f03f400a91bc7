/*
 * Fills and clears the five view fields of ZhxyCzzxActivity. The one-argument constructor searches
 * the activity's decor view. The two-argument one searches any given root after the base binding
 * has bound its own views. unbind nulls target before clearing the fields, so a second call throws
 * instead of clearing twice.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxyCzzxActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ZhxyCzzxActivity target;

  @UiThread
  public ZhxyCzzxActivity_ViewBinding(ZhxyCzzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyCzzxActivity_ViewBinding(ZhxyCzzxActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.xmTv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xmTv'", TextView.class);
    target.czkxRv = Utils.findRequiredViewAsType(source, R.id.czkx_rv, "field 'czkxRv'",
        RecyclerView.class);
    target.zffsRv = Utils.findRequiredViewAsType(source, R.id.zffs_rv, "field 'zffsRv'",
        RecyclerView.class);
    target.yktyeEtt = Utils.findRequiredViewAsType(source, R.id.yktye_ett, "field 'yktyeEtt'",
        ExpandTvTv.class);
    target.zdyjeEtt = Utils.findRequiredViewAsType(source, R.id.zdyje_ett, "field 'zdyjeEtt'",
        ExpandTvEt.class);
  }

  @Override
  public void unbind() {
    ZhxyCzzxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xmTv = null;
    target.czkxRv = null;
    target.zffsRv = null;
    target.yktyeEtt = null;
    target.zdyjeEtt = null;

    // Inherited fields are cleared last, after this class's own.
    super.unbind();
  }
}
