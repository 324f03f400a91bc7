/*
 * Student home screen with a four-tab bottom bar whose tabs swap fragments in one container. Each
 * tab's fragment is created the first time the tab is selected and added with its index as tag.
 * After that it is only hidden or shown, so its state survives tab switches. Fragments that need
 * to download something call back through mOnGetWritePermissionListener, which asks for write
 * permission. mPermissionGrant then starts the other-app download or the update, depending on
 * isApp. The back key needs two presses within two seconds to exit.
 */
package com.green.weclass.mvc.student.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.dt.fragment.PerZoneDynamicFragment;
import com.green.weclass.mvc.student.activity.home.fragment.SHomeFragment;
import com.green.weclass.mvc.student.activity.home.fragment.SHomeFragmentWeb;
import com.green.weclass.mvc.student.activity.me.fragment.MySettingFragment;
import com.green.weclass.mvc.student.activity.zxjl.fragment.InstantCommunicationFragment;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.AppStartUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.widget.TSnackbarMaker;
import com.green.weclass.service.UpdateApkService;

import java.util.ArrayList;

/**
 * 学生端主页：首页、动态、消息、我的四个标签
 */
public class SHomeMainActivity extends BaseActivity {

	/**
	 * Points at the live home screen so other code can reach it; onDestroy clears it only if it
	 * still points at this instance, so a newer screen's value is kept.
	 */
	public static Context mStaticContext;

	private CommonTabLayout home_main_bottom_ctl;
	/**
	 * Indexed by tab position 0 to 3; a null entry means that tab's fragment has not been built or
	 * found yet.
	 */
	private Fragment[] mFragments = new Fragment[4];
	/**
	 * Same order as the tab titles; baseSetContentView reads index i from both icon arrays for
	 * each title, so the title array may hold at most four entries.
	 */
	private int[] mIconUnselectIds = {R.drawable.home_tab_home, R.drawable.home_tab_resume,
			R.drawable.home_tab_apply, R.drawable.home_tab_person};
	private int[] mIconSelectIds = {R.drawable.home_tab_home_select, R.drawable.home_tab_resume_select,
			R.drawable.home_tab_apply_select, R.drawable.home_tab_person_select};

	protected UpdateApkService mUpdateService = UpdateApkService.getInstance();
	protected AppStartUtils mAppStartUtils = AppStartUtils.getInstance();
	/** 写存储权限申请后：true 下载其它应用，false 下载本应用的更新 */
	private boolean isApp;

	/** 写存储权限申请；系统重建的首页与“我的”标签页也从这里取回 */
	public UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener =
			new UpdateApkService.OnGetWritePermissionListener() {
		@Override
		public void OnGetWritePermission() {
			// Both callbacks make the same request with the same grant handler, so isApp, set just
			// before, is the only thing that tells the result which download to start.
			isApp = false;
			PermissionUtils.requestPermission(SHomeMainActivity.this, 8, mPermissionGrant);
		}

		@Override
		public void OnGetWritePermissionApp() {
			isApp = true;
			PermissionUtils.requestPermission(SHomeMainActivity.this, 8, mPermissionGrant);
		}
	};

	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			// isApp comes from whichever listener call made this request: true starts the
			// other-app download, false goes ahead with this app's update.
			if (isApp) {
				mAppStartUtils.downloadAPP();
			} else {
				mUpdateService.selectYes();
			}
		}

		@Override
		public void onPermissionNoGranted(int requestCode) {
			com.green.weclass.other.widget.Toast.makeText("获取写入权限失败，无法下载，请允许权限后再试！").show();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_main_new;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		baseTitlebarRl.setVisibility(View.GONE);
		mStaticContext = this;
		// One tab per title; more than four titles would index past the icon arrays.
		String[] titles = getResources().getStringArray(R.array.home_main_hn_bottom_tch);
		ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
		for (int i = 0; i < titles.length; i++) {
			tabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		home_main_bottom_ctl = (CommonTabLayout) findViewById(R.id.home_main_bottom_ctl);
		home_main_bottom_ctl.setTabData(tabEntities);
		home_main_bottom_ctl.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				setTab(position);
			}

			@Override
			public void onTabReselect(int position) {
			}
		});
		// 系统重建时 FragmentManager 已按 tag 恢复了各标签页，取回它们，setTab 只显示而不再叠加新的
		for (int i = 0; i < mFragments.length; i++) {
			mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
		}
		setTab(0);
	}

	/** 首页：有服务器下发的功能菜单时用 SHomeFragmentWeb */
	protected Fragment createHomeFragment() {
		// Checked only when tab 0 is first built; a list that arrives later does not swap a home
		// fragment that already exists.
		if (MyUtils.HOME_SERVICE_LIST != null) {
			return new SHomeFragmentWeb(mAppStartUtils, mOnGetWritePermissionListener);
		}
		return new SHomeFragment();
	}

	private Fragment createFragment(int index) {
		switch (index) {
			case 0:
				return createHomeFragment();
			case 1:
				return new PerZoneDynamicFragment();
			case 2:
				return new InstantCommunicationFragment();
			default:
				// Any index other than 0, 1 or 2 builds the settings tab; setTab only receives
				// positions 0 to 3.
				return new MySettingFragment(mOnGetWritePermissionListener, mUpdateService);
		}
	}

	private void setTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Hides every built tab, including the one about to be shown, then shows or adds the
		// target, all in one transaction, so exactly one tab is visible after the commit.
		for (Fragment fragment : mFragments) {
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		if (mFragments[index] == null) {
			mFragments[index] = createFragment(index);
			// The index string is the tag baseSetContentView looks up to reuse this fragment after
			// the system recreates the activity.
			transaction.add(R.id.home_main_content, mFragments[index], String.valueOf(index));
		} else {
			transaction.show(mFragments[index]);
		}
		transaction.commitAllowingStateLoss();
	}

	/** 是否显示未读消息提醒 */
	public void setMessageVisibility(boolean is) {
		// While the messages tab is current, nothing changes: the dot is neither shown nor
		// cleared.
		if (home_main_bottom_ctl.getCurrentTab() == 2) {
			return;
		}
		if (is) {
			// showDot draws a plain dot with no count; hideMsg removes it again.
			home_main_bottom_ctl.showDot(2);
		} else {
			home_main_bottom_ctl.hideMsg(2);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
	}

	/** 两秒内再按一次返回键退出 */
	private boolean isExit;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and never reaches the default handling, so the activity does not
		// simply finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void exit() {
		// First press: set the flag, show the hint and have the handler clear the flag after 2000
		// ms. A second press inside that window finds the flag still set and exits the app.
		if (!isExit) {
			isExit = true;
			TSnackbarMaker.make(findViewById(R.id.home_main_content),
					getResources().getString(R.string.then_click_one_exit_procedure), TSnackbarMaker.LEVEL_1).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// Drops the pending flag reset before the app exits.
			mHandler.removeCallbacksAndMessages(null);
			AppManager.getAppManager().AppExit(this);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isExit = false;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending flag reset so it does not run after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		AppManager.getAppManager().removeActivity(this);
		if (mStaticContext == this) {
			mStaticContext = null;
		}
	}
}
