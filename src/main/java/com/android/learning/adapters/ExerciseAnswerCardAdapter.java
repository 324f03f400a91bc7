/*
 * Shows an answer-card grid with one cell per question, numbered from 1. A cell's number takes the
 * selected color when answerQuestionList holds a non-empty map for its question id. After
 * submission, answered cells start on the card background and switch to learning_card_answered
 * when the saved answer, rebuilt into the form of getAnswerTxt for the question's type, does not
 * equal it. Cell size comes from vlp, which getLayoutGrid sets.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.ExamQuestionInfo;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 练习答题卡适配器
 * 
 */
public class ExerciseAnswerCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();

	/**
	 * Holds the square cell size set by getLayoutGrid; it stays null until that method runs.
	 */
	private AbsListView.LayoutParams vlp = null;
	private Context context;
	private Boolean isSubmit = false;// 是否提交了，默认是没有提交

	public ExerciseAnswerCardAdapter(Context context,
			ArrayList<ExamQuestionInfo> questionList,
			HashMap<String, HashMap<Integer, String>> answerQuestionList,
			Boolean isSubmit) {
		this.answerQuestionList = answerQuestionList;
		this.questionList = questionList;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.isSubmit = isSubmit;

	}

	@Override
	public int getCount() {
		return questionList.size();
	}

	@Override
	public Object getItem(int position) {
		return questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewChache vc = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.learning_exam_answer_card_item, null);
			vc = new ViewChache();
			vc.exam_answer_questionIndex = (TextView) convertView
					.findViewById(R.id.exam_answer_questionIndex);
			// New cells take the current vlp, so getLayoutGrid has to run before the grid creates
			// cells for them to be square; recycled cells keep the params they were first given.
			convertView.setLayoutParams(vlp);
			convertView.setTag(vc);
		} else {
			vc = (ViewChache) convertView.getTag();
		}
		vc.exam_answer_questionIndex.setText(String.valueOf(position + 1));
		ExamQuestionInfo questionInfo = questionList.get(position);
		String id = questionInfo.getQuestionId();
		String standardAnswer = questionInfo.getAnswerTxt();
		if (answerQuestionList.get(id) != null
				&& answerQuestionList.get(id).size() != 0) {
			vc.exam_answer_questionIndex.setTextColor(context.getResources()
					.getColor(R.color.learning_text_selected));
		} else {
			vc.exam_answer_questionIndex.setTextColor(context.getResources()
					.getColor(R.color.learning_text_normal));
		}
		if (isSubmit && answerQuestionList.get(id) != null
				&& answerQuestionList.get(id).size() != 0) {// 已提交且已作答时，为答错的题标色
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.learning_card_background));
			// Each type turns the saved answer into the format of getAnswerTxt before an exact
			// string comparison.
			switch (Integer.parseInt(questionInfo.getAnswerType())) {
			case 2:
			case 5:
			case 7:
				// Multi-choice values are joined in key iteration order, each followed by "|"; for
				// example, a saved {0:"A", 2:"C"} iterated in that order gives "A|C|", which must
				// match the standard answer character for character.
				String txt = "";
				HashMap<Integer, String> map = answerQuestionList.get(id);
				for (Integer key : map.keySet()) {
					txt += (map.get(key) + "|");
				}
				if (!txt.equals(standardAnswer)) {
					convertView.setBackgroundColor(context.getResources()
							.getColor(
									R.color.learning_card_answered));
				}
				break;
			case 4:
				// Blanks are joined the same way, so a match needs the standard answer to list the
				// blank texts in the same order, each with a trailing "|".
				String value = "";
				HashMap<Integer, String> valueMap = answerQuestionList.get(id);
				for (Integer key : valueMap.keySet()) {
					value += (valueMap.get(key) + "|");
				}
				if (!value.equals(standardAnswer)) {
					convertView.setBackgroundColor(context.getResources()
							.getColor(
									R.color.learning_card_answered));
				}
				break;
			case 1:
			case 6:
			case 8:
				// The value at key 0 is read as a number and offset from 'A' (code 65), so "0"
				// becomes "A" and "2" becomes "C".
				if (!String.valueOf((char)(Integer.parseInt(answerQuestionList.get(id).get(0)) + 65)).equals(standardAnswer)) {
					convertView.setBackgroundColor(context.getResources()
							.getColor(
									R.color.learning_card_answered));
				}
				break;			
			case 3:
				// True/false answers turn "A" into 对 and "B" into 错 (right and wrong) before the
				// comparison, so the standard answer is compared in those characters.
				if (!answerQuestionList.get(id).get(0)
						.replace("A", "对").replace("B", "错")
						.equals(standardAnswer)) {
					convertView.setBackgroundColor(context.getResources()
							.getColor(
									R.color.learning_card_answered));
				}
				break;
			}
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.learning_card_background));
		}
		return convertView;

	}

	public final class ViewChache {
		public TextView exam_answer_questionIndex;
	}

	public void getLayoutGrid() {
		// Sets square cells a sixth of the first value from getScreenSize; for example, 1080 gives
		// cells of 180 by 180.
		int grid_len = ExamApplication.getInstance().getScreenSize()[0] / 6;
		vlp = new AbsListView.LayoutParams(grid_len, grid_len);
	}
	
}
