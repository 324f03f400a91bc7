/*
 * Pages a list of exercise questions in a ViewPager, using one pre-inflated page view per question
 * and filling in its question text, images and answer controls each time the page is instantiated.
 * The numeric answer type picks one of three containers: check boxes or free-text fields (2, 5, 6,
 * 7), radio buttons (1, 3, 8) or fill-in blanks (4). User input is never stored here; it goes out
 * through OnLayoutClickListener as a question, a slot index and a value. The shared answerList map
 * is only read back to restore earlier input when a page is rebuilt. The static isShowAnswer and
 * isHistory flags switch on the correct answer and explanation and hide the submit button.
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

public class ExerciseDetailAdapter extends PagerAdapter {

	/**
	 * Used to resolve strings and colors and to decode the placeholder image for question
	 * pictures.
	 */
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * One page view per question, at the same index as its question, created once in the
	 * constructor and re-added on every instantiateItem, so the page count stays at the size the
	 * question list had at construction.
	 */
	private ArrayList<View> view_lists;
	private List<ExamQuestionInfo> exerciseQuestionList;
	/**
	 * Maps question id to a map from slot index to value. For single choice, slot 0 holds the
	 * chosen option index as a string. For multi choice, each checked option index maps to its own
	 * index string. For text fields, each field index maps to its text. The caller owns it, and
	 * this adapter only reads it.
	 */
	private HashMap<String, HashMap<Integer, String>> answerList;
    /**
     * Countdown set by notifyDataSetChanged that makes getItemPosition return POSITION_NONE,
     * forcing the pager to destroy and rebuild pages so they pick up the current flags and
     * answers.
     */
    private int mChildCount = 0;
    
    /**
     * Static, so it is shared by every instance; read only inside instantiateItem, so a change
     * shows on pages built after it, e.g. after notifyDataSetChanged.
     */
    public static Boolean isShowAnswer = false;
    /**
     * Static; when true, the last page hides its submit button.
     */
    public static Boolean isHistory = false;

	/**
	 * Inflates every page up front, so an empty question list gives zero pages. The pages are
	 * inflated with no parent because the ViewPager attaches them later.
	 */
	public ExerciseDetailAdapter(Context context,
			List<ExamQuestionInfo> exerciseQuestionList,
			HashMap<String, HashMap<Integer, String>> answerList) {
		this.context = context;
		this.exerciseQuestionList = exerciseQuestionList;
		this.answerList = answerList;
		mInflater = LayoutInflater.from(context);
		view_lists = new ArrayList<View>();
		for (int i = 0; i < exerciseQuestionList.size(); i++) {
			view_lists.add(mInflater.inflate(R.layout.learning_exercise_detail_item, null));
		}
	}
	/**
	 * Slot indexes in the callbacks are the option index for multi choice, always 0 for single
	 * choice, and the field index for text answers; submitExamClick comes from the last page's
	 * button.
	 */
	public interface OnLayoutClickListener {
		public void checkBoxClick(ExamQuestionInfo exerciseQuestionInfo, int position, String value);
		
		public void removeCheckBoxClick(ExamQuestionInfo exerciseQuestionInfo, int position, String value);
		
		public void submitExamClick();
	}
    
	@Override
    public int getCount() {
        return view_lists.size();
    }

	@Override
	public void notifyDataSetChanged() {
		// Records the page count before notifying, so the following getItemPosition calls can
		// report every page as changed.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}	
	
	@Override
    public int getItemPosition(Object object) {
        // Example: with 5 pages, the next 5 calls return POSITION_NONE and later calls fall back
        // to the default result.
        if (mChildCount > 0) {
        	mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }		
	
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(view_lists.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are identified by the view itself, since instantiateItem returns the view as the
        // page key.
        return arg0==arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = view_lists.get(position);
        ((ViewPager) container).addView(view);    	

        final ExamQuestionInfo exerciseQuestionInfo = exerciseQuestionList.get(position);
		// The question name is HTML that may reference images; it is split into display text and
		// image rows.
		this.setQuestionNameImage((TextView)view.findViewById(R.id.coin_scroll_view), (LinearLayout)view.findViewById(R.id.bj_image_container1), exerciseQuestionInfo.getQuestionName());
        
		LinearLayout bj_image_container2 = (LinearLayout) view.findViewById(R.id.coin_score_text);
		LinearLayout bj_image_container3 = (LinearLayout) view.findViewById(R.id.coin_score_container);
		LinearLayout bj_image_container4 = (LinearLayout) view.findViewById(R.id.coin_score);
		// A non-numeric answer type throws NumberFormatException here; an unlisted number reaches
		// default and leaves the containers as the layout defines them.
		Integer answersType = Integer.parseInt(exerciseQuestionInfo.getAnswerType());
        switch (answersType) {
		// Types 2, 5 and 7 get check boxes and type 6 gets one text field per answer, all in the
		// multi-answer container.
		case 2:
		case 5:
		case 6:
		case 7:
			bj_image_container2.setVisibility(View.VISIBLE);
			bj_image_container3.setVisibility(View.GONE);
			bj_image_container4.setVisibility(View.GONE);
			this.setExamAnswerLayout(exerciseQuestionInfo, bj_image_container2);
			break;
		// Types 1, 3 and 8 get one radio button per answer option.
		case 1:
		case 3:
		case 8:
			bj_image_container2.setVisibility(View.GONE);
			bj_image_container3.setVisibility(View.VISIBLE);
			bj_image_container4.setVisibility(View.GONE);
			this.setSingleExamAnswerLayout(exerciseQuestionInfo, bj_image_container3);
			break;
		// Type 4 gets as many blank fields as the question's attribute number says.
		case 4:
			bj_image_container2.setVisibility(View.GONE);
			bj_image_container3.setVisibility(View.GONE);
			bj_image_container4.setVisibility(View.VISIBLE);
			this.setFillGapEditView(bj_image_container4, exerciseQuestionInfo);
			break;		
		default:
			break;
		}
				
		TextView bj_score = (TextView) view.findViewById(R.id.coin_score_linear);
		TextView coin_score_text_tv = (TextView) view.findViewById(R.id.coin_score_ImageView01);
		if (isShowAnswer) {
			bj_score.setVisibility(View.VISIBLE);
			String coin_score_text = exerciseQuestionInfo.getDescription();
			
			if (!StringUtils.isEmpty(coin_score_text)) {
				coin_score_text_tv.setVisibility(View.VISIBLE);
				coin_score_text_tv.setText(context.getString(R.string.learning_explanation, coin_score_text));				
			} else {
				coin_score_text_tv.setVisibility(View.GONE);
			}
			
			// The raw correct answer is reformatted per type before being shown.
			String answer = exerciseQuestionInfo.getAnswerTxt();
			switch(answersType){
			case 2:
			case 5:
			case 7:
				//多选
				answer = answer.replace("|", "");
				answer = answer.replace(",", "");
				answer = answer.replace("、", "");
				bj_score.setText(context.getString(R.string.learning_right_answer, answer));
				break;
			case 3:
				//判断
				answer = answer.replace("对", "A");
				answer = answer.replace("错", "B");
				bj_score.setText(context.getString(R.string.learning_right_answer, answer));
				break;
			case 1:
			case 6:
			case 8:
				bj_score.setText(context.getString(R.string.learning_right_answer, answer));
				break;
			case 4:
				//填空
				bj_score.setText(context.getString(R.string.learning_right_answer, answer));
				break;
			default:
				break;
			}
		} else {
			bj_score.setVisibility(View.GONE);
			coin_score_text_tv.setVisibility(View.GONE);
		}
		
		Button submit = (Button) view.findViewById(R.id.submit_exercise_btn);
		// Only the last page carries the submit button. Its listener reads onLayoutClickListener
		// at click time, so a listener set after the pages are built is still used.
		if (position == (exerciseQuestionList.size() - 1)) {
			submit.setVisibility(View.VISIBLE);
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onLayoutClickListener != null){
						onLayoutClickListener.submitExamClick();
					}
				}
			});
			if (isHistory) {
				submit.setVisibility(View.GONE);
			} else {
				submit.setVisibility(View.VISIBLE);
			}
		} else {
			submit.setVisibility(View.GONE);
		}
		
        return view;
    }
    
    //设置自定义html
    private void setQuestionNameImage(TextView textView, LinearLayout imageContainer, String src){
    	// The page view is reused across rebuilds, so without clearing, images would pile up on
    	// every instantiation.
    	imageContainer.removeAllViews();
    	HashMap<String, ArrayList<String>> map = StringUtils.extractImageFromSource(src);
    	for (String key : map.keySet()) {
    		textView.setText(Html.fromHtml(key));
    		ArrayList<String> list = map.get(key);
    		if (list == null || list.size() == 0) {
    			imageContainer.setVisibility(View.GONE);
    		} else {
    			imageContainer.setVisibility(View.VISIBLE);
    			for (int i = 0; i < list.size(); i++) {
					View v = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView imageView = (ImageView) v.findViewById(R.id.question_image_item);
					// Each image path is appended to a fixed base URL and handed to the shared
					// bitmap manager along with the decoded default image.
					ExamApplication.bitmapManager.loadBitmap("http://learning.example" + list.get(i), imageView, BitmapFactory.decodeResource(context.getResources(), R.drawable.app_default_image));
					TextView orderText = (TextView) v.findViewById(R.id.question_imageIndex_item);
					orderText.setVisibility(View.GONE);
					imageContainer.addView(v);
				}
    		}    		
    	}
    }
    
    /**
     * Same text and image split as for the question, applied to one answer option; when the option
     * has an order name, it is used as a prefix through the answer-name string.
     */
    private void setRadioAnswerNameImage(RadioButton textView, LinearLayout imageContainer, ExamAnswerInfo key){
    	imageContainer.removeAllViews();
    	HashMap<String, ArrayList<String>> map = StringUtils.extractImageFromSource(key.getAnswer_name());
    	for (String s : map.keySet()) {
    		if (StringUtils.isEmpty(key.getOrder_name())) {
    			textView.setText(Html.fromHtml(s));
			} else {
				// With a prefix, the HTML is flattened to plain text, so markup formatting is lost
				// in that case.
				textView.setText(context.getString(R.string.learning_answer_name, key.getOrder_name(), Html.fromHtml(s).toString()));
			}
    		ArrayList<String> list = map.get(s);
    		if (list == null || list.size() == 0) {
    			imageContainer.setVisibility(View.GONE);
    		} else {
    			imageContainer.setVisibility(View.VISIBLE);
    			for (int i = 0; i < list.size(); i++) {
					View v = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView imageView = (ImageView) v.findViewById(R.id.question_image_item);
					ExamApplication.bitmapManager.loadBitmap("http://learning.example" + list.get(i), imageView, BitmapFactory.decodeResource(context.getResources(), R.drawable.app_default_image));
					TextView orderText = (TextView) v.findViewById(R.id.question_imageIndex_item);
					orderText.setVisibility(View.GONE);
					imageContainer.addView(v);
				}

    		}
    	}
    }
    
	//多选题或文本作答题答案布局
	private void setExamAnswerLayout(final ExamQuestionInfo exerciseQuestionInfo, LinearLayout linearLayout){
		linearLayout.removeAllViews();
		final ArrayList<ExamAnswerInfo> examAnswerInfos = exerciseQuestionInfo.getExamAnswerInfoList();

		for (int i = 0; i < examAnswerInfos.size(); i++) {
			// The option position is captured for the listeners. For multi choice, it serves as
			// both slot and value; e.g. checking the third option reports slot 2 with value "2".
			final int index = i;
			ExamAnswerInfo examAnswerInfo = examAnswerInfos.get(i);
			View v = (View) mInflater.inflate(R.layout.learning_exam_answer_multi_item, null); 
			LinearLayout linear = (LinearLayout) v.findViewById(R.id.coint_answer_edittext);
			CheckBox checkBox = (CheckBox) v.findViewById(R.id.coint_answer_checkbox);
			EditText editText = (EditText) v.findViewById(R.id.coin_score_edittext);
			
			switch (Integer.valueOf(Integer.parseInt(exerciseQuestionInfo.getAnswerType()))) {
			case 2:
			case 5:
			case 7:
				//多选
				if (!StringUtils.isEmpty(examAnswerInfo.getAnswer_name())) {
					if (!StringUtils.isEmpty(examAnswerInfo.getOrder_name())) {
						String str = context.getString(R.string.learning_answer_name, examAnswerInfo.getOrder_name(), Html.fromHtml(examAnswerInfo.getAnswer_name()).toString());
						checkBox.setText(str);
					} else {
						checkBox.setText(Html.fromHtml(examAnswerInfo.getAnswer_name()));
					}
					// The correctness flag is read only when answers are shown, because the &&
					// skips it otherwise.
					if (isShowAnswer && examAnswerInfo.getIsCorrect().equals("1")) {
						checkBox.setTextColor(context.getResources().getColor(R.color.learning_text_normal));
					} else {
						checkBox.setTextColor(context.getResources().getColor(R.color.learning_text_normal));
					}
				}
				linear.setVisibility(View.VISIBLE);
				editText.setVisibility(View.GONE);
				// The listener is attached before the saved state is restored below, so
				// setChecked(true) on a restored option reports checkBoxClick again with the value
				// already stored.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							if (onLayoutClickListener != null) {
								onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, index, index + "");
							}
						} else {
							if (onLayoutClickListener != null) {
								onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo, index, index + "");
							}
						}
					}
				});
				linearLayout.addView(v);
				// An option is restored as checked only when its own index is a key whose value is
				// that index string.
				if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
					HashMap<Integer, String> hashMap = answerList.get(exerciseQuestionInfo.getQuestionId());
					if (hashMap.containsKey(index)) {
						if (hashMap.get(index).equals(index+"")) {
							checkBox.setChecked(true);
						}
					}					
				}
				break;
			case 6:
				linear.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				// Type 6: every text change reports the field's full current text for this slot,
				// including "" when cleared, rather than a removal.
				editText.addTextChangedListener(new TextWatcher() {
					//最新内容
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						if (onLayoutClickListener != null) {
							onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, index, s.toString());
						}
					}
					
					//变化前内容
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						
					}
					
					//变化后内容
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				linearLayout.addView(v);
				// The watcher is already attached, so restoring the saved text below also reports
				// it through checkBoxClick.
				if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
					HashMap<Integer, String> hashMap = answerList.get(exerciseQuestionInfo.getQuestionId());
					// Each field is prefilled from the text saved under its own index.
					if (hashMap.containsKey(index)) {
						editText.setText(hashMap.get(index));
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Public and possibly null; every call site checks it before use.
	 */
	public OnLayoutClickListener onLayoutClickListener;
	
	public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener){
		this.onLayoutClickListener = onLayoutClickListener;
	}
	
	/**
	 * Builds one radio button per option and restores the selection from slot 0 of the saved
	 * answers.
	 */
	private void setSingleExamAnswerLayout(final ExamQuestionInfo exerciseQuestionInfo, LinearLayout linearLayout){
		linearLayout.removeAllViews();
		final ArrayList<ExamAnswerInfo> examAnswerInfos = exerciseQuestionInfo.getExamAnswerInfoList();
		
		for (int i = 0; i < examAnswerInfos.size(); i++) {
			final int index = i;
			ExamAnswerInfo examAnswerInfo = examAnswerInfos.get(i);						
			LinearLayout itemLayout = (LinearLayout) mInflater.inflate(R.layout.learning_exam_answer_radio_item, null);
			RadioButton radioButton = (RadioButton) itemLayout.findViewById(R.id.coint_answer_radiobutton);
			if (!StringUtils.isEmpty(examAnswerInfo.getAnswer_name())) {
				if (isShowAnswer && examAnswerInfo.getIsCorrect().equals("1")) {
					radioButton.setTextColor(context.getResources().getColor(R.color.learning_text_normal));
				} else {
					radioButton.setTextColor(context.getResources().getColor(R.color.learning_text_normal));
				}
			}
			setRadioAnswerNameImage(radioButton, (LinearLayout) itemLayout.findViewById(R.id.single_answerLayout), examAnswerInfo);	
			
			linearLayout.addView(itemLayout);
				
			if (answerList.get(exerciseQuestionInfo.getQuestionId())!=null) {
				// The saved choice is compared as a string, e.g. slot 0 holding "1" checks the
				// second option.
				if (answerList.get(exerciseQuestionInfo.getQuestionId()).get(0).equals(i+"")) {
					radioButton.setChecked(true);
				}				
			}
			
			// Attached after the restore above, so restoring a selection reports nothing.
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						//当前选中的值为[index]
						
						//答案Map不为空
						if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
							HashMap<Integer, String> hashMap = answerList.get(exerciseQuestionInfo.getQuestionId());
							//不为之前选中答案,更换答案
							if (!hashMap.get(0).equals(index + "")) {
								if (onLayoutClickListener != null) {
									onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, 0, index + "");
								}
							}
						} else {
							//答案为空，直接存储当前值
							if (onLayoutClickListener != null) {
								onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, 0, index + "");
							}
						}
					} else {
						if (onLayoutClickListener != null) {
							// Unchecking reports a removal for slot 0 with this option's index.
							onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo, 0, index + "");
						}
					}
				}
			});
		}
	}
	
	/**
	 * The blank count comes from the question attribute, e.g. "3" gives three fields for slots 0
	 * to 2; a non-numeric value throws. The empty-map fallback lets the lookups below run when
	 * nothing is saved yet.
	 */
	@SuppressLint("UseSparseArrays") private void setFillGapEditView(LinearLayout linearLayout, final ExamQuestionInfo exerciseQuestionInfo){
		linearLayout.removeAllViews();		
		Integer count = Integer.parseInt(exerciseQuestionInfo.getQuestion_attr());
		HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
		if (answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
			hashMap = answerList.get(exerciseQuestionInfo.getQuestionId());
		}
		for (int i = 0; i < count; i++) {
			final int index = i;
			EditText editText = (EditText) mInflater.inflate(R.layout.learning_exam_answer_edit, null);
			// The watcher is attached before the saved text is set, so each restored blank is
			// reported again with its stored value.
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (onLayoutClickListener != null) {
						onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, index, s.toString());
					}	
				}								
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			linearLayout.addView(editText);
			if (hashMap.containsKey(i)) {
				editText.setText(hashMap.get(i));
			}	
		}
	}
}
