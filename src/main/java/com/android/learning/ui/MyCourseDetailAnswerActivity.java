/*
 * Shows a paginated, pull-to-refresh list of answers for the course passed in the "course" intent
 * extra. getCourseAnswerData sends an offset, a page size of 10 and the user's credentials to
 * UIHelper.getCourseAnswerList with an action code (1 initial, 2 load more, 3 pull refresh).
 * mHandler reads that code back from arg2 and either replaces or extends answerList.
 * handleFooterMore records a paging state in the list view's tag: 4 after a full page, 5 after a
 * shorter one, 6 when nothing came back. The scroll listener requests the next page only when the
 * tag is 4, the footer is the last visible row and no request is pending.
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
import com.android.learning.adapters.CourseAnswerAdapter;
import com.android.learning.bean.CourseAnswer;
import com.android.learning.bean.CourseAnswerListResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshListView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MyCourseDetailAnswerActivity extends BaseActivity implements
		CourseDetailMainActivity.OnRefershViewListener {

	private LinearLayout load_layout;
	private TextView empty_data_text;
	private PullToRefreshListView answer_pull_refresh_list;
	private CourseAnswerAdapter courseAnswerAdapter;
	private ArrayList<CourseAnswer> answerList = new ArrayList<CourseAnswer>();

	// foot
	private View footer;
	private TextView foot_more;
	private ProgressBar foot_progress;
	
	/**
	 * Index of the first item requested: 0 for initial load and refresh, answerList.size() when
	 * loading more.
	 */
	private int offset = 0;
	private CourseDB courseDB;

	/**
	 * Set true only when a request is actually sent and cleared on every handler message, so
	 * load-more cannot fire twice for the same page.
	 */
	private Boolean loading = false;

	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Cleared first so that any reply, success or failure, re-enables load-more.
			loading = false;

			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					CourseAnswerListResult courseAnswerListResult = (CourseAnswerListResult) msg.obj;
					if (StringUtils.isEmpty(courseAnswerListResult.getMessage())) {//成功返回
						
						switch (msg.arg2) {
						// No break here: case 1 falls through to case 3, so an initial load and a
						// pull refresh both replace the list.
						case 1: // 首次加载
							
						case 3: // 下拉刷新
							answerList.clear();
							answerList.addAll(courseAnswerListResult.getCourseAnswerList());
							courseAnswerAdapter.notifyDataSetChanged();
							handleFooterMore(courseAnswerListResult.getCourseAnswerList(), msg.arg2);
							
							break;
							
						case 2: // 滚动加载更多
							
							// Load-more appends, keeping the earlier pages in place.
							answerList.addAll(courseAnswerListResult.getCourseAnswerList());
							courseAnswerAdapter.notifyDataSetChanged();
							handleFooterMore(courseAnswerListResult.getCourseAnswerList(), msg.arg2);
							
							break;

						}
						
					
						
					} else {
						// A non-empty message is shown as a toast and the list is left unchanged.
						Toast.makeText(self,courseAnswerListResult.getMessage(),Toast.LENGTH_SHORT).show();
					}

					
				} else {
					// A null result is passed on as no data, which sets the empty state (tag 6).
					handleFooterMore(null, msg.arg2);
				}
				answer_pull_refresh_list.onRefreshComplete();
				answer_pull_refresh_list.scrollTo(0, 0);
				
				break;
			// Messages 2 and 3 carry no list; the footer is updated as if nothing arrived.
			case 2:
			case 3:
				
				handleFooterMore(null, msg.arg2);
				break;

			}
			
			foot_progress.setVisibility(View.GONE);
			
			showLoadProgress(false);

			if (answerList.size() != 0)
				empty_data_text.setVisibility(View.GONE);
			else
				empty_data_text.setVisibility(View.VISIBLE);
			
			dismissDialog();
			
			Tools.hideInputMethod(MyCourseDetailAnswerActivity.this.self);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.learning_my_course_detail_answer);

		// initView returns this so initData can be chained; the order matters because initData
		// uses the list view that initView looks up.
		initView().initData();
	}

	private MyCourseDetailAnswerActivity initView() {

		empty_data_text = (TextView)findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		
		setListView();

		return this;
	}



	private void setListView() {

		footer = this.getLayoutInflater().inflate(R.layout.learning_list_footer, null);
		foot_more = (TextView) footer.findViewById(2131100034);
		foot_progress = (ProgressBar) footer.findViewById(2131100033);
		answer_pull_refresh_list = (PullToRefreshListView)findViewById(R.id.answer_pull_refresh_list);
		// The footer is added here, before initData calls setAdapter, which older ListView
		// versions require.
		answer_pull_refresh_list.addFooterView(footer);
		answer_pull_refresh_list.setOnRefreshListener(refreshListener);
		answer_pull_refresh_list.setOnScrollListener(scrollListener);

		answer_pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				// 跳过下拉头和底部footer
				if (position==0 || position==answerList.size()+1){
					return;
				}else{
					Intent intent = new Intent();
					intent.putExtra("courseAnswer", answerList.get(position-1));
					intent.putExtra("course", courseDB);
					intent.setClass(MyCourseDetailAnswerActivity.this, MyCourseDetailAnswerDetailActivity.class);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		courseAnswerAdapter = new CourseAnswerAdapter(this,answerList);
		answer_pull_refresh_list.setAdapter(courseAnswerAdapter);

		courseDB = (CourseDB) getIntent().getSerializableExtra("course");
		offset = 0;
		getCourseAnswerData(offset,1);
	}
	
	private PullToRefreshListView.OnRefreshListener refreshListener = new PullToRefreshListView.OnRefreshListener() {
		
		@Override
		public void onRefresh() {
			offset = 0;
			getCourseAnswerData(offset,3);
		}
	};

	
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Forwarded so the pull-to-refresh header still sees scroll state changes.
			answer_pull_refresh_list.onScrollStateChanged(view, scrollState);
			
			if(answerList.size()==0){
				return;
			}
			
			boolean scrollEnd = false;
			try {
				// A lookup failure is treated as not being at the end.
				if (view.getPositionForView(footer) == view.getLastVisiblePosition()){
					scrollEnd = true;
				}
				
			} catch (Exception e) {
				scrollEnd = false;
			}

			// The tag holds the paging state written by handleFooterMore; only 4 allows another
			// page.
			int lvForumTotalState = StringUtils.toInt(answer_pull_refresh_list.getTag());
			
			// 4: 还有更多数据
			if (scrollEnd && lvForumTotalState == 4 && !loading) {
				foot_more.setText(R.string.learning_loading);
				foot_progress.setVisibility(View.VISIBLE);
				
				showLoadProgress(true);

				// After two full pages answerList holds 20 rows, so the next request asks from
				// offset 20.
				offset = answerList.size();
				
				getCourseAnswerData(offset, 2);
				
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			answer_pull_refresh_list.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	};
	
	
	@Override
	public void onRefershView() {
		offset = 0;
		getCourseAnswerData(offset, 1);
	}

	/**
	 * 获取答疑列表
	 */
	private void getCourseAnswerData(int offset, int lvActionInit) {
		// Without a network no request is sent and loading is untouched; only the empty text and
		// load_layout are updated.
		if (NetworkUtil.isNetworkAvailable(self)) {
			loading = true;

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("course_code", courseDB.getCourse_code());

			params.put("offset", String.valueOf(offset));
			// Must match the threshold of 10 in handleFooterMore, which decides whether more pages
			// exist.
			params.put("page_size", String.valueOf(10));

			params.put("user_id", "" + ExamApplication.getInstance().userId);
			params.put("username", getStringValue("username", ""));
			params.put("token", ExamApplication.getInstance().sessionId);
			
			UIHelper.getCourseAnswerList(params, mHandler, lvActionInit);

		} else {
			if (answerList.size() != 0)
				empty_data_text.setVisibility(View.GONE);
			else
				empty_data_text.setVisibility(View.VISIBLE);
			load_layout.setVisibility(View.GONE);
		}
	}

	/*
	 * FootMore start
	 */
	private void handleFooterMore(ArrayList<CourseAnswer> lvData,int lvActionInit) {
		int count = 0;
		if(lvData!=null){
			count = lvData.size();
		}
		
		if(count>0){
			// A short page is the last one: 7 rows set tag 5 and show the load-full text.
			if(count<10){
				answer_pull_refresh_list.setTag(5);
				courseAnswerAdapter.notifyDataSetChanged();
				foot_more.setText(R.string.learning_load_full);
			}else if(count==10){
				offset = answerList.size();
				answer_pull_refresh_list.setTag(4);
				courseAnswerAdapter.notifyDataSetChanged();
				foot_more.setText(R.string.learning_load_more);
			}else if(count==-1){
				//have error
				answer_pull_refresh_list.setTag(7);
				foot_more.setText(R.string.learning_load_error);
			}
		}else{
			// Reached only when count is 0, from a null or empty page; sets tag 6 and hides the
			// footer text.
			if (courseAnswerAdapter.getCount() == 0 || count==0){
				answer_pull_refresh_list.setTag(6);
				foot_more.setText(R.string.learning_load_empty);
				foot_more.setVisibility(View.GONE);
			}
		}
		foot_progress.setVisibility(View.GONE);
		
		showLoadProgress(false);
		
		if (lvActionInit == 3) {
			// Only a pull refresh gets the timestamped completion label and a jump back to the
			// first row.
			answer_pull_refresh_list.onRefreshComplete(getString(R.string.learning_last_updated)+ new Date().toLocaleString());
			answer_pull_refresh_list.setSelection(0);
		}
	}
	/*
	 * FootMore finish
	 */

	private void showLoadProgress(boolean show) {
		
		if (show)
			foot_progress.setVisibility(View.VISIBLE);
		else
			foot_progress.setVisibility(View.GONE);
		
	}

	/**
	 * Hides load_layout, the loading area shown while the first page loads.
	 */
	private void dismissDialog() {
		load_layout.setVisibility(View.GONE);
	}

}
