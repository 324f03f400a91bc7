/*
 * Fills an answer-card grid with one numbered cell per question, red when the answer map for that
 * question id has entries and black otherwise. When isSubmit is true, each answered cell's chosen
 * options are rebuilt into the same string form as the bean's correct answer and compared, and a
 * mismatch turns the cell pink. Cell size comes from vlp, which getLayoutGrid sets; until it is
 * called, null layout params are applied.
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
import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.JobTitleBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ElectronicWorkCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<JobTitleBean> questionList = new ArrayList<>();
    /**
     * Keyed by question id; each inner map holds the chosen option strings under integer keys.
     */
    private HashMap<String,HashMap<Integer,String>> answerQuestionList = new HashMap<>();
    private Context context;
    /**
     * When true, answered cells are graded against the correct answer.
     */
    private Boolean isSubmit = false;
    /**
     * Square cell size, left null until getLayoutGrid runs.
     */
    private AbsListView.LayoutParams vlp =null;

    public ElectronicWorkCardAdapter(Context context, ArrayList<JobTitleBean> questionList, HashMap<String,HashMap<Integer,String>> answerQuestionList, Boolean isSubmit) {
        this.answerQuestionList = answerQuestionList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewChache vh;
        // A new cell is inflated and given a holder and the current layout params; a recycled one
        // reuses its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_of_exam_answercard_item, null);
            vh = new ViewChache();
            vh.exam_answer_questionIndex = (TextView) convertView.findViewById(R.id.exam_answer_questionindex);
            convertView.setLayoutParams(vlp);
            convertView.setTag(vh);
        } else {
            vh = (ViewChache) convertView.getTag();
        }
        // Question numbers start at 1, so position 0 shows "1".
        vh.exam_answer_questionIndex.setText(String.valueOf(position + 1));
        JobTitleBean jobTitleBean = questionList.get(position);
        String questionId = jobTitleBean.getQuestion_id();
        String answerId = jobTitleBean.getSurvey_question();
        // A missing or empty answer map counts as unanswered.
        if (answerQuestionList.get(questionId) == null || answerQuestionList.get(questionId).size() == 0){
            vh.exam_answer_questionIndex.setTextColor(MyUtils.getColor(context,R.color.black));
        }else{
            vh.exam_answer_questionIndex.setTextColor(MyUtils.getColor(context,R.color.red));
        }
        // Grading happens only after submission and only for answered questions.
        if(isSubmit && answerQuestionList.get(questionId) != null && answerQuestionList.get(questionId).size() != 0){
            // 复用的条目先恢复默认背景
            convertView.setBackgroundColor(MyUtils.getColor(context,R.color.white));
            //判断正误
            switch (Integer.parseInt(jobTitleBean.getType())) {
                case 1:
                case 6:
                case 8:
                    // The value under key 0 is an option number added to 65 ('A'), so "2" becomes
                    // 'C' and is compared with the correct letter.
                    char index = (char) (65 + Integer.parseInt(answerQuestionList.get(questionId).get(0)));
                    if(!String.valueOf(index).equals(answerId)){
                        //错误
                        convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
                    }
                    break;
                case 2:
                case 5:
                case 7:
                    String result1 = "";
                    HashMap<Integer, String> currentHm = answerQuestionList.get(questionId);
                    // Joins every chosen value, each followed by "|", so choices "A" and "C"
                    // become "A|C|" before comparing.
                    Iterator<Integer> iterator = currentHm.keySet().iterator();
                    while(iterator.hasNext()) {
                        Integer next = iterator.next();
                        result1 += currentHm.get(next) + "|";
                    }
                    if(!result1.equals(answerId)){
                        //错误
                        convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
                    }
                    break;
                //判断题
                case 3:
                    // The single choice under key 0 maps A to 对 (true) and B to 错 (false) to match
                    // the stored answer text.
                    String result = answerQuestionList.get(questionId).get(0).replace("A", "对").replace("B", "错");
                    if(!result.equals(answerId)){
                        //错误
                        convertView.setBackgroundColor(MyUtils.getColor(context, R.color.pink_red_color_bg));
                    }
                    break;
                // Builds the answer the same way as types 2, 5 and 7: each value followed by "|".
                case 4:
                    String result3 = "";
                    HashMap<Integer, String> currentMap = answerQuestionList.get(questionId);
                    Iterator<Integer> iterator2 = currentMap.keySet().iterator();
                    while(iterator2.hasNext()) {
                        Integer next = iterator2.next();
                        result3 += currentMap.get(next) + "|";
                    }
                    if(!result3.equals(answerId)){
                        //错误
                        convertView.setBackgroundColor(MyUtils.getColor(context,R.color.pink_red_color_bg));
                    }
                    break;
            }
        }else{
            // Not graded: a white background also clears any pink left on a recycled cell.
            convertView.setBackgroundColor(MyUtils.getColor(context,R.color.white));
        }


        return convertView;
    }

    /**
     * Cached on each cell's tag so findViewById runs only when the cell is first inflated.
     */
    public final class ViewChache {
        public TextView exam_answer_questionIndex;
    }
    //获取布局参数
    public void getLayoutGrid(){
        //屏幕适配
        int screenWidth = ExamApplication.getInstance().getScreenSize()[0];
        // Six columns across the screen, each cell square; a 1080-pixel width gives 180 by 180
        // cells.
        int number = 6;
        //条目宽度
        int columnWidth = screenWidth / number;
        vlp = new AbsListView.LayoutParams(columnWidth, columnWidth);
    }
}
