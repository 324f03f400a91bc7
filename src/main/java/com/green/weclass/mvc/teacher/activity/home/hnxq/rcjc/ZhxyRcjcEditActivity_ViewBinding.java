/*
 * Extends the base binding by looking up the three views ZhxyRcjcEditActivity needs by id and
 * setting its fields. unbind clears those fields before calling the base unbind.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.NoScrollViewPager;

public class ZhxyRcjcEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZhxyRcjcEditActivity target;

    @UiThread
    public ZhxyRcjcEditActivity_ViewBinding(ZhxyRcjcEditActivity target) {
        // With no explicit source, the views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhxyRcjcEditActivity_ViewBinding(ZhxyRcjcEditActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
        // change that drops or retypes an id fails here.
        target.tgTv = Utils.findRequiredViewAsType(source, R.id.tg_tv, "field 'tgTv'", TextView.class);
        target.zgTv = Utils.findRequiredViewAsType(source, R.id.zg_tv, "field 'zgTv'", TextView.class);
        target.jcxmVp = Utils.findRequiredViewAsType(source, R.id.jcxm_vp, "field 'jcxmVp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ZhxyRcjcEditActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tgTv = null;
        target.zgTv = null;
        target.jcxmVp = null;

        super.unbind();
    }
}
