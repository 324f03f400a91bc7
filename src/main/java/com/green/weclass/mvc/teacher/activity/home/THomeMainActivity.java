/*
 * Teacher main screen that reuses the student main screen and swaps only the home fragment. It
 * picks that fragment from the server menu list or, failing that, from the package type. While it
 * is alive, it also publishes itself in a static context field.
 */
package com.green.weclass.mvc.teacher.activity.home;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeFragment;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeFragmentHN;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeFragmentWebNew;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeFragmentZY;
import com.green.weclass.other.utils.MyUtils;

/**
 * 教师端主页：标签同学生端，首页换成教师的首页
 */
public class THomeMainActivity extends SHomeMainActivity {

	public static Context context;

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// The field is set before the parent builds the screen, so code run during
		// super.baseSetContentView already sees this instance.
		context = this;
		super.baseSetContentView(savedInstanceState);
	}

	/** 有服务器下发的功能菜单时用 THomeFragmentWebNew，否则按学校用固定菜单的首页 */
	@Override
	protected Fragment createHomeFragment() {
		if (MyUtils.HOME_SERVICE_LIST != null) {
			return new THomeFragmentWebNew(mAppStartUtils, mOnGetWritePermissionListener);
		}
		int type = MyUtils.getPackageType(this);
		// Package type 21 picks the ZY home and type 22 the HN home; any other value falls back to
		// THomeFragment.
		if (type == 21) {
			return new THomeFragmentZY();
		}
		if (type == 22) {
			return new THomeFragmentHN();
		}
		return new THomeFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced context, so the field is cleared only while
		// it still points at this one.
		if (context == this) {
			context = null;
		}
	}
}
