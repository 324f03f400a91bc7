/*
 * Hosts the teacher home screen: a four-tab bottom bar whose tabs switch between four fragments
 * kept in one container. It also handles launch routing, an unread dot on the message tab and a
 * press-back-twice exit. initViews builds the tabs and the FragmentManager; looperContentView then
 * re-finds fragments restored by tag, shows tab 0 and may forward to another activity named in the
 * launch bundle. setTab hides every existing fragment, then adds the chosen one on first use or
 * shows it again, all in one transaction. The isExit flag and mHandler share state so that a
 * second back press within two seconds exits.
 */
package com.green.weclass.mvc.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.dt.fragment.PerZoneDynamicFragment;
import com.green.weclass.mvc.student.activity.me.fragment.MySettingFragment;
import com.green.weclass.mvc.teacher.activity.home.fragment.PDAFramesWebViewFragment;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.TSnackbarMaker;
import com.green.weclass.service.UpdateApkService;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 教师端主页Activity
 **/
public class DHomeMainActivity extends BaseActivity{
	/**
	 * Set to this activity in looperContentView so other code can reach it statically; it holds
	 * whichever instance set it last.
	 */
	public static Context context;
	private FragmentManager fragmentManager;
	/**
	 * Each of the four fragment fields is null until its tab is first shown or it is found again
	 * by tag after recreation; setTab and hideFragment treat null as not yet added.
	 */
	private DHomeFragment mDHomeFragment; // 首页
	private PerZoneDynamicFragment mResumeFragment; // 个人动态
	private PDAFramesWebViewFragment mPDAFramesWebViewFragment; // 消息
	private MySettingFragment mPersonFragment; // 个人中心

	//底部导航栏所需参数
	private CommonTabLayout home_main_bottom_ctl;
	/**
	 * Indexed by tab position, like mIconSelectIds, so the title array read in initViews may have
	 * at most four entries.
	 */
	private int[] mIconUnselectIds = {R.drawable.home_tab_home, R.drawable.home_tab_resume,
			R.drawable.home_tab_apply, R.drawable.home_tab_person};
	private int[] mIconSelectIds = { R.drawable.home_tab_home_select, R.drawable.home_tab_resume_select,
			R.drawable.home_tab_apply_select, R.drawable.home_tab_person_select};
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

	/**
	 * Handed to the settings fragment when tab 3 is first built.
	 */
	private UpdateApkService mUpdateService = UpdateApkService.getInstance();

	@Override
	public void baseSetContentView(Bundle arg0) {
		initViews();
	}

