/*
 * Wires ZcdjSpEditActivity's Butter Knife fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. The two-argument one
 * lets the base binding bind its fields first, then fills the five single views and the list of 34
 * ExpandTvEt views. unbind reverses this, nulling the fields here before delegating to the base
 * class.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZcdjSpEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private ZcdjSpEditActivity target;

    @UiThread
    public ZcdjSpEditActivity_ViewBinding(ZcdjSpEditActivity target) {
        // Needs the content view to be set already, because the lookups run against the decor view
        // at once.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZcdjSpEditActivity_ViewBinding(ZcdjSpEditActivity target, View source) {
        // Base fields are bound before this class's own, and unbind clears them in the reverse
        // order.
        super(target, source);

        this.target = target;

        // Each lookup throws with a message naming the field if the id is missing from source or
        // the view has another type, so a layout change fails here rather than as a null later.
        target.bz_edt = Utils.findRequiredViewAsType(source, R.id.bz_edt, "field 'bz_edt'", EditText.class);
        target.zctp_rv = Utils.findRequiredViewAsType(source, R.id.zctp_rv, "field 'zctp_rv'", RecyclerView.class);
        target.fptp_rv = Utils.findRequiredViewAsType(source, R.id.fptp_rv, "field 'fptp_rv'", RecyclerView.class);
        target.zcsh_rl = Utils.findRequiredViewAsType(source, R.id.zcsh_rl, "field 'zcsh_rl'", LinearLayout.class);
        target.sh_rv = Utils.findRequiredViewAsType(source, R.id.sh_rv, "field 'sh_rv'", RecyclerView.class);
        // Built in the same order as the @BindViews ids, which is the order initData indexes;
        // required lookups do not yield null, so filtering nulls keeps all 34 entries.
        target.mExpandTvEts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.zcbh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.rzrq_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.lybm_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.lybmbh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.dj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.flmc_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zcmc_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zcflh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zcxh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zcgg_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zccj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zccch_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.gzrq_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.ccrq_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.bxqx_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.gmgb_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.fph_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.gys_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.xz_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.jfkm_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zcly_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.syfx_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.zjfs_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.lyr_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.jsr_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.kyh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.sbh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.jfkh_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.yszg_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.fzr_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.wbdj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.ysf_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.znj_ete, "field 'mExpandTvEts'", ExpandTvEt.class),
                Utils.findRequiredViewAsType(source, R.id.qtzf_ete, "field 'mExpandTvEts'", ExpandTvEt.class));
    }

    @Override
    public void unbind() {
        ZcdjSpEditActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        // After unbind, code that touches these fields fails with a NullPointerException instead
        // of working on detached views.
        target.bz_edt = null;
        target.zctp_rv = null;
        target.fptp_rv = null;
        target.zcsh_rl = null;
        target.sh_rv = null;
        target.mExpandTvEts = null;

        // Called last so the base binding clears its own fields after this class's.
        super.unbind();
    }
}
