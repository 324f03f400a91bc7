/*
 * Builds one exam page per question for a pager. Each page shows the question text with its
 * images, then an answer area chosen by the question's answer type: radio buttons for types 1, 3
 * and 8, checkboxes for 2, 5 and 7, one text field per answer for 6, and numbered blanks for 4.
 * Page views are inflated once in the constructor and reused, and each call to instantiateItem
 * clears and rebuilds their contents. Saved answers are only read, from a map keyed by question id
 * and then by answer index, to restore ticks and text. User changes go out only through
 * OnLayoutClickListener, and a submit button on the last page calls submitExamClick.
 */
package com.android.learning.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.ExamApplication;
import com.android.learning.bean.ExamAnswerInfo;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamJoinAdapter extends PagerAdapter {

	private LayoutInflater mInflater;
	/**
	 * Holds one page view per question, at the same index as examQuestionList; views stay here
	 * after destroyItem, so the same objects come back on the next instantiateItem.
	 */
	private ArrayList<View> view_lists;
	/**
	 * Holds the id of the last type-6 question in list order, and keeps its initial value when the
	 * list has no type-6 question.
	 */
	private String lastSimpleId = "";

	private ArrayList<ExamQuestionInfo> examQuestionList = new ArrayList<ExamQuestionInfo>();
	/**
	 * key: questionId value:index、顺序名称 如：A、B等
	 */
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();
	private Context context;

	public ExamJoinAdapter(Context context, ArrayList<ExamQuestionInfo> examQuestionList,
						   HashMap<String, HashMap<Integer, String>> answerQuestionList) {
		this.examQuestionList = examQuestionList;
		// The caller's map object is kept rather than a new one, so changes the caller makes to it
		// show up the next time a page is built.
		this.answerQuestionList = answerQuestionList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		view_lists = new ArrayList<>();
		// Every page is inflated up front, which is why getCount is simply the number of cached
		// views and equals the question count.
		int length = examQuestionList.size();
		for (int i = 0; i < length; i++) {
			ExamQuestionInfo questionInfo = examQuestionList.get(i);
			if (questionInfo.getAnswerType().equals("6")) {// 记录类型为 6 的题目 id，最终保留最后一道
				lastSimpleId = questionInfo.getQuestionId();
			}
			// Inflated without a parent, so the root layout params of the item layout are not
			// applied until the pager adds the view.
			View view_list = mInflater.inflate(R.layout.learning_exam_join_item, null);
			view_lists.add(view_list);
		}

	}

	@Override
	public int getCount() {

		return view_lists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

	/**
	 * Only detaches the view from the pager; the view stays in view_lists for reuse, which is why
	 * each builder below starts with removeAllViews so a rebuilt page does not repeat its answers.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {  //销毁Item
		((ViewPager) container).removeView(view_lists.get(position));

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {  //返回要滑动的VIew的对象
		// Reattaches the cached page and rebuilds its content from the question, so a page that
		// was destroyed and recreated shows whatever answers answerQuestionList holds at that
		// moment.
		final View view = view_lists.get(position);
		((ViewPager) container).addView(view);
		final ExamQuestionInfo examQuestionInfo = examQuestionList.get(position);
		TextView questionTxt = (TextView) view.findViewById(R.id.exam_question_name);
		LinearLayout questionNameImageLayout = (LinearLayout) view.findViewById(R.id.question_image_layout);
		setQuestionNameImage(questionTxt, questionNameImageLayout, examQuestionInfo.getQuestionName());
		LinearLayout radioBtnLayout = (LinearLayout) view.findViewById(R.id.exam_answer_layout);
		TextView redLine = (TextView) view.findViewById(R.id.redLine);
		LinearLayout checkBoxLayout = (LinearLayout) view.findViewById(R.id.exam_answer_single_layout);
		LinearLayout fillGap = (LinearLayout) view.findViewById(R.id.answer_fillgap_layout);
		// The answer type string must parse as an integer or parseInt throws; a type outside the
		// listed cases leaves the three answer areas at the visibility they last had.
		Integer answerType = Integer.parseInt(examQuestionInfo.getAnswerType());
		switch (answerType) {
			case 1:
			case 3:
			case 8:
				radioBtnLayout.setVisibility(View.GONE);
				checkBoxLayout.setVisibility(View.VISIBLE);
				fillGap.setVisibility(View.GONE);
				setSingleExamAnswerLayout(examQuestionInfo, checkBoxLayout);
				break;
			case 2:
			case 5:
			case 6:
			case 7:
				// The red line appears on every type-6 page except the last type-6 one; for
				// example, with type-6 questions q2 and q5, only the page of q2 shows it.
				if (answerType == 6 && !lastSimpleId.equals(examQuestionInfo.getQuestionId())) {
					redLine.setVisibility(View.VISIBLE);
				} else {
					redLine.setVisibility(View.GONE);
				}
				radioBtnLayout.setVisibility(View.VISIBLE);
				checkBoxLayout.setVisibility(View.GONE);
				fillGap.setVisibility(View.GONE);
				setExamAnswerLayout(examQuestionInfo, radioBtnLayout);
				break;
			case 4:
				radioBtnLayout.setVisibility(View.GONE);
				checkBoxLayout.setVisibility(View.GONE);
				fillGap.setVisibility(View.VISIBLE);
				setFillGapEditView(fillGap, examQuestionInfo);
				break;
		}
		Button submit = (Button) view.findViewById(R.id.submit_exam_btn);
		// Only the last page shows the submit button, and its click is passed on only when a
		// listener has been set.
		if (position == examQuestionList.size() - 1) {
			submit.setVisibility(View.VISIBLE);
			submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 提交
					if (onLayoutClickListener != null) {
						onLayoutClickListener.submitExamClick();
					}
				}
			});

		} else {
			submit.setVisibility(View.GONE);
		}
		return view;

	}

	/**
	 * Splits the HTML question name with StringUtils.extractImageFromSource into text keys mapped
	 * to image paths. Each key's text replaces the previous one in questionTxt, so with several
	 * keys the last one iterated wins; image rows from every key are appended, while the
	 * visibility of the image area follows the last key.
	 */
	private void setQuestionNameImage(TextView questionTxt,
			LinearLayout questionNameImageLayout, String questionName) {
		questionNameImageLayout.removeAllViews();
		HashMap<String, ArrayList<String>> questionNameMap = StringUtils
				.extractImageFromSource(questionName);
		for (String key : questionNameMap.keySet()) {
			questionTxt.setText(Html.fromHtml(key));
			ArrayList<String> imgList = questionNameMap.get(key);
			if (imgList == null || imgList.size() == 0) {
				questionNameImageLayout.setVisibility(View.GONE);
			} else {
				questionNameImageLayout.setVisibility(View.VISIBLE);
				for (int j = 0; j < imgList.size(); j++) {
					View v = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView imageView = (ImageView) v.findViewById(R.id.question_image_item);
					// Each relative image path is joined to a fixed host prefix and handed to the
					// shared bitmapManager together with a bitmap decoded from a drawable
					// resource.
					String imgUrl = "http://exam.example" + imgList.get(j);
					ExamApplication.bitmapManager.loadBitmap(imgUrl, imageView,
							BitmapFactory.decodeResource(context.getResources(),
									2130837614));
					TextView descTxt = (TextView) v
							.findViewById(R.id.question_imageIndex_item);
					descTxt.setVisibility(View.GONE);
					questionNameImageLayout.addView(v);
				}
			}
		}
	}

	/**
	 * Applies the same text-and-image split to one answer. The label becomes the order name plus
	 * the plain answer text through R.string.learning_answer_name, or the bare HTML text when the
	 * order name is empty, and any images are placed under the button.
	 */
	private void setRadioAnswerNameImage(RadioButton answerRadioButton,
			LinearLayout answerImageLayout, ExamAnswerInfo examAnswerInfo) {
		answerImageLayout.removeAllViews();
		HashMap<String, ArrayList<String>> answerNameMap = StringUtils
				.extractImageFromSource(examAnswerInfo.getAnswer_name());
		for (String key : answerNameMap.keySet()) {
			if (!StringUtils.isEmpty(examAnswerInfo.getOrder_name())) {
				answerRadioButton.setText(context.getString(R.string.learning_answer_name,
						examAnswerInfo.getOrder_name(), Html.fromHtml(key)
							.toString()));
				
			} else {
				answerRadioButton.setText(Html.fromHtml(key));
			}
			ArrayList<String> imgList = answerNameMap.get(key);
			if (imgList == null || imgList.size() == 0) {
				answerImageLayout.setVisibility(View.GONE);
				
			} else {
				answerImageLayout.setVisibility(View.VISIBLE);
				for (int j = 0; j < imgList.size(); j++) {
					View v = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView imageView = (ImageView) v.findViewById(R.id.question_image_item);
					String imgUrl = "http://exam.example" + imgList.get(j);
					ExamApplication.bitmapManager.loadBitmap(imgUrl, imageView,
							BitmapFactory.decodeResource(context.getResources(),
									2130837614));
					TextView descTxt = (TextView) v
							.findViewById(R.id.question_imageIndex_item);
					descTxt.setVisibility(View.GONE);
					answerImageLayout.addView(v);
				}
				
			}
		}
	}

	/**
	 * Builds the answer rows for types 2, 5, 6 and 7, the only types instantiateItem routes here:
	 * a checkbox per answer for 2, 5 and 7, or a text field per answer for 6.
	 */
	private void setExamAnswerLayout(final ExamQuestionInfo examQuestionInfo,
			LinearLayout answerLayout) {
		answerLayout.removeAllViews();
		ArrayList<ExamAnswerInfo> examAnswerInfoList = examQuestionInfo
				.getExamAnswerInfoList();
		for (int i = 0; i < examAnswerInfoList.size(); i++) {
			final int index = i;
			ExamAnswerInfo examAnswerInfo = examAnswerInfoList.get(i);
			View v = mInflater.inflate(R.layout.learning_exam_answer_multi_item, null);
			final LinearLayout multichoice = (LinearLayout) v
					.findViewById(R.id.exam_single_answerLayout);
			final CheckBox answerTxt = (CheckBox) v
					.findViewById(R.id.exam_answer_checkBox);
			final EditText simpleAnswer = (EditText) v
					.findViewById(R.id.exam_answer_subjective_edit);
			// The type is parsed again for each answer, so every row of one question takes the
			// same branch.
			Integer answerType = Integer.valueOf(Integer
					.parseInt(examQuestionInfo.getAnswerType()));
			switch (answerType) {
				case 1:
				case 3:
				case 8:
					multichoice.setVisibility(View.VISIBLE);
					simpleAnswer.setVisibility(View.GONE);
					break;
				case 2:
				case 5:
				case 7:
					// With an empty answer name, the checkbox keeps the label from its freshly
					// inflated layout.
					if (!StringUtils.isEmpty(examAnswerInfo.getAnswer_name())) {
						answerTxt.setText(context.getString(R.string.learning_answer_name,
								examAnswerInfo.getOrder_name(),
								Html.fromHtml(examAnswerInfo.getAnswer_name())
										.toString()));
						
					}
					// orderName and index are captured per row, so each listener reports the
					// answer it belongs to.
					final String orderName = examAnswerInfo.getOrder_name();
					multichoice.setVisibility(View.VISIBLE);
					simpleAnswer.setVisibility(View.GONE);
					// Checking a box reports checkBoxClick and unchecking reports
					// removeCheckBoxClick, both with the answer's position and order name, so a
					// multi-choice question is tracked per index.
					answerTxt
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									if (isChecked) {
										if (onLayoutClickListener != null) {
											onLayoutClickListener
													.checkBoxClick(
															examQuestionInfo,
															index, orderName);
										}
									} else {
										if (onLayoutClickListener != null) {
											onLayoutClickListener
													.removeCheckBoxClick(
															examQuestionInfo,
															index, orderName);
										}
									}
								}
							});
					answerLayout.addView(v);
					// A saved tick is restored only when the value saved at this index equals this
					// answer's order name. Because the listener is already attached, restoring
					// calls checkBoxClick again with the same values.
					if (answerQuestionList.get(examQuestionInfo.getQuestionId()) != null) {
						HashMap<Integer, String> values = answerQuestionList
								.get(examQuestionInfo.getQuestionId());
						if (values.containsKey(i)
								&& values.get(i).equals(
										examAnswerInfo.getOrder_name())) {
							answerTxt.setChecked(true);
						}
					}
					break;
				case 4:
					multichoice.setVisibility(View.GONE);
					simpleAnswer.setVisibility(View.GONE);
					break;
				case 6:
					multichoice.setVisibility(View.GONE);
					simpleAnswer.setVisibility(View.VISIBLE);
					// Each text change reports the whole field text through checkBoxClick, with
					// the text passed in the order-name argument and the answer position as the
					// index.
					simpleAnswer.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							if (onLayoutClickListener != null) {
								onLayoutClickListener.checkBoxClick(
										examQuestionInfo, index, s
												.toString());
							}
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					});
					answerLayout.addView(v);
					// Each field is restored from the text saved under its own position.
					if (answerQuestionList.get(examQuestionInfo.getQuestionId()) != null) {
						HashMap<Integer, String> values = answerQuestionList
								.get(examQuestionInfo.getQuestionId());
						if (values.containsKey(index)) {
							// Setting the saved text fires the watcher above, so the restored text
							// is reported once more.
							simpleAnswer.setText(values.get(index));
						}
					}
					break;

			}
		}

	}

	/**
	 * 单选题分类填写内容
	 */
	private void setSingleExamAnswerLayout(
			final ExamQuestionInfo examQuestionInfo,
			LinearLayout radioBtnLayout) {
		// Each radio button sits in its own inflated layout rather than a shared RadioGroup, so
		// exclusivity is kept by hand. radioList holds every button of the question, and each
		// button's tag is its order name. The single choice is read from key 0 of the saved map
		// and reported with index 0.
		radioBtnLayout.removeAllViews();
		ArrayList<ExamAnswerInfo> examAnswerInfoList = examQuestionInfo
				.getExamAnswerInfoList();
		final List<RadioButton> radioList = new ArrayList<RadioButton>();
		for (int i = 0; i < examAnswerInfoList.size(); i++) {
			ExamAnswerInfo examAnswerInfo = examAnswerInfoList.get(i);
			LinearLayout radioLayout = (LinearLayout) mInflater.inflate(
					R.layout.learning_exam_answer_radio_item, null);
			RadioButton answerRadioButton = (RadioButton) radioLayout
					.findViewById(R.id.exam_answer_radio);
			radioList.add(answerRadioButton);
			LinearLayout answerImageLayout = (LinearLayout) radioLayout
					.findViewById(R.id.single_answerLayout);
			setRadioAnswerNameImage(answerRadioButton, answerImageLayout,
					examAnswerInfo);
			radioBtnLayout.addView(radioLayout);
			// Restoring happens before the listener is attached, so a saved choice is checked
			// without being reported again. equals is called on the value at key 0, so any saved
			// map for this question is expected to hold that key.
			if (answerQuestionList.get(examQuestionInfo.getQuestionId()) != null) {
				HashMap<Integer, String> values = answerQuestionList
						.get(examQuestionInfo.getQuestionId());
				if (values.get(0).equals(examAnswerInfo.getOrder_name())) {
					answerRadioButton.setChecked(true);
				}
			}
			final String orderName = examAnswerInfo.getOrder_name();
			answerRadioButton.setTag(examAnswerInfo.getOrder_name());
			answerRadioButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								CompoundButton buttonView, boolean isChecked) {
							// When an answer is already saved, a new choice is reported only if it
							// differs from the saved one, and every button whose tag differs is
							// then unchecked; their listeners see isChecked false and do nothing.
							// When nothing is saved yet, the choice is only reported and the other
							// buttons are left as they are. Buttons that share an order name never
							// uncheck each other.
							if (isChecked) {
								if (answerQuestionList.get(examQuestionInfo
										.getQuestionId()) != null) {
									if (!answerQuestionList.get(examQuestionInfo
											.getQuestionId()).get(0)
											.equals(orderName)) {
										if (onLayoutClickListener != null) {
											onLayoutClickListener.checkBoxClick(
													examQuestionInfo, 0,
													orderName);
										}
									}
									for (RadioButton radioBtn : radioList) {
										if (!radioBtn.getTag().equals(
												buttonView.getTag())) {
											radioBtn.setChecked(false);
										}
									}
								} else {
									if (onLayoutClickListener != null) {
										onLayoutClickListener.checkBoxClick(
												examQuestionInfo, 0, orderName);
									}
								}
							}
						}
					});

		}

	}

	/**
	 * Builds one text field per blank, with the count taken from getQuestion_attr parsed as an
	 * integer; for example, "3" gives fields at indexes 0, 1 and 2. The empty default map lets the
	 * restore step run when nothing is saved, and text restored after the watcher is attached is
	 * reported again through checkBoxClick.
	 */
	@SuppressLint("UseSparseArrays")
	private void setFillGapEditView(LinearLayout fillGap,
			final ExamQuestionInfo examQuestionInfo) {
		fillGap.removeAllViews();
		Integer count = Integer.parseInt(examQuestionInfo.getQuestion_attr());
		HashMap<Integer, String> values = new HashMap<Integer, String>();
		if (answerQuestionList.get(examQuestionInfo.getQuestionId()) != null) {
			values = answerQuestionList.get(examQuestionInfo.getQuestionId());
		}
		for (int i = 0; i < count; i++) {
			final int index = i;
			EditText result = (EditText) mInflater.inflate(
					R.layout.learning_exam_answer_edit, null);
			result.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int changeCount) {
					if (onLayoutClickListener != null) {
						onLayoutClickListener.checkBoxClick(examQuestionInfo,
								index, s.toString());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int changeCount, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			fillGap.addView(result);
			if (values.containsKey(i)) {
				result.setText(values.get(i));
			}
		}
	}

	/**
	 * 控制某些按钮的点击事件的监听器
	 */
	public OnLayoutClickListener onLayoutClickListener;

	/**
	 * 设置点击事件的监听器
	 * 
	 */
	public void setOnLayoutClickListener(OnLayoutClickListener listener) {
		// Only one listener is held, so a new call replaces the old one, and null turns the
		// callbacks off because every call site checks for null. checkBoxClick carries either a
		// chosen order name or typed text, depending on the type.
		onLayoutClickListener = listener;
	}

	/**
	 * 自己定义一个接口，控制某些控键的点击事件
	 * 
	 * 
	 */
	public interface OnLayoutClickListener {
		/**
		 * 选中答案或输入答案内容
		 */
		public void checkBoxClick(ExamQuestionInfo examQuestionInfo,
				int index, String orderName);

		/**
		 * CheckBox变未选中的状态
		 */
		public void removeCheckBoxClick(ExamQuestionInfo examQuestionInfo,
				int index, String orderName);

		/**
		 * 提交
		 */
		public void submitExamClick();

	}

}
