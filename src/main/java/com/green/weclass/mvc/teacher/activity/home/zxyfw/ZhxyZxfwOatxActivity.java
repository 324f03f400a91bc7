/*
 * Builds a two-tab screen in which a CommonTabLayout and a ViewPager drive each other: tab taps
 * move the pager and page swipes move the tab strip. Subclasses change only the title and the
 * fragment type, through getTitleText and createFragment; the reload flags and everything else are
 * shared. Each tab has a flag in shared preferences that is reset to "0" on every creation. Tab 1
 * is reloaded through pageRestart the first time it is selected while its flag is "0". Any
 * activity result while tab 0 is showing reloads tab 0 and rearms tab 1.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment.ZhxyZxfwOatxFragment;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * OA提醒：未读、已读两个标签。页面名加 0/1 的设置项标记该标签的列表是否要重新加载。
 */
public class ZhxyZxfwOatxActivity extends BaseActivity {

	private CommonTabLayout com_ctb;
	private ViewPager com_vp;
	private List<BaseRecyclerViewFragment> mFragments = new ArrayList<BaseRecyclerViewFragment>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_ctb_vp_layout;
	}

	protected String getTitleText() {
		return "OA提醒";
	}

	protected BaseRecyclerViewFragment createFragment(int type) {
		return new ZhxyZxfwOatxFragment(mContext, type);
	}

	/**
	 * The key is the runtime class's simple name plus the index, e.g. "ZhxyZxfwOatgActivity1" for
	 * that subclass's tab 1, so each subclass keeps its own flags.
	 */
	private String flagKey(int position) {
		return getClass().getSimpleName() + position;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(getTitleText());
		// Resetting on every creation stops a "1" left from an earlier visit from skipping tab 1's
		// first load; only tab 1's flag is ever read.
		Preferences.setSharedPreferences(mContext, flagKey(0), "0");
		Preferences.setSharedPreferences(mContext, flagKey(1), "0");
		// The array must hold at least two titles, since the loop reads indexes 0 and 1.
		String[] titles = getResources().getStringArray(R.array.wdgw_array);
		ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < 2; i++) {
			tabEntities.add(new TabEntity(titles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
			mFragments.add(createFragment(i));
			fragments.add(mFragments.get(i));
		}
		com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
		com_ctb.setTabData(tabEntities);
		com_vp = (ViewPager) findViewById(R.id.com_vp);
		com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				com_vp.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {
			}
		});
		com_vp.setAdapter(new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments));
		com_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				com_ctb.setCurrentTab(position);
				// 已读标签在第一次切换到时加载
				if (position == 1 && "0".equals(Preferences.getSharedPreferences(mContext, flagKey(1)))) {
					// The flag is set before the reload, so later switches to tab 1 do nothing
					// until onActivityResult writes "0" again.
					Preferences.setSharedPreferences(mContext, flagKey(1), "1");
					((BaseRecyclerViewFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从详情返回后刷新未读列表，已读列表下次切换时重新加载
		if (com_ctb.getCurrentTab() == 0) {
			// This runs for any request and result code, but only while tab 0 is current; with tab
			// 1 showing, nothing is reloaded.
			Preferences.setSharedPreferences(mContext, flagKey(1), "0");
			((BaseRecyclerViewFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
		}
	}
}
