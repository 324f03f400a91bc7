/*
 * Lists question pools. onCreate sets up the list and asks UIHelper.getExerciseList for the pools,
 * sending the user id, the stored username and the session token. mHandler fills the shared groups
 * list when the reply comes. A tap wraps the chosen pool in a CourseDB, with its number as course
 * code and its name as title, and passes it to MyCourseDetailExerciseActivity as the course extra.
 */
package com.android.learning.ui;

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
import com.android.learning.adapters.ExerciseMainAdapter;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.ExerciseGroupDB;
import com.android.learning.bean.ExerciseGroupListResult;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 练习: the question pools (App.Exam get_question_pool_list); a pool opens its knowledge points
 * to practise on the course's exercise screen, which reads the pool's number as its course code.
 */
public class ExerciseMainAcitivity extends BaseActivity {

	/**
	 * The adapter holds this same list, so it is cleared and refilled in place; replacing the
	 * reference would leave the adapter showing the old list.
	 */
	private ArrayList<ExerciseGroupDB> groups = new ArrayList<ExerciseGroupDB>();
	private ExerciseMainAdapter adapter;
	private TextView empty_data_text;
	private LinearLayout load_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exercise_main);
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(getString(R.string.exercise_main));
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.ll_loading);
		ListView list = (ListView) findViewById(R.id.exercise_group_list);
		adapter = new ExerciseMainAdapter(this, groups);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CourseDB pool = new CourseDB();
				pool.setCourse_code(groups.get(position).getPoolNo());
				pool.setTitle(groups.get(position).getPoolName());
				startActivity(new Intent(self, MyCourseDetailExerciseActivity.class).putExtra("course", pool));
			}
		});
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", ExamApplication.getInstance().userId + "");
		params.put("username", getStringValue("username", ""));
		params.put("token", ExamApplication.getInstance().sessionId);
		// The reply arrives later through mHandler, so the loading view stays up until then.
		UIHelper.getExerciseList(params, mHandler);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 with a result counts as success; any other reply keeps the pools already
			// shown.
			if (msg.what == 1 && msg.obj != null) {
				groups.clear();
				groups.addAll(((ExerciseGroupListResult) msg.obj).getExerciseList());
				adapter.notifyDataSetChanged();
			}
			// The empty note and loading view are settled on every reply, failed or not. A failed
			// first load therefore still hides the loading view and shows the empty note.
			empty_data_text.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
			load_layout.setVisibility(View.GONE);
		}
	};
}
