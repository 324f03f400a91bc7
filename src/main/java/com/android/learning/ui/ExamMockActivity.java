/*
 * Lists mock exams and opens the announcement screen for the one tapped. On create it binds an
 * adapter to one shared list, then either passes request parameters and mHandler to
 * UIHelper.getExamMockList when a network is available, or reads exams of type "3" from the local
 * database on a worker thread and posts the result to mHandler as message 1. The handler refills
 * the list in place, refreshes the adapter and settles the empty text and loading views, so all UI
 * changes stay on the handler's thread.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.ExamListAdapter;
import com.android.learning.bean.ExamInfoDB;
import com.android.learning.bean.ExamListResult;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模拟考试界面
 *
 */
@SuppressLint("HandlerLeak")
public class ExamMockActivity extends BaseActivity  {

	private LinearLayout load_layout;
	private ListView exam_mock_list;
	private TextView empty_data_text;
	/**
	 * The adapter and the click listener hold this same list, so it is refilled in place rather
	 * than replaced.
	 */
	private ArrayList<ExamInfoDB> examMockListData = new ArrayList<ExamInfoDB>();
	private ExamListAdapter examMockAdapter;
	private Database database;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exam_mock);
		initView();
		initData();
	}

	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		
		exam_mock_list = (ListView) findViewById(R.id.exam_mock_list);
		// 设置动画
		exam_mock_list.setLayoutAnimation(Tools.getListLayoutAnim());
		
		exam_mock_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long arg3) {
				// The position indexes straight into the list the adapter displays.
				ExamInfoDB paper = examMockListData.get(position);
				Intent intent = new Intent(self, ExamAnnouncementActivity.class);
				intent.putExtra("examinfo", paper);
				ExamMockActivity.this.startActivity(intent);
			}
		});
	}
	
	private void initData() {
		// Created before the worker thread starts, since that thread reads from it.
		database = new Database();
		examMockAdapter = new ExamListAdapter(this, examMockListData);
		exam_mock_list.setAdapter(examMockAdapter);
		
		// 判断是否有网络
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> params = new HashMap<String, String>();
			// Appending "" turns the numeric user id into a string for the parameter map.
			params.put("user_id", ExamApplication.getInstance().userId+"");
			params.put("username", getStringValue("username", ""));
			params.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getExamMockList(params, mHandler);
		} else {
			// The database read runs off the UI thread; its result comes back through mHandler
			// instead of touching views here.
			new Thread(){
				public void run() {
					ExamListResult result = new ExamListResult();
					result.setZhentiGroupDBList(database.getExamList("3"));
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					mHandler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs the activity and runs handleMessage there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 with a non-null result replaces the data; any other message still
			// hides the loader and updates the empty text below.
			if (msg.what == 1) {
				if (msg.obj != null) {
					ExamListResult result = (ExamListResult) msg.obj;
					examMockListData.clear();
					examMockListData.addAll(result.getZhentiGroupDBList());
					examMockAdapter.notifyDataSetChanged();
				}
			}
			if (examMockListData.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			// Runs on every message, so the loading view disappears even when nothing was loaded.
			load_layout.setVisibility(View.GONE);

			Tools.hideInputMethod(self);
		}
	};

}
