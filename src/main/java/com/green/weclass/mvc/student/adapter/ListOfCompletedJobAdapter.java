/*
 * Renders finished assignment questions read-only. Each row shows the question text and its
 * images, then radio buttons, check boxes or a short-answer text, depending on the question type.
 * StringUtils.extractImageFromSource splits question and option text into HTML text and image
 * paths; each path is joined to the image host and loaded through ExamApplication.bitmapManager
 * with a default bitmap. Options are marked by comparing first characters with the recorded
 * answers, and each radio button and check box is then disabled so the user cannot change it.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.bean.JobTitleBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ListOfCompletedJobAdapter extends BaseRecyclerAdapter {

	/**
	 * Created once from the constructor's context and used to inflate every question, option and
	 * image view built during binding.
	 */
	private LayoutInflater mInflater;

	public ListOfCompletedJobAdapter(Context context, List<JobTitleBean> list) {
		super(list, context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_completedjob_item, null);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ItemViewHolder(v);

	}

	@Override
	protected void onMyBindViewHolder(MyViewHolder holder, int position) {
		if (holder instanceof ItemViewHolder) {
			// getItem's result is cast, so the list given to the constructor must hold
			// JobTitleBean values.
			JobTitleBean jobTitle = (JobTitleBean) getItem(position);

			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

			setQuestionNameImage(itemViewHolder.cj_question_name, itemViewHolder.cj_question_image,
					jobTitle.getSurvey_question());
			// The type is a numeric string; a non-number throws NumberFormatException. Types 1 and
			// 8 show radio buttons, 2, 5, 6 and 7 check boxes, 3 and 4 the short-answer text; any
			// other value leaves the three areas as they were.
			switch (Integer.valueOf(Integer.parseInt(jobTitle.getType()))) {
			case 1:
			case 8:
				itemViewHolder.cj_answer_layout.setVisibility(View.GONE);
				itemViewHolder.cj_answer_single_layout.setVisibility(View.VISIBLE);
				itemViewHolder.cj_short_answer.setVisibility(View.GONE);
				setSingleExamAnswerLayout(jobTitle, itemViewHolder.cj_answer_single_layout);
				break;
			case 2:
			case 5:
			case 6:
			case 7:
				itemViewHolder.cj_answer_layout.setVisibility(View.VISIBLE);
				itemViewHolder.cj_answer_single_layout.setVisibility(View.GONE);
				itemViewHolder.cj_short_answer.setVisibility(View.GONE);
				setExamAnswerLayout(jobTitle, itemViewHolder.cj_answer_layout);
				break;
			case 3:
			case 4:
				itemViewHolder.cj_answer_layout.setVisibility(View.GONE);
				itemViewHolder.cj_answer_single_layout.setVisibility(View.GONE);
				itemViewHolder.cj_short_answer.setVisibility(View.VISIBLE);
				itemViewHolder.cj_short_answer.setText(MyUtils.getTYString(jobTitle.getOption_text()));
				break;
			}
		}

	}
	
	private void setQuestionNameImage(TextView view, LinearLayout layout, String text) {
		// Cleared first because holders are reused; without this, images from an earlier question
		// would pile up in the layout.
		layout.removeAllViews();
		HashMap<String, ArrayList<String>> questionContent = StringUtils.extractImageFromSource(text);
		Iterator s = questionContent.keySet().iterator();
		// 题目内容
		while (s.hasNext()) {
			// Each key is a block of HTML text whose value holds its image paths; with several
			// keys, the last one iterated sets the visible text and the layout's visibility, while
			// the images of all keys are appended.
			String key = s.next().toString();
			view.setText(Html.fromHtml(key));
			// 题目内容的图片
			ArrayList<String> picArrayUrl = questionContent.get(key);
			if (picArrayUrl == null || picArrayUrl.size() == 0) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
				for (int i = 0; i < picArrayUrl.size(); i++) {
					View itemView = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView imageView = (ImageView) itemView.findViewById(R.id.question_image_item);
					String url = "http://exam-images.example" + picArrayUrl.get(i);
					Bitmap defaultBitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_bg1);
					ExamApplication.bitmapManager.loadBitmap(url, imageView, defaultBitMap);
					TextView tv = (TextView) itemView.findViewById(R.id.question_imageIndex_item);
					tv.setVisibility(View.GONE);
					layout.addView(itemView);
				}
			}
		}
	}

	private void setSingleExamAnswerLayout(JobTitleBean jobTitleBean, LinearLayout layout) {
		// Rows are rebuilt on every bind, so clearing first keeps a recycled layout from holding
		// the previous question's options.
		layout.removeAllViews();
		ArrayList<JobTitleBean> answers = (ArrayList<JobTitleBean>) jobTitleBean.getAnswers();
		// Both lists are cast to ArrayList, so getAnswers and getOption_id must return ArrayList
		// instances.
		ArrayList<JobTitleBean> option_id_Arraylist = (ArrayList<JobTitleBean>) jobTitleBean.getOption_id();
		// Single choice reads only the first recorded option; with none recorded, nothing is checked.
		JobTitleBean option_id = option_id_Arraylist.isEmpty() ? null : option_id_Arraylist.get(0);

		for (int i = 0; i < answers.size(); i++) {
			JobTitleBean answer = answers.get(i);
			LinearLayout singleExamLayout = (LinearLayout) mInflater.inflate(R.layout.exam_answer_singleselect_item,
					null);
			RadioButton nameTV = (RadioButton) singleExamLayout.findViewById(R.id.answer_name_radio);
			
			if (!StringUtils.isEmpty(answer.getAnswer_name())) {
				// Black text is applied only to options with a non-empty name; the others keep the
				// layout's default colour.
				nameTV.setTextColor(MyUtils.getColor(mContext, R.color.black));
			}
			LinearLayout imageLayout = (LinearLayout) singleExamLayout.findViewById(R.id.answer_image_layout);
			// Sets the radio text and option images from the option's HTML, the same way
			// setQuestionNameImage does for the question.
			setRadioAnswerNameImage(nameTV, imageLayout, answer);
			layout.addView(singleExamLayout);

			// Only the first character is compared, so an option "A. text" matches a recorded
			// answer starting with "A". An empty string matches nothing.
			String answerName = answer.getAnswer_name();
			String rightAnswer = option_id == null ? "" : option_id.getSurvey_answer();
			if (sameFirstChar(rightAnswer, answerName)) {
				nameTV.setChecked(true);
			}
			// Disabled after the checked state is set, so the recorded answer is shown but cannot
			// be changed.
			nameTV.setEnabled(false);
		}

	}

	/**
	 * Both strings must be non-null. Example: "B" and "B. Cat" give true, while "A" and "B. Cat"
	 * give false.
	 */
	private static boolean sameFirstChar(String a, String b) {
		return a.length() > 0 && b.length() > 0 && a.charAt(0) == b.charAt(0);
	}

	private void setRadioAnswerNameImage(RadioButton view, LinearLayout layout, JobTitleBean jobtitleBean) {
		// 先移除以前的控件，重新创建新的view
		layout.removeAllViews();

		HashMap<String, ArrayList<String>> answerContent = StringUtils.extractImageFromSource(jobtitleBean
				.getAnswer_name());
		// With several text blocks, the last one iterated sets the radio's text and the image
		// layout's visibility.
		Iterator s = answerContent.keySet().iterator();
		// 选项
		while (s.hasNext()) {
			String key = s.next().toString();
			view.setText(Html.fromHtml(key));
			// 选项内容的图片
			ArrayList<String> picArrayUrl = answerContent.get(key);
			if (picArrayUrl == null || picArrayUrl.size() == 0) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
				for (int i = 0; i < picArrayUrl.size(); i++) {
					View itemView = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView imageView = (ImageView) itemView.findViewById(R.id.question_image_item);
					String url = "http://exam-images.example" + picArrayUrl.get(i);
					Bitmap defaultBitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_bg1);
					ExamApplication.bitmapManager.loadBitmap(url, imageView, defaultBitMap);
					TextView tv = (TextView) itemView.findViewById(R.id.question_imageIndex_item);
					tv.setVisibility(View.GONE);
					layout.addView(itemView);
				}
			}
		}
	}

	private void setExamAnswerLayout(JobTitleBean jobTitleBean, LinearLayout layout) {
		layout.removeAllViews();
		ArrayList<JobTitleBean> answers = (ArrayList<JobTitleBean>) jobTitleBean.getAnswers();
		// Unlike the single-choice case, every recorded option is compared, so several check boxes
		// can be checked.
		ArrayList<JobTitleBean> option_id = (ArrayList<JobTitleBean>) jobTitleBean.getOption_id();

		for (int i = 0; i < answers.size(); i++) {
			JobTitleBean answer = answers.get(i);
			View multiChoiseLayout = mInflater.inflate(R.layout.exam_answer_item, null);

			LinearLayout selectLayout = (LinearLayout) multiChoiseLayout.findViewById(R.id.answer_select_layout);
			CheckBox name = (CheckBox) multiChoiseLayout.findViewById(R.id.exam_answer_ischeck);
			EditText editText = (EditText) multiChoiseLayout.findViewById(R.id.answer_shortanswer_edit);
			// Types 2, 5, 6 and 7 are sent here by onMyBindViewHolder.
			switch (Integer.valueOf(Integer.parseInt(jobTitleBean.getType()))) {
			case 2:
			case 5:
			case 6:
			case 7:
				if (!StringUtils.isEmpty(answer.getAnswer_name())) {
					name.setText(Html.fromHtml(answer.getAnswer_name()));
					name.setTextColor(MyUtils.getColor(mContext, R.color.black));
				}

				selectLayout.setVisibility(View.VISIBLE);
				editText.setVisibility(View.GONE);
				layout.addView(multiChoiseLayout);

				// Example: recorded answers "A" and "C" with options "A. x", "B. y" and "C. z"
				// check the first and third boxes.
				for (int y = 0; y < option_id.size(); y++) {
					JobTitleBean xuanze_rightAnswer = option_id.get(y);
					String answerName = answer.getAnswer_name();
					String rightAnswer = xuanze_rightAnswer.getSurvey_answer();
					if (sameFirstChar(rightAnswer, answerName)) {
						name.setChecked(true);
					}
				}
				break;
			}
			// Runs for every option row after the checks above, so the boxes show the recorded
			// choices read-only.
			name.setEnabled(false);
		}
	}

	class ItemViewHolder extends MyViewHolder {

		TextView cj_question_name;
		LinearLayout cj_question_image;
		LinearLayout cj_answer_layout;
		LinearLayout cj_answer_single_layout;
		TextView cj_short_answer;

		/**
		 * Views are looked up once per holder and reused on each bind.
		 */
		public ItemViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
			cj_question_name = (TextView) itemView.findViewById(R.id.cj_question_name);
			cj_question_image = (LinearLayout) itemView.findViewById(R.id.cj_question_image);
			cj_answer_layout = (LinearLayout) itemView.findViewById(R.id.cj_answer_layout);
			cj_answer_single_layout = (LinearLayout) itemView.findViewById(R.id.cj_answer_single_layout);
			cj_short_answer = (TextView) itemView.findViewById(R.id.cj_short_answer);
		}
	}

}
