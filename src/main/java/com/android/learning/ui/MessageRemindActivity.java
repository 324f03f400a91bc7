/*
 * Shows a pull-to-refresh list of remind messages and opens a tapped message's content in
 * MessageDetailActivity. The first page comes from the parent MessageMainActivity on a background
 * thread. Later pages and refreshes go through UIHelper.getRemindList, and every result lands in
 * mHandler, which updates remindListDatas and the adapter. handleFooterMore stores a paging state
 * as the list's tag, and the scroll listener reads that tag to decide whether reaching the footer
 * fetches the next page.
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
import com.android.learning.adapters.RemindAdapter;
import com.android.learning.bean.RemindInfo;
import com.android.learning.bean.RemindListResult;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshListView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MessageRemindActivity extends BaseActivity {
	
	private TextView empty_data_text;
	private LinearLayout load_layout;
	
	private PullToRefreshListView message_pull_refresh_list;
	private RemindAdapter remindAdapter;
	/**
	 * Backing list shared with RemindAdapter; the handler changes it in place and then calls
	 * notifyDataSetChanged rather than building a new adapter.
	 */
	private ArrayList<RemindInfo> remindListDatas = new ArrayList<RemindInfo>();
	/**
	 * Offset sent with the next request: reset to 0 on refresh, and set to the current row count
	 * before loading more, so 20 rows loaded gives offset 20.
	 */
	private int offset_of_remind = 0;
	View footer;
	private TextView foot_more;
	private ProgressBar foot_progress;
	/**
	 * Set when a request starts and cleared by the handler or the offline branch, so a second
	 * scroll to the footer cannot start a duplicate load while one is pending.
	 */
	private Boolean loading = false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_remind_main);
		initView();
		initData();
	}
	
	private void initView(){
		empty_data_text = (TextView) findViewById(R.id.empty_data);
		load_layout = (LinearLayout) findViewById(R.id.load_Layout);
		setListView();
	}
	
	private void setListView(){
		// The footer holds the load-more text and spinner, and is added before initData sets the
		// adapter, as older ListView versions require.
		footer = getLayoutInflater().inflate(R.layout.zhxy_xsxx, null);
		foot_more = (TextView)footer.findViewById(R.id.zhxy_xsxx_moreEntity);
		foot_progress = (ProgressBar)footer.findViewById(R.id.zhxy_xsxx_progress);
		
		message_pull_refresh_list = (PullToRefreshListView) findViewById(R.id.message_pull_refresh_list);
		message_pull_refresh_list.addFooterView(footer);
		message_pull_refresh_list.setOnRefreshListener(refreshListener);
		message_pull_refresh_list.setOnScrollListener(scrollListener);
		message_pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the pull-to-refresh header, the last one is the footer
				if(position == 0 || position == remindListDatas.size()+1) return;
				// Rows are shifted by one for the header, so position 1 maps to remindListDatas
				// index 0.
				Intent intent = new Intent(self,MessageDetailActivity.class);
				intent.putExtra("content", remindListDatas.get(position-1).getContent());
				intent.putExtra("title", getString(R.string.tab_msg_remind));
				startActivity(intent);
				
			}
		});
	}
	
	private void initData(){
		remindAdapter = new RemindAdapter(MessageRemindActivity.this,remindListDatas);
		message_pull_refresh_list.setAdapter(remindAdapter);
		load_layout.setVisibility(View.VISIBLE);
		// No request is made here: the thread wraps the list the parent already holds and posts it
		// with what 1, arg1 5 and arg2 1, so the handler treats it as an initial load. The parent
		// must be a MessageMainActivity or the cast throws.
		new Thread(){
			public void run() {
				RemindListResult remindList = new RemindListResult();
				remindList.setRemindInfoList(((MessageMainActivity)getParent()).getRemindList());
				Message msg = new Message();
				msg.what = 1;
				msg.obj = remindList;
				msg.arg1 = 5;
				msg.arg2 = 1;
				mHandler.sendMessage(msg);
			}
		}.start();
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			loading = false;
			switch (msg.what) {
			case 1:
				switch (msg.arg1) {
				case 5:
					if (msg.obj != null) {
						RemindListResult remindList = (RemindListResult) msg.obj;
						// An empty message means success; otherwise the rows stay as they are and
						// the message is shown as a toast.
						if (StringUtils.isEmpty(remindList.getMessage())) {
							// arg2: 1 initial load, 2 load more, 3 pull to refresh
							switch (msg.arg2) {
							case 1:
							case 3:
								remindListDatas.clear();
								remindListDatas.addAll(remindList
										.getRemindInfoList());
								remindAdapter.notifyDataSetChanged();
								handleFooterMore(remindList.getRemindInfoList(),
										msg.arg2);
								break;
							case 2:
								remindListDatas.addAll(remindList
										.getRemindInfoList());
								remindAdapter.notifyDataSetChanged();
								handleFooterMore(remindList.getRemindInfoList(),
										msg.arg2);
								break;
							default:
								break;
							}
						}else {
							Toast.makeText(self, remindList.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
					// Runs for every reply with arg1 5, including an error or a null object, so
					// the refresh header leaves its loading state.
					message_pull_refresh_list.onRefreshComplete();
					message_pull_refresh_list.scrollTo(0, 0);
				default:
					break;
				}
				
				break;
			case 2:
			case 3:
				// With a null result the page size counts as -1. The tag becomes 7 if rows are
				// already shown, or 6 if the list is empty.
				handleFooterMore(null, msg.arg2);
				break;

			default:
				break;
			}
			// These steps run for every message, whatever its what value, so the spinner, the
			// empty text and the full-screen loading layout follow the final row count.
			foot_progress.setVisibility(View.GONE);
			showLoadProgress(false);
			if (remindListDatas.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			dismissDialog();
			Tools.hideInputMethod(self);
		}
	};
	private android.widget.AbsListView.OnScrollListener scrollListener = new android.widget.AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Forwarded first, so the pull-to-refresh widget tracks scrolling even when the list
			// is empty and nothing else happens.
			message_pull_refresh_list.onScrollStateChanged(view, scrollState);
			if (remindListDatas.size() == 0) {
				return;
			}
			boolean scrollEnd = false;
			try {
				// The list counts as scrolled to the end when the footer's position is the last
				// visible one; if the lookup throws, no page is loaded.
				if (view.getPositionForView(footer) == view.getLastVisiblePosition())
					scrollEnd = true;
			} catch (Exception e) {
				scrollEnd = false;
			}

			int lvDataState = StringUtils.toInt(message_pull_refresh_list.getTag());
			// tag 4 means more pages can be loaded, and tag 7 retries a failed one
			if (scrollEnd && (lvDataState == 4 || lvDataState == 7) && !loading) {
				foot_more.setText(R.string.load_ing);
				foot_progress.setVisibility(View.VISIBLE);
				showLoadProgress(true);
				// For example, 20 rows shown gives offset 20, and action 2 makes the handler
				// append rather than replace.
				offset_of_remind = remindListDatas.size();
				getRemaindData(offset_of_remind,2);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			message_pull_refresh_list.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	};
	private void getRemaindData(int offset,int action){
		// The request sends offset_of_remind, not the offset parameter, so callers set that field
		// before calling. Page size 10 matches the thresholds in handleFooterMore.
		loading = true;
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("last_login_date", new Date().getTime() + "");
			params.put("offset", offset_of_remind + "");
			params.put("page_size", String.valueOf(10));
			params.put("user_id", ExamApplication.getInstance().userId
					+ "");
			params.put("username", getStringValue("username", ""));
			params.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getRemindList(params, mHandler, action);
		} else {
			// Offline, no message reaches the handler, so this branch undoes the loading state
			// itself and leaves the tag unchanged; a later scroll can try again if the tag allows
			// it.
			loading = false;
			showLoadProgress(false);
			if (action == 2) foot_more.setText(R.string.load_more);
			message_pull_refresh_list.onRefreshComplete();
		}
	}
	// list tag: 4 more pages, 5 all loaded, 6 no data, 7 load error
	private void handleFooterMore(ArrayList<RemindInfo> result,int action){
		// With rows present, a page of 3 gives tag 5, and a full page of 10 gives tag 4 and moves
		// the offset to the row count. A null result (-1) gives tag 7, and a page larger than 10
		// leaves the tag as it was.
		int lvDataSize = -1;
		if(result != null) lvDataSize = result.size();
		if (remindListDatas.size() > 0) {
			if (lvDataSize >= 0 && lvDataSize < 10) {
				message_pull_refresh_list.setTag(5);
				remindAdapter.notifyDataSetChanged();
				foot_more.setText(R.string.pull_to_refresh);
			} else if (lvDataSize == 10) {
				offset_of_remind = remindListDatas.size();
				message_pull_refresh_list.setTag(4);
				remindAdapter.notifyDataSetChanged();
				foot_more.setText(R.string.load_more);
			} else if (lvDataSize == -1) {
				message_pull_refresh_list.setTag(7);
				foot_more.setText(R.string.load_error);
			}
		} else if (remindAdapter.getCount() == 0 || lvDataSize == 0) {
			message_pull_refresh_list.setTag(6);
			foot_more.setText(R.string.load_empty);
			foot_more.setVisibility(View.GONE);
		}
		foot_progress.setVisibility(View.GONE);
		showLoadProgress(false);
		// Only a pull-to-refresh (action 3) ends the header animation here, showing the update
		// time, and jumps to the top row.
		if (action == 3) {
			message_pull_refresh_list.onRefreshComplete(getString(R.string.pull_to_refresh_update)
					+ new Date().toLocaleString());
			message_pull_refresh_list.setSelection(0);
		}
	}
	private PullToRefreshListView.OnRefreshListener refreshListener = new PullToRefreshListView.OnRefreshListener() {
		public void onRefresh() {
			// Resetting the offset fetches the first page again, and action 3 makes the handler
			// replace the rows.
			offset_of_remind = 0;
			getRemaindData(offset_of_remind, 3);
		}
	};
	
	private void showLoadProgress(boolean flag) {
		if (flag) {
			foot_progress.setVisibility(View.VISIBLE);
		} else {
			foot_progress.setVisibility(View.GONE);
		}
	}
	
	private void dismissDialog(){
		load_layout.setVisibility(View.GONE);
	}
}
