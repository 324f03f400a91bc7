/*
 * Feeds a grid of numbered cells, one per question, which acts as the answer card for an exercise.
 * getView reads the answer map, keyed by question id, and colours a cell's number red once that
 * question has any stored answer. When isSubmit is true, getView also compares the stored answer
 * with the question's correct answer text and paints the cell pink when they differ. getLayoutGrid
 * has to run before cells are first inflated, because new cells take the square size it stores in
 * vlp.
 */
package com.green.weclass.mvc.student.adapter;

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
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ExerciseAnswerCardAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
	/**
	 * Question id to the answers given for it: the inner key is a choice or gap index, and the
	 * value is a chosen index as text or the typed text. The caller's map object is kept, not
	 * copied, so answers the caller adds later show on the next redraw.
	 */
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer,String>>();
	private Boolean isSubmit = false;
	/**
	 * Square cell size set by getLayoutGrid; it stays null until that method runs.
	 */
	private AbsListView.LayoutParams vlp = null;

	public ExerciseAnswerCardAdapter(Context context,
			ArrayList<ExamQuestionInfo> questionList,
			HashMap<String, HashMap<Integer, String>> answerList,
			Boolean isSubmit) {
		this.answerQuestionList = answerList;
		this.questionList = questionList;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewChache viewCache = null ;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_of_exam_answercard_item, null) ;
			viewCache = new ViewChache() ;
			viewCache.exam_answer_questionIndex = (TextView) convertView.findViewById(R.id.exam_answer_questionindex);
			
			// Only freshly inflated cells get the size here, so a recycled cell keeps the size it
			// was given when it was first made.
			convertView.setLayoutParams(vlp);
			convertView.setTag(viewCache) ;
		} else {
			viewCache = (ViewChache) convertView.getTag() ;
		}
		viewCache.exam_answer_questionIndex.setText(String.valueOf(position + 1));
		ExamQuestionInfo mExamQuestionInfo = questionList.get(position);
		String questionId = mExamQuestionInfo.getQuestionId();
		String correctAnswer = mExamQuestionInfo.getAnswerTxt();
		// Any non-empty entry counts as answered, whether or not it is correct.
		if (answerQuestionList.get(questionId) != null && answerQuestionList.get(questionId).size() != 0) {
			viewCache.exam_answer_questionIndex.setTextColor(MyUtils.getColor(context, R.color.red));
		} else {
			viewCache.exam_answer_questionIndex.setTextColor(MyUtils.getColor(context, R.color.black));
		}
		
		if (isSubmit && (answerQuestionList.get(questionId) != null && answerQuestionList.get(questionId).size() != 0)) {
			convertView.setBackgroundColor(MyUtils.getColor(context, R.color.white));
			switch (Integer.parseInt(mExamQuestionInfo.getAnswerType())) {
			case 1:
			case 6:
			case 8:
				// The stored value is a zero-based choice index, and adding 65 turns it into a
				// capital letter, so "2" becomes 'C' before it is compared with the correct answer
				// text. Only key 0 is read.
				String answerName = String.valueOf((char)(Integer.parseInt(answerQuestionList.get(questionId).get(0)) + 65));
				if (!answerName.equals(correctAnswer)) {
					convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				}
				break;
			case 3:
				// True/false answers are stored as a letter, mapped here to 对 for "A" and 错 for
				// "B" so they can be compared with the correct answer text.
				String trueFalseAnswerName = answerQuestionList.get(questionId).get(0).replace("A", "对") .replace("B", "错");
				if (!trueFalseAnswerName.equals(correctAnswer)) {
					convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				}
				break;
			case 2:
			case 5:
			case 7:
				String mAnswerName = "";
				HashMap<Integer, String> mAnswerNameList = answerQuestionList.get(questionId);
				// Values are joined in the map's key iteration order, each followed by "|", so
				// {0:"0", 2:"2"} gives "0|2|". The correct answer text must have that same shape
				// to match.
				for (Iterator<Integer> iterator = mAnswerNameList.keySet().iterator(); iterator.hasNext();) {
					int key = iterator.next();
					mAnswerName += mAnswerNameList.get(key) + "|";
				}
				if (!mAnswerName.equals(correctAnswer)) {
					convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				}
				break;
			case 4:
				String fillGap = "";
				HashMap<Integer, String> fillGapNameList = answerQuestionList.get(questionId);
				// Gap texts are joined the same way, so gaps "x" and "y" give "x|y|".
				for (Iterator<Integer> iterator = fillGapNameList.keySet().iterator(); iterator.hasNext();) {
					int key = iterator.next();
					fillGap += fillGapNameList.get(key) + "|";
				}
				if (!fillGap.equals(correctAnswer)) {
					convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				}
				break;
			}
		} else {
			// After submit an unanswered question counts as wrong, as in dealAnswer.
			convertView.setBackgroundColor(MyUtils.getColor(context, isSubmit ? R.color.pink_red_color_bg : R.color.white));
		}
		return convertView;
	}
	
	public void getLayoutGrid() {
		// 获取屏幕的width
		int width = ExamApplication.getInstance().getScreenSize()[0];
		// Integer division makes each cell a sixth of the screen width on each side; for example,
		// a width of 1080 gives 180 by 180.
		int height = width / 6;
		vlp = new AbsListView.LayoutParams(height, height);
	}

	/**
	 * Holds a cell's number view so recycled cells skip findViewById.
	 */
	public final class ViewChache {
		public TextView exam_answer_questionIndex;
	}
}
