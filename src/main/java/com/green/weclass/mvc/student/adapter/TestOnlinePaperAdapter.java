/*
 * Shows exam questions in a ViewPager, one page per question, and binds each page when the pager
 * asks for it. instantiateItem fills in the question text and images. It then picks the answer
 * area from the answer type: 1 uses setSingleExamAnswerLayout, 2 uses setExamAnswerLayout, and 3
 * uses setFillGapEditView. When the static isShowAnswer flag is set, it also shows the correct
 * answer and the description. Saved answers are read from answerList by question id and restored
 * into the controls. User changes go out through onLayoutClickListener, and the adapter itself
 * never writes answerList. notifyDataSetChanged and getItemPosition work together so that a
 * refresh rebinds the live pages.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 自测试卷列表Adapter
 *
 */
public class TestOnlinePaperAdapter extends PagerAdapter {

    /**
     * Used for string formatting, colors and decoding the placeholder drawable.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds one page view per question, all inflated in the constructor. This list is never
     * resized afterwards, so the page count stays fixed at the question count given at
     * construction.
     */
    private ArrayList<View> view_lists;

    /**
     * Read by the same index as view_lists, so page i shows question i.
     */
    private List<ExamQuestionInfo> exerciseQuestionList;
    /**
     * Maps a question id to that question's saved answers. Multiple choice, short answer and
     * fill-in questions key the inner map by option or blank index. Single choice keeps its chosen
     * index as a string under key 0.
     */
    private HashMap<String, HashMap<Integer, String>> answerList;

    //问题单选与多选的监听
    public ExerciseDetailAdapter.OnLayoutClickListener onLayoutClickListener;

    //控制是否显示正确答案与描述
    public static Boolean isShowAnswer = false;

    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE after a refresh.
     */
    private int mChildCount = 0;

    /**
     * The pages are inflated without a parent and only attached to the pager in instantiateItem.
     */
    public TestOnlinePaperAdapter(Context context, List<ExamQuestionInfo> exerciseQuestionList,
                                  HashMap<String, HashMap<Integer, String>> answerList) {
        this.context = context;
        this.exerciseQuestionList = exerciseQuestionList;
        this.answerList = answerList;
        this.mInflater = LayoutInflater.from(context);
        view_lists = new ArrayList<>();
        for (int i = 0; i < exerciseQuestionList.size(); i++) {
            view_lists.add(mInflater.inflate(R.layout.test_online_paper_item, null));
        }
    }

    /**
     * Comes from view_lists, not from the question list.
     */
    @Override
    public int getCount() {
        return view_lists.size();
    }

