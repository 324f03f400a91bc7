/*
 * Builds the teacher home screen: a top strip holding either a school-card balance panel (package
 * type 22) or an auto-scrolling banner, and below it a swipeable pager of home pages with a row of
 * indicator dots. The pages come from the shared MyUtils.HOME_SERVICE_LIST, or there is a single
 * start page when that list is null. baseInitView sets up the strip, then builds the pages and
 * dots, then attaches the page listener, which assumes the dot list matches the page layout. The
 * pager holds a copy page at each end so that swiping past one end jumps to the other, and
 * onResume/onPause start and stop the banner timer.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.adapter.SearchPageAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.mvc.teacher.adapter.BannerAdapter;
import com.green.weclass.mvc.teacher.bean.HomeStartBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBeanResult;
import com.green.weclass.other.cusView.MaterialIndicator;
import com.green.weclass.other.utils.AppStartUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.service.UpdateApkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

@SuppressLint("ValidFragment")
public class THomeFragmentWebNew extends BaseFragment {
	@BindView(R.id.ykt_rl)
	RelativeLayout ykt_rl;
	@BindView(R.id.banner_rl)
	RelativeLayout banner_rl;
	@BindView(R.id.banner_viewPager)
	ViewPager banner_viewPager;
	@BindView(R.id.banner_indicator)
	MaterialIndicator banner_indicator;
	@BindView(R.id.ykt_xq_tv)
	TextView ykt_xq_tv;
	@BindView(R.id.zqb_tv)
	TextView zqb_tv;
	@BindView(R.id.cbqb_tv)
	TextView cbqb_tv;
	@BindView(R.id.vp_home_main)
	ViewPager vp_home_main;
	@BindView(R.id.vp_dot_ll)
	LinearLayout vp_dot_ll;
	/**
	 * Start helper handed to the start page; the no-argument constructor fills it from
	 * AppStartUtils.getInstance().
	 */
	private AppStartUtils mAppStartUtils;
	/**
	 * Passed on to the start page; it stays null when the fragment is built through the
	 * no-argument constructor.
	 */
	private UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener;
	private List<ImageView> dots;// 页面指示点

	/**
	 * Used when the system recreates the fragment: the start utility is the app's one AppStartUtils,
	 * which the host passes as well. The listener arrives only through the other constructor; the
	 * start pages take it from the teacher home themselves.
	 */
	public THomeFragmentWebNew() {
		mAppStartUtils = AppStartUtils.getInstance();
	}

	/**
	 * Lets the host pass its start helper and write-permission listener down to the start page
	 * this fragment creates.
	 */
	public THomeFragmentWebNew(AppStartUtils appStartUtils, UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener) {
		this.mOnGetWritePermissionListener = mOnGetWritePermissionListener;
		this.mAppStartUtils = appStartUtils;
	}

	@Override
	protected void baseInitView() {
		super.baseInitView();
		// Package type 22 gets the card panel and a balance request; every other type gets the
		// banner instead, so only one of the two strips is made visible.
		if (MyUtils.getPackageType(mContext) == 22) {// 一卡通显示一卡通图片
			ykt_rl.setVisibility(View.VISIBLE);
			ykt_xq_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item for the card details screen is handed over through the static
					// MyUtils.CUR_HOME_ITEM rather than through the Intent, so it must be set
					// before startActivity.
					HomeItems items = new HomeItems("一卡通信息", "icon_school_card", "2");
					items.setId("186992AC0B634CF89C9086EB03ADEE21");
					items.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_school_card"));
					MyUtils.CUR_HOME_ITEM = items;
					mContext.startActivity(new Intent(mContext, ScrollableInsideFragmentActivity.class));
				}
			});
			getYktye();
		} else {
			banner_rl.setVisibility(View.VISIBLE);
			// 创建轮播要显示的页面
			banner_viewPager = (ViewPager) mRootView.findViewById(R.id.banner_viewPager);
			banner_viewPager.setAdapter(new BannerAdapter(mContext));
			// 设置监听,当页面发生改变的时候
			banner_viewPager.addOnPageChangeListener(banner_indicator);
			banner_indicator.setAdapter(banner_viewPager.getAdapter());
		}
		// With no service list there are no service pages, so only the start page and one dot are
		// built.
		if (MyUtils.HOME_SERVICE_LIST != null) {
			iniVariable();
		} else {
			iniVariableStartOnly();
		}
		// Runs after the pages and dots exist, so the listener's dot lookups find a filled list.
		initListerer();
	}

	/**
	 * Builds one focused dot and a pager holding only the start page; the requested item 1 lies
	 * beyond that single page, and ViewPager clamps it to index 0.
	 */
	private void iniVariableStartOnly() {
		dots = new ArrayList<>();
		{
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.dot_focused);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp)
					, mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp));
			layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp), 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			vp_dot_ll.addView(imageView);
			dots.add(imageView);
		}
		List<Fragment> list = new ArrayList<>();
		list.add(new THomeStartFragmentWeb(mAppStartUtils, mOnGetWritePermissionListener));
		SearchPageAdapter searchPageAdapter = new SearchPageAdapter(getChildFragmentManager(), list);
		vp_home_main.setAdapter(searchPageAdapter);
		vp_home_main.setCurrentItem(1, false);
	}

	private void iniVariable() {
		dots = new ArrayList<>();
		// One dot per service group, and types 22 and 24 add one more for their separate start
		// page; for example, 3 groups with type 24 gives 4 dots.
		int repLength = MyUtils.HOME_SERVICE_LIST.size();
		if (MyUtils.getPackageType(mContext) == 22 || MyUtils.getPackageType(mContext) == 24) {
			repLength++;
		}
		for (int i = 0; i < repLength; i++) {
			ImageView imageView = new ImageView(mContext);
			if (i == 0) {
				imageView.setImageResource(R.drawable.dot_focused);
			} else {
				imageView.setImageResource(R.drawable.dot_normal);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp)
					, mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp));
			layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp), 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			vp_dot_ll.addView(imageView);
			dots.add(imageView);
		}
		// For types 22/24 with N groups the page order is [copy of group N-1, start, group 0 …
		// group N-1, start copy], which is N+3 pages. For other types it is [copy of group N-1,
		// start merged with group 0, group 1 … group N-1, copy of the merged page], which is N+2
		// pages. The copies at the ends let onPageSelected wrap around.
		List<Fragment> list = new ArrayList<>();
		list.add(new THomeWebFragment(MyUtils.HOME_SERVICE_LIST.get(MyUtils.HOME_SERVICE_LIST.size() - 1),
				getCusMaps(MyUtils.HOME_SERVICE_LIST.size() - 1)));// 插在最前面
		for (int i = 0; i < MyUtils.HOME_SERVICE_LIST.size(); i++) {
			if (i == 0) {
				if (MyUtils.getPackageType(mContext) == 22 || MyUtils.getPackageType(mContext) == 24) {
					list.add(new THomeWebFragment(mAppStartUtils, mOnGetWritePermissionListener));
					list.add(new THomeWebFragment(MyUtils.HOME_SERVICE_LIST.get(i), getCusMaps(i)));
				} else {
					list.add(new THomeWebFragment(mAppStartUtils, mOnGetWritePermissionListener,
							MyUtils.HOME_SERVICE_LIST.get(i), getCusMaps(i)));
				}
			} else {
				list.add(new THomeWebFragment(MyUtils.HOME_SERVICE_LIST.get(i), getCusMaps(i)));
			}
		}
		if (MyUtils.getPackageType(mContext) == 22 || MyUtils.getPackageType(mContext)==24) {
			list.add(new THomeWebFragment(mAppStartUtils, mOnGetWritePermissionListener));
		} else {
			list.add(new THomeWebFragment(mAppStartUtils, mOnGetWritePermissionListener,
					MyUtils.HOME_SERVICE_LIST.get(0), getCusMaps(0)));
		}
		SearchPageAdapter searchPageAdapter = new SearchPageAdapter(getChildFragmentManager(), list);
		vp_home_main.setAdapter(searchPageAdapter);
		// Index 1 is the first real page, just past the leading copy.
		vp_home_main.setCurrentItem(1, false);
	}

	/**
	 * 获得自定义功能映射
	 */
	public TreeMap<Integer, Object> getCusMaps(int index) {
		// Converts the group at index into HomeItems keyed by position, and removes any entry
		// named "完美校园" from the group's own list, so the removal stays in
		// MyUtils.HOME_SERVICE_LIST. After a removal i steps back, so the next entry, now at the
		// same index, is not skipped; for example, [A, 完美校园, B] gives {0: A, 1: B}.
		TreeMap<Integer, Object> map = new TreeMap<>();
		List<HomeServiceItemBean> list = MyUtils.HOME_SERVICE_LIST.get(index).getList();
		for (int i = 0; i < list.size(); i++) {
			HomeServiceItemBean homeServiceItemBean = list.get(i);
			if (homeServiceItemBean.getName().equals("完美校园")) {
				list.remove(i);
				i--;
			} else {
				HomeItems homeItems = new HomeItems();
				homeItems.setId(homeServiceItemBean.getId());
				homeItems.setName(homeServiceItemBean.getName());
				// getResID turns the icon name into a resource id, and the raw name is kept as
				// well in img.
				homeItems.setImaSrc(MyUtils.getResID(mContext, homeServiceItemBean.getIcon()));
				homeItems.setImg(homeServiceItemBean.getIcon());
				homeItems.setFunctionorder(homeServiceItemBean.getFunctionorder());
				homeItems.setNoreadCount("");
				map.put(i, homeItems);
			}
		}
		return map;
	}


	/**
	 * Maps each pager index to a dot index, and on a copy page jumps without animation to the real
	 * page that copy mirrors.
	 */
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The dot currently shown as focused, kept so it can be reset when another page is chosen.
		 */
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Stays 0 when index is the trailing copy, because that copy mirrors the first real
			// page.
			int realPositon = 0;
			// 这两种包比服务列表多一页
			if (MyUtils.getPackageType(mContext) == 22 || MyUtils.getPackageType(mContext) == 24) {
				// Example for types 22/24 with N=3: there are 6 pages and 4 dots. Index 0 jumps to
				// page 4 and focuses dot 3, index 5 jumps to page 1 and focuses dot 0, and index 2
				// focuses dot 1.
				if (index == 0) {
					vp_home_main.setCurrentItem(MyUtils.HOME_SERVICE_LIST.size() + 1, false);
					realPositon = MyUtils.HOME_SERVICE_LIST.size();
				} else if (index == MyUtils.HOME_SERVICE_LIST.size() + 2) {
					vp_home_main.setCurrentItem(1, false);
				} else {
					realPositon = index - 1;
				}
			} else {
				// Example for other types with N=3: there are 5 pages and 3 dots. Index 0 jumps to
				// page 3 and focuses dot 2, and index 4 jumps to page 1 and focuses dot 0.
				if (index == 0) {
					vp_home_main.setCurrentItem(MyUtils.HOME_SERVICE_LIST.size(), false);
					realPositon = MyUtils.HOME_SERVICE_LIST.size() - 1;
				} else if (index == MyUtils.HOME_SERVICE_LIST.size() + 1) {
					vp_home_main.setCurrentItem(1, false);
				} else {
					realPositon = index - 1;
				}
			}

			dots.get(oldPosition).setImageResource(R.drawable.dot_normal);
			dots.get(realPositon).setImageResource(R.drawable.dot_focused);
			oldPosition = realPositon;

		}
	}

	/**
	 * Delay in milliseconds between banner steps.
	 */
	private int DELYED = 4000;
	/**
	 * Non-null only while the banner timer runs: onResume creates it and onPause clears it, so the
	 * null check stops a second timer from starting.
	 */
	private Handler handler;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				//重复执行
				handler.postDelayed(this, DELYED);
				int curIndex = banner_viewPager.getCurrentItem();
				// After index 3 the banner goes back to index 0, with the normal animation.
				if (curIndex == 3) {
					banner_viewPager.setCurrentItem(0);
				} else {
					banner_viewPager.setCurrentItem(curIndex + 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}
		}
	};

	private void initListerer() {
		vp_home_main.addOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	/**
	 * 获得一卡通余额
	 */
	private void getYktye() {
		// "m" names the server method and "token" carries the stored login token;
		// UIHelper.getBeanList receives these together with the result class name.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
		params.put("token", Preferences.getZhxyToken(mContext));
		getYktye(params);
	}

	/**
	 * 获得一卡通余额
	 *
	 * @param params 请求参数
	 */
	@SuppressLint("HandlerLeak")
	private void getYktye(HashMap<String, String> params) {
		// A message with what == 1 carrying a HomeStartBeanResult whose code is not "1" fills both
		// balance fields and saves the trimmed values under "yktye" and "cbyktye". Any other
		// message leaves the views unchanged, and an exception while reading the bean stops the
		// updates part way through.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (msg.obj != null) {
						HomeStartBeanResult result = (HomeStartBeanResult) msg.obj;
						if (!"1".equals(result.getCode())) {
							try {
								HomeStartBean bean = result.getResult();
								zqb_tv.setText(MyUtils.getTYString(bean.getYktye()));
								cbqb_tv.setText(MyUtils.getTYString(bean.getYktyefk()));
								Preferences.setSharedPreferences(mContext, "yktye", bean.getYktye().trim());
								Preferences.setSharedPreferences(mContext, "cbyktye", bean.getYktyefk().trim());
							} catch (Exception e) {
							}
						}
					}
				}
			}
		};
		UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type 22 has no banner, so no timer is started for it; onPause repeats the same check.
		if (MyUtils.getPackageType(mContext) != 22) {
			if (handler == null) {
				handler = new Handler();
				handler.postDelayed(runnable, DELYED);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (MyUtils.getPackageType(mContext) != 22) {
			if (handler != null) {
				// Removing the callback stops the self-reposting runnable, and clearing the field
				// lets the next onResume start a fresh one.
				handler.removeCallbacks(runnable);
				handler = null;
			}
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_home_t_web;
	}
}
