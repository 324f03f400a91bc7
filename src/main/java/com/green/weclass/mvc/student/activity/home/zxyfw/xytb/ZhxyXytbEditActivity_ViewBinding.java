/*
 * Sets the activity's bound view fields to views found by id in a source view, failing if any is
 * absent or of another type, and clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as the source.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xytb;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;

public class ZhxyXytbEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept only so that unbind can null the fields; unbind clears it.
     */
    private ZhxyXytbEditActivity target;

    @UiThread
    public ZhxyXytbEditActivity_ViewBinding(ZhxyXytbEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyXytbEditActivity_ViewBinding(ZhxyXytbEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wpmc_ete = Utils.findRequiredViewAsType(source, R.id.wpmc_ete, "field 'wpmc_ete'", ExpandTvEt.class);
        target.wpjg_ete = Utils.findRequiredViewAsType(source, R.id.wpjg_ete, "field 'wpjg_ete'", ExpandTvEt.class);
        target.lxdh_ete = Utils.findRequiredViewAsType(source, R.id.lxdh_ete, "field 'lxdh_ete'", ExpandTvEt.class);
        target.fbfw_ets = Utils.findRequiredViewAsType(source, R.id.fbfw_ets, "field 'fbfw_ets'", ExpandTvSp.class);
        target.zt_ets = Utils.findRequiredViewAsType(source, R.id.zt_ets, "field 'zt_ets'", ExpandTvSp.class);
        target.wpms_edt = Utils.findRequiredViewAsType(source, R.id.wpms_edt, "field 'wpms_edt'", EditText.class);
        target.tp_rv = Utils.findRequiredViewAsType(source, R.id.tp_rv, "field 'tp_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhxyXytbEditActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wpmc_ete = null;
        target.wpjg_ete = null;
        target.lxdh_ete = null;
        target.fbfw_ets = null;
        target.zt_ets = null;
        target.wpms_edt = null;
        target.tp_rv = null;

        // Base bindings are released after this class's own fields.
        super.unbind();
    }
}