    /**
     * The counter is set before the super call because the super call makes the pager call
     * getItemPosition for its live pages.
     */
    @Override
    public void notifyDataSetChanged() {
        // 重写该方法可以让一些复用的child view刷新
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * After a refresh, the next mChildCount calls return POSITION_NONE, so the pager drops those
     * pages and calls instantiateItem again, which rebinds them. For example, with 4 questions the
     * next 4 calls return POSITION_NONE, and later calls fall back to the default, which is
     * POSITION_UNCHANGED.
     */
    @Override
    public int getItemPosition(Object object) {
        // 重写该方法可以让一些复用的child view刷新
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Detaches the page from the pager but keeps it in view_lists, so the same view object is
     * reused when the page comes back.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(view_lists.get(position));
    }

    /**
     * Each call rebinds the whole cached view, so toggling isShowAnswer followed by
     * notifyDataSetChanged updates the visible pages.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Because the view is reused, every helper below calls removeAllViews before adding rows,
        // which stops answers from being duplicated.
        final View view = view_lists.get(position);
        container.addView(view);
        final ExamQuestionInfo exerciseQuestionInfo = exerciseQuestionList.get(position);
        //设置题目主干
        TextView resultView = (TextView) view.findViewById(R.id.test_question_name);
        LinearLayout layoutView = (LinearLayout) view.findViewById(R.id.test_question_image);
        setQuestionNameImage(resultView, layoutView, exerciseQuestionInfo.getQuestionName());
        //设置答案内容
        LinearLayout answerlayout = (LinearLayout) view.findViewById(R.id.test_answer_layout);
        LinearLayout singleAnswerLayout = (LinearLayout) view.findViewById(R.id.test_answer_single_layout);
        LinearLayout fillGapAnswerLayout = (LinearLayout) view.findViewById(R.id.test_answer_fillgap_layout);
        // The answer type is a numeric string, and a non-numeric value throws
        // NumberFormatException. For types other than 1 to 3, the three answer layouts keep
        // whatever visibility they already had.
        Integer questionType = Integer.parseInt(exerciseQuestionInfo.getAnswerType());
        switch (questionType){
            case 1:
                //单选
                answerlayout.setVisibility(View.GONE);
                singleAnswerLayout.setVisibility(View.VISIBLE);
                fillGapAnswerLayout.setVisibility(View.GONE);
                setSingleExamAnswerLayout(exerciseQuestionInfo, singleAnswerLayout);
                break;
            case 2:
                //多选
                answerlayout.setVisibility(View.VISIBLE);
                singleAnswerLayout.setVisibility(View.GONE);
                fillGapAnswerLayout.setVisibility(View.GONE);
                setExamAnswerLayout(exerciseQuestionInfo, answerlayout);
                break;
            case 3:
                answerlayout.setVisibility(View.GONE);
                singleAnswerLayout.setVisibility(View.GONE);
                fillGapAnswerLayout.setVisibility(View.VISIBLE);
                setFillGapEditView(fillGapAnswerLayout,exerciseQuestionInfo);
                break;
        }
        //设置正确答案与描述
        TextView correctTextView = (TextView) view.findViewById(R.id.test_correct_answer);
        TextView descriptinTextView = (TextView) view.findViewById(R.id.test_question_description);
        // Hidden views are set to GONE explicitly, because a reused page may still show them from
        // an earlier bind.
        if (isShowAnswer) {
            correctTextView.setVisibility(View.VISIBLE);
            //设置描述
            String description = exerciseQuestionInfo.getDescription();
            if (!StringUtils.isEmpty(description)) {
                descriptinTextView.setVisibility(View.VISIBLE);
                descriptinTextView.setText(context.getString(R.string.question_description_text, description));
            } else {
                descriptinTextView.setVisibility(View.GONE);
            }
            //设置正确答案
            String correctText = exerciseQuestionInfo.getAnswerTxt();
            switch (questionType){
                case 1:
                    correctTextView.setText(context.getString(R.string.correct_answer_text, correctText));
                    break;
                case 2:
                    // Removes the separators from multiple-choice answers, so "A|C" or "A,C" or
                    // "A、C" is shown as "AC".
                    String answerText = correctText.replace("|", "").replace(",","").replace("、","");
                    correctTextView.setText(context.getString(R.string.correct_answer_text, answerText));
                    break;
                case 3:
                    correctTextView.setText(context.getString(R.string.correct_answer_text, correctText));
                    break;
            }
        } else {
            correctTextView.setVisibility(View.GONE);
            descriptinTextView.setVisibility(View.GONE);
        }
        // The returned view is the key that isViewFromObject compares against.
        return view_lists.get(position);
    }

    /**
     * 设置问题描述和图片
     */
    @SuppressWarnings("deprecation")
    private void setQuestionNameImage(TextView resultView, LinearLayout layoutView, String name)
    {
        //清空缓存
        layoutView.removeAllViews();

        //设置问题描述和图片
        ArrayList<String> data = null;
        // The helper returns a map from display text to image paths. Each key sets the question
        // text, so if there are several keys the last one iterated is the text that stays.
        HashMap<String, ArrayList<String>> tempMap = StringUtils.extractImageFromSource(name);
        Set<String> key = tempMap.keySet();
        for (Iterator it = key.iterator(); it.hasNext();)
        {
            String s = (String) it.next();
            resultView.setText(Html.fromHtml(s));
            data = tempMap.get(s);

            // A key with no image paths hides the image container.
            if (null == data || data.size() == 0)
            {
                layoutView.setVisibility(View.GONE);
            }
            else
            {
                layoutView.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++)
                {
                    // Each image gets its own inflated item. The default_bg1 drawable is shown as
                    // a placeholder while bitmapManager loads the path with a fixed host prefix.
                    View layout = mInflater.inflate(R.layout.exam_question_image_item,null);
                    ImageView imageView = (ImageView) layout.findViewById(R.id.question_image_item);
                    //设置图片地址
                    ExamApplication.bitmapManager.loadBitmap("http://images.example" + data.get(i), imageView, BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.default_bg1));
                    // The image index label is not used here, so it is hidden.
                    TextView indexTextView = (TextView) layout.findViewById(R.id.question_imageIndex_item);
                    indexTextView.setVisibility(View.GONE);
                    layoutView.addView(layout);
                }
            }
        }
    }

    /**
     * 设置答案描述和图片
     */
    @SuppressWarnings("deprecation")
    private void setRadioAnswerNameImage(RadioButton radioButton, LinearLayout layout, ExamAnswerInfo answerInfo)
    {
        //清空缓存，防止重复添加
        layout.removeAllViews();

        // Works like setQuestionNameImage, but applies the text to one radio option and puts its
        // images in that option's own container.
        ArrayList<String> data = null;
        HashMap<String, ArrayList<String>> tempMap = StringUtils.extractImageFromSource(answerInfo.getAnswer_name());
        Set<String> key = tempMap.keySet();
        for (Iterator it = key.iterator(); it.hasNext();)
        {
            String s = (String) it.next();
            //设置答案描述
            if (!StringUtils.isEmpty(answerInfo.getOrder_name()))
            {
                // With an order name, the HTML is flattened by toString so it can be a format
                // argument of exam_answer_name. Without one, the styled Spanned text is set
                // directly.
                radioButton.setText(context.getString(R.string.exam_answer_name, answerInfo.getOrder_name(),
                        Html.fromHtml(s).toString()));
            }
            else
            {
                radioButton.setText(Html.fromHtml(s));
            }
            data = tempMap.get(s);
            if (null == data || data.size() == 0)
            {
                layout.setVisibility(View.GONE);
            }
            else
            {
                layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++)
                {
                    View Smalllayout = mInflater.inflate(R.layout.exam_question_image_item,null);
                    ImageView imageView = (ImageView) Smalllayout.findViewById(R.id.question_image_item);
                    //设置图片地址
                    ExamApplication.bitmapManager.loadBitmap("http://images.example" + data.get(i), imageView, BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.default_bg1));
                    TextView indexTextView = (TextView) Smalllayout.findViewById(R.id.question_imageIndex_item);
                    indexTextView.setVisibility(View.GONE);
                    layout.addView(Smalllayout);
                }
            }
        }
    }

    /**
     * 设置多选与简答的答案布局
     */
    private void setExamAnswerLayout(final ExamQuestionInfo exerciseQuestionInfo, LinearLayout answerlayout)
    {
        //清空缓存
        answerlayout.removeAllViews();
        // Builds one exam_answer_item row per answer option, and the loop index i identifies the
        // option.
        ExamAnswerInfo answerInfo;
        ArrayList<ExamAnswerInfo> examAnswerInfoList = exerciseQuestionInfo.getExamAnswerInfoList();
        for (int i = 0; i < examAnswerInfoList.size(); i++) {
            // Final copy of i for the anonymous listeners below.
            final int position = i;
            answerInfo = examAnswerInfoList.get(i);
            View layout = mInflater.inflate(R.layout.exam_answer_item,null);
            LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.answer_select_layout);
            final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.exam_answer_ischeck);
            EditText editText = (EditText) layout.findViewById(R.id.answer_shortanswer_edit);
            // Only types 2 and 6 build a row, so any other type leaves the layout empty.
            Integer questionTyoe = Integer.valueOf(Integer.parseInt(exerciseQuestionInfo.getAnswerType()));

            switch (questionTyoe) {
                //多选
                case 2:
                    if (!StringUtils.isEmpty(answerInfo.getAnswer_name()))
                    {
                        if (!StringUtils.isEmpty(answerInfo.getOrder_name()))
                        {
                            checkBox.setText(context.getString(R.string.exam_answer_name, answerInfo.getOrder_name(),
                                    Html.fromHtml(answerInfo.getAnswer_name()).toString()));
                        }
                        else
                        {
                            checkBox.setText(Html.fromHtml(answerInfo.getAnswer_name()));
                        }
                        // A correct option (isCorrect "1") is colored blue only while answers are
                        // shown. Otherwise the color is set back to black, because the row may
                        // have been highlighted before.
                        if(isShowAnswer && answerInfo.getIsCorrect().equals("1")){
                            checkBox.setTextColor(MyUtils.getColor(context, R.color.font_blue_color));
                        }else {
                            checkBox.setTextColor(MyUtils.getColor(context, R.color.black));
                        }
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);
                    // Reports the option index as both the position and the value. Checking the
                    // third option calls checkBoxClick(q, 2, "2"), and unchecking it calls
                    // removeCheckBoxClick(q, 2, "2").
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                if(onLayoutClickListener != null){
                                    onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,position,String.valueOf(position));
                                }
                            }else{
                                if(onLayoutClickListener != null){
                                    onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo,position,String.valueOf(position));
                                }
                            }
                        }
                    });
                    answerlayout.addView(layout);
                    // An option is restored as checked when the saved map holds String.valueOf(i)
                    // under key i. The listener is already attached, so restoring also fires
                    // checkBoxClick for that option.
                    if(answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
                        HashMap<Integer,String> tmpAnswerList = answerList.get(exerciseQuestionInfo.getQuestionId());
                        if(tmpAnswerList.containsKey(i))
                            if(tmpAnswerList.get(i).equals(String.valueOf(i)))
                                checkBox.setChecked(true);
                    }
                    break;
                //简答
                case 6:
                    // A short answer hides the option row and shows a free-text field under the
                    // same index.
                    linearLayout.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(onLayoutClickListener != null){
                                // Every text change reports the whole current text, not just the
                                // edited part.
                                onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,position,s.toString());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    answerlayout.addView(layout);
                    // The stored text at this option's index is set after the watcher is attached,
                    // so restoring it is reported through checkBoxClick.
                    if(answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
                        editText.setText(answerList.get(exerciseQuestionInfo.getQuestionId()).get(Integer.valueOf(position)));
                    }
                    break;
            }
        }
    }

    /**
     * Builds single-choice rows. Each radio button sits in its own inflated layout instead of a
     * shared RadioGroup, so mutual exclusion is done by hand in the listener. Picks are always
     * reported with position 0 and the chosen index as the value, which matches how the saved
     * answer is read back from key 0.
     */
    private void setSingleExamAnswerLayout(final ExamQuestionInfo exerciseQuestionInfo, final LinearLayout answerlayout)
    {
        //清空缓存
        answerlayout.removeAllViews();
        ExamAnswerInfo answerInfo;
        ArrayList<ExamAnswerInfo> answerLists = exerciseQuestionInfo.getExamAnswerInfoList();
        for (int i = 0; i < answerLists.size(); i++)
        {
            final int position = i;
            answerInfo = answerLists.get(i);
            LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.exam_answer_singleselect_item,null);
            RadioButton radioButton = (RadioButton) layout.findViewById(R.id.answer_name_radio);
            // The highlight color is only set when the option has text.
            if (!StringUtils.isEmpty(answerInfo.getAnswer_name()))
            {
                if(isShowAnswer && answerInfo.getIsCorrect().equals("1")){
                    radioButton.setTextColor(MyUtils.getColor(context, R.color.font_blue_color));
                }else {
                    radioButton.setTextColor(MyUtils.getColor(context, R.color.black));
                }
            }
            //设置答案描述和图片
            setRadioAnswerNameImage(radioButton, (LinearLayout) layout.findViewById(R.id.answer_image_layout),
                    answerInfo);
            answerlayout.addView(layout);
            // The saved choice is restored before the listener is attached, so, unlike the
            // multiple-choice rows, restoring does not report anything.
            if(answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
                if(answerList.get(exerciseQuestionInfo.getQuestionId()).get(0).equals(String.valueOf(i)))
                    radioButton.setChecked(true);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // Goes through every row in answerlayout and unchecks any other checked
                        // radio. Each uncheck fires removeCheckBoxClick for that option. For
                        // example, if option 1 was checked and the user taps option 3,
                        // removeCheckBoxClick(q, 0, "1") is fired first, then checkBoxClick(q, 0,
                        // "3").
                        for (int j = 0; j < answerlayout.getChildCount(); j++) {
                            RadioButton other = (RadioButton) answerlayout.getChildAt(j).findViewById(R.id.answer_name_radio);
                            if (other != null && other != buttonView && other.isChecked()) {
                                other.setChecked(false);
                            }
                        }
                        if(answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
                            // Skips the report when the saved choice already equals this index, so
                            // re-checking the stored option does not send it again.
                            if(!String.valueOf(position).equals(answerList.get(exerciseQuestionInfo.getQuestionId()).get(0))) {
                                if(onLayoutClickListener != null){
                                    onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,0,String.valueOf(position));
                                }
                            }
                        }else {
                            if(onLayoutClickListener != null){
                                onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,0,String.valueOf(position));
                            }
                        }
                    }else{
                        if(onLayoutClickListener != null){
                            onLayoutClickListener.removeCheckBoxClick(exerciseQuestionInfo,0,String.valueOf(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates one EditText per blank. The number of blanks comes from getQuestion_attr parsed as
     * an int, and a value of 0 or less creates none.
     */
    @SuppressLint("UseSparseArrays") private void setFillGapEditView(LinearLayout layout, final ExamQuestionInfo exerciseQuestionInfo) {
        layout.removeAllViews();
        EditText editText;
        Integer questionCount = Integer.parseInt(exerciseQuestionInfo.getQuestion_attr());
        // Starts from an empty map, so the containsKey lookup below still works when nothing has
        // been saved for this question.
        HashMap<Integer,String> tmpAnswerList = new HashMap<Integer,String>();

        if(answerList.get(exerciseQuestionInfo.getQuestionId()) != null) {
            tmpAnswerList = answerList.get(exerciseQuestionInfo.getQuestionId());
        }
        for(int i = 0; i < questionCount; i++){
            final int position = i;
            editText = (EditText) mInflater.inflate(R.layout.exam_answer_fillgap_item,null);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(onLayoutClickListener != null){
                        // Each blank reports its full text under its own index. Restoring saved
                        // text happens after the watcher is attached, so restored text is reported
                        // too.
                        onLayoutClickListener.checkBoxClick(exerciseQuestionInfo,position,s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            layout.addView(editText);
            // Blanks with no saved entry are left empty.
            if(tmpAnswerList.containsKey(i)) {
                editText.setText(tmpAnswerList.get(i));
            }
        }
    }

    //设置选择监听
    public void setOnLayoutClickListener(ExerciseDetailAdapter.OnLayoutClickListener onLayoutClickListener) {
        // A null listener is allowed, because every callback site checks for null and then just
        // drops the event.
        this.onLayoutClickListener = onLayoutClickListener;
    }
}
