/*
 * Shows a paged list of notices with pull-to-refresh and load-more-on-scroll. The first page is
 * read from the parent MessageMainActivity on a background thread and posted to mHandler as a
 * first-load result. Later pages and refreshes go through UIHelper.getNoticeList when a network is
 * available. Results are merged into noticeListDatas by msg.arg2 (1 first load, 2 next page, 3
 * pull refresh). handleFooterMore stores a state code in the list's tag, and the scroll listener
 * reads it together with the loading flag to request the page at offset_of_notice.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.NoticeAdapter;
import com.android.learning.bean.NoticeInfo;
import com.android.learning.bean.NoticeListResult;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshListView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The class-level suppression covers the anonymous Handler field that handles every load result.
 */
@SuppressLint("HandlerLeak")
public class MessageNoticeActivity extends BaseActivity {

	private PullToRefreshListView message_pull_refresh_list;
	private TextView empty_data_text;
	private LinearLayout load_layout;

	private NoticeAdapter noticeAdapter;
	private View footer;
	private TextView foot_more;
	private ProgressBar foot_progress;
	/**
	 * Shared with the adapter, so every change here is followed by notifyDataSetChanged.
	 */
	private ArrayList<NoticeInfo> noticeListDatas = new ArrayList<NoticeInfo>();
	private int offset_of_notice = 0;
	
