/*
 * Binds the feedback form's four views by id, from the window's decor view unless another root is
 * given. findRequiredViewAsType throws if a view is missing or of another type, and unbind nulls
 * the fields again.
 */
package com.green.weclass.mvc.student.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxySsfkEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxySsfkEditActivity target;

    @UiThread
    public ZhxySsfkEditActivity_ViewBinding(ZhxySsfkEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxySsfkEditActivity_ViewBinding(ZhxySsfkEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ssmc_ett = Utils.findRequiredViewAsType(source, R.id.ssmc_ett, "field 'ssmc_ett'", ExpandTvTv.class);
        // The spinner row is an ExpandTvSp, unlike the name row's ExpandTvTv.
        target.sspt_etp = Utils.findRequiredViewAsType(source, R.id.sspt_etp, "field 'sspt_etp'", ExpandTvSp.class);
        target.fknr_tv = Utils.findRequiredViewAsType(source, R.id.fknr_tv, "field 'fknr_tv'", TextView.class);
        target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhxySsfkEditActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ssmc_ett = null;
        target.sspt_etp = null;
        target.fknr_tv = null;
        target.fj_rv = null;

        // The base binding is released only after this class's own fields are nulled.
        super.unbind();
    }
}
