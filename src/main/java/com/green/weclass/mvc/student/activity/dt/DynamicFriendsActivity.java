/*
 * Hosts the friends' dynamic feed: the screen hides the standard title bar and puts a
 * PerZoneDynamicFragment into its frame layout.
 */
package com.green.weclass.mvc.student.activity.dt;

import android.os.Bundle;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.dt.fragment.PerZoneDynamicFragment;

/**
 * 校友圈（好友动态）
 */
public class DynamicFriendsActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_dynamic_friends;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		hideTitlebar();
		// commitAllowingStateLoss does not throw if the activity's state was already saved.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.dynamic_friends_fl, new PerZoneDynamicFragment()).commitAllowingStateLoss();
	}
}
