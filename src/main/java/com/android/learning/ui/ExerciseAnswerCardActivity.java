/*
 * Shows an answer card grid for a set of exercise questions and grades them once submitted.
 * Questions, per-question answers and the submitted flag all come from intent extras. Tapping a
 * cell returns result code 5 with that index and seeAnswer false, then finishes. dealAnswer either
 * grades and shows total, correct count and percentage, or shows the submit button only once every
 * question has an answer entry; pressing it sets isSubmit, grades, and sets result 5 with
 * seeAnswer true.
 */
package com.android.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.learning.adapters.ExerciseAnswerCardAdapter;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.widgets.ScrollViewInGridView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 答题卡
 */
public class ExerciseAnswerCardActivity extends BaseActivity implements
		View.OnClickListener {

	private ScrollViewInGridView exercise_answercard_gridview;
	private TextView exercise_answer_result;
	private Button submit_exercise_btn;
	private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
	private ExerciseAnswerCardAdapter adapter;
	/**
	 * Keyed by question id; each inner map holds the chosen values keyed by Integer, with key 0
	 * used for single-choice and true/false answers.
	 */
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();
	private Boolean isSubmit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exercise_answer_card);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(res.getString(R.string.learning_answer_card));
	}

	private void initView() {
		exercise_answercard_gridview = (ScrollViewInGridView) findViewById(R.id.exercise_answercard_gridview);
		exercise_answer_result = (TextView) findViewById(R.id.exercise_answer_result);
		submit_exercise_btn = (Button) findViewById(R.id.submit_exercise_btn);
		submit_exercise_btn.setOnClickListener(this);
	}

	private void initData() {
		isSubmit = getIntent().getBooleanExtra("isSubmit", false);
		// 获取练习
		questionList = (ArrayList<ExamQuestionInfo>) getIntent()
				.getSerializableExtra("questionList");
		// 获取答案
		answerQuestionList = (HashMap<String, HashMap<Integer, String>>) getIntent()
				.getSerializableExtra("answerList");
		// The adapter receives the same list and map objects, plus the flag that tells it whether
		// answers are already submitted.
		adapter = new ExerciseAnswerCardAdapter(this, questionList,
				answerQuestionList, isSubmit);
		adapter.getLayoutGrid();
		exercise_answercard_gridview.setAdapter(adapter);
		exercise_answercard_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						Intent intent = new Intent();
						intent.putExtra("index",position);
						intent.putExtra("seeAnswer", false);
						// Result code 5 is shared with the submit path; the seeAnswer extra lets
						// the caller tell the two apart.
						setResult(5, intent);
						finish();
					}
				});
		dealAnswer();
	}

	/**
	 * Counts wrong answers. Questions with no or empty answer maps
	 * count as errors.
	 */
	private void dealAnswer() { // 交卷
		int error = 0;
		if (isSubmit) {
			ExamQuestionInfo questionDB;
			String questionId;
			String answerTxt;
			for (int i = 0; i < questionList.size(); i++) {
				questionDB = questionList.get(i);
				questionId = questionDB.getQuestionId();
				answerTxt = questionDB.getAnswerTxt();
				if (answerQuestionList.get(questionId) == null
						|| answerQuestionList.get(questionId).size() == 0) {
					error++;
					continue;
				}
				// The answer type must parse as an int, or parseInt throws NumberFormatException.
				switch (Integer.parseInt(questionDB.getAnswerType())) {
				case 1:
				case 6:
				case 8:
					// The stored index plus 65 gives an uppercase letter, e.g. "2" becomes 67,
					// which is 'C', compared against answerTxt.
					char c = (char) (Integer.parseInt(answerQuestionList
							.get(questionId).get(0)) + 65);
					String s = String.valueOf(c);
					if (!s.equals(answerTxt))
						error++;
					break;
				case 2:
				case 5:
				case 7: {
					// Each value is followed by "|", e.g. A and C give "A|C|"; the order is
					// whatever the HashMap's key iteration yields.
					String answerStr = "";
					HashMap<Integer, String> map = answerQuestionList
							.get(questionId);
					for (Integer key : map.keySet()) {
						answerStr += map.get(key) + "|";
					}
					if (!answerStr.equals(answerTxt))
						error++;
					break;
				}
				case 3:
					// Maps a stored A to 对 and B to 错 before comparing with answerTxt.
					String s1 = (answerQuestionList.get(questionId).get(0))
							.replace("A", "对").replace("B", "错");
					if (!s1.equals(answerTxt))
						error++;
					break;
				case 4: {
					String answerStr = "";
					HashMap<Integer, String> map = answerQuestionList
							.get(questionId);
					for (Integer key : map.keySet()) {
						answerStr += map.get(key) + "|";
					}
					if (!answerStr.equals(answerTxt))
						error++;
					break;
				}
				// Unlisted types add nothing, so they count as correct.
				default:
					break;
				}
			}
			// From here error holds the correct count, e.g. 10 questions with 3 wrong give 7,
			// shown as 7*100/10 = 70%, with integer division truncating.
			error = questionList.size() - error;
			exercise_answer_result
					.setText(getString(
							R.string.learning_answered_count,
							questionList.size() + "", error + "",
							(error * 100 / questionList.size())
									+ "%"));
			exercise_answer_result.setVisibility(View.VISIBLE);
			submit_exercise_btn.setVisibility(View.GONE);
		} else {
			exercise_answer_result.setVisibility(View.GONE);
			// Counts keys with a non-null map, so an empty inner map still counts as answered.
			int answer = 0;
			for (String key : answerQuestionList.keySet()) {
				if (answerQuestionList.get(key) != null) {
					answer++;
				}
			}
			if (questionList != null && answer == questionList.size()) {
				submit_exercise_btn.setVisibility(View.VISIBLE);
			} else {
				submit_exercise_btn.setVisibility(View.GONE);
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_exercise_btn: // 交卷
			// The activity is not finished here, so the grade stays visible; the result reaches
			// the caller when the activity later finishes.
			isSubmit = true;
			dealAnswer();
			Intent intent = new Intent();
			intent.putExtra("seeAnswer", true);
			setResult(5, intent);
			break;
		default:
			break;
		}
	}

}
