/*
 * Connects WsjcEditActivity's annotated view fields to their views and releases them again. The
 * constructor looks up each id in the source view and assigns it to the matching field; a missing
 * view or one of the wrong type makes the lookup fail. unbind clears the same fields and then the
 * base class's bindings.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;

public class WsjcEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WsjcEditActivity target;

  @UiThread
  public WsjcEditActivity_ViewBinding(WsjcEditActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WsjcEditActivity_ViewBinding(WsjcEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.jclx_ets = Utils.findRequiredViewAsType(source, R.id.jclx_ets, "field 'jclx_ets'", ExpandTvSp.class);
    target.jcr_ete = Utils.findRequiredViewAsType(source, R.id.jcr_ete, "field 'jcr_ete'", ExpandTvEt.class);
    target.bxdz_yy = Utils.findRequiredViewAsType(source, R.id.bxdz_yy, "field 'bxdz_yy'", ImageView.class);
    target.gy_ets = Utils.findRequiredViewAsType(source, R.id.gy_ets, "field 'gy_ets'", ExpandTvSp.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.lc_ets = Utils.findRequiredViewAsType(source, R.id.lc_ets, "field 'lc_ets'", ExpandTvSp.class);
    target.ss_rv = Utils.findRequiredViewAsType(source, R.id.ss_rv, "field 'ss_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WsjcEditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbind.
    target.jclx_ets = null;
    target.jcr_ete = null;
    target.bxdz_yy = null;
    target.gy_ets = null;
    target.view1 = null;
    target.view2 = null;
    target.lc_ets = null;
    target.ss_rv = null;

    super.unbind();
  }
}
