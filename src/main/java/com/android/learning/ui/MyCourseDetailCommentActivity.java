/*
 * Lists the comments for one course. initData binds an adapter to commentDBList and requests the
 * list. mHandler replaces the list's contents on a successful response, then updates the empty
 * text and the loader. The two refresh callbacks from the course detail hosts send the same
 * request again.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.CourseCommentAdapter;
import com.android.learning.bean.CommentDB;
import com.android.learning.bean.CommentListResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MyCourseDetailCommentActivity extends BaseActivity implements
		CourseDetailMainActivity.OnRefershViewListener,
		CourseCenterDetailMainActivity.OnCenterRefershViewListener {

	private ListView course_comment_list;
	private TextView empty_data_text;
	private LinearLayout load_layout;
	/**
	 * The adapter holds this same list object, so it is changed in place and then
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<CommentDB> commentDBList = new ArrayList<CommentDB>();
	private CourseDB courseDB;
	private CourseCommentAdapter commentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_my_course_detail_comment);
		initView();
		initData();
	}

	private void initView() {
		course_comment_list = (ListView) findViewById(R.id.course_comment_list);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
	}

	private void initData() {
		courseDB = (CourseDB) getIntent().getSerializableExtra("course");
		commentAdapter = new CourseCommentAdapter(MyCourseDetailCommentActivity.this, commentDBList);
		course_comment_list.setAdapter(commentAdapter);
		getCommentData();
	}

	/**
	 * With no network connection nothing is sent, and the loader and empty text are left as they
	 * are.
	 */
	private void getCommentData() {
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> paraMap = new HashMap<String, String>();
			paraMap.put("course_code", courseDB.getCourse_code());
			paraMap.put("user_id", "" + ExamApplication.getInstance().userId);
			paraMap.put("username", getStringValue("username", ""));
			paraMap.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getCommentList(paraMap, mHandler, courseDB.getCourse_code());
		}
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A null result keeps the comments shown before.
				if (msg.obj != null) {
					commentDBList.clear();
					CommentListResult commentListResult = (CommentListResult) msg.obj;
					commentDBList.addAll(commentListResult.getCommentDBList());
					commentAdapter.notifyDataSetChanged();
				}
			}
			// Decided by the list size even when the response failed, so earlier comments keep the
			// empty text hidden.
			if (commentDBList.size() != 0) {
				empty_data_text.setVisibility(View.GONE);
			} else {
				empty_data_text.setVisibility(View.VISIBLE);
			}
			load_layout.setVisibility(View.GONE);
			// Input is hidden after every response, whatever its outcome.
			Tools.hideInputMethod(self);
		}

	};
	
	@Override
	public void onRefershView() {
		getCommentData();
	}

	@Override
	public void onCenterRefershView() {
		getCommentData();
	}
}
