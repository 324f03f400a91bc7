/*
 * Wires ZhxyQjsqDescActivity's view fields to the views with matching ids and clears them again on
 * unbind. Construction must follow setting the content view, since every lookup is required and
 * fails when an id is absent. unbind may run only once; a second call throws.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyQjsqDescActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ZhxyQjsqDescActivity target;

	@UiThread
	public ZhxyQjsqDescActivity_ViewBinding(ZhxyQjsqDescActivity target) {
		// With no explicit root, lookups search the activity's whole window decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZhxyQjsqDescActivity_ViewBinding(ZhxyQjsqDescActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is not of the given
		// class. The quoted field name appears in that error.
		target.hn_student_num = Utils.findRequiredViewAsType(source, R.id.hn_student_num, "field 'hn_student_num'", TextView.class);
		target.hn_student_name = Utils.findRequiredViewAsType(source, R.id.hn_student_name, "field 'hn_student_name'", TextView.class);
		target.qjd_type = Utils.findRequiredViewAsType(source, R.id.qjd_type, "field 'qjd_type'", TextView.class);
		target.qjd_sc = Utils.findRequiredViewAsType(source, R.id.qjd_sc, "field 'qjd_sc'", TextView.class);
		target.qjd_start_time = Utils.findRequiredViewAsType(source, R.id.qjd_start_time, "field 'qjd_start_time'", TextView.class);
		target.qjd_end_time = Utils.findRequiredViewAsType(source, R.id.qjd_end_time, "field 'qjd_end_time'", TextView.class);
		target.qjd_qjd_yy = Utils.findRequiredViewAsType(source, R.id.qjd_qjd_yy, "field 'qjd_qjd_yy'", TextView.class);
		target.qjd_bz = Utils.findRequiredViewAsType(source, R.id.qjd_bz, "field 'qjd_bz'", TextView.class);
		target.qjd_sh_status_panel = Utils.findRequiredViewAsType(source, R.id.qjd_sh_status_panel, "field 'qjd_sh_status_panel'", LinearLayout.class);
		target.qjd_status_rv = Utils.findRequiredViewAsType(source, R.id.qjd_status_rv, "field 'qjd_status_rv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ZhxyQjsqDescActivity target = this.target;
		// target doubles as the bound flag: null means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.hn_student_num = null;
		target.hn_student_name = null;
		target.qjd_type = null;
		target.qjd_sc = null;
		target.qjd_start_time = null;
		target.qjd_end_time = null;
		target.qjd_qjd_yy = null;
		target.qjd_bz = null;
		target.qjd_sh_status_panel = null;
		target.qjd_status_rv = null;

		// Superclass unbinding runs last, after this class's own fields are cleared.
		super.unbind();
	}
}
