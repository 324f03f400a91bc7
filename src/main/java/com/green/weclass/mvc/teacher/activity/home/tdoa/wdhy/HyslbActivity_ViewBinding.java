/*
 * Binds the activity's six view fields to views found by id under a root view, which defaults to
 * the window's decor view, and clears them again on unbind. Each lookup throws if its id is
 * missing or the view has another type, so the layout must contain all six. unbind works only
 * once: a second call finds target null and throws. It nulls this class's fields before the base
 * class releases its own.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class HyslbActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HyslbActivity target;

  @UiThread
  public HyslbActivity_ViewBinding(HyslbActivity target) {
    // The decor view is the window root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HyslbActivity_ViewBinding(HyslbActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
    target.wdhy_rv = Utils.findRequiredViewAsType(source, R.id.wdhy_rv, "field 'wdhy_rv'", RecyclerView.class);
    target.rv_result_tv = Utils.findRequiredViewAsType(source, R.id.rv_result_tv, "field 'rv_result_tv'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.bn_search = Utils.findRequiredViewAsType(source, R.id.bn_search, "field 'bn_search'", Button.class);
    target.base_search_ll = Utils.findRequiredViewAsType(source, R.id.base_search_ll, "field 'base_search_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HyslbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw instead of touching the activity
    // again.
    this.target = null;

    target.mSwipeRefreshWidget = null;
    target.wdhy_rv = null;
    target.rv_result_tv = null;
    target.search_edit = null;
    target.bn_search = null;
    target.base_search_ll = null;

    super.unbind();
  }
}
