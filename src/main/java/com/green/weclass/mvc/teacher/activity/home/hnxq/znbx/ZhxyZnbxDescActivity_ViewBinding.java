/*
 * Looks up the detail screen's views under a root view and assigns them to ZhxyZnbxDescActivity's
 * fields, then nulls them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the activity's content view is set. Each
 * findRequiredViewAsType call throws, naming the field, if the id is missing or the view has
 * another type. The superclass binds its own fields first and releases them last.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.rey.material.widget.Button;

public class ZhxyZnbxDescActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which also makes a second unbind call throw.
     */
    private ZhxyZnbxDescActivity target;

    @UiThread
    public ZhxyZnbxDescActivity_ViewBinding(ZhxyZnbxDescActivity target) {
        // The decor view is the window's root, so every view in the content can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyZnbxDescActivity_ViewBinding(ZhxyZnbxDescActivity target, View source) {
        // The superclass binding runs before this class's fields are assigned.
        super(target, source);

        this.target = target;

        // The quoted field description appears only in the exception raised when the view is
        // missing or of the wrong type.
        target.bxxmTv = Utils.findRequiredViewAsType(source, R.id.bxxm_tv, "field 'bxxmTv'", TextView.class);
        target.bxsjEtt = Utils.findRequiredViewAsType(source, R.id.bxsj_ett, "field 'bxsjEtt'", ExpandTvTv.class);
        target.bxxmflEtt = Utils.findRequiredViewAsType(source, R.id.bxxmfl_ett, "field 'bxxmflEtt'", ExpandTvTv.class);
        target.gzmsEtt = Utils.findRequiredViewAsType(source, R.id.gzms_ett, "field 'gzmsEtt'", ExpandTvTv.class);
        target.bxtpRv = Utils.findRequiredViewAsType(source, R.id.bxtp_rv, "field 'bxtpRv'", RecyclerView.class);
        target.bxdzEtt = Utils.findRequiredViewAsType(source, R.id.bxdz_ett, "field 'bxdzEtt'", ExpandTvTv.class);
        target.bxrxmEtt = Utils.findRequiredViewAsType(source, R.id.bxrxm_ett, "field 'bxrxmEtt'", ExpandTvTv.class);
        target.bxrdhEtt = Utils.findRequiredViewAsType(source, R.id.bxrdh_ett, "field 'bxrdhEtt'", ExpandTvTv.class);
        target.ztEtt = Utils.findRequiredViewAsType(source, R.id.zt_ett, "field 'ztEtt'", ExpandTvTv.class);
        target.yysjEtt = Utils.findRequiredViewAsType(source, R.id.yysj_ett, "field 'yysjEtt'", ExpandTvTv.class);
        target.gdztlcRv = Utils.findRequiredViewAsType(source, R.id.gdztlc_rv, "field 'gdztlcRv'", RecyclerView.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.centerBtn = Utils.findRequiredViewAsType(source, R.id.center_btn, "field 'centerBtn'", Button.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.wgLl = Utils.findRequiredViewAsType(source, R.id.wg_ll, "field 'wgLl'", LinearLayout.class);
        target.wxqkTv = Utils.findRequiredViewAsType(source, R.id.wxqk_tv, "field 'wxqkTv'", TextView.class);
        target.wxsjEtt = Utils.findRequiredViewAsType(source, R.id.wxsj_ett, "field 'wxsjEtt'", ExpandTvTv.class);
        target.hcTv = Utils.findRequiredViewAsType(source, R.id.hc_tv, "field 'hcTv'", TextView.class);
        target.hcRv = Utils.findRequiredViewAsType(source, R.id.hc_rv, "field 'hcRv'", RecyclerView.class);
        target.wgzpRv = Utils.findRequiredViewAsType(source, R.id.wgzp_rv, "field 'wgzpRv'", RecyclerView.class);
        target.pjLl = Utils.findRequiredViewAsType(source, R.id.pj_ll, "field 'pjLl'", LinearLayout.class);
        target.pjRv = Utils.findRequiredViewAsType(source, R.id.pj_rv, "field 'pjRv'", RecyclerView.class);
        target.pjEt = Utils.findRequiredViewAsType(source, R.id.pj_et, "field 'pjEt'", EditText.class);
        target.pjBtn = Utils.findRequiredViewAsType(source, R.id.pj_btn, "field 'pjBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ZhxyZnbxDescActivity target = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even if the activity object outlives its
        // window.
        target.bxxmTv = null;
        target.bxsjEtt = null;
        target.bxxmflEtt = null;
        target.gzmsEtt = null;
        target.bxtpRv = null;
        target.bxdzEtt = null;
        target.bxrxmEtt = null;
        target.bxrdhEtt = null;
        target.ztEtt = null;
        target.yysjEtt = null;
        target.gdztlcRv = null;
        target.leftBtn = null;
        target.centerBtn = null;
        target.rightBtn = null;
        target.wgLl = null;
        target.wxqkTv = null;
        target.wxsjEtt = null;
        target.hcTv = null;
        target.hcRv = null;
        target.wgzpRv = null;
        target.pjLl = null;
        target.pjRv = null;
        target.pjEt = null;
        target.pjBtn = null;

        // Superclass fields are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
