/*
 * Shows a paged list of news items with pull-to-refresh and load-more-on-scroll. Data comes from
 * UIHelper.getNewsList when a network is available, or otherwise from the local DatabaseMessage
 * store. Every result reaches mHandler, which merges it into newsListDatas according to msg.arg2
 * (1 first load, 2 next page, 3 pull refresh). handleFooterMore then stores a state code in the
 * list's tag. The scroll listener reads that tag, together with the shared loading flag, to decide
 * whether to ask for the next page at offset_of_news.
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
import com.android.learning.adapters.NewsAdapter;
import com.android.learning.bean.NewsInfo;
import com.android.learning.bean.NewsListResult;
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
 * The class-level suppression covers the anonymous Handler field that handles every load result.
 */
@SuppressLint("HandlerLeak")
public class MessageNewsActivity extends BaseActivity {

	private PullToRefreshListView message_pull_refresh_list;
	private TextView empty_data_text;
	private LinearLayout load_layout;

	private NewsAdapter newsAdapter = null;
	private View footer;
	private TextView foot_more;
	private ProgressBar foot_progress;
	/**
	 * Holds the same list instance the adapter was built with, so every change here must be
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<NewsInfo> newsListDatas = new ArrayList<NewsInfo>();
	/**
	 * Start index of the next page to request, which equals the number of rows already loaded once
	 * a full page arrives.
	 */
	private int offset_of_news = 0;
	private DatabaseMessage dm;

	/**
	 * Set when a request is sent and cleared at the start of handleMessage, so the scroll listener
	 * cannot start a second page load while one is pending.
	 */
	private Boolean loading = false;
	/**
	 * Ensures the parent badge update and the toast in handleMessage run only for the first result
	 * received.
	 */
	private boolean isNews = true;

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
		// Adding the footer before setAdapter keeps it in the list, so its position can be
		// compared with the last visible row when scrolling.
		message_pull_refresh_list.addFooterView(footer);// 添加底部视图 必须在setAdapter前
		message_pull_refresh_list.setOnRefreshListener(refreshListener);
		message_pull_refresh_list.setOnScrollListener(scrollListener);

		message_pull_refresh_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 点击头部、底部栏无效
						if (position == 0
								|| position == newsListDatas.size() + 1)
							return;

