/*
 * Binds the activity's two RecyclerView fields to the views with matching ids, after the base
 * binding has run, and unbind clears them again. The one-argument constructor looks the views up
 * in the window's decor view. A second unbind throws IllegalStateException, because target is set
 * to null on the first call.
 */
package com.green.weclass.mvc.demo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

/**
 * Butter Knife 生成的视图绑定类
 */
public class DHomeAppsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DHomeAppsActivity target;

    @UiThread
    public DHomeAppsActivity_ViewBinding(DHomeAppsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DHomeAppsActivity_ViewBinding(DHomeAppsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type, and names the
        // field in its message.
        target.home_zjsy_rv = Utils.findRequiredViewAsType(source, R.id.home_zjsy_rv, "field 'home_zjsy_rv'", RecyclerView.class);
        target.home_allapp_rv = Utils.findRequiredViewAsType(source, R.id.home_allapp_rv, "field 'home_allapp_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DHomeAppsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_zjsy_rv = null;
        target.home_allapp_rv = null;

        super.unbind();
    }
}
