/*
 * Connects ZhxyQjsqEditActivity's fields to its views by id and routes clicks on qj_save_btn to
 * saveData. Lookups are required and fail on a missing id, so construction must follow setting the
 * content view. unbind clears the fields and the click listener, and a second call throws.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyQjsqEditActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ZhxyQjsqEditActivity target;

	private View qjSaveBtnView;

	@UiThread
	public ZhxyQjsqEditActivity_ViewBinding(ZhxyQjsqEditActivity target) {
		// With no root given, views are looked up in the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZhxyQjsqEditActivity_ViewBinding(final ZhxyQjsqEditActivity target, View source) {
		super(target, source);

		this.target = target;

		target.qj_student_num = Utils.findRequiredViewAsType(source, R.id.qj_student_num, "field 'qj_student_num'", ExpandTvEt.class);
		target.qj_student_name = Utils.findRequiredViewAsType(source, R.id.qj_student_name, "field 'qj_student_name'", ExpandTvEt.class);
		target.qj_type = Utils.findRequiredViewAsType(source, R.id.qj_type, "field 'qj_type'", ExpandTvEt.class);
		target.qj_start_time = Utils.findRequiredViewAsType(source, R.id.qj_start_time, "field 'qj_start_time'", ExpandTvEt.class);
		target.qj_end_time = Utils.findRequiredViewAsType(source, R.id.qj_end_time, "field 'qj_end_time'", ExpandTvEt.class);
		target.qj_sc = Utils.findRequiredViewAsType(source, R.id.qj_sc, "field 'qj_sc'", ExpandTvEt.class);
		target.qj_yy_edt = Utils.findRequiredViewAsType(source, R.id.qj_yy_edt, "field 'qj_yy_edt'", EditText.class);
		target.qj_bz = Utils.findRequiredViewAsType(source, R.id.qj_bz, "field 'qj_bz'", ExpandTvEt.class);
		View view;
		// The view is kept in a field so that unbind can remove its listener.
		qjSaveBtnView = view = Utils.findRequiredView(source, R.id.qj_save_btn, "method 'saveData'");
		// DebouncingOnClickListener ignores repeat clicks that land before its posted re-enable
		// runs, which limits duplicate drafts from fast taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.saveData();
			}
		});
	}

	@Override
	public void unbind() {
		ZhxyQjsqEditActivity target = this.target;
		// target doubles as the bound flag: null means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.qj_student_num = null;
		target.qj_student_name = null;
		target.qj_type = null;
		target.qj_start_time = null;
		target.qj_end_time = null;
		target.qj_sc = null;
		target.qj_yy_edt = null;
		target.qj_bz = null;

		// Removing the listener stops it from calling saveData on a target whose fields are now
		// null.
		qjSaveBtnView.setOnClickListener(null);
		qjSaveBtnView = null;

		super.unbind();
	}
}
