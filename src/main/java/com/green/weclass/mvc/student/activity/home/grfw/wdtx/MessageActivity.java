/*
 * Shows the user's reminders and notices as two fragments in a pager that cannot be swiped. The
 * intent extra "TYPE" picks which fragment is shown and sets the matching title. On resume, if the
 * shared preference "TokenFailure" holds "2", the flag is reset to "0" and only the fragment for
 * the current page is restarted.
 */
package com.green.weclass.mvc.student.activity.home.grfw.wdtx;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.grfw.fragment.NoticeFragment;
import com.green.weclass.mvc.student.activity.home.grfw.fragment.RemindFragment;
import com.green.weclass.other.cusView.NoScrollViewPager;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 个人服务-消息（提醒/通知）
 */
public class MessageActivity extends BaseActivity {

	private int pageType;// 页面类型
	private RemindFragment mRemindFragment;
	private NoticeFragment mNoticeFragment;

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		NoScrollViewPager vp = (NoScrollViewPager) findViewById(R.id.msg_vp);
		vp.setNoScroll(true);
		List<Fragment> fragments = new ArrayList<>();
		// With no extra, this defaults to 0. The value is also the pager index, so the fragments
		// must be added in this order: remind at 0, notice at 1. Any other value leaves the title
		// unset.
		pageType = getIntent().getIntExtra("TYPE", 0);
		mRemindFragment=new RemindFragment();
		fragments.add(mRemindFragment);
		mNoticeFragment=new NoticeFragment();
		fragments.add(mNoticeFragment);

		switch (pageType) {
		case 0:
			setTextView(R.string.msgitem4);
			break;
		case 1:
			setTextView(R.string.msgitem2);
			break;

		default:
			break;
		}

		vp.setAdapter(new MyAdaper(getSupportFragmentManager(), fragments));
		// Because swiping is turned off, the page chosen here is the only one the user sees.
		vp.setCurrentItem(pageType);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("2".equals(Preferences.getSharedPreferences(
				this, "TokenFailure"))) {
			// Resetting the flag to "0" before restarting means one "2" triggers a single restart
			// rather than one on every resume.
			Preferences.setSharedPreferences(this,
					"TokenFailure", "0");
			if (pageType == 0) {
				mRemindFragment.pageRestart();

			} else if (pageType == 1) {
				mNoticeFragment.pageRestart();
			}
		}

	}

	/**
	 * Serves the fixed fragment list by position, so the count is always 2.
	 */
	public class MyAdaper extends FragmentPagerAdapter {
		List<Fragment> mFragments;

		public MyAdaper(FragmentManager manager, List<Fragment> mFragments) {
			super(manager);
			this.mFragments = mFragments;
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message_main;
	}
}
