/*
 * Shows one list of messages, chosen by the integer "type" extra (1 news, 2 notices, 3 reminders),
 * in a pull-to-refresh list, and opens MessageDetailActivity with the tapped item's title and
 * content. News is fetched at start, while notices and reminders start from the lists already held
 * by the hosting MessageMainActivity, reached through getParent(), so this activity must run as a
 * child of that group. Every later load ends in mHandler, either through UIHelper or through a
 * locally built Message when offline. The handler appends the results, ends the refresh, updates
 * the empty-state text and hides the loading layout. Each type keeps its own list and paging
 * offset, and only the ones matching type are used.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.NewsAdapter;
import com.android.learning.adapters.NoticeAdapter;
import com.android.learning.adapters.RemindAdapter;
import com.android.learning.bean.NewsInfo;
import com.android.learning.bean.NewsListResult;
import com.android.learning.bean.NoticeInfo;
import com.android.learning.bean.NoticeListResult;
import com.android.learning.bean.RemindInfo;
import com.android.learning.bean.RemindListResult;
import com.android.learning.db.DatabaseMessage;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshListView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 消息列表展示类
 */
@SuppressLint("HandlerLeak")
public class MessageCenterActivity extends BaseActivity{

	/** 列表展示 **/
	private PullToRefreshListView message_pull_refresh_list;

	/** adapter层 **/
	private NewsAdapter newsAdapter = null;
	/**
	 * Only the adapter for the current type is created in initData and the other two stay null, so
	 * the handler branch chosen by msg.arg1 has to agree with type.
	 */
	private NoticeAdapter noticeAdapter;
	private RemindAdapter remindAdapter;

	/** 数据集合**/
	private ArrayList<NewsInfo> newsListDatas = new ArrayList<NewsInfo>();
	/**
	 * Backing lists handed to the adapters; they are only appended to here, and onItemClick reads
	 * them by the clicked position.
	 */
	private ArrayList<NoticeInfo> noticeListDatas = new ArrayList<NoticeInfo>();
	private ArrayList<RemindInfo> remindListDatas = new ArrayList<RemindInfo>();

	/** 数据库操作类 **/
	private DatabaseMessage databaseMessage;

	/** 分页处理数据变量 **/
	private int offset_of_news = 0;
	/**
	 * Paging offsets: onRefresh sets each one to its list's current size before a fetch, so with
	 * 10 items loaded the next request asks for offset 10 with page_size 10.
	 */
	private int offset_of_notice = 0;
	private int offset_of_remind = 0;

	/** 界面上的UI组件**/
	private LinearLayout load_layout;//加载提示
	private TextView empty_data_text;//数据空提示

	/** 类型变量——1新闻 2通知 3提醒**/
	private int type = 1;

