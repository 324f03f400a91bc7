/*
 * Binds the views of a THomeWebFragment for ButterKnife. The constructor finds seven views in
 * source by id and stores each in the target's matching field, and unbind sets the same seven
 * fields back to null. The target is dropped on the first unbind, so a second unbind throws.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.green.weclass.R;

public class THomeWebFragment_ViewBinding implements Unbinder {
    private THomeWebFragment target;

    @UiThread
    public THomeWebFragment_ViewBinding(THomeWebFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.home_start_ll = Utils.findRequiredViewAsType(source, R.id.home_start_ll, "field 'home_start_ll'", LinearLayout.class);
        target.home_grid_ll = Utils.findRequiredViewAsType(source, R.id.home_grid_ll, "field 'home_grid_ll'", LinearLayout.class);
        target.start_book_tv = Utils.findRequiredViewAsType(source, R.id.start_book_tv, "field 'start_book_tv'", TextView.class);
        target.agency_work_count_tv = Utils.findRequiredViewAsType(source, R.id.agency_work_count_tv, "field 'agency_work_count_tv'", TextView.class);
        target.start_wdtx_tv = Utils.findRequiredViewAsType(source, R.id.start_wdtx_tv, "field 'start_wdtx_tv'", TextView.class);
        target.wsbx_tv = Utils.findRequiredViewAsType(source, R.id.wsbx_tv, "field 'wsbx_tv'", TextView.class);
        target.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        THomeWebFragment target = this.target;
        // The target is cleared before the fields are nulled, so a second call fails fast instead
        // of writing to a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_start_ll = null;
        target.home_grid_ll = null;
        target.start_book_tv = null;
        target.agency_work_count_tv = null;
        target.start_wdtx_tv = null;
        target.wsbx_tv = null;
        target.swipe_refresh_widget = null;
    }
}