	/**
	 * Set when a page request starts and cleared by handleMessage or by the offline branch, so no
	 * two page loads can be pending at once.
	 */
	private Boolean loading = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_message_news);
		initView();
		initData();
	}

	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		setListView();
	}

	private void setListView() {
		footer = getLayoutInflater().inflate(R.layout.learning_list_footer, null);
		foot_more = (TextView) footer
				.findViewById(R.id.CONTROL_MASK);
		foot_progress = (ProgressBar) footer
				.findViewById(R.id.Toast);

		message_pull_refresh_list = (PullToRefreshListView) findViewById(R.id.message_pull_refresh_list);
		message_pull_refresh_list.addFooterView(footer);// 添加底部视图 必须在setAdapter前
		message_pull_refresh_list.setOnRefreshListener(refreshListener);
		message_pull_refresh_list.setOnScrollListener(scrollListener);

		message_pull_refresh_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 点击头部、底部栏无效
						if (position == 0
								|| position == noticeListDatas.size() + 1)
							return;

						Intent intent = new Intent(self,
								MessageDetailActivity.class);
						// The header occupies position 0, so position 2 opens
						// noticeListDatas.get(1).
						NoticeInfo notice = noticeListDatas.get(position - 1);
						intent.putExtra("content", notice.getContent());
						intent.putExtra("title", notice.getTitle());
						startActivity(intent);
					}
				});
	}

	private void initData() {
		noticeAdapter = new NoticeAdapter(this, noticeListDatas);
		message_pull_refresh_list.setAdapter(noticeAdapter);
		// 首先显示再刷新更新！
		load_layout.setVisibility(View.VISIBLE);
		// The notice list is fetched off the UI thread and delivered through mHandler, which runs
		// handleMessage on the thread that created it.
		new Thread() {
			@Override
			public void run() {
				NoticeListResult noticeListResult = new NoticeListResult();
				noticeListResult
						.setNoticeInfoList(((MessageMainActivity) getParent()).getNoticeList());
				Message msg = new Message();
				msg.what = 1;
				msg.obj = noticeListResult;
				// Marked as a first load (arg2 1) so handleMessage replaces the list; arg1 is not
				// read by this handler.
				msg.arg1 = 4;
				msg.arg2 = 1;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	private void getNoticeData(int offset_of_notice, int requestState) {
		loading = true;
		if (NetworkUtil.isNetworkAvailable(self)) {
			// 获取数据所需的参数
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("last_login_date", "" + new Date().getTime());
			param.put("offset", "" + offset_of_notice);
			param.put("page_size", String.valueOf(10));
			param.put("user_id", "" + ExamApplication.getInstance().userId);
			param.put("username",
					getStringValue("username", ""));
			param.put("token", ExamApplication.getInstance().sessionId);
			// 获得指定类型的数据！
			UIHelper.getNoticeList(param, mHandler, requestState);
		} else {
			loading = false;
			showLoadProgress(false);
			if (requestState == 2) {
				foot_more.setText(R.string.learning_load_more);
			}
			if (requestState == 3) {
				message_pull_refresh_list.onRefreshComplete();
			}
		}
	}

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Cleared first, so any result, including an error, allows the next page load.
			loading = false;

			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					NoticeListResult noticeListResult = (NoticeListResult) msg.obj;
					// An empty message means success; otherwise the text is toasted and the rows
					// stay as they were.
					if (StringUtils.isEmpty(noticeListResult.getMessage())) {
						switch (msg.arg2) {
						case 1: // 首次进入该页面
						case 3:// 下啦刷新
							noticeListDatas.clear();
							noticeListDatas
									.addAll(noticeListResult.getNoticeInfoList());
							noticeAdapter.notifyDataSetChanged();
							// 设置更多
							handleFooterMore(noticeListResult.getNoticeInfoList(),
									msg.arg2);
							break;
						case 2:// 上啦刷新
							noticeListDatas
									.addAll(noticeListResult.getNoticeInfoList());
							noticeAdapter.notifyDataSetChanged();
							handleFooterMore(noticeListResult.getNoticeInfoList(),
									msg.arg2);
							break;
						}
					} else {
						Toast.makeText(self, noticeListResult.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
				// 通知说数据获取完毕
				message_pull_refresh_list.onRefreshComplete();
				message_pull_refresh_list.scrollTo(0, 0);
				break;
			// A null list tells handleFooterMore the request failed, setting state 7 so reaching
			// the footer retries it.
			case 2:
			case 3:
				// A null list marks a failed request in handleFooterMore.
				handleFooterMore(null, msg.arg2);
				break;
			}
			foot_progress.setVisibility(View.GONE);
			showLoadProgress(false);

			// Re-evaluated after every result, so the empty-state text matches the current row
			// count.
			if (noticeListDatas.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			dismissDialog();
			Tools.hideInputMethod(self);
		}

	};

	// 动态刷新
	private PullToRefreshListView.OnRefreshListener refreshListener = new PullToRefreshListView.OnRefreshListener() {

		public void onRefresh() {
			offset_of_notice = 0;
			getNoticeData(offset_of_notice, 3);
		}
	};

	// 列表状态标记：4 可加载更多，5 已全部加载，6 无数据，7 出错
	private void handleFooterMore(ArrayList<NoticeInfo> infoList, int _requestType) {
		int countSize = infoList != null ? infoList.size() : -1;
		if (noticeListDatas.size() > 0) {

			if (countSize >= 0 && countSize < 10) {
				message_pull_refresh_list.setTag(Integer.valueOf(5));
				noticeAdapter.notifyDataSetChanged();
				foot_more
						.setText(R.string.learning_load_full);
			}
			// 有序可能会有更多
			else if (countSize == 10) {
				offset_of_notice = noticeListDatas.size();
				// 标记可以下拉 设置可滚动状态
				message_pull_refresh_list.setTag(Integer.valueOf(4));
				noticeAdapter.notifyDataSetChanged();
				foot_more
						.setText(R.string.learning_load_more);
			} // 出错
			else if (countSize == -1) {
				message_pull_refresh_list.setTag(Integer.valueOf(7));
				foot_more.setText(R.string.learning_load_error);
			}
		} else {
			// 空数据
			if (noticeAdapter.getCount() == 0 || countSize == 0) {
				message_pull_refresh_list.setTag(Integer.valueOf(6));
				foot_more.setText(R.string.learning_load_empty);
				foot_more.setVisibility(View.GONE);
			}
		}

		foot_progress.setVisibility(View.GONE);
		showLoadProgress(false);
		// 是由下栏拉动刷新的获取数据
		if (_requestType == 3) {
			message_pull_refresh_list
					.onRefreshComplete(getString(R.string.learning_last_updated)
							+ new Date().toLocaleString());
			message_pull_refresh_list.setSelection(0);
		}

	}

	// 滑动监听
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			message_pull_refresh_list.onScrollStateChanged(view, scrollState);
			if (noticeListDatas.size() == 0) {
				return;
			}
			boolean scrollEnd = false;
			try {
				// The end of the list is reached when the footer is the last visible row; any
				// lookup exception counts as not at the end.
				if (view.getPositionForView(footer) == view
						.getLastVisiblePosition())
					scrollEnd = true;
			} catch (Exception e) {
				scrollEnd = false;
			}

			int lvDataState = StringUtils
					.toInt(message_pull_refresh_list.getTag());

			// Requires state 4, or 7 to retry a failed page, and no request in flight, so one
			// scroll cannot start two page loads.
			if (scrollEnd && (lvDataState == 4 || lvDataState == 7) && loading == false) {
				foot_more
						.setText(R.string.learning_loading);
				foot_progress.setVisibility(View.VISIBLE);
				showLoadProgress(true);
				// Recomputed from the row count, so retrying after a failure requests the same
				// page.
				offset_of_notice = noticeListDatas.size();
				getNoticeData(offset_of_notice, 2);
			}

		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			message_pull_refresh_list.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	};

	// 显示初始加载图标
	private void showLoadProgress(boolean isShow) {
		if (isShow)
			foot_progress.setVisibility(View.VISIBLE);
		else
			foot_progress.setVisibility(View.GONE);
	}

	/**
	 * Hides the loading layout made visible in initData.
	 */
	private void dismissDialog() {
		load_layout.setVisibility(View.GONE);
	}

}
