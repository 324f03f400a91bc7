/*
 * Connects the views in ZhxyCxglEditActivity's layout to that activity's fields by id, after the
 * base binding has done the same for BaseActivity, and later releases them. Binding happens once,
 * in the constructor. unbind reverses it and may run only once, because it clears its target
 * reference and throws on a second call.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.cxgl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyCxglEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; a null value afterwards marks the binding as
     * released.
     */
    private ZhxyCxglEditActivity target;

    @UiThread
    public ZhxyCxglEditActivity_ViewBinding(ZhxyCxglEditActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be reached by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyCxglEditActivity_ViewBinding(ZhxyCxglEditActivity target, View source) {
        // The base binding runs first, so its fields are set before these ones.
        super(target, source);
        this.target = target;
        // Each lookup finds the view by id under source and casts it to the given class; a missing
        // view or a wrong type stops binding with an exception whose message quotes the field
        // description.
        target.yx_ete = Utils.findRequiredViewAsType(source, R.id.yx_ete, "field 'yx_ete'", ExpandTvEt.class);
        target.zy_ete = Utils.findRequiredViewAsType(source, R.id.zy_ete, "field 'zy_ete'", ExpandTvEt.class);
        target.bj_ete = Utils.findRequiredViewAsType(source, R.id.bj_ete, "field 'bj_ete'", ExpandTvEt.class);
        target.xsbh_ete = Utils.findRequiredViewAsType(source, R.id.xsbh_ete, "field 'xsbh_ete'", ExpandTvEt.class);
        target.xsxm_ete = Utils.findRequiredViewAsType(source, R.id.xsxm_ete, "field 'xsxm_ete'", ExpandTvEt.class);
        target.bzlx_ete = Utils.findRequiredViewAsType(source, R.id.bzlx_ete, "field 'bzlx_ete'", ExpandTvEt.class);
        target.bzmc_ete = Utils.findRequiredViewAsType(source, R.id.bzmc_ete, "field 'bzmc_ete'", ExpandTvEt.class);
        target.pxrq_ete = Utils.findRequiredViewAsType(source, R.id.pxrq_ete, "field 'pxrq_ete'", ExpandTvEt.class);
        target.ms_edt = Utils.findRequiredViewAsType(source, R.id.ms_edt, "field 'ms_edt'", EditText.class);
        target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
        target.shrEte = Utils.findRequiredViewAsType(source, R.id.shr_ete, "field 'shrEte'", ExpandTvEt.class);
        target.shztEte = Utils.findRequiredViewAsType(source, R.id.shzt_ete, "field 'shztEte'", ExpandTvEt.class);
        target.shzt_yj_ete = Utils.findRequiredViewAsType(source, R.id.shzt_yj_ete, "field 'shzt_yj_ete'", ExpandTvEt.class);
        // These three are bound as plain View, so any view type carrying the id is accepted.
        target.shrView = Utils.findRequiredView(source, R.id.shr_view, "field 'shrView'");
        target.shztView = Utils.findRequiredView(source, R.id.shzt_view, "field 'shztView'");
        target.shyj_view = Utils.findRequiredView(source, R.id.shyj_view, "field 'shyj_view'");
        target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind hit the throw
        // instead of clearing the fields twice.
        ZhxyCxglEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the views, so they are no longer
        // held once unbound.
        target.yx_ete = null;
        target.zy_ete = null;
        target.bj_ete = null;
        target.xsbh_ete = null;
        target.xsxm_ete = null;
        target.bzlx_ete = null;
        target.bzmc_ete = null;
        target.pxrq_ete = null;
        target.ms_edt = null;
        target.fj_rv = null;
        target.shrEte = null;
        target.shztEte = null;
        target.shzt_yj_ete = null;
        target.shrView = null;
        target.shztView = null;
        target.shyj_view = null;
        target.save_btn = null;

        // Base fields are released last, the reverse of the binding order in the constructor.
        super.unbind();
    }
}
