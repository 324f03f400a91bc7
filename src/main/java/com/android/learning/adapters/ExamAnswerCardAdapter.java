/*
 * Fills an answer-card grid with one numbered cell per exam question and colours each number by
 * whether that question has a recorded answer. The answer map is the one passed to the
 * constructor, held by reference, so answers the caller adds show when the grid redraws.
 * getLayoutGrid must be called before cells are inflated for them to get a square size of one
 * sixth of the screen width.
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

public class ExamAnswerCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
    /**
     * Keyed by question id. Each value is that question's own answer map, and only whether it is
     * empty matters here.
     */
    private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();
    private AbsListView.LayoutParams vlp = null;

    public ExamAnswerCardAdapter(Context context, ArrayList<ExamQuestionInfo> examQuestionInfos, HashMap<String, HashMap<Integer, String>> answerQuestionList) {
        this.answerQuestionList = answerQuestionList;
        questionList = examQuestionInfos;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public int getCount() {
        return questionList.size();
    }

    public Object getItem(int position) {
        return questionList.get(position);
    }

    public long getItemId(int p) {
        return p;
    }

    /**
     * Cell p shows p + 1. It takes the selected colour when the question's id maps to a non-empty
     * answer map, and the normal colour when the entry is missing or empty.
     */
    public View getView(int p, View view, ViewGroup v) {
        ViewChache chache = null;
        if (view == null) {
            view = inflater.inflate(R.layout.learning_exam_answer_card_item, null);
            chache = new ViewChache();
            chache.exam_answer_questionIndex = (TextView) view.findViewById(R.id.exam_answer_questionIndex);
            // Applied only when a cell is first inflated, so cells created before getLayoutGrid
            // keep whatever vlp held at that time.
            view.setLayoutParams(vlp);
            view.setTag(chache);
        } else {
            chache = (ViewChache) view.getTag();
        }
        chache.exam_answer_questionIndex.setText(String.valueOf(p + 1));
        String id = questionList.get(p).getQuestionId();
        HashMap<Integer, String> mapValue = answerQuestionList.get(id);
        if (mapValue == null || mapValue.size() == 0) {
            chache.exam_answer_questionIndex.setTextColor(context.getResources().getColor(R.color.learning_text_normal));
        } else {
            chache.exam_answer_questionIndex.setTextColor(context.getResources().getColor(R.color.learning_text_selected));
        }

        return view;
    }

    public void getLayoutGrid() {
        int screenWidth = ExamApplication.getInstance().getScreenSize()[0];
        // A screen 720 pixels wide gives cells of 120 by 120, so six of them span the screen
        // width.
        int questionWidth = screenWidth / 6;
        vlp = new AbsListView.LayoutParams(questionWidth, questionWidth);
    }

    public final class ViewChache {
        public TextView exam_answer_questionIndex;
    }

}
