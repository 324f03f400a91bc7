/*
 * Shows the stored exercise history by knowledge point and opens a detail screen for the tapped
 * entry. initData reads every record from Database synchronously during creation into the list the
 * adapter wraps, and the title bar's left button closes the screen.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.learning.adapters.ExerciseHistoryAdapter;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.db.Database;
import com.green.weclass.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习历史记录
 *
 */
@SuppressLint("HandlerLeak")
public class MineExerciseHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView exercise_history_list;
	private ExerciseHistoryAdapter exerciseHistoryAdapter;
	private List<ExerciseKnowledgePointHistory> knowledgePointHistoryList;
	private Database database;
	private TextView empty_data_text;
	private LinearLayout load_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_exercise_history);
		setTitle();

		initView();
		initData();
	

	}

	private void setTitle() {

		// The title bar view is passed in before its left button and title text are used.
		setTitleBar(findViewById(R.id.title_bar));
		titleLeft.setOnClickListener(this);
		this.setTitleText(res.getString(
				R.string.learning_exercise_history));
	}

	private void initView() {
		exercise_history_list = (ListView) findViewById(R.id.exercise_history_list);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		exercise_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// The tapped record is passed as a Serializable extra; position indexes the same
				// list the adapter shows.
				intent.putExtra("knowledgePointHistory",
						(Serializable) knowledgePointHistoryList.get(position));
				intent.setClass(MineExerciseHistoryActivity.this,
						MineExerciseHistoryDetailActivity.class);
				startActivity(intent);
			}
		});

	}

	private void initData() {
		database = new Database();
		knowledgePointHistoryList = new ArrayList<ExerciseKnowledgePointHistory>();
		exerciseHistoryAdapter = new ExerciseHistoryAdapter(this,
				knowledgePointHistoryList);
		exercise_history_list.setAdapter(exerciseHistoryAdapter);
		// The loading view covers only the synchronous database read and is hidden again below.
		load_layout.setVisibility(View.VISIBLE);
		ArrayList<ExerciseKnowledgePointHistory> exerciseKnowledgePointHistoryList = database
				.getAllKnowledgepointHistory();
		// A null result leaves the list empty and the empty-data text as the layout set it; only a
		// non-null result chooses between rows and the empty message.
		if (exerciseKnowledgePointHistoryList != null) {
			knowledgePointHistoryList.addAll(exerciseKnowledgePointHistoryList);
			exerciseHistoryAdapter.notifyDataSetChanged();
			if (knowledgePointHistoryList.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
		}
		load_layout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title bar's left button is handled; it closes the screen.
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}

}