	@Override
	public void looperContentView() {
		super.looperContentView();
		// Must run before setTab(0): after recreation the FragmentManager has already restored the
		// fragments, and without re-finding them by tag setTab would add a second copy on top.
		getFragmentsFromTag();
		setTab(0);
		context = this;
		// Optional routing data: className names an activity to open on top of this one, and
		// extras are copied based on a substring match on that name.
		Bundle bundle = getIntent().getBundleExtra("launchBundle");
		if(bundle != null && bundle.getString("className") != null &&
				!"".equals(bundle.getString("className"))) {
			Intent intent_ = new Intent();
			try {
				intent_.setClass(DHomeMainActivity.this,Class.forName(bundle.getString("className")));
			} catch (ClassNotFoundException e) {
				// An unknown class name ends routing silently, leaving the home screen shown.
				return;
			}
			if(bundle.getString("className").indexOf("WcMessageActivity") != -1) {
				intent_.putExtra("pageType", bundle.getInt("pageType"));
				intent_.putExtra("id", bundle.getString("id"));
				intent_.putExtra("title", bundle.getString("title"));
				// Stores the title under the id as key, in addition to passing both as extras.
				Preferences.setKeyAndValue(bundle.getString("id"), bundle.getString("title")); ;
			} else if(bundle.getString("className").indexOf("FriendValidateActivity") != -1) {
				intent_.putExtra("id", bundle.getString("id"));
				intent_.putExtra("title", bundle.getString("title"));
				intent_.putExtra("message", bundle.getString("message"));
			} else if(bundle.getString("className").indexOf("ZhxyZxfwOatxActivity") != -1) {
				intent_.putExtra("urlType", bundle.getString("urlType"));
			}

			startActivity(intent_);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main_new;
	}

	/**
	 * Has to run before getFragmentsFromTag and setTab, which use the fragmentManager set here.
	 */
	private void initViews() {
		baseTitlebarRl.setVisibility(View.GONE);
		fragmentManager = getSupportFragmentManager();  //初始化fragmentManager

		//底部栏所需
		String[] titles = getResources().getStringArray(R.array.home_main_hn_bottom_tch);
		// One entry per title, paired by index with the icon arrays; a fifth title would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titles.length; i++) {
			mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		//添加底部栏
		home_main_bottom_ctl = findViewById(R.id.home_main_bottom_ctl);
		home_main_bottom_ctl.setTabData(mTabEntities);
		home_main_bottom_ctl.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				setTab(position);
			}

			// Tapping the current tab again does nothing.
			@Override
			public void onTabReselect(int position) {
			}
		});
	}

	/**
	 * 设置某个tab页面的显示和隐藏
	 *
	 * @param index
	 */
	@SuppressWarnings("deprecation")
	private void setTab(int index) {
		// 1.获取一个FragmentTransaction
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// 2.先隐藏掉所有的Fragment
		hideFragment(transaction);

		// 3.根据需要显示的Tab来控制其相应的Fragment显示
		switch (index) {
			// Positions map to fields as 0 mDHomeFragment, 1 mResumeFragment, 2
			// mPDAFramesWebViewFragment, 3 mPersonFragment; each tag used on add must equal the
			// one looked up in getFragmentsFromTag.
			case 0:
				// 如果fragmnet1 没有的话，我们需要在这里进行添加
				if (mDHomeFragment == null) {
					mDHomeFragment = new DHomeFragment();
					transaction.add(R.id.home_main_content, mDHomeFragment, "mDHomeFragment"); // 注意要在后面加一个TAG以便于findFragmentByTag方法得到
				}else{
					transaction.show(mDHomeFragment); // 显示Fragment
				}
				break;

			case 1:
				if (mResumeFragment == null) {
					mResumeFragment = new PerZoneDynamicFragment();
					transaction.add(R.id.home_main_content, mResumeFragment, "mResumeFragment");
				}else{
					transaction.show(mResumeFragment);
				}
				break;

			case 2:
				System.out.println("mPDAFramesWebViewFragment:"+mPDAFramesWebViewFragment);
				if(mPDAFramesWebViewFragment == null){
					PDAFramesWebViewFragment tprintWebViewFragment = new PDAFramesWebViewFragment();
					// Built through newInstance with the base URL plus "message/?P="; the instance
					// created on the line above only serves to make that call.
					mPDAFramesWebViewFragment = tprintWebViewFragment.newInstance(URLUtils.TDOA_PDA_URL+  "message/?P=");
					transaction.add(R.id.home_main_content, mPDAFramesWebViewFragment, "mPDAFramesWebViewFragment");
					System.out.println("mPDAFramesWebViewFragment:"+mPDAFramesWebViewFragment);
				}else{
					transaction.show(mPDAFramesWebViewFragment);
				}
				break;

			case 3:
				if (mPersonFragment == null) {
					mPersonFragment = new MySettingFragment(null, mUpdateService);
					transaction.add(R.id.home_main_content, mPersonFragment, "mPersonFragment");
				}else{
					transaction.show(mPersonFragment);
				}
				break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state was
		// saved instead of throwing, but such a change may be lost if that state is later
		// restored.
		transaction.commitAllowingStateLoss();
	}


	/*隐藏所有的Fragment*/
	private void hideFragment(FragmentTransaction fragmentTransaction) {
		// Only fragments already created are hidden, so hide is never called with null.
		if(mDHomeFragment != null){
			fragmentTransaction.hide(mDHomeFragment);
		}
		if(mResumeFragment != null){
			fragmentTransaction.hide(mResumeFragment);
		}
		if(mPDAFramesWebViewFragment != null){
			fragmentTransaction.hide(mPDAFramesWebViewFragment);
		}
		if(mPersonFragment != null){
			fragmentTransaction.hide(mPersonFragment);
		}

	}

	private void getFragmentsFromTag() {
		// Logs the class of each fragment the manager holds, then looks each field up by its tag;
		// a tag not found leaves that field null.
		List<Fragment> fragments = fragmentManager.getFragments();
		if(fragments != null) {
			for(Fragment fragment : fragments) {
				System.out.println("fragment集合："+fragment.getClass());
			}
			mDHomeFragment = (DHomeFragment) fragmentManager.findFragmentByTag("mDHomeFragment");
			mResumeFragment = (PerZoneDynamicFragment) fragmentManager.findFragmentByTag("mResumeFragment");
			mPDAFramesWebViewFragment = (PDAFramesWebViewFragment) fragmentManager.findFragmentByTag("mPDAFramesWebViewFragment");
			mPersonFragment = (MySettingFragment) fragmentManager.findFragmentByTag("mPersonFragment");
		}
	}

	/**
	 * 是否显示未读消息提醒
	 */
	public void setMessageVisibility(boolean is){
		// While the message tab (position 2) is showing, the dot is left unchanged;
		// setMessageVisibilityT skips this check.
		if(home_main_bottom_ctl.getCurrentTab() == 2)
				return;
		setMessageVisibilityT(is);
	}

	/**
	 * 是否显示未读消息提醒
	 */
	public void setMessageVisibilityT(boolean is){
		if(is){
			// Position 2 is the message tab; showDot gives a dot without a count, and hideMsg
			// removes it.
			home_main_bottom_ctl.showDot(2);
		}else{
			home_main_bottom_ctl.hideMsg(2);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the default back handling never finishes the activity; exit
		// decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//两次退出程序
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	boolean isExit;
	@Override
	public void exit(){
		// Example: a press at 0 s sets isExit and schedules a reset at 2 s; a second press at 1.5
		// s exits, while one at 2.5 s starts over with the snackbar.
		if(!isExit) {
			isExit = true;
			TSnackbarMaker.make(findViewById(R.id.home_main_content), mContext.getResources().getString(R.string.then_click_one_exit_procedure), TSnackbarMaker.LEVEL_1).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}else {
			//清除应用角标
			if ("0".equals(Preferences.getSharedPreferences(mContext, "autoLoginTch", "0"))) {
				// The badge is cleared only when autoLoginTch reads "0", which is also the default
				// when the key is unset.
				ShortcutBadger.removeCount(mContext);
			}
			// Drops the pending reset message before the app exits.
			mHandler.removeCallbacksAndMessages(null);
			AppManager.getAppManager().AppExit(this);
		}
	}

	/**
	 * Any message reaching handleMessage only clears isExit; exit posts what 0 for this purpose.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// A stored TokenFailure of "2" is consumed by writing "0" back, so the reset below runs
		// once per such flag.
		if("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
			Preferences.setSharedPreferences(mContext,"TokenFailure","0");
			// 判断当前Fragment，为个人动态页时重置
			if(home_main_bottom_ctl.getCurrentTab() == 1 && mResumeFragment != null){
				mResumeFragment.setFragemt(0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清除应用角标
		if ("0".equals(Preferences.getSharedPreferences(mContext, "autoLoginTch", "0"))) {
			ShortcutBadger.removeCount(mContext);
		}
		AppManager.getAppManager().removeActivity(this);
		// Cleared so that no queued reset reaches the handler after destroy.
		mHandler.removeCallbacksAndMessages(null);
		// mContext is nulled last because the lines above still read it.
		mContext = null;
	}
}