						Intent intent = new Intent(self,
								MessageDetailActivity.class);
						// Position 0 is taken by the header, so data index = position - 1; for
						// example, position 3 opens newsListDatas.get(2).
						NewsInfo news = newsListDatas.get(position - 1);
						intent.putExtra("content", news.getContent());
						intent.putExtra("title", news.getTitle());
						startActivity(intent);
					}
				});
	}

	private void initData() {
		newsAdapter = new NewsAdapter(this, newsListDatas);
		message_pull_refresh_list.setAdapter(newsAdapter);
		// 首先显示再刷新更新！
		load_layout.setVisibility(View.VISIBLE);
		// The loading layout made visible just above stays up until handleMessage calls
		// dismissDialog.
		getNewsData();
	}

	private void getNewsData() {
		dm = new DatabaseMessage();
		if (NetworkUtil.isNetworkAvailable(self)) {
			offset_of_news = 0;
			getServerNewsData(offset_of_news, 1);
		} else {// 无网络时，重sql中加载数据
			NewsListResult newsListResult = new NewsListResult();
			newsListResult.setNewsInfoList(dm.getAllNewsDB());
			Message msg = new Message();
			msg.what = 1;
			msg.obj = newsListResult;
			msg.arg1 = 3;
			msg.arg2 = 1;
			mHandler.sendMessage(msg);
		}
	}

	private void getServerNewsData(int offset, int requestState) {
		// Raised before the request goes out; only handleMessage lowers it again.
		loading = true;
		// 获取数据所需的参数
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("last_login_date", "" + new Date().getTime());
		param.put("offset", "" + offset);
		// The page size of 10 is the same constant handleFooterMore compares against to decide
		// whether more pages may exist.
		param.put("page_size", String.valueOf(10));
		param.put("user_id", "" + ExamApplication.getInstance().userId);
		param.put("username",
				getStringValue("username", ""));
		param.put("token", ExamApplication.getInstance().sessionId);
		// 获得指定类型的数据！
		UIHelper.getNewsList(param, mHandler, requestState);
	}

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Cleared first, so even a failed or error result re-enables paging.
			loading = false;

			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					NewsListResult newsListResult = (NewsListResult) msg.obj;
					// An empty message means success; a non-empty one is shown as a toast and the
					// list is left unchanged.
					if (StringUtils.isEmpty(newsListResult.getMessage())) {
						switch (msg.arg2) {
						// First load and pull refresh both replace the list, while case 2 appends
						// the next page after the rows already shown.
						case 1: // 首次进入该页面
						case 3:// 下啦刷新
							newsListDatas.clear();
							newsListDatas
									.addAll(newsListResult.getNewsInfoList());
							newsAdapter.notifyDataSetChanged();
							// 设置更多
							handleFooterMore(newsListResult.getNewsInfoList(),
									msg.arg2);
							break;
						case 2:// 上啦刷新
							newsListDatas
									.addAll(newsListResult.getNewsInfoList());
							newsAdapter.notifyDataSetChanged();
							handleFooterMore(newsListResult.getNewsInfoList(),
									msg.arg2);
							break;
						}
					} else {
						Toast.makeText(self, newsListResult.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
				// 通知说数据获取完毕
				message_pull_refresh_list.onRefreshComplete();
				message_pull_refresh_list.scrollTo(0, 0);
				break;
			// what 2 and 3 carry no list; handleFooterMore turns the null into state 7 so
			// scrolling to the footer can retry.
			case 2:
			case 3:
				// A null list marks a failed request in handleFooterMore.
				handleFooterMore(null, msg.arg2);
				break;
			}
			foot_progress.setVisibility(View.GONE);
			showLoadProgress(false);

			// Runs after every result, so the empty-state text always reflects the current row
			// count.
			if (newsListDatas.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			if (isNews) {
				isNews = false;
				((MessageMainActivity) getParent())
						.setNews_point(newsListDatas.size());
				Toast.makeText(self, "\u65B0\u6D88\u606F\uFF01",
						Toast.LENGTH_LONG).show();

			}
			dismissDialog();
			Tools.hideInputMethod(self);
		}

	};

	// 动态刷新
	private PullToRefreshListView.OnRefreshListener refreshListener = new PullToRefreshListView.OnRefreshListener() {

		public void onRefresh() {
			offset_of_news = 0;
			getServerNewsData(offset_of_news, 3);
		}
	};

	// 列表状态标记：4 可加载更多，5 已全部加载，6 无数据，7 出错
	private void handleFooterMore(ArrayList<NewsInfo> lists, int _requestType) {
		int countSize = lists != null ? lists.size() : -1;
		if (newsListDatas.size() > 0) {

			if (countSize >= 0 && countSize < 10) {
				message_pull_refresh_list.setTag(Integer.valueOf(5));
				newsAdapter.notifyDataSetChanged();
				foot_more
						.setText(R.string.learning_load_full);
			}
			// 有序可能会有更多
			else if (countSize == 10) {
				// Only a full page advances the offset, so the next scroll load starts right after
				// the last row.
				offset_of_news = newsListDatas.size();
				// 标记可以下拉 设置可滚动状态
				message_pull_refresh_list.setTag(Integer.valueOf(4));
				newsAdapter.notifyDataSetChanged();
				foot_more
						.setText(R.string.learning_load_more);
			} // 出错
			else if (countSize == -1) {
				message_pull_refresh_list.setTag(Integer.valueOf(7));
				foot_more.setText(R.string.learning_load_error);
			}
		} else {
			// 空数据
			if (newsAdapter.getCount() == 0 || countSize == 0) {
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
			// Forwarding scroll events keeps the pull-to-refresh header tracking the gesture.
			message_pull_refresh_list.onScrollStateChanged(view, scrollState);
			if (newsListDatas.size() == 0) {
				return;
			}
			boolean scrollEnd = false;
			// Any exception while locating the footer is treated as not being at the end, so no
			// load starts.
			try {
				if (view.getPositionForView(footer) == view
						.getLastVisiblePosition())
					scrollEnd = true;
			} catch (Exception e) {
				scrollEnd = false;
			}

			// The tag holds the state code set in handleFooterMore. State 4 allows loading
			// another page, and state 7 retries a failed one.
			int lvDataState = StringUtils
					.toInt(message_pull_refresh_list.getTag());

			if (scrollEnd && (lvDataState == 4 || lvDataState == 7) && loading == false) {
				foot_more
						.setText(R.string.learning_loading);
				foot_progress.setVisibility(View.VISIBLE);
				showLoadProgress(true);
				// The offset is recomputed from the current row count, so a retry after state 7
				// asks for the same page again.
				offset_of_news = newsListDatas.size();
				getServerNewsData(offset_of_news, 2);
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
	 * Hides the initial loading layout shown in initData.
	 */
	private void dismissDialog() {
		load_layout.setVisibility(View.GONE);
	}

}
