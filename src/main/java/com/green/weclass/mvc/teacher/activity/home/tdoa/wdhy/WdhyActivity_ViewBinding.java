/*
 * Binds WdhyActivity's three view fields by id from a view tree and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set. Each lookup requires the view to exist with the given type.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class WdhyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WdhyActivity target;

  @UiThread
  public WdhyActivity_ViewBinding(WdhyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdhyActivity_ViewBinding(WdhyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
    target.wdhy_rv = Utils.findRequiredViewAsType(source, R.id.wdhy_rv, "field 'wdhy_rv'", RecyclerView.class);
    target.rv_result_tv = Utils.findRequiredViewAsType(source, R.id.rv_result_tv, "field 'rv_result_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WdhyActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshWidget = null;
    target.wdhy_rv = null;
    target.rv_result_tv = null;

    // The activity's own fields are cleared before the base class clears its bindings.
    super.unbind();
  }
}
