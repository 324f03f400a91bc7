/*
 * Binds the nine views of the log-detail screen to the fields of a TDJobLogDescActivity, and
 * clears them again. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument constructor first lets the base binding do its part, then looks up each id with
 * findRequiredViewAsType, which fails if a view is missing or of the wrong type. unbind drops the
 * target and nulls the fields before the base class does its own clearing.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class TDJobLogDescActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TDJobLogDescActivity target;

    @UiThread
    public TDJobLogDescActivity_ViewBinding(TDJobLogDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TDJobLogDescActivity_ViewBinding(TDJobLogDescActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rzbt_tv = Utils.findRequiredViewAsType(source, R.id.rzbt_tv, "field 'rzbt_tv'", TextView.class);
        target.rzlx_tv = Utils.findRequiredViewAsType(source, R.id.rzlx_tv, "field 'rzlx_tv'", TextView.class);
        target.rzsj_tv = Utils.findRequiredViewAsType(source, R.id.rzsj_tv, "field 'rzsj_tv'", TextView.class);
        target.rznr_tv = Utils.findRequiredViewAsType(source, R.id.rznr_tv, "field 'rznr_tv'", TextView.class);
        target.rznr_wb = Utils.findRequiredViewAsType(source, R.id.rznr_wb, "field 'rznr_wb'", WebView.class);
        target.rzfj_rv = Utils.findRequiredViewAsType(source, R.id.rzfj_rv, "field 'rzfj_rv'", RecyclerView.class);
        target.pjlb_rv = Utils.findRequiredViewAsType(source, R.id.pjlb_rv, "field 'pjlb_rv'", RecyclerView.class);
        target.gzrz_pl_et = Utils.findRequiredViewAsType(source, R.id.gzrz_pl_et, "field 'gzrz_pl_et'", EditText.class);
        target.gzrz_pl_btn = Utils.findRequiredViewAsType(source, R.id.gzrz_pl_btn, "field 'gzrz_pl_btn'", Button.class);
    }

    @Override
    public void unbind() {
        TDJobLogDescActivity target = this.target;
        // target is set to null before anything is cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rzbt_tv = null;
        target.rzlx_tv = null;
        target.rzsj_tv = null;
        target.rznr_tv = null;
        target.rznr_wb = null;
        target.rzfj_rv = null;
        target.pjlb_rv = null;
        target.gzrz_pl_et = null;
        target.gzrz_pl_btn = null;

        // Base bindings are cleared after this class's own fields, the reverse of the order used
        // in the constructor.
        super.unbind();
    }
}
