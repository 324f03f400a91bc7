/*
 * Builds the teacher home tab: a swipeable pager made of a start page and service-grid pages, with
 * a row of dots below it, plus either a campus card balance panel or an auto-cycling image banner,
 * depending on the package type. baseInitView picks the card panel (package type 22) or the
 * banner. It then builds the pager from the shared MyUtils.HOME_SERVICE_LIST when that list is
 * set, or a single start page when it is not, and finally attaches the page listener. The pager
 * keeps a copy page at each end, so the listener can jump silently and make swiping wrap around.
 * The banner timer runs between onResume and onPause for packages other than 22, and the card
 * balance is fetched once through UIHelper and cached in preferences.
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

/**
 * 教师应用tab 首页
 */
@SuppressLint("ValidFragment")
public class THomeFragmentWeb extends BaseFragment {

	@BindView(R.id.vp_home_main)
	ViewPager vp_home_main;
	/**
	 * One dot per logical page (the start page plus each service group), indexed the same way as
	 * currentItem in the page listener.
	 */
	private List<ImageView> dots;
	@BindView(R.id.vp_dot_ll)
	LinearLayout vp_dot_ll;
	//一卡通
	@BindView(R.id.ykt_rl)
	RelativeLayout ykt_rl;
	@BindView(R.id.ykt_xq_tv)
	TextView ykt_xq_tv;
	@BindView(R.id.zqb_tv)
	TextView zqb_tv;
	@BindView(R.id.cbqb_tv)
	TextView cbqb_tv;

	private AppStartUtils mAppStartUtils;
	/**
	 * Set only by the two-argument constructor; otherwise it stays null and is passed on as null
	 * to each start page.
	 */
	private UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener;

	//轮播图片
	@BindView(R.id.banner_rl)
	RelativeLayout banner_rl;
	@BindView(R.id.banner_viewPager)
	ViewPager banner_viewPager;
	@BindView(R.id.banner_indicator)
	MaterialIndicator banner_indicator;
	//轮播多久切换一次
	private int DELYED = 4000;
	//轮播定时切换
	private Handler handler;
	/**
	 * Reposts itself before advancing, so the cycle goes on every DELYED ms until onPause removes
	 * it; the index wraps 3 back to 0, e.g. 2→3, then 3→0.
	 */
	Runnable runnable = new Runnable(){
		@Override
		public void run() {
			try {
				handler.postDelayed(this, DELYED);
                int i = banner_viewPager.getCurrentItem();
				//保证循环滚动功能(默认4个图片 0-3,如果修改图片数量代码也要修改)
				if (i==3){
					i = 0;
				}else{
					i++;
				}
				banner_viewPager.setCurrentItem(i);
			} catch (Exception e) {
				// The repost has already happened, so a failed page change does not stop the
				// banner.
				e.printStackTrace();
				System.out.println("exception...");
			}
		}
	};

	/**
	 * Used when the system recreates the fragment: the start utility is the app's one AppStartUtils,
	 * which the teacher home passes to its home fragments as well. The listener arrives only through
	 * the other constructor; the start pages take it from the teacher home themselves.
	 */
	public THomeFragmentWeb() {
		mAppStartUtils = AppStartUtils.getInstance();
	}

	@SuppressLint("ValidFragment")
	public THomeFragmentWeb(AppStartUtils appStartUtils, UpdateApkService.OnGetWritePermissionListener ep) {
		mOnGetWritePermissionListener = ep;
		mAppStartUtils = appStartUtils;
	}

