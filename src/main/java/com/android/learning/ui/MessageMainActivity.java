/*
 * Hosts three tabs (news, notices and reminders), each backed by its own child activity launched
 * with a "type" extra of 1, 2 or 3, and lets the header buttons switch among them. At start it
 * counts the cached rows of each kind in DatabaseMessage. When online it requests the first ten
 * notices and reminders; otherwise it loads them from the cache. A tab's dot shows when the loaded
 * count differs from the cached count. Children read the notice and reminder lists through the
 * getters and report the news count through setNews_point, which flashes the news dot for three
 * seconds.
 */
package com.android.learning.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.green.weclass.AppManager;
import com.android.learning.ExamApplication;
import com.android.learning.bean.NewsInfo;
import com.android.learning.bean.NoticeInfo;
import com.android.learning.bean.NoticeListResult;
import com.android.learning.bean.RemindInfo;
import com.android.learning.bean.RemindListResult;
import com.android.learning.db.DatabaseMessage;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 消息主界面
 */
public class MessageMainActivity extends ActivityGroup implements
		View.OnClickListener {

	/**
	 * Tab tags: buildTabSpec registers the tabs under these constants and onClick switches by
	 * them, so both must use the same values.
	 */
	private static final String NEWS = "news";
	private static final String NOTICE = "notice";
	private static final String REMIND = "remind";
	private TextView titleContent;
	private ImageButton titleLeft;
	private Button titleRight;

	private TabHost mTabHost;
	private LinearLayout news_layout;
	private ImageView news_point;
	private LinearLayout notice_layout;
	private ImageView notice_point;
	private LinearLayout remind_layout;
	private ImageView remind_point;

	private Intent intentNews;
	private Intent intentNotice;
	private Intent intentRemind;
	/**
	 * Cached row counts, taken once in initData; each dot compares against them.
	 */
	private int newsCount = 0;
	private int noticeCount = 0;
	private int remindCount = 0;
	/**
	 * Filled once at start; the getters hand these same list objects to the child activities.
	 */
	private ArrayList<NewsInfo> newsList = new ArrayList<NewsInfo>();
	private ArrayList<NoticeInfo> noticeList = new ArrayList<NoticeInfo>();
	private ArrayList<RemindInfo> remindList = new ArrayList<RemindInfo>();
	private DatabaseMessage databaseMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_message_main);

		setTitle();
		initView();
		initData();
		// Registered with AppManager here and removed in onDestroy.
		AppManager.getAppManager().addActivity(this);
	}

	private void setTitle() {
		titleContent = (TextView) findViewById(R.id.title_content);
		titleContent.setText(R.string.learning_news);
		titleLeft = (ImageButton) findViewById(R.id.title_left);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(this);
	}

	private void initView() {
		news_layout = (LinearLayout) findViewById(R.id.news_layout);
		news_layout.setOnClickListener(this);
		news_point = (ImageView) findViewById(R.id.news_point);

		notice_layout = (LinearLayout) findViewById(R.id.notice_layout);
		notice_layout.setOnClickListener(this);
		notice_point = (ImageView) findViewById(R.id.notice_point);


		remind_layout = (LinearLayout) findViewById(R.id.remind_layout);
		remind_layout.setOnClickListener(this);
		remind_point = (ImageView) findViewById(R.id.remind_point);

		intentNews = new Intent(this, MessageNewsActivity.class).putExtra("type", 1);
		intentNotice = new Intent(this, MessageNoticeActivity.class).putExtra("type", 2);
		intentRemind = new Intent(this, MessageRemindActivity.class).putExtra("type", 3);

		mTabHost = (TabHost) findViewById(R.id.mTabHost);
		mTabHost.setup();
		// The setup that takes the LocalActivityManager is what lets the tabs below use an Intent
		// as content, starting each child activity inside this group.
		mTabHost.setup(getLocalActivityManager());
		mTabHost.addTab(buildTabSpec(NEWS,R.string.learning_news,intentNews));
		mTabHost.addTab(buildTabSpec(NOTICE,R.string.learning_notice,intentNotice));
		mTabHost.addTab(buildTabSpec(REMIND,R.string.learning_remind,intentRemind));
	}

	private TabHost.TabSpec buildTabSpec(String tag,int id,Intent intent){
		// The tab label comes from the string resource, and the tab content is the child
		// activity's intent.
		return mTabHost.newTabSpec(tag).setIndicator(getString(id)).setContent(intent);
	}

	private void initData() {
		databaseMessage = new DatabaseMessage();
		// Baseline counts from the cache, taken before any list is filled.
		newsCount = databaseMessage.getAllNewsDB().size();
		noticeCount = databaseMessage.getAllNoticeDB().size();
		remindCount = databaseMessage.getAllRemindDB().size();
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Online: the replies are handled in mHandler, whose branches read arg1 4 for notices
			// and 5 for reminders; news is left to its child activity.
			getNoticeData();
			getRemindData();
		}else{
			// Offline: the list and its count come from the same cached table, so the dot shows
			// only if the two reads return different sizes.
			noticeList.addAll(databaseMessage.getAllNoticeDB());
			if (noticeCount != noticeList.size()){
				notice_point.setVisibility(View.VISIBLE);
			}else{
				notice_point.setVisibility(View.GONE);
			}
			remindList.addAll(databaseMessage.getAllRemindDB());
			if (remindCount != remindList.size()){
				remind_point.setVisibility(View.VISIBLE);
			}else{
				remind_point.setVisibility(View.GONE);
			}
		}
	}

	private void getNoticeData(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("last_login_date", ""+new Date().getTime());
		// Always the first page of 10; the user name here comes from ExamApplication rather than
		// from a stored value.
		map.put("offset", "0");
		map.put("page_size", String.valueOf(10));
		map.put("user_id", ExamApplication.getInstance().userId + "");
		map.put("username", ExamApplication.getInstance().username);
		map.put("token", ExamApplication.getInstance().sessionId);

		UIHelper.getNoticeList(map,mHandler, 1);
	}

	private void getRemindData(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("last_login_date", ""+new Date().getTime());
		map.put("offset", "0");
		map.put("page_size", String.valueOf(10));
		map.put("user_id", ExamApplication.getInstance().userId + "");
		map.put("username", ExamApplication.getInstance().username);
		map.put("token", ExamApplication.getInstance().sessionId);

		UIHelper.getRemindList(map,mHandler, 1);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_left: {
			finish();
		}
			break;
		case R.id.news_layout: {
			// Opening a tab clears its dot, marks its header as selected, resets the other two
			// headers, updates the title and shows the tab by its tag.
			news_point.setVisibility(View.GONE);
			news_layout.setBackgroundResource(R.drawable.title_button_left_bg_selected);
			notice_layout.setBackgroundResource(R.drawable.title_button_left_bg);
			remind_layout.setBackgroundResource(R.drawable.title_button_left_bg);
			titleContent.setText(R.string.learning_news);
			mTabHost.setCurrentTabByTag(NEWS);
		}
			break;
		case R.id.notice_layout: {
			notice_point.setVisibility(View.GONE);
			news_layout.setBackgroundResource(R.drawable.title_button_left_bg);
			notice_layout.setBackgroundResource(R.drawable.title_button_left_bg_selected);
			remind_layout.setBackgroundResource(R.drawable.title_button_left_bg);

			titleContent.setText(R.string.learning_notice);
			mTabHost.setCurrentTabByTag(NOTICE);
		}
			break;
		case R.id.remind_layout: {
			remind_point.setVisibility(View.GONE);
			news_layout.setBackgroundResource(R.drawable.title_button_left_bg);
			notice_layout.setBackgroundResource(R.drawable.title_button_left_bg);
			remind_layout.setBackgroundResource(R.drawable.title_button_left_bg_selected);
			titleContent.setText(R.string.learning_remind);
			mTabHost.setCurrentTabByTag(REMIND);
		}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Undoes the AppManager registration made in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * 处理通知和提醒列表数据
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Messages that are not what==1, or that have a null obj, are ignored; arg1 selects
			// the result type.
			if (msg.what == 1) {
				if (msg.obj != null) {
					switch(msg.arg1){
						case 4:{
							NoticeListResult listResult = (NoticeListResult) msg.obj;
							// A non-empty message skips the append, but the dot is still
							// recomputed from the list as it stands; with 7 cached notices and 10
							// fetched, 7 differs from 10 and the dot shows.
							if (StringUtils.isEmpty(listResult.getMessage())){
								noticeList.addAll(listResult.getNoticeInfoList());
							}
							if (noticeCount != noticeList.size()) {
								notice_point.setVisibility(View.VISIBLE);
							}else{
								notice_point.setVisibility(View.GONE);
							}
						}
						break;
						case 5:{
							RemindListResult listResult = (RemindListResult) msg.obj;
							// Same rule as for notices, compared against remindCount.
							if (StringUtils.isEmpty(listResult.getMessage())){
								remindList.addAll(listResult.getRemindInfoList());
							}
							if (remindCount != remindList.size()) {
								remind_point.setVisibility(View.VISIBLE);
							}else{
								remind_point.setVisibility(View.GONE);
							}
						}
						break;
					}
				}
			}
		}
	};
	/**
	 * Returns the field itself, so a child's addAll reads this activity's live list.
	 */
	public ArrayList<NoticeInfo> getNoticeList(){
		return noticeList;
	}

	public ArrayList<RemindInfo> getRemindList(){
		return remindList;
	}

	/**
	 * Called by the news child after each handled message. With 5 cached news items and a count of
	 * 8, it starts a 3000 ms timer ticking every 1000 ms that keeps the dot visible and then hides
	 * it; equal counts hide the dot at once.
	 */
	public void setNews_point(int count) {
		if (newsCount != count) {
			new TimeCount(3000, 1000).start();// 构造CountDownTimer对象
		}else{
			news_point.setVisibility(View.GONE);
		}
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The dot is hidden when the countdown ends.
			news_point.setVisibility(View.GONE);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick re-shows the dot, so it stays visible for the whole countdown.
			news_point.setVisibility(View.VISIBLE);
		}
	}
}
