/*
 * Assigns the activity's five bound view fields by id when it is created and clears them all in
 * unbind.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;

public class ZhxyRcjcEditZgActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxyRcjcEditZgActivity target;

    @UiThread
    public ZhxyRcjcEditZgActivity_ViewBinding(ZhxyRcjcEditZgActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyRcjcEditZgActivity_ViewBinding(ZhxyRcjcEditZgActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws if the id is missing or has the wrong view type.
        target.jcwtTv = Utils.findRequiredViewAsType(source, R.id.jcwt_tv, "field 'jcwtTv'", TextView.class);
        target.zgfsEts = Utils.findRequiredViewAsType(source, R.id.zgfs_ets, "field 'zgfsEts'", ExpandTvSp.class);
        target.zgtsEts = Utils.findRequiredViewAsType(source, R.id.zgts_ets, "field 'zgtsEts'", ExpandTvSp.class);
        target.xxmsEte = Utils.findRequiredViewAsType(source, R.id.xxms_ete, "field 'xxmsEte'", ExpandTvEt.class);
        target.sctpRv = Utils.findRequiredViewAsType(source, R.id.sctp_rv, "field 'sctpRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhxyRcjcEditZgActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jcwtTv = null;
        target.zgfsEts = null;
        target.zgtsEts = null;
        target.xxmsEte = null;
        target.sctpRv = null;

        super.unbind();
    }
}
