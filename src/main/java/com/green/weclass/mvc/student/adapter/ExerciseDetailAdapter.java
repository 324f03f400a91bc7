/*
 * Builds one ViewPager page per exercise question. Each page shows the question text and images,
 * and an answer area picked by answer type. It also shows the correct answer and description when
 * the static isShowAnswer flag is set, and a submit button on the last page unless isHistory is
 * set. All page views are inflated up front and reused, so each instantiateItem call rebuilds a
 * page's contents from the question list and the shared answer map. Answer changes are only
 * reported through OnLayoutClickListener; the adapter reads the map to restore choices but never
 * writes to it. Calling notifyDataSetChanged forces pages to be rebuilt, which is how new flags or
 * answers reach pages already on screen.
 */
package com.green.weclass.mvc.student.adapter;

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
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseDetailAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<View> view_lists;
	private List<ExamQuestionInfo> exerciseQuestionList;
	private HashMap<String, HashMap<Integer, String>> answerList;
	/**
	 * Static, so the value is shared by every instance and only affects pages built after it is
	 * set, for example after notifyDataSetChanged.
	 */
	public static Boolean isShowAnswer = false;
	/**
	 * Also static; when true, the submit button on the last page stays hidden.
	 */
	public static Boolean isHistory = false;
	public OnLayoutClickListener onLayoutClickListener;

	public ExerciseDetailAdapter(Context ctx,
			List<ExamQuestionInfo> exerciseQuestionList, HashMap<String, HashMap<Integer, String>> answerList) {
		this.context = ctx;
		this.exerciseQuestionList = exerciseQuestionList;
		this.answerList = answerList;
		 
		mInflater = LayoutInflater.from(ctx);
		view_lists = new ArrayList<View>();
		
		// One page view per question, created once; getCount reports this list's size, which is
		// fixed here at construction.
		for (int i=0; i<exerciseQuestionList.size(); i++) {
			View mLlyout = mInflater.inflate(R.layout.exercise_detail_item, null);
			view_lists.add(mLlyout);
		}
	}
	
	@Override
	public int getCount() {
		return view_lists.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * How many more getItemPosition calls should answer POSITION_NONE since the last
	 * notifyDataSetChanged.
	 */
	private int mChildCount = 0;  

    @Override  
    public void notifyDataSetChanged() {  
        // Set before the super call, because the update that super starts queries getItemPosition
        // for the pages the pager holds.
        mChildCount = getCount();
        super.notifyDataSetChanged();  
    }  
  
    @Override  
    public int getItemPosition(Object object)   {  
        // Answering POSITION_NONE makes ViewPager destroy and re-instantiate the page, so its
        // contents are rebuilt. Up to getCount() queries after each change get this answer; later
        // ones fall back to the default.
        if (mChildCount > 0) {  
            mChildCount--;  
            return POSITION_NONE;  
        }  
        return super.getItemPosition(object);  
    } 
	
	/**
	 * The same View object stays in view_lists, so removing it from the pager here is what lets
	 * instantiateItem add it again, since a view that still has a parent cannot be added.
	 */
	@Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(view_lists.get(position));
    }

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Reuses the pre-inflated page for this position instead of inflating a new one.
		View mLlyout = view_lists.get(position);
        view.addView(mLlyout);
        final ExamQuestionInfo mExamQuestionInfo = exerciseQuestionList.get(position);
		TextView question_name = (TextView) mLlyout.findViewById(R.id.exercise_question_name);
		LinearLayout question_name_image = (LinearLayout) mLlyout.findViewById(R.id.exercise_question_image);
		setQuestionNameImage(question_name, question_name_image, mExamQuestionInfo.getQuestionName());
		
		LinearLayout exercise_answer_layout = (LinearLayout) mLlyout.findViewById(R.id.exercise_answer_layout);
		LinearLayout exercise_answer_single_layout = (LinearLayout) mLlyout.findViewById(R.id.exercise_answer_single_layout);
		LinearLayout exercise_answer_fillgap_layout = (LinearLayout) mLlyout.findViewById(R.id.exercise_answer_fillgap_layout);
		// The answer type must be numeric text, because parseInt throws otherwise. Types 1, 3 and
		// 8 get radio rows; types 2, 5, 6 and 7 get the checkbox or text area; type 4 gets the gap
		// editors.
		Integer questionType = Integer.parseInt(mExamQuestionInfo.getAnswerType());
		switch (questionType) {
		case 1:
		case 3:
		case 8:
			exercise_answer_layout.setVisibility(View.GONE);
			exercise_answer_single_layout.setVisibility(View.VISIBLE);
			exercise_answer_fillgap_layout.setVisibility(View.GONE);
			setSingleExamAnswerLayout(mExamQuestionInfo, exercise_answer_single_layout);
			break;
		case 2:
		case 5:
		case 6:
		case 7:
			exercise_answer_layout.setVisibility(View.VISIBLE);
			exercise_answer_single_layout.setVisibility(View.GONE);
			exercise_answer_fillgap_layout.setVisibility(View.GONE);
			setExamAnswerLayout(mExamQuestionInfo, exercise_answer_layout);
			break;
		case 4:
			exercise_answer_layout.setVisibility(View.GONE);
			exercise_answer_single_layout.setVisibility(View.GONE);
			exercise_answer_fillgap_layout.setVisibility(View.VISIBLE);
			setFillGapEditView(exercise_answer_fillgap_layout, mExamQuestionInfo);
			break;
		}
		TextView correctAnswer = (TextView) mLlyout.findViewById(R.id.exercise_correct_answer);
		TextView exercise_question_description = (TextView) mLlyout.findViewById(R.id.exercise_question_description);
		if (isShowAnswer) {
			correctAnswer.setVisibility(View.VISIBLE);
			String question_description = mExamQuestionInfo.getDescription();
			if (!StringUtils.isEmpty(question_description)) {
				exercise_question_description.setVisibility(View.VISIBLE);
				exercise_question_description.setText(context.getString(R.string.question_description_text, question_description));
			} else {
				exercise_question_description.setVisibility(View.GONE);
			}
			String correctAnswerStr = mExamQuestionInfo.getAnswerTxt();
			switch (questionType) {
			case 1:
			case 6:
			case 8:
				correctAnswer.setText(context.getString(R.string.correct_answer_text, correctAnswerStr));
				break;
			case 3:
				// True/false answers are shown as letters: 对 becomes A and 错 becomes B.
				correctAnswer.setText(context.getString(R.string.correct_answer_text, correctAnswerStr.replace("对", "A").replace("错", "B")));
				break;
			case 2:
			case 5:
			case 7:
				// Separators are stripped, so for example "A|C|" and "A、C" both show as "AC".
				correctAnswer.setText(context.getString(R.string.correct_answer_text, correctAnswerStr.replace("|", "").replace(",", "").replace("、", "")));
				break;
			case 4:
				correctAnswer.setText(context.getString(R.string.correct_answer_text, correctAnswerStr));
				break;
			}
		} else {
			correctAnswer.setVisibility(View.GONE);
			exercise_question_description.setVisibility(View.GONE);
		}
		
		Button submitExerciseBtn = (Button) mLlyout.findViewById(R.id.submit_exercise_btn);
		// Only the last page carries the submit button. The click listener is attached even in
		// history mode, where the button is then hidden.
		if (position == exerciseQuestionList.size() - 1) {
			submitExerciseBtn.setVisibility(View.VISIBLE);
			submitExerciseBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onLayoutClickListener != null) {
						onLayoutClickListener.submitExamClick();
					}
				}
			});
			if (isHistory) {
				submitExerciseBtn.setVisibility(View.GONE);
			} else {
				submitExerciseBtn.setVisibility(View.VISIBLE);
			}
		} else {
			submitExerciseBtn.setVisibility(View.GONE);
		}
        return mLlyout;
	}
	
	/**
	 * StringUtils.extractImageFromSource splits the source into text keys, each with a list of
	 * image paths. Every key sets the question text and the image row, so with several keys the
	 * last one visited decides what is shown. Each image path is appended to a fixed prefix and
	 * loaded through the shared bitmap manager, which shows a default drawable until the image
	 * arrives.
	 */
	private void setQuestionNameImage(TextView question_name, LinearLayout question_name_image_layout, String questionName) {
		// Clears images from the previous build of this reused page before new ones are added.
		question_name_image_layout.removeAllViews();
		HashMap<String, ArrayList<String>> list = StringUtils.extractImageFromSource(questionName);
		for (String questionNames : list.keySet()) {
			ArrayList<String> image = list.get(questionNames);
			question_name.setText(Html.fromHtml(questionNames));
			if (image != null && image.size() != 0) {
				question_name_image_layout.setVisibility(View.VISIBLE);
				for (int i=0; i<image.size(); i++) {
					View itemView = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView question_item_image = (ImageView) itemView.findViewById(R.id.question_image_item);
					ExamApplication.bitmapManager.loadBitmap("http://learning.example" + image.get(i), question_item_image, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bg1));
					TextView questionImageIndex = (TextView) itemView.findViewById(R.id.question_imageIndex_item);
					questionImageIndex.setVisibility(View.GONE);
					question_name_image_layout.addView(itemView);
				}
			} else {
				question_name_image_layout.setVisibility(View.GONE);
			} 
		} 
	}
	
	/**
	 * Same split as setQuestionNameImage, applied to one choice. When the choice has an order
	 * name, the text is formatted through exam_answer_name with that name and the plain text of
	 * the HTML.
	 */
	private void setRadioAnswerNameImage(RadioButton item, LinearLayout question_image_layout, ExamAnswerInfo mExamAnswerInfo) {
		question_image_layout.removeAllViews();
		HashMap<String, ArrayList<String>> list = StringUtils.extractImageFromSource(mExamAnswerInfo.getAnswer_name());
		for (String answerNames : list.keySet()) {
			ArrayList<String> image = list.get(answerNames);
			if (!StringUtils.isEmpty(mExamAnswerInfo.getOrder_name())) {
				item.setText(context.getString(R.string.exam_answer_name, mExamAnswerInfo.getOrder_name(), String.valueOf(Html.fromHtml(answerNames))));
			} else {
				item.setText(Html.fromHtml(answerNames));
			}
			if (image != null && image.size() != 0) {
				question_image_layout.setVisibility(View.VISIBLE);
				for (int i=0; i<image.size(); i++) {
					View itemView = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView question_item_image = (ImageView) itemView.findViewById(R.id.question_image_item);
					ExamApplication.bitmapManager.loadBitmap("http://learning.example" + image.get(i), question_item_image, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bg1));
					TextView questionImageIndex = (TextView) itemView.findViewById(R.id.question_imageIndex_item);
					questionImageIndex.setVisibility(View.GONE);
					question_image_layout.addView(itemView);
				}
			} else {
				question_image_layout.setVisibility(View.GONE);
			} 
		} 
	}
	
	/**
	 * Fills the area for types 2, 5 and 7 with one checkbox row per choice, and for type 6 with
	 * one text editor per choice; other types add no rows. A checkbox reports its zero-based index
	 * as both key and value, so ticking the third choice sends (question, 2, "2"), and unticking
	 * sends the same to removeCheckBoxClick.
	 */
	private void setExamAnswerLayout(final ExamQuestionInfo exerciseQuestionInfo, LinearLayout exam_answer_layout) {
		exam_answer_layout.removeAllViews();
		ArrayList<ExamAnswerInfo> examAnswerInfoList = exerciseQuestionInfo.getExamAnswerInfoList();
		for (int i=0; i<examAnswerInfoList.size(); i++) {
			final ExamAnswerInfo mExamAnswerInfo = examAnswerInfoList.get(i);
			View answerView = mInflater.inflate(R.layout.exam_answer_item, null);
			LinearLayout answer_select_layout = (LinearLayout) answerView.findViewById(R.id.answer_select_layout);
			CheckBox answerName = (CheckBox) answerView.findViewById(R.id.exam_answer_ischeck);
			EditText shortanswer_edit = (EditText) answerView.findViewById(R.id.answer_shortanswer_edit);
			// Copied into a final local so the listeners below capture this row's index rather
			// than the loop variable.
			final int ii = i;
			
			switch (Integer.valueOf(Integer.parseInt(exerciseQuestionInfo.getAnswerType()))) {
			case 2:
			case 5:
			case 7:
				if (!StringUtils.isEmpty(mExamAnswerInfo.getAnswer_name())) {
					if (!StringUtils.isEmpty(mExamAnswerInfo.getOrder_name())) {
						answerName.setText(context.getString(R.string.exam_answer_name, mExamAnswerInfo.getOrder_name(), String.valueOf(Html.fromHtml(mExamAnswerInfo.getAnswer_name()))));
					} else {
						answerName.setText(Html.fromHtml(mExamAnswerInfo.getAnswer_name()));
					}
					// In answer view, choices whose isCorrect is "1" are shown in blue.
					if (isShowAnswer && mExamAnswerInfo.getIsCorrect().equals("1")) {
						answerName.setTextColor(MyUtils.getColor(context, R.color.font_blue_color));
					} else {
						answerName.setTextColor(MyUtils.getColor(context, R.color.black));
					}
				}
				answer_select_layout.setVisibility(View.VISIBLE);
				shortanswer_edit.setVisibility(View.GONE);
				break;
			case 6:
				answer_select_layout.setVisibility(View.GONE);
				shortanswer_edit.setVisibility(View.VISIBLE);
				// Each text change reports the whole current text under this row's index.
				shortanswer_edit.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						if (onLayoutClickListener != null) {
							onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, ii, s.toString());
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				// The row is added and the stored text restored only after the watcher is
				// attached, so restoring fires onTextChanged and reports the same text again.
				exam_answer_layout.addView(answerView);
				if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
					shortanswer_edit.setText(answerList.get(exerciseQuestionInfo.getQuestionId()).get(ii));
				}
				// Skips the checkbox listener below, which short-answer rows do not use.
				continue;
			default:
				// Any other type adds no row to this area.
				continue;
			}
			answerName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						if (onLayoutClickListener != null) {
							onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, ii, String.valueOf(ii));
						}
					} else {
						if (onLayoutClickListener != null) {
							onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo, ii, String.valueOf(ii));
						}
					}
				}
				
			});
			exam_answer_layout.addView(answerView);
			
			// Restores a tick when the saved map holds this index under its own key. setChecked
			// runs after the listener is attached, so restoring also reports the choice again
			// through checkBoxClick.
			if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
				HashMap<Integer, String> answerIndex = answerList.get(exerciseQuestionInfo.getQuestionId());
				if (answerIndex.containsKey(i) && answerIndex.get(i).equals(String.valueOf(i))) {
					answerName.setChecked(true);
				}
			}
		}
	}
	
	/**
	 * Builds one radio row per choice for types 1, 3 and 8. Each radio sits in its own row, so the
	 * listener has to make the selection exclusive by hand. The saved choice is kept under key 0
	 * as the chosen index in text, for example "1" for the second choice.
	 */
	private void setSingleExamAnswerLayout(final ExamQuestionInfo exerciseQuestionInfo, final LinearLayout exam_answer_layout) {
		exam_answer_layout.removeAllViews();
		ArrayList<ExamAnswerInfo> examAnswerInfoList = exerciseQuestionInfo.getExamAnswerInfoList();
		for (int i=0; i<examAnswerInfoList.size(); i++) {
			final ExamAnswerInfo mExamAnswerInfo = examAnswerInfoList.get(i);
			LinearLayout answerView = (LinearLayout) mInflater.inflate(R.layout.exam_answer_singleselect_item, null);
			RadioButton answerName = (RadioButton) answerView.findViewById(R.id.answer_name_radio);
			if (!StringUtils.isEmpty(mExamAnswerInfo.getAnswer_name())) {
				if (isShowAnswer && mExamAnswerInfo.getIsCorrect().equals("1")) {
					answerName.setTextColor(MyUtils.getColor(context, R.color.font_blue_color));
				} else {
					answerName.setTextColor(MyUtils.getColor(context, R.color.black));
				}
			}
			LinearLayout answer_image_layout = (LinearLayout) answerView.findViewById(R.id.answer_image_layout);
			setRadioAnswerNameImage(answerName, answer_image_layout, mExamAnswerInfo);
			exam_answer_layout.addView(answerView);
			
			// The saved choice is restored before the listener is attached, so restoring it is not
			// reported again.
			if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
				if (answerList.get(exerciseQuestionInfo.getQuestionId()).get(0).equals(String.valueOf(i))) {
					answerName.setChecked(true);
				}
			}
			// Final copy of the index for the listener.
			final int ii = i;
			answerName.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					if (isChecked) {
						// Each radio sits in its own row, so the other rows are cleared here,
						// before the report, which can rebuild this page (the next question is shown).
						for (int j = 0; j < exam_answer_layout.getChildCount(); j++) {
							RadioButton other = (RadioButton) exam_answer_layout.getChildAt(j).findViewById(R.id.answer_name_radio);
							if (other != null && other != arg0 && other.isChecked()) {
								other.setChecked(false);
							}
						}
						// Reports only when the new choice differs from the saved one, so
						// re-checking the stored choice sends nothing.
						if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
							if (!answerList.get(exerciseQuestionInfo.getQuestionId()).get(0).equals(String.valueOf(ii))) {
								if (onLayoutClickListener != null) {
									onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, 0, String.valueOf(ii));
								}
							}
						} else {
							if (onLayoutClickListener != null) {
								onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, 0, String.valueOf(ii));
							}
						}
					} else {
						// Only the stored choice is removed, so clearing another row keeps the new choice.
						if (onLayoutClickListener != null && answerList.get(exerciseQuestionInfo.getQuestionId()) != null
								&& String.valueOf(ii).equals(answerList.get(exerciseQuestionInfo.getQuestionId()).get(0))) {
							onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo, 0, String.valueOf(ii));
						}
					}
				}
			});
		}
	}
	
	/**
	 * Creates one editor per gap; the count is the question's attribute text parsed as an integer,
	 * so "3" gives three editors, and non-numeric text throws. Each editor reports its whole text
	 * under its gap index on every change. The saved text for that index is put back after the
	 * watcher is attached, which reports it once more.
	 */
	@SuppressLint("UseSparseArrays")
	private void setFillGapEditView(LinearLayout form_answer_layout, final ExamQuestionInfo exerciseQuestionInfo) {
		form_answer_layout.removeAllViews();
		final Integer fillGapQuestionCount = Integer.parseInt(exerciseQuestionInfo.getQuestion_attr());
		// Starts as an empty map, so the restore check below needs no null test when nothing is
		// saved.
		HashMap<Integer, String> answerList_local = new HashMap<Integer, String>();
		if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
			answerList_local = answerList.get(exerciseQuestionInfo.getQuestionId());
		}
		for (int i=0; i<fillGapQuestionCount; i++) {
			EditText mEditText = (EditText)mInflater.inflate(R.layout.exam_answer_fillgap_item, null);
			final int ii = i;
			mEditText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (onLayoutClickListener != null) {
						onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, ii, s.toString());
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			form_answer_layout.addView(mEditText);
			if (answerList_local.containsKey(i)) {
				mEditText.setText(answerList_local.get(i));
			}
		}
	}
	
	/**
	 * Listener calls are skipped while none is set, so changes made before this call are not
	 * reported.
	 */
	public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
		this.onLayoutClickListener = onLayoutClickListener;
	}
	
	/**
	 * checkBoxClick and removeCheckBoxClick take the question, a key into its answer map and the
	 * value for that key. For radio rows these are key 0 and the choice index; for checkboxes, the
	 * choice index twice; for editors, the row or gap index and its text. submitExamClick fires
	 * from the last page's button.
	 */
	public interface OnLayoutClickListener {
		void checkBoxClick(ExamQuestionInfo mExamQuestionInfo, int index, String questionIndex);
		void removeCheckBoxClick(ExamQuestionInfo mExamQuestionInfo, int index, String questionIndex);
		void submitExamClick();
	}
}
