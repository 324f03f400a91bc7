/*
 * Lists a course's knowledge points for practice and, once the user picks a question type and
 * difficulty for one, fetches questions for it and opens ExerciseDetailsActivity. initData reads
 * the "course" extra and calls getCourseExerciseData. That method asks the server when a network
 * is available and otherwise reads the local database on a worker thread; both paths deliver a
 * what 1 message to mHandler, which refills knowledgePointDBList, stores each point locally and
 * refreshes the list. A list tap stores the chosen point in knowledgePointDB and opens the wheel
 * panel, and its confirm button calls getQuestionList, which reads that field and the two wheel
 * indexes.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.CourseExerciseAdapter;
import com.android.learning.adapters.WheelAdapter;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.ExerciseDetailResult;
import com.android.learning.bean.ExerciseGroupDB;
import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.android.learning.bean.ExerciseKnowledgePointListResult;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.android.learning.widget.WheelView;
import com.green.weclass.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的课程-学习训练
 */
@SuppressLint("HandlerLeak")
public class MyCourseDetailExerciseActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView empty_data_text;
	private CourseDB courseDB;
	/**
	 * Backing list shared with the adapter; it is only cleared and refilled in place, never
	 * replaced, so notifyDataSetChanged picks up the new items.
	 */
	private ArrayList<ExerciseKnowledgePointDB> knowledgePointDBList = new ArrayList<ExerciseKnowledgePointDB>();
	private CourseExerciseAdapter courseExerciseAdapter;
	private LinearLayout load_layout;
	/**
	 * Created in initData; used both by the offline loader and to store each loaded point.
	 */
	private Database database;
	/**
	 * Point last tapped in the list; getQuestionList and the launched screen both use it, so it
	 * must be set before the panel is confirmed.
	 */
	private ExerciseKnowledgePointDB knowledgePointDB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_my_course_detail_exercise);
		// initView must run first, because initData attaches the adapter to the list view found
		// there.
		initView();
		initData();
	}

	/**
	 * 初始化页面
	 */
	private ListView course_exercise_list;
	private void initView() {
		course_exercise_list = (ListView) findViewById(R.id.course_exercise_list);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);

		course_exercise_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						knowledgePointDB = knowledgePointDBList.get(position);
						// question_count is compared as a string, so only the exact text "0"
						// counts as empty.
						if (knowledgePointDB.getQuestion_count().equals("0")) {
							Toast.makeText(MyCourseDetailExerciseActivity.this, "该题库没练习题目",
									Toast.LENGTH_SHORT).show();
						} else {
							showWheelSelect();
						}
					}
				});

		wheelTypeRelativeLayout = (RelativeLayout) findViewById(R.id.wheelTypeRelativeLayout);
		wheelCancelBtn = (Button) findViewById(R.id.wheelCancelBtn);
		wheelSureBtn = (Button) findViewById(R.id.wheelSureBtn);
		wheelCancelBtn.setOnClickListener(this);
		wheelSureBtn.setOnClickListener(this);
		mTypeWheelView = (WheelView) findViewById(R.id.mTypeWheelView);
		mHardWheelView = (WheelView) findViewById(R.id.mHardWheelView);
		// Each wheel shows five rows at a time.
		mTypeWheelView.setVisibleItems(5);
		mHardWheelView.setVisibleItems(5);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
	    database = new Database();
		Intent intent = getIntent();
		courseDB = (CourseDB) intent.getSerializableExtra("course");
		courseExerciseAdapter = new CourseExerciseAdapter(
				MyCourseDetailExerciseActivity.this, knowledgePointDBList);
		course_exercise_list.setAdapter(courseExerciseAdapter);
		getCourseExerciseData();
		
	}

	private void getCourseExerciseData() {
		// The network check picks the data source; despite the name, no dialog is shown here.
		boolean showDialog = NetworkUtil.isNetworkAvailable(self);
		if (showDialog) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The course code is sent as pool_id and is also passed to the helper on its own.
			params.put("pool_id", courseDB.getCourse_code());
			params.put("user_id", ExamApplication.getInstance().userId
					+ "");
			params.put("username", getStringValue("username", ""));
			params.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getKnowledgePointList(params, mHandler,
					courseDB.getCourse_code());
		}else{
			// 无网络时从本地数据库读取
			new Thread(){
				@Override
				public void run() {
					Message message = new Message();
					ExerciseKnowledgePointListResult result = new ExerciseKnowledgePointListResult();
					// The database read happens on this worker thread. mHandler was created on the
					// main thread, so its handleMessage runs there and may touch views.
					result.setKnowledgePointDBList(database.getKnowledgePointByPoolId(courseDB.getCourse_code()));
					// what 1 makes the offline result take the same path as a server reply.
					message.what = 1;
					message.obj = result;
					mHandler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * 选择题型和难度
	 */
	private RelativeLayout wheelTypeRelativeLayout;
	private WheelView mTypeWheelView;
	private WheelAdapter mTypeAdapter;
	private WheelView mHardWheelView;
	private WheelAdapter mHardAdapter;
	private Button wheelCancelBtn;
	private Button wheelSureBtn;

	/**
	 * -1 means nothing chosen yet; onClick overwrites both from the wheels before each request.
	 */
	private int typeindex = -1;
	private int hardindex = -1;

	private void showWheelSelect() {
		// These name arrays pair index by index with the value arrays read in getQuestionList.
		String[] typeNames = res.getStringArray(R.array.learning_question_type_names);
		String[] hardNames = res.getStringArray(R.array.learning_difficulty_names);
		// A panel already on screen is left as it is, keeping the current wheel positions, even
		// though knowledgePointDB already refers to the newly tapped item.
		if (wheelTypeRelativeLayout.getVisibility() == View.GONE) {
			mTypeAdapter = new WheelAdapter(this, typeNames);
			mHardAdapter = new WheelAdapter(this, hardNames);

			mTypeWheelView.setViewAdapter(mTypeAdapter);
			mHardWheelView.setViewAdapter(mHardAdapter);

			// Both wheels reset to their first entry each time the panel opens.
			mTypeWheelView.setCurrentItem(0);
			mHardWheelView.setCurrentItem(0);
			wheelTypeRelativeLayout.setAnimation(AnimationUtils.loadAnimation(
					this, R.anim.wheel_panel_enter));
			wheelTypeRelativeLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheelSureBtn:
			typeindex = mTypeWheelView.getCurrentItem();
			hardindex = mHardWheelView.getCurrentItem();

			// Guards against a wheel reporting no selection; getQuestionList indexes arrays with
			// these values, so -1 would be out of range.
			if (typeindex == -1 || hardindex == -1) {
				Toast.makeText(self, "您未选择难度或题型!", Toast.LENGTH_SHORT).show();
				return;
			}
			getQuestionList();
			break;
		case R.id.wheelCancelBtn:
			wheelTypeRelativeLayout.setAnimation(AnimationUtils.loadAnimation(
					this, R.anim.wheel_panel_exit));
			wheelTypeRelativeLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void getQuestionList() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载题目中...");
		progressDialog.show();
		// A reply that comes after the user left the screen is dropped; the dialog is dismissed on
		// any other. A reply with the wrong what, a null result or an empty list shows the alert
		// and leaves the panel open.
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (isFinishing()) {
					return true;
				}
				progressDialog.dismiss();
				if (msg.what == 1) {
					ExerciseDetailResult detailResult = (ExerciseDetailResult) msg.obj;
					if (detailResult != null) {
						List<?> exerciseQuestionDBList = detailResult
								.getExerciseQuestionList();
						if (exerciseQuestionDBList != null
								&& exerciseQuestionDBList.size() > 0) {
							wheelTypeRelativeLayout
									.setAnimation(AnimationUtils.loadAnimation(
											MyCourseDetailExerciseActivity.this,
											R.anim.wheel_panel_exit));
							wheelTypeRelativeLayout.setVisibility(View.GONE);
							Intent intent = new Intent(self,
									ExerciseDetailsActivity.class);
							intent.putExtra("knowledgepoint", knowledgePointDB);
							// The cast to Serializable requires the result's list object to be
							// serializable at run time.
							intent.putExtra("ExamQuestionInfo",
									(Serializable) exerciseQuestionDBList);
							// If ExerciseDetailsActivity is already in this task, the activities
							// above it are cleared.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							return true;
						}
					}
				} 
				new AlertDialog.Builder(MyCourseDetailExerciseActivity.this)
				.setMessage("暂无此种类型、难度题目,请重新选择")
				.setPositiveButton("确定", null).show();
				
				return true;
			}
		});
		// Wheel indexes map to server values through these arrays: typeindex 2 sends typeValue[2].
		// Each array must keep the same order and length as its names array in showWheelSelect.
		int[] hardValue = res.getIntArray(R.array.learning_difficulty_values);
		int[] typeValue = res.getIntArray(R.array.learning_question_type_values);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pool_id", knowledgePointDB.getPoolId());
		params.put("kp_id", knowledgePointDB.getGroupId());
		params.put("type", typeValue[typeindex] + "");
		params.put("difficulty", hardValue[hardindex] + "");
		// Each request asks for a fixed 15 questions.
		params.put("question_count", 15 + "");
		UIHelper.getExerciseQuestionList(params, handler);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.obj != null) {
					ExerciseKnowledgePointListResult KnowledgePointListResult = (ExerciseKnowledgePointListResult) msg.obj;
					if (knowledgePointDBList != null) {
						// Points from either source are also written to the database as
						// ExerciseGroupDB records.
						knowledgePointDBList.clear();
						knowledgePointDBList.addAll(KnowledgePointListResult
								.getKnowledgePointDBList());
						for (ExerciseKnowledgePointDB knowledgePointDB : knowledgePointDBList) {
							knowledgePointDB.getGroupName();
							ExerciseGroupDB exerciseGroupDB = new ExerciseGroupDB();
							// The course title goes in the id field, the point's group name in
							// pool name, and its pool id in pool number.
							exerciseGroupDB.setId(courseDB.getTitle());
							exerciseGroupDB.setPoolName(knowledgePointDB.getGroupName());
							exerciseGroupDB.setPoolNo(knowledgePointDB.getPoolId());
							database.saveExercise(exerciseGroupDB);
						}
						courseExerciseAdapter.notifyDataSetChanged();
					}

				}
			}
			// Runs for every message, including one without data, so a failed load still hides the
			// loading layout and shows the empty text when the list is empty.
			if (knowledgePointDBList.size() != 0) {
				empty_data_text.setVisibility(View.GONE);
			} else {
				empty_data_text.setVisibility(View.VISIBLE);
			}
			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		};
	};
}
