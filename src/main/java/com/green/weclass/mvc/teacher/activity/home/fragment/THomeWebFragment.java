/*
 * One home page that can show the quick-start block from THomeStartFragmentWeb, a child
 * THomeGridFragmentWeb menu, or both. The constructor that is used decides which: showStart is
 * written into the fragment arguments, and the grid is kept in a field. onCreate restores
 * showStart, and after recreation it also restores the child grid. baseInitView then hides
 * whichever part is absent or attaches the grid, and baseInit loads quick-start data only when
 * that block is shown.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.other.utils.AppStartUtils;
import com.green.weclass.service.UpdateApkService;

import java.util.TreeMap;

/**
 * 首页的一页：快捷模块（THomeStartFragmentWeb）和/或一组服务菜单（THomeGridFragmentWeb）
 */
@SuppressLint("ValidFragment")
public class THomeWebFragment extends THomeStartFragmentWeb {

	LinearLayout home_start_ll;
	LinearLayout home_grid_ll;
	TextView start_book_tv;
	TextView agency_work_count_tv;
	TextView start_wdtx_tv;
	TextView wsbx_tv;
	SwipeRefreshLayout swipe_refresh_widget;

	private boolean showStart;
	private Fragment gridFragment;

	public THomeWebFragment() {
	}

	/** 只有快捷模块 */
	public THomeWebFragment(AppStartUtils appStartUtils, UpdateApkService.OnGetWritePermissionListener listener) {
		super(appStartUtils, listener);
		showStart = true;
		Bundle args = new Bundle();
		args.putBoolean("showStart", showStart);
		setArguments(args);
	}

	/** 只有服务菜单 */
	public THomeWebFragment(HomeServiceBean homeServiceBean, TreeMap<Integer, Object> map) {
		// Passing nulls leaves the parent without AppStartUtils or a listener; showStart stays
		// false, so the parent's quick-start setup never runs for this page.
		super(null, null);
		gridFragment = new THomeGridFragmentWeb(homeServiceBean, map);
		Bundle args = new Bundle();
		args.putBoolean("showStart", showStart);
		setArguments(args);
	}

	/** 快捷模块在上，服务菜单在下 */
	public THomeWebFragment(AppStartUtils appStartUtils, UpdateApkService.OnGetWritePermissionListener listener,
			HomeServiceBean homeServiceBean, TreeMap<Integer, Object> map) {
		// The quick-start constructor runs first and has already stored showStart as true in the
		// arguments; only the grid is added here.
		this(appStartUtils, listener);
		gridFragment = new THomeGridFragmentWeb(homeServiceBean, map);
	}

	/**
	 * showStart is kept in the arguments, so a page that the system recreates reads it back; its menu
	 * is the grid that the system restored with it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStart = getArguments().getBoolean("showStart");
		if (savedInstanceState != null) {
			// The grid is found by its container id; if none was attached, the result is null and
			// the page then hides the menu area.
			gridFragment = getChildFragmentManager().findFragmentById(R.id.home_grid_ll);
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.home_web_layout;
	}

	@Override
	protected void baseInitView() {
		if (showStart) {
			super.baseInitView();
		} else {
			home_start_ll.setVisibility(View.GONE);
		}
		if (gridFragment != null) {
			// a restored grid is in place already
			if (!gridFragment.isAdded()) {
				// commitAllowingStateLoss lets the add go through even after the state has been
				// saved, but that add can then be lost on a later restore.
				getChildFragmentManager().beginTransaction().add(R.id.home_grid_ll, gridFragment).commitAllowingStateLoss();
			}
		} else {
			home_grid_ll.setVisibility(View.GONE);
		}
	}

	/** 快捷模块的数据只在有快捷模块时加载 */
	@Override
	protected void baseInit() {
		if (showStart) {
			super.baseInit();
		}
	}
}
