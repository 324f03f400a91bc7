/*
 * Binds ZhxyZyjxjhDescActivity's seven view fields to the views with matching ids under a source
 * view, and clears them again on unbind. Each lookup requires the view to exist and to have the
 * stated type. A layout without one of these ids therefore fails when binding runs, not later when
 * the field is used.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxyZyjxjhDescActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxyZyjxjhDescActivity target;

    @UiThread
    public ZhxyZyjxjhDescActivity_ViewBinding(ZhxyZyjxjhDescActivity target) {
        // With no source view given, the lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyZyjxjhDescActivity_ViewBinding(ZhxyZyjxjhDescActivity target, View source) {
        // The base binding runs first, before this activity's fields are set.
        super(target, source);

        this.target = target;

        target.zy_tv = Utils.findRequiredViewAsType(source, R.id.zy_tv, "field 'zy_tv'", TextView.class);
        target.nj_tv = Utils.findRequiredViewAsType(source, R.id.nj_tv, "field 'nj_tv'", TextView.class);
        target.sbr_etv = Utils.findRequiredViewAsType(source, R.id.sbr_etv, "field 'sbr_etv'", ExpandTvTv.class);
        target.sbsj_etv = Utils.findRequiredViewAsType(source, R.id.sbsj_etv, "field 'sbsj_etv'", ExpandTvTv.class);
        target.spzt_etv = Utils.findRequiredViewAsType(source, R.id.spzt_etv, "field 'spzt_etv'", ExpandTvTv.class);
        target.sh_bz_ett = Utils.findRequiredViewAsType(source, R.id.sh_bz_ett, "field 'sh_bz_ett'", ExpandTvTv.class);
        target.xq_rv = Utils.findRequiredViewAsType(source, R.id.xq_rv, "field 'xq_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhxyZyjxjhDescActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing the fields twice.
        this.target = null;

        target.zy_tv = null;
        target.nj_tv = null;
        target.sbr_etv = null;
        target.sbsj_etv = null;
        target.spzt_etv = null;
        target.sh_bz_ett = null;
        target.xq_rv = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