	private Intent intentData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_message_news);

		// initView must run first, because initData attaches the adapter to the list and toggles
		// the views that initView looks up.
		initView();// 界面初始化等工作
		initData();// 数据初始化工作
	}

	/**
	 * 初始化界面数据
	 */
	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		message_pull_refresh_list = (PullToRefreshListView) findViewById(R.id.message_pull_refresh_list);
		// Pulling the list calls onRefresh, which loads the next page for the current type.
		message_pull_refresh_list.setOnRefreshListener(onRefreshListener);
		message_pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int i, long l) {
				// The detail screen receives the type plus a title and HTML content.
				Intent intent = new Intent(self, MessageDetailActivity.class);
				intent.putExtra("type", type);
				switch(type){
					case 1:{
						// The clicked position is used directly as the index into the list for the
						// current type.
						NewsInfo newsInfo = newsListDatas.get(i);
						intent.putExtra("content", newsInfo.getContent());
						intent.putExtra("title", newsInfo.getTitle());
						startActivity(intent);
					}
					break;
					case 2:{
						NoticeInfo noticeInfo = noticeListDatas.get(i);
						intent.putExtra("content", noticeInfo.getContent());
						intent.putExtra("title", noticeInfo.getTitle());
						startActivity(intent);
					}
					break;
					case 3:{
						RemindInfo remindInfo = remindListDatas.get(i);
						intent.putExtra("content", remindInfo.getContent());
						// Reminders pass no title of their own, so the reminder string resource is
						// used as the title.
						intent.putExtra("title", getString(R.string.learning_remind));
						startActivity(intent);
					}
					break;
				}
			}
		});
	}

	/**
	 * 初始化程序数据
	 */
	private void initData() {
		databaseMessage = new DatabaseMessage();
		intentData = getIntent();
		// Defaults to 1 (news) when the extra is absent; any other value matches no case below, so
		// no adapter is attached.
		type = intentData.getIntExtra("type", 1);
		switch(type){
			case 1:{
				newsAdapter = new NewsAdapter(MessageCenterActivity.this, newsListDatas);
				// News attaches its adapter, shows the loading layout and requests the first page;
				// the handler hides the loading layout once a result arrives.
				message_pull_refresh_list.setAdapter(newsAdapter);
				load_layout.setVisibility(View.VISIBLE);
				getNewsData();
			}
			break;
			case 2:{
				noticeAdapter = new NoticeAdapter(MessageCenterActivity.this, noticeListDatas);
				message_pull_refresh_list.setAdapter(noticeAdapter);
				load_layout.setVisibility(View.VISIBLE);
				// Notices are not fetched here; the parent's notice list is copied in once,
				// holding whatever the parent has loaded at this moment.
				noticeListDatas.addAll(((MessageMainActivity)getParent()).getNoticeList());
				noticeAdapter.notifyDataSetChanged();
				// Ends any refresh state and scrolls back to the top, as the handler does after a
				// fetch.
				message_pull_refresh_list.onRefreshComplete();
				message_pull_refresh_list.scrollTo(0, 0);
				if (noticeListDatas.size() == 0){
					empty_data_text.setVisibility(View.VISIBLE);
				}else{
					empty_data_text.setVisibility(View.GONE);
				}
				// The loading layout is hidden straight away because nothing asynchronous is
				// pending for this type.
				load_layout.setVisibility(View.GONE);
			}break;
			case 3:{
				remindAdapter = new RemindAdapter(MessageCenterActivity.this, remindListDatas);
				message_pull_refresh_list.setAdapter(remindAdapter);
				load_layout.setVisibility(View.VISIBLE);
				// Reminders follow the same path as notices, copying the parent's reminder list
				// once.
				remindListDatas.addAll(((MessageMainActivity)getParent()).getRemindList());
				remindAdapter.notifyDataSetChanged();
				message_pull_refresh_list.onRefreshComplete();
				message_pull_refresh_list.scrollTo(0, 0);
				if (remindListDatas.size() == 0){
					empty_data_text.setVisibility(View.VISIBLE);
				}else{
					empty_data_text.setVisibility(View.GONE);
				}
				load_layout.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 根据网络状态获取新闻消息数据
	 */
	private void getNewsData() {
		// Online: requests the page at offset_of_news with page size 10, stamped with the current
		// time in milliseconds and the session's user id, name and token; UIHelper is given
		// mHandler for the reply.
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("last_login_date", "" + new Date().getTime());
			map.put("offset", "" + offset_of_news);
			map.put("page_size", String.valueOf(10));
			map.put("user_id", ExamApplication.getInstance().userId + "");
			map.put("username", getStringValue("username",""));
			map.put("token", ExamApplication.getInstance().sessionId);

			UIHelper.getNewsList(map, mHandler, 0);
		} else {
			// Offline: wraps every cached news row in a result and posts it with what=1 and
			// arg1=3, the shape the handler's news branch reads.
			NewsListResult newsListResult = new NewsListResult();
			newsListResult.setNewsInfoList(databaseMessage.getAllNewsDB());
			Message msg = new Message();
			msg.what = 1;
			msg.obj = newsListResult;
			msg.arg1 = 3;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * 根据网络状态获取通知消息数据
	 */
	private void getNoticeData() {
		// Same request as for news, but paged by offset_of_notice.
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("last_login_date", "" + new Date().getTime());
			map.put("offset", "" + offset_of_notice);
			map.put("page_size", String.valueOf(10));
			map.put("user_id", ExamApplication.getInstance().userId + "");
			map.put("username", getStringValue("username",""));
			map.put("token", ExamApplication.getInstance().sessionId);

			UIHelper.getNoticeList(map, mHandler, 0);
		} else {
			// Offline notices are posted with arg1=4, which selects the handler's notice branch.
			NoticeListResult noticeListResult = new NoticeListResult();
			noticeListResult.setNoticeInfoList(databaseMessage.getAllNoticeDB());
			Message msg = new Message();
			msg.what = 1;
			msg.obj = noticeListResult;
			msg.arg1 = 4;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * 根据网络状态获取提醒消息数据
	 */
	private void getRemaindData() {
		// Same request as for news, but paged by offset_of_remind.
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("last_login_date", "" + new Date().getTime());
			map.put("offset", "" + offset_of_remind);
			map.put("page_size", String.valueOf(10));
			map.put("user_id", ExamApplication.getInstance().userId + "");
			map.put("username", getStringValue("username",""));
			map.put("token", ExamApplication.getInstance().sessionId);

			UIHelper.getRemindList(map, mHandler, 0);
		} else {
			// Offline reminders are posted with arg1=5, which selects the handler's reminder
			// branch.
			RemindListResult remindListResult = new RemindListResult();
			remindListResult.setRemindInfoList(databaseMessage.getAllRemindDB());
			Message msg = new Message();
			msg.what = 1;
			msg.obj = remindListResult;
			msg.arg1 = 5;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 *  上拉刷新下拉加载
	 */
	PullToRefreshListView.OnRefreshListener onRefreshListener = new PullToRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {

			// Each refresh first sets the offset to the number of items held and then fetches; the
			// handler appends the results rather than replacing the list.
			switch(type){
				case 1:{
					offset_of_news = newsListDatas.size();
					getNewsData();
				}
				break;
				case 2:{
					offset_of_notice = noticeListDatas.size();
					getNoticeData();
				}
				break;
				case 3:{
					offset_of_remind = remindListDatas.size();
					getRemaindData();
				}
				break;
			}
		}
	};

	/**
	 * 消息处理
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what==1 messages carry a list; arg1 picks the type that msg.obj is cast to (3
			// news, 4 notices, 5 reminders).
			if (msg.what == 1) {
				switch (msg.arg1) {
					case 3:{
						if (msg.obj != null) {
							NewsListResult listResult = (NewsListResult) msg.obj;
							// An empty message field counts as success and the items are appended;
							// otherwise the message is shown as a toast and the list stays
							// unchanged.
							if (StringUtils.isEmpty(listResult.getMessage())){
								newsListDatas.addAll(listResult.getNewsInfoList());
								newsAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(self, listResult.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
						// Runs even when obj is null, so the pull indicator is released whatever
						// the result.
						message_pull_refresh_list.onRefreshComplete();
						message_pull_refresh_list.scrollTo(0, 0);
					}
					break;
					case 4:
					{
						// Same handling as the news branch, for notices.
						if (msg.obj != null) {
							NoticeListResult listResult = (NoticeListResult) msg.obj;
							if (StringUtils.isEmpty(listResult.getMessage())){
								noticeListDatas.addAll(listResult.getNoticeInfoList());
								noticeAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(self, listResult.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
						message_pull_refresh_list.onRefreshComplete();
						message_pull_refresh_list.scrollTo(0, 0);
					}
					break;
					case 5:
					{
						// Same handling as the news branch, for reminders.
						if (msg.obj != null) {
							RemindListResult listResult = (RemindListResult) msg.obj;
							if (StringUtils.isEmpty(listResult.getMessage())){
								remindListDatas.addAll(listResult.getRemindInfoList());
								remindAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(self, listResult.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
						message_pull_refresh_list.onRefreshComplete();
						message_pull_refresh_list.scrollTo(0, 0);
					}
					break;
					default:
						break;
				}
			}

			// For any incoming message, the empty text is rechecked for the type on screen.
			switch(type){
			// For news, the current count is also passed to the parent, which compares it with its
			// cached news count to decide whether to flash the news dot.
			case 1:{
				if (newsListDatas.size() == 0) {
					empty_data_text.setVisibility(View.VISIBLE);
				} else {
					empty_data_text.setVisibility(View.GONE);
				}
				((MessageMainActivity)getParent()).setNews_point(newsListDatas.size());
			}
			break;
			case 2:{
				if (noticeListDatas.size() == 0) {
					empty_data_text.setVisibility(View.VISIBLE);
				} else {
					empty_data_text.setVisibility(View.GONE);
				}
			}
			break;
			case 3:{
				if (remindListDatas.size() == 0) {
					empty_data_text.setVisibility(View.VISIBLE);
				} else {
					empty_data_text.setVisibility(View.GONE);
				}
			}
		    break;
							}
			// Hides the loading layout and the soft keyboard after every handled message.
			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		}
	};
}