	@Override
	protected void baseInitView() {
		super.baseInitView();
		// Type 22 shows the card panel and never builds the banner, and every other type shows the
		// banner; onResume and onPause use the same test.
		if(MyUtils.getPackageType(mContext) == 22){
			ykt_rl.setVisibility(View.VISIBLE);
			ykt_xq_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HomeItems cur_it = new HomeItems("一卡通信息", "icon_school_card", "2");
					cur_it.setId("186992AC0B634CF89C9086EB03ADEE21");
					cur_it.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_school_card"));
					// The Intent carries no extras, so the item reaches the next screen only
					// through the static CUR_HOME_ITEM.
					MyUtils.CUR_HOME_ITEM = cur_it;
                    mContext.startActivity(new Intent(mContext, ScrollableInsideFragmentActivity.class));
				}
			});

			// 调教师一卡通信息接口
			getYktye();
		}else{
			banner_rl.setVisibility(View.VISIBLE);
			//轮播图片
			banner_viewPager = mRootView.findViewById(R.id.banner_viewPager);
			banner_viewPager.setAdapter(new BannerAdapter(mContext));
			// The indicator listens to page changes and shares the pager's adapter, so it follows
			// both swipes and timer ticks.
			banner_viewPager.addOnPageChangeListener(banner_indicator);
			banner_indicator.setAdapter(banner_viewPager.getAdapter());
		}
		if(MyUtils.HOME_SERVICE_LIST != null){
			iniVariable();
		}else{
			iniVariableStartOnly();
		}
		initListerer();
	}

	/**
	 * Fallback when no service list is loaded: one focused dot and a single start page, with no
	 * wrap copies.
	 */
	private void iniVariableStartOnly() {
		dots = new ArrayList<>();
		ImageView im =new ImageView(mContext);
		im.setImageResource(R.drawable.dot_focused);
		LinearLayout.LayoutParams point_params = new LinearLayout.LayoutParams(
				mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp),
				mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp));
		point_params.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp), 0, 0, 0);
		im.setLayoutParams(point_params);
		vp_dot_ll.addView(im);
		dots.add(im);
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new THomeStartFragmentWeb(mAppStartUtils, mOnGetWritePermissionListener));

		SearchPageAdapter adapter = new SearchPageAdapter(getChildFragmentManager(), fragments);
		vp_home_main.setAdapter(adapter);
		vp_home_main.setCurrentItem(1, false);
	}

	private void iniVariable() {
		dots = new ArrayList<>();
		int i;
		// Makes size+1 dots, one for the start page and one per service group; the first is
		// focused because the pager opens on the real start page.
		for(i=0; i<MyUtils.HOME_SERVICE_LIST.size()+1; i++){
			ImageView im =new ImageView(mContext);
			if(i==0){
				im.setImageResource(R.drawable.dot_focused);
			}else{
				im.setImageResource(R.drawable.dot_normal);
			}
			LinearLayout.LayoutParams point_params = new LinearLayout.LayoutParams(
					mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp),
					mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp));
			point_params.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp), 0, 0, 0);
			im.setLayoutParams(point_params);
			vp_dot_ll.addView(im);
			dots.add(im);
		}
		List<Fragment> fragments = new ArrayList<>();
		// With two groups the pages become [grid(1), start, grid(0), grid(1), start]: the leading
		// copy of the last group and the trailing copy of the start page (added below) let swiping
		// wrap around.
		fragments.add(new THomeGridFragmentWeb(MyUtils.HOME_SERVICE_LIST.get(MyUtils.HOME_SERVICE_LIST.size()-1), getCusMaps(MyUtils.HOME_SERVICE_LIST.size()-1)));
		for(i=0; i<MyUtils.HOME_SERVICE_LIST.size()+1; i++){
			if(i==0){
				fragments.add(new THomeStartFragmentWeb(mAppStartUtils, mOnGetWritePermissionListener));
			}else{
				fragments.add(new THomeGridFragmentWeb(MyUtils.HOME_SERVICE_LIST.get(i-1), getCusMaps(i-1)));
			}
			dots.get(i).setVisibility(View.VISIBLE);
		}
		fragments.add(new THomeStartFragmentWeb(mAppStartUtils, mOnGetWritePermissionListener));

		SearchPageAdapter adapter = new SearchPageAdapter(getChildFragmentManager(), fragments);
		vp_home_main.setAdapter(adapter);
		// Index 1 is the real start page, not the leading copy.
		vp_home_main.setCurrentItem(1, false);
	}

	/**
	 * Maps each kept service item of group i to a HomeItems, keyed by its index in the filtered
	 * list, so the keys run 0, 1, 2… without gaps.
	 */
	public TreeMap<Integer, Object> getCusMaps(int i) {
		TreeMap<Integer, Object> cus_maps = new TreeMap<>();
		List<HomeServiceItemBean> currentList = MyUtils.HOME_SERVICE_LIST.get(i).getList();
		for (int j = 0; j < currentList.size(); j++) {
			HomeServiceItemBean itb = currentList.get(j);
			// Items with this name are removed from the shared list itself, so later calls and
			// other readers of HOME_SERVICE_LIST no longer see them; j steps back so the next
			// item, now shifted into slot j, is not skipped.
			if (itb.getName().equals("完美校园")) {
				currentList.remove(j);
				j -= 1;
				continue;
			}
			HomeItems itemC = new HomeItems();
			itemC.setId(itb.getId());
			itemC.setName(itb.getName());
			itemC.setImaSrc(MyUtils.getResID(mContext, itb.getIcon()));
			itemC.setImg(itb.getIcon());
			itemC.setFunctionorder(itb.getFunctionorder());
			itemC.setNoreadCount("");
			cus_maps.put(j, itemC);
		}
		return cus_maps;
	}
	
	//初始化监听器
	private void initListerer() {
		vp_home_main.addOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener{
		private int oldPosition = 0;

		@Override
		public void onPageSelected(int position) {
			// With two groups, positions 1–3 map to dots 0–2. Position 0 (the copy of the last
			// group) jumps to 3 and lights dot 2, and position 4 (the copy of the start page)
			// jumps to 1 and keeps dot 0.
			int currentItem = 0;
			if(position == 0){
				vp_home_main.setCurrentItem(MyUtils.HOME_SERVICE_LIST.size()+1, false);
				currentItem = MyUtils.HOME_SERVICE_LIST.size();
			}else if(position == MyUtils.HOME_SERVICE_LIST.size()+2){
				vp_home_main.setCurrentItem(1, false);
			}else{
				currentItem = position - 1;
			}
			//把之前的设为普通状态
			dots.get(oldPosition).setImageResource(R.drawable.dot_normal);
			//把当前的设为选中的状态
			dots.get(currentItem).setImageResource(R.drawable.dot_focused);
			oldPosition = currentItem;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
	}

	/** 教师应用 , 调教师一卡通信息接口 */
	private void getYktye() {
		HashMap<String, String> params = new HashMap<>();
		// "m" carries the server method path and "token" the saved session token.
		params.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
		params.put("token", Preferences.getZhxyToken(mContext));
		getYktye(params);
	}
	private void getYktye(HashMap<String, String> params) {
		// The reply is parsed into the class named by the last argument and delivered to this
		// handler; only what == 1 with a non-null result is used.
		UIHelper.getBeanList(params, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (msg.obj != null) {
						HomeStartBeanResult data = (HomeStartBeanResult) msg.obj;
						String code = data.getCode();
						// Any code other than "1" takes the branch that shows and stores the
						// balances.
						if (!"1".equals(code)) {
							try {
								HomeStartBean result = data.getResult();
								zqb_tv.setText(MyUtils.getTYString(result.getYktye()));
								cbqb_tv.setText(MyUtils.getTYString(result.getYktyefk()));
								// Both balances are cached trimmed, under the keys "yktye" and
								// "cbyktye"; any exception while reading them is caught and
								// ignored, which leaves the views as they were.
								Preferences.setSharedPreferences(mContext, "yktye", result.getYktye().trim());
								Preferences.setSharedPreferences(mContext, "cbyktye", result.getYktyefk().trim());
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}, "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
	}

	@Override
	public void onResume() {
		super.onResume();
		//开始轮播
		if(MyUtils.getPackageType(mContext) != 22){
			// The null check keeps a second resume from starting a second post chain.
			if (handler == null) {
				handler = new Handler();
				handler.postDelayed(runnable, DELYED);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		//停止轮播
		if(MyUtils.getPackageType(mContext) != 22){
			if (handler != null) {
				handler.removeCallbacks(runnable);
				// Clearing the handler lets the next onResume start a fresh cycle.
				handler = null;
			}
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_home_t_web;
	}

}
