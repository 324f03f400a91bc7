/*
 * Builds one ViewPager page per question of an answer sheet and reports the user's answers back
 * through a callback. The constructor inflates every page up front, and instantiateItem reuses
 * that page by position. It fills in the question text and images, then shows one of three answer
 * areas chosen by the question's numeric type code. Answers already in answerList (keyed by
 * question id, then by slot index) are restored into the widgets. Every edit, check or uncheck is
 * forwarded to OnLayoutClickListener, and the adapter itself only reads answerList. Only the last
 * page carries a submit button, and it is hidden while the static isHistory flag is true.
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
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.JobTitleBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ElectronicWorkKnowledgeAdapter extends PagerAdapter {
    private Context context;
    /**
     * Holds one pre-inflated page per question, in question order. getCount, instantiateItem and
     * destroyItem all index into it by position.
     */
    private ArrayList<View> view_lists;
    private LayoutInflater mInflater;
    private List<JobTitleBean> exerciseQuestionList;
    /**
     * Maps question id to a map from slot index to value. Single-choice answers use slot 0 and
     * fill-gap text uses slot 1. Multi-select stores index i as the string of i at slot i, and
     * type 6 stores each answer's text at its own index.
     */
    private HashMap<String, HashMap<Integer, String>> answerList;
    /**
     * Static, so it is shared by every instance. It is read each time the last page is
     * instantiated, so a change affects pages built afterwards.
     */
    public static Boolean isHistory = false;
    /**
     * Countdown that lets getItemPosition force pages to be rebuilt after notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public ElectronicWorkKnowledgeAdapter(Context context, List<JobTitleBean> exerciseQuestionList, HashMap<String, HashMap<Integer, String>> answerList) {
        this.context = context;
        this.exerciseQuestionList = exerciseQuestionList;
        this.answerList = answerList;
        mInflater = LayoutInflater.from(context);
        view_lists = new ArrayList<View>();
        // getCount comes from this list, so the page count is fixed to the question count at
        // construction time.
        for (int i = 0; i < exerciseQuestionList.size() ; i++) {
            View view = mInflater.inflate(R.layout.exercise_detail_item,null);
            view_lists.add(view);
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
     * Arms the countdown with the page count so the next getItemPosition calls report
     * POSITION_NONE. ViewPager then destroys and re-instantiates those pages, which re-reads
     * answerList into them.
     */
    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example with 3 pages: the first three calls after notifyDataSetChanged return
        // POSITION_NONE and count down 3, 2, 1. Later calls fall back to the default,
        // POSITION_UNCHANGED.
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Only detaches the cached view from the pager. It stays in view_lists, so the same object is
     * added again on the next instantiateItem.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(view_lists.get(arg1));
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        // The same View object is returned for a position every time, which keeps the identity
        // check in isViewFromObject valid. Because the view is reused, each helper below clears
        // its container before adding children, or rows would pile up on each rebuild.
        View view = view_lists.get(arg1);
        arg0.addView(view);
        final JobTitleBean exerciseQuestionInfo = exerciseQuestionList.get(arg1);

        TextView question_name = (TextView) view.findViewById(R.id.exercise_question_name);
        LinearLayout image_layout = (LinearLayout) view.findViewById(R.id.exercise_question_image);
        setQuestionNameImage(question_name,image_layout,exerciseQuestionInfo.getSurvey_question());
        LinearLayout sure_layout = (LinearLayout) view.findViewById(R.id.exercise_answer_layout);
        LinearLayout single_layout = (LinearLayout) view.findViewById(R.id.exercise_answer_single_layout);
        LinearLayout fillgap_layout = (LinearLayout) view.findViewById(R.id.exercise_answer_fillgap_layout);
        // parseInt throws on a non-numeric type. A numeric code outside 1 to 8 matches no case, so
        // no answer rows are built and the three areas keep their current visibility.
        switch (Integer.valueOf(Integer.parseInt(exerciseQuestionInfo.getType()))) {
            case 3:
            case 4:
                sure_layout.setVisibility(View.GONE);
                single_layout.setVisibility(View.GONE);
                fillgap_layout.setVisibility(View.VISIBLE);
                setFillGapEditView(fillgap_layout,exerciseQuestionInfo);
                break;
            case 1:
            case 8:
                sure_layout.setVisibility(View.GONE);
                single_layout.setVisibility(View.VISIBLE);
                fillgap_layout.setVisibility(View.GONE);
                setSingleExamAnswerLayout(exerciseQuestionInfo,single_layout);
                break;
            case 2:
            case 5:
            case 6:
            case 7:
                sure_layout.setVisibility(View.VISIBLE);
                single_layout.setVisibility(View.GONE);
                fillgap_layout.setVisibility(View.GONE);
                setExamAnswerLayout(exerciseQuestionInfo,sure_layout);
                break;
        }
        final Button submit_btn = (Button) view.findViewById(R.id.submit_exercise_btn);
        submit_btn.setText(context.getResources().getString(R.string.sumit_work_text));
        // Only the last position gets the submit button. Its click listener is attached before
        // isHistory decides the final visibility.
        if (arg1 == exerciseQuestionList.size() - 1){
            submit_btn.setVisibility(View.VISIBLE);
            submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener registered after the
                    // pages were built still receives the click.
                    if (onLayoutClickListener != null){
                        onLayoutClickListener.submitExamClick();
                    }
                }
            });
            if (isHistory){
                submit_btn.setVisibility(View.GONE);
            }else {
                submit_btn.setVisibility(View.VISIBLE);
            }
        }else {
            submit_btn.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * extractImageFromSource returns a map from display text to image paths. For each key, the
     * text is rendered as HTML and one image row is added per path. The image area is shown when a
     * key has paths and hidden when it has none.
     */
    private void setQuestionNameImage(TextView question_name_tv, LinearLayout question_image_layout, String question_name){
        // Clears images added when this reused page was last instantiated.
        question_image_layout.removeAllViews();
        HashMap<String, ArrayList<String>> mHashMap = StringUtils.extractImageFromSource(question_name);
        Iterator<String> it = mHashMap.keySet().iterator();
        while(it.hasNext()){
            String key =it.next();
            question_name_tv.setText(Html.fromHtml(key));
            ArrayList<String> imagePathList = mHashMap.get(key);
            if (imagePathList != null && imagePathList.size() != 0){
                question_image_layout.setVisibility(View.VISIBLE);
                for (int i =0;i < imagePathList.size();i++){
                    View view = mInflater.inflate(R.layout.exam_question_image_item,null);
                    ImageView question_image = (ImageView) view.findViewById(R.id.question_image_item);
                    // Image paths are relative and are appended to a fixed host prefix.
                    String requestUrl = "http://exam.example"+imagePathList.get(i);
                    // The decoded default drawable is passed as the third argument of loadBitmap
                    // for each image.
                    ExamApplication.bitmapManager.loadBitmap(requestUrl, question_image,BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bg1));
                    TextView question_index = (TextView) view.findViewById(R.id.question_imageIndex_item);
                    // The per-image index label in the row layout is always hidden here.
                    question_index.setVisibility(View.GONE);
                    question_image_layout.addView(view);
                }
            } else {
                question_image_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does the same as setQuestionNameImage, but renders one answer's name onto a RadioButton and
     * puts its images under that option.
     */
    private void setRadioAnswerNameImage(RadioButton answer_name,LinearLayout answer_image,JobTitleBean exerciseQuestionInfo){
        answer_image.removeAllViews();
        HashMap<String, ArrayList<String>> mHashMap = StringUtils.extractImageFromSource(exerciseQuestionInfo.getAnswer_name());
        Iterator<String> it = mHashMap.keySet().iterator();
        while(it.hasNext()){
            String key =it.next();
            answer_name.setText(Html.fromHtml(key));
            ArrayList<String> imagePathList = mHashMap.get(key);
            if (imagePathList != null && imagePathList.size() != 0){
                answer_image.setVisibility(View.VISIBLE);
                for (int i =0;i < imagePathList.size();i++){
                    View view = mInflater.inflate(R.layout.exam_question_image_item,null);
                    ImageView question_image = (ImageView) view.findViewById(R.id.question_image_item);
                    String requestUrl = "http://exam.example"+imagePathList.get(i);
                    ExamApplication.bitmapManager.loadBitmap(requestUrl, question_image,BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bg1));
                    TextView question_index = (TextView) view.findViewById(R.id.question_imageIndex_item);
                    question_index.setVisibility(View.GONE);
                    answer_image.addView(view);
                }
            } else {
                answer_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置答案列表
     *
     * */
    private void setExamAnswerLayout(final JobTitleBean exerciseQuestionInfo,LinearLayout question_layout){
        // Adds one row per answer. For type 6 each row is a text box whose text is sent at slot i.
        // For types 2, 5 and 7 each row is a checkbox: checking sends the string of i at slot i,
        // and unchecking sends a removal for that slot. Other type codes add no rows.
        question_layout.removeAllViews();
        // The cast requires getAnswers to return an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<JobTitleBean> answers = (ArrayList<JobTitleBean>) exerciseQuestionInfo.getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            final JobTitleBean examAnswerInfo = answers.get(i);
            View view = mInflater.inflate(R.layout.exam_answer_item,null);
            LinearLayout answer_layout = (LinearLayout) view.findViewById(R.id.answer_select_layout);
            final CheckBox submit_exam_answer = (CheckBox) view.findViewById(R.id.exam_answer_ischeck);
            final EditText answerEdit = (EditText) view.findViewById(R.id.answer_shortanswer_edit);
            switch (Integer.valueOf(Integer.parseInt(exerciseQuestionInfo.getType()))){
                case 6:
                    answer_layout.setVisibility(View.GONE);
                    answerEdit.setVisibility(View.VISIBLE);
                    final int answerIndex1 = i;
                    // onTextChanged fires on every keystroke and passes the whole current text,
                    // not just the change.
                    answerEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (onLayoutClickListener != null){
                                    onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,answerIndex1,s.toString());
                                }
                        }
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    question_layout.addView(view);
                    // The watcher is attached before this setText, so restoring saved text
                    // immediately reports that text back through checkBoxClick. If the slot has no
                    // entry, get returns null and setText shows an empty box.
                    if (answerList.get(exerciseQuestionInfo.getQuestion_id()) != null){
                        answerEdit.setText(answerList.get(exerciseQuestionInfo.getQuestion_id()).get(answerIndex1));
                    }
                    break;
                case 2:
                case 5:
                case 7:
                    if (!StringUtils.isEmpty(examAnswerInfo.getAnswer_name())){
                        submit_exam_answer.setText(Html.fromHtml(examAnswerInfo.getAnswer_name()));
                        submit_exam_answer.setTextColor(MyUtils.getColor(context, R.color.black));
                    }
                    answer_layout.setVisibility(View.VISIBLE);
                    answerEdit.setVisibility(View.GONE);
                    final int answerIndex = i;
                    // Checking and unchecking report the same slot and value, so the callee can
                    // tell them apart only by which method is called.
                    submit_exam_answer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                if (onLayoutClickListener != null){
                                    onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,answerIndex,String.valueOf(answerIndex));
                                }
                            }else {
                                if (onLayoutClickListener != null){
                                    onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo,answerIndex,String.valueOf(answerIndex));
                                }
                            }
                        }
                    });
                    question_layout.addView(view);

                    // A box is restored as checked only when slot i holds exactly the string of i.
                    // The listener is already attached, so restoring also fires checkBoxClick.
                    // Example: a saved entry {2:"2"} checks the third box and reports (question,
                    // 2, "2").
                    if (answerList.get(exerciseQuestionInfo.getQuestion_id()) != null && (answerList.get(exerciseQuestionInfo.getQuestion_id()).containsKey(i)) && (answerList.get(exerciseQuestionInfo.getQuestion_id()).get(i)).equals(String.valueOf(i))){
                        submit_exam_answer.setChecked(true);
                    }
                    break;
            }
        }
    }

    /** 设置单选答案列表
     *
     */
    private void setSingleExamAnswerLayout(final JobTitleBean exerciseQuestionInfo,LinearLayout question_layout){
        question_layout.removeAllViews();
        ArrayList<JobTitleBean> answers = (ArrayList<JobTitleBean>) exerciseQuestionInfo.getAnswers();
        // Collects this question's buttons so the change listener can enforce one choice at a time
        // by unchecking the others itself.
        final List<RadioButton> radioButtons = new ArrayList<RadioButton>();
        for (int i = 0; i < answers.size(); i++) {
            final JobTitleBean examAnswerInfo = answers.get(i);
            LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.exam_answer_singleselect_item,null);
            RadioButton submit_exam_answer = (RadioButton) view.findViewById(R.id.answer_name_radio);
            radioButtons.add(submit_exam_answer);
            if (!StringUtils.isEmpty(examAnswerInfo.getAnswer_name())){
                submit_exam_answer.setTextColor(MyUtils.getColor(context, R.color.black));
            }
            LinearLayout answer_image = (LinearLayout) view.findViewById(R.id.answer_image_layout);
            setRadioAnswerNameImage(submit_exam_answer,answer_image,examAnswerInfo);
            question_layout.addView(view);
            // The saved choice at slot 0 is compared before the listener is attached, so restoring
            // it does not call back.
            if (answerList.get(exerciseQuestionInfo.getQuestion_id()) != null && (answerList.get(exerciseQuestionInfo.getQuestion_id())).get(0).equals(String.valueOf(i))){
                submit_exam_answer.setChecked(true);
            }
            final int answerIndex = i;
            submit_exam_answer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // Unchecking another button fires that button's listener synchronously,
                        // which reports removeCheckBoxClick for the old index. Example: switching
                        // from option 1 to option 2 first reports removal of "1" at slot 0, then
                        // the check of "2" below.
                        for (RadioButton other : radioButtons) {
                            if (other != buttonView && other.isChecked()) {
                                other.setChecked(false);
                            }
                        }
                        if (answerList.get(exerciseQuestionInfo.getQuestion_id()) != null) {
                            HashMap<Integer, String> savedAnswers = answerList.get(exerciseQuestionInfo.getQuestion_id());
                            // A choice equal to the one already stored at slot 0 is not reported
                            // again.
                            if (!String.valueOf(answerIndex).equals(savedAnswers.get(0))) {
                                if (onLayoutClickListener != null){
                                    onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,0,String.valueOf(answerIndex));
                                }
                            }
                        } else {
                            if (onLayoutClickListener != null) {
                                onLayoutClickListener.checkBoxClick(exerciseQuestionInfo, 0, String.valueOf(answerIndex));
                            }
                        }
                    }else {
                        if (onLayoutClickListener != null){
                            onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo,0,String.valueOf(answerIndex));
                        }
                    }
                }
            });
        }
    }

    /** 设置填空输入框布局 */
    @SuppressLint("UseSparseArrays")
    private void setFillGapEditView(LinearLayout answer_layout,final JobTitleBean exerciseQuestionInfo){
        answer_layout.removeAllViews();
        // Fill-gap text lives at slot 1. It is restored before the watcher is attached, so
        // restoring does not call back.
        HashMap<Integer, String> savedFill = answerList.get(exerciseQuestionInfo.getQuestion_id());
        final EditText fillgap_edit = (EditText) mInflater.inflate(R.layout.exam_work_fillgap_item,null);
        if (savedFill != null) {
            fillgap_edit.setText(savedFill.get(1));
        }
        // Each keystroke sends the full current text at slot 1, replacing the value rather than
        // appending.
        fillgap_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onLayoutClickListener != null){
                    onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,1,s.toString());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        answer_layout.addView(fillgap_edit);
    }

    /**
     * 回调接口interface
     */
    public interface OnLayoutClickListener {
        void submitExamClick();
        /**
         * Used for checkbox checks, radio choices and text edits alike.
         */
        void checkBoxClick(JobTitleBean exerciseQuestionInfo,int position,String object);
        /**
         * Called when a checkbox or radio button becomes unchecked, with the same slot and value
         * that checking reported.
         */
        void removeCheckBoxClick(JobTitleBean exerciseQuestionInfo,int position,String object);
    }

    /**
     * May be null. Every call site checks it before use, so no callback is delivered until a
     * listener is set.
     */
    public OnLayoutClickListener onLayoutClickListener;
    /**
     * 设置回调，用来实现点击事件的接口回调
     * @param onLayoutClickListener
     */
    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }
}
