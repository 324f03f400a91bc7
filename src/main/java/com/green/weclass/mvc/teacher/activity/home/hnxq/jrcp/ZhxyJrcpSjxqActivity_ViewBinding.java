/*
 * Binds five views of ZhxyJrcpSjxqActivity into its fields and clears them again. The one-argument
 * constructor uses the window's decor view as the lookup root and passes it to the two-argument
 * constructor. That constructor lets the base binding run first, then looks up each id and casts
 * it to its view type. unbind nulls the same fields and then calls the base unbind.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyJrcpSjxqActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxyJrcpSjxqActivity target;

    @UiThread
    public ZhxyJrcpSjxqActivity_ViewBinding(ZhxyJrcpSjxqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyJrcpSjxqActivity_ViewBinding(ZhxyJrcpSjxqActivity target, View source) {
        // The base binding runs before this class's fields are looked up, and it is cleared only
        // after they are nulled in unbind.
        super(target, source);

        this.target = target;

        target.sjmcTv = Utils.findRequiredViewAsType(source, R.id.sjmc_tv, "field 'sjmcTv'", TextView.class);
        target.sjdzTv = Utils.findRequiredViewAsType(source, R.id.sjdz_tv, "field 'sjdzTv'", TextView.class);
        target.zjRv = Utils.findRequiredViewAsType(source, R.id.zj_rv, "field 'zjRv'", RecyclerView.class);
        target.pjRv = Utils.findRequiredViewAsType(source, R.id.pj_rv, "field 'pjRv'", RecyclerView.class);
        target.pjEt = Utils.findRequiredViewAsType(source, R.id.pj_et, "field 'pjEt'", EditText.class);
    }

    @Override
    public void unbind() {
        ZhxyJrcpSjxqActivity target = this.target;
        // Once target is null a second unbind throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sjmcTv = null;
        target.sjdzTv = null;
        target.zjRv = null;
        target.pjRv = null;
        target.pjEt = null;

        super.unbind();
    }
}
