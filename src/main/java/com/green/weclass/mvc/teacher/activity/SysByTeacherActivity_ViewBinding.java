/*
 * Binds the three scan-result views of SysByTeacherActivity to its fields by resource id and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root.
 */
package com.green.weclass.mvc.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class SysByTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SysByTeacherActivity target;

    @UiThread
    public SysByTeacherActivity_ViewBinding(SysByTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysByTeacherActivity_ViewBinding(SysByTeacherActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mc_ett = Utils.findRequiredViewAsType(source, R.id.mc_ett, "field 'mc_ett'", ExpandTvTv.class);
        target.tp_img = Utils.findRequiredViewAsType(source, R.id.tp_img, "field 'tp_img'", ImageView.class);
        target.jg_tv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jg_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SysByTeacherActivity target = this.target;
        // target is nulled before the view fields are cleared, so a second unbind call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mc_ett = null;
        target.tp_img = null;
        target.jg_tv = null;

        super.unbind();
    }
}
