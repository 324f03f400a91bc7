/*
 * Binds the detail page's views. The constructor looks up each field's view by id in the given
 * root, defaulting to the window's decor view, and unbind clears them again.
 * Utils.findRequiredViewAsType throws when a view is missing or of another type, quoting the field
 * name in the message.
 */
package com.green.weclass.mvc.student.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxySsfkDescActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxySsfkDescActivity target;

    @UiThread
    public ZhxySsfkDescActivity_ViewBinding(ZhxySsfkDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxySsfkDescActivity_ViewBinding(ZhxySsfkDescActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ssmc_ett = Utils.findRequiredViewAsType(source, R.id.ssmc_ett, "field 'ssmc_ett'", ExpandTvTv.class);
        target.sspt_tvtv = Utils.findRequiredViewAsType(source, R.id.sspt_tvtv, "field 'sspt_tvtv'", ExpandTvTv.class);
        // The submit-time field is bound to the create_time_ett id, so the field name and the id
        // differ.
        target.submit_time_ett = Utils.findRequiredViewAsType(source, R.id.create_time_ett, "field 'submit_time_ett'", ExpandTvTv.class);
        target.update_time_ett = Utils.findRequiredViewAsType(source, R.id.update_time_ett, "field 'update_time_ett'", ExpandTvTv.class);
        target.status_ett = Utils.findRequiredViewAsType(source, R.id.status_ett, "field 'status_ett'", ExpandTvTv.class);
        target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
        target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhxySsfkDescActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ssmc_ett = null;
        target.sspt_tvtv = null;
        target.submit_time_ett = null;
        target.update_time_ett = null;
        target.status_ett = null;
        target.desc_tv = null;
        target.fj_rv = null;

        // The base class unbinds last, after this class has nulled its own fields.
        super.unbind();
    }
}
