/*
 * Looks up each view field of ZhxyLsshBYDescActivity by id and assigns it, then clears those
 * fields again on unbind. findRequiredViewAsType throws when a view is missing or has another
 * type, and the exception message names the field.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxyLsshBYDescActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxyLsshBYDescActivity target;

    @UiThread
    public ZhxyLsshBYDescActivity_ViewBinding(ZhxyLsshBYDescActivity target) {
        // When no view is given, lookups start from the window's decor view, which contains the
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyLsshBYDescActivity_ViewBinding(ZhxyLsshBYDescActivity target, View source) {
        // The base binding runs first, so inherited views are bound before this class's fields.
        super(target, source);

        this.target = target;

        target.xsbhEtt = Utils.findRequiredViewAsType(source, R.id.xsbh_ett, "field 'xsbhEtt'", ExpandTvTv.class);
        target.xmEtt = Utils.findRequiredViewAsType(source, R.id.xm_ett, "field 'xmEtt'", ExpandTvTv.class);
        target.bj_etv = Utils.findRequiredViewAsType(source, R.id.bj_etv, "field 'bj_etv'", ExpandTvTv.class);
        target.ss_etv = Utils.findRequiredViewAsType(source, R.id.ss_etv, "field 'ss_etv'", ExpandTvTv.class);
        target.lsksrqEtt = Utils.findRequiredViewAsType(source, R.id.lsksrq_ett, "field 'lsksrqEtt'", ExpandTvTv.class);
        target.lsjsrqEtt = Utils.findRequiredViewAsType(source, R.id.lsjsrq_ett, "field 'lsjsrqEtt'", ExpandTvTv.class);
        target.lsts_tv = Utils.findRequiredViewAsType(source, R.id.lsts_tv, "field 'lsts_tv'", TextView.class);
        target.bzEtt = Utils.findRequiredViewAsType(source, R.id.bz_ett, "field 'bzEtt'", ExpandTvTv.class);
        target.sh_zt_ett = Utils.findRequiredViewAsType(source, R.id.sh_zt_ett, "field 'sh_zt_ett'", ExpandTvTv.class);
        target.sh_bz_ett = Utils.findRequiredViewAsType(source, R.id.sh_bz_ett, "field 'sh_bz_ett'", ExpandTvTv.class);
        target.shztRv = Utils.findRequiredViewAsType(source, R.id.shzt_rv, "field 'shztRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhxyLsshBYDescActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field is set to null so the activity keeps no views after unbinding, and the base
        // binding is cleared last.
        target.xsbhEtt = null;
        target.xmEtt = null;
        target.bj_etv = null;
        target.ss_etv = null;
        target.lsksrqEtt = null;
        target.lsjsrqEtt = null;
        target.lsts_tv = null;
        target.bzEtt = null;
        target.sh_zt_ett = null;
        target.sh_bz_ett = null;
        target.shztRv = null;

        super.unbind();
    }
}
