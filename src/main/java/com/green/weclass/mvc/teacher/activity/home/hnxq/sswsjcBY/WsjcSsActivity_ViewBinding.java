/*
 * Binds this screen's two lists and remark field to views found in the given root, and sets them
 * back to null on unbind after the base class has done its own binding. The two constructors
 * differ only in where that root view comes from.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class WsjcSsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WsjcSsActivity target;

    @UiThread
    public WsjcSsActivity_ViewBinding(WsjcSsActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WsjcSsActivity_ViewBinding(WsjcSsActivity target, View view) {
        super(target, view);
        this.target = target;

        target.jcpj_rv = Utils.findRequiredViewAsType(view, R.id.jcpj_rv, "field 'jcpj_rv'", RecyclerView.class);
        target.jcms_et = Utils.findRequiredViewAsType(view, R.id.jcms_et, "field 'jcms_et'", EditText.class);
        target.jctp_rv = Utils.findRequiredViewAsType(view, R.id.jctp_rv, "field 'jctp_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WsjcSsActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.jcpj_rv = null;
        target.jcms_et = null;
        target.jctp_rv = null;
        super.unbind();
    }
}
