/*
 * Fills an answer-sheet grid with one numbered square cell for each exam question. A cell's number
 * turns red once the answer map holds a non-empty entry for that question id. After submission,
 * the cell background turns pink when the stored answer does not match the question's answerTxt or
 * is missing. Cells reuse their views through a ViewChache tag, and getLayoutGrid must run before
 * any cell is inflated so the shared square size is set.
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

/**
 * @Title TestOnlineCardAdapter.java
 * @Description 包含此关键字说明是在线测试的答题卡adapter 用于给答题卡添加item数据
 */
public class TestOnlineCardAdapter extends BaseAdapter {

	private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();// 题目集合
	private LayoutInflater inflater;
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();// 钩集合
	private Boolean isSubmit = false;// 是否提交 提交后不钩 错误变红
	private Context context;

	/**
	 * @param context
	 * @param questionList
	 *            题目集合
	 * @param answerQuestionList
	 *            已答题目集合 主要用于展示之前做了哪几道题<br>
	 *            其中key questionId value hashmap集合<br>
	 *            key 选项序号 value answerVal
	 */
	public TestOnlineCardAdapter(Context context, ArrayList<ExamQuestionInfo> questionList,
                                 HashMap<String, HashMap<Integer, String>> answerQuestionList, Boolean isSubmit) {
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
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewChache viewCache = null;
		if (view == null) {
			view = inflater.inflate(R.layout.list_of_exam_answercard_item, null);
			viewCache = new ViewChache();
			viewCache.exam_answer_questionIndex = (TextView) view.findViewById(R.id.exam_answer_questionindex);
			view.setLayoutParams(vlp);
			view.setTag(viewCache);
		} else {
			viewCache = (ViewChache) view.getTag();
		}
		// 将题目中的数字加上
		viewCache.exam_answer_questionIndex.setText(String.valueOf(position + 1));
		ExamQuestionInfo questionInfo = questionList.get(position);// 取目前所在题目
		String questionId = questionInfo.getQuestionId();// 取其题目id
		String answerTxt = questionInfo.getAnswerTxt();
		// 此处答题卡数字设为红色 判断答案是否有 有则红色
		if (answerQuestionList.get(questionId) != null && answerQuestionList.get(questionId).size() != 0)
			viewCache.exam_answer_questionIndex.setTextColor(MyUtils.getColor(context, R.color.red));
		else
			viewCache.exam_answer_questionIndex.setTextColor(MyUtils.getColor(context, R.color.black));
		// Reset first because a reused view may still carry another question's pink background; an
		// answerType other than 1, 2 or 3 leaves it white.
		view.setBackgroundColor(MyUtils.getColor(context, R.color.white));
		// A non-numeric answerType makes Integer.parseInt throw NumberFormatException here.
		if (isSubmit && answerQuestionList.get(questionId) != null && answerQuestionList.get(questionId).size() != 0) {
			// 做了 但是判断对错
			switch (Integer.parseInt(questionInfo.getAnswerType())) {
			case 1:// 单选
					// The option index stored under key 0 becomes a letter by adding 65, so "0"
					// gives A and "2" gives C, and that letter must equal answerTxt.
					if (!(String.valueOf((char) (Integer.parseInt(answerQuestionList.get(questionId).get(0)) + 65)))
						.equals(answerTxt))
					view.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				break;
			case 2:// 多选
					String temps2 = "";
				HashMap<Integer, String> hashMap2 = answerQuestionList.get(questionId);
				Iterator<Integer> keySet2 = hashMap2.keySet().iterator();
					// Joins the values in the HashMap's key iteration order, each followed by a
					// bar, so A and C give "A|C|", which must match answerTxt exactly.
					while (keySet2.hasNext())
						temps2 += hashMap2.get(keySet2.next()) + "|";
					if (!temps2.equals(answerTxt))
					view.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				break;
			case 3:// 判断
					String temps3 = "";
				HashMap<Integer, String> hashMap3 = answerQuestionList.get(questionId);
				Iterator<Integer> keySet3 = hashMap3.keySet().iterator();
					// Uses the same joining as multiple choice, so a single stored value v is
					// compared as "v|".
					while (keySet3.hasNext())
						temps3 += hashMap3.get(keySet3.next()) + "|";
					if (!temps3.equals(answerTxt))
						view.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
				break;
			}
		}else if(isSubmit && answerQuestionList.get(questionId)==null){
			// A submitted sheet with no entry at all for this question counts the question as
			// wrong.
			view.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
		}else{
			// Before submit nothing is judged; after it an emptied answer counts as wrong, as in
			// dealAnswer.
			view.setBackgroundColor(MyUtils.getColor(context, isSubmit ? R.color.pink_red_color_bg : R.color.white));
		}
		return view;
	}

	private AbsListView.LayoutParams vlp = null;

	// 获取每个答题卡item的大小
	public void getLayoutGrid() {
		// Each cell is one sixth of the first screen-size value on each side; for example, 1080
		// gives a 180 by 180 cell.
		int mColumnWidth = ExamApplication.getInstance().getScreenSize()[0] / 6;
		vlp = new AbsListView.LayoutParams(mColumnWidth, mColumnWidth);
	}

	public final class ViewChache {
		public TextView exam_answer_questionIndex;
	}

}
