/*
 * Binds the edit screen's views to fields of WdzcEditActivity using ButterKnife's Utils, after the
 * base binding has run, and clears them again on unbind. The one-argument constructor looks views
 * up in the window's decor view, and the two-argument one can search any given root. Thirty-four
 * ExpandTvEt views are gathered into one list whose order is fixed by the argument order here.
 * unbind must follow the constructor exactly once, because a second call throws.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

/**
 * The superclass binds the fields that BaseActivity declares, and this class adds only the fields
 * that belong to the edit screen.
 */
public class WdzcEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private WdzcEditActivity target;

    @UiThread
    public WdzcEditActivity_ViewBinding(WdzcEditActivity target) {
        // Uses the activity's decor view as the search root, so every id below must be present in
        // the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WdzcEditActivity_ViewBinding(WdzcEditActivity target, View source) {
        // Runs before any lookup here so the base fields are bound first, and the base unbind
        // later pairs with this call.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so a layout change fails at bind time rather than as a later null.
        target.bz_edt = Utils.findRequiredViewAsType(source, R.id.bz_edt, "field 'bz_edt'", EditText.class);
        target.zctp_rv = Utils.findRequiredViewAsType(source, R.id.zctp_rv, "field 'zctp_rv'", RecyclerView.class);
        target.fptp_rv = Utils.findRequiredViewAsType(source, R.id.fptp_rv, "field 'fptp_rv'", RecyclerView.class);
        // The list follows argument order, so index 0 is zcbh_ete and index 33 is qtzf_ete. Any
        // code that reads mExpandTvEts by position depends on this order. Every element is a
        // required lookup, so the null filtering removes nothing and the list always holds 34
        // entries.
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
                Utils.findRequiredViewAsType(source, R.id.qtzf_ete, "field 'mExpandTvEts'", ExpandTvEt.class)
        );
    }

    @Override
    public void unbind() {
        WdzcEditActivity target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of an activity
        // that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a failure partway through leaves
        // this binding marked as used.
        this.target = null;

        // Dropping the view references lets the view hierarchy be collected once the activity is
        // gone.
        target.bz_edt = null;
        target.zctp_rv = null;
        target.fptp_rv = null;
        target.mExpandTvEts = null;

        // Called last, so the base fields are cleared after this subclass's own fields.
        super.unbind();
    }
}
