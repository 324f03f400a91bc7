/*
 * Shows an answer card for a homework question set: a grid of question cells built by
 * ElectronicWorkCardAdapter from the question list, the answer map and the isSubmit flag passed in
 * the intent. Tapping a cell sends result code 5 with that index and seeAnswer false. dealAnswer
 * then either scores the answers against each question's expected value or, before submission,
 * shows the submit button only once every question has an answer. Pressing submit sets isSubmit,
 * scores the answers and sends result code 5 with seeAnswer true.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.dzzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.learning.widgets.ScrollViewInGridView;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ElectronicWorkCardAdapter;
import com.green.weclass.mvc.student.bean.JobTitleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 *我的作业卡
 */

public class ElectronicWorkCardActivity extends BaseActivity {

    private TextView exercise_answer_result;
    private ScrollViewInGridView exercise_answercard_gridview;
    private Button submit_exercise_btn;//提交按钮
    private ArrayList<JobTitleBean> questionList = new ArrayList<>();//当前题集的题目
    /**
     * Keyed by question id; each inner map holds the chosen answers keyed by Integer.
     */
    private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<>();//已答题目


    /**
     * Read from the intent; decides whether dealAnswer scores the answers or checks whether every
     * question is answered.
     */
    private Boolean isSubmit = false;


    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getString(R.string.my_work_card));
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        exercise_answercard_gridview = (ScrollViewInGridView) findViewById(R.id.exercise_answercard_gridview);
        exercise_answer_result = (TextView) findViewById(R.id.exercise_answer_result);
        submit_exercise_btn = (Button) findViewById(R.id.submit_exercise_btn);
        submit_exercise_btn.setOnClickListener(this);

    }

    private void initData() {

        isSubmit = getIntent().getBooleanExtra("isSubmit", false);
        // Both collections are replaced by the intent extras, so they are null when the extras are
        // missing.
        questionList = (ArrayList<JobTitleBean>) getIntent().getSerializableExtra("questionList");
        answerQuestionList = (HashMap<String, HashMap<Integer, String>>) getIntent().getSerializableExtra("answerList");
        //设置数据
        final ElectronicWorkCardAdapter adapter;
        adapter = new ElectronicWorkCardAdapter(this, questionList, answerQuestionList, isSubmit);
        adapter.getLayoutGrid();
        exercise_answercard_gridview.setAdapter(adapter);
        exercise_answercard_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Result code 5 carries the tapped cell's index and seeAnswer false, then the
                // activity is handed to mAppManager.removeActivity.
                intent.putExtra("index", position);
                intent.putExtra("seeAnswer", false);
                setResult(5, intent);
                mAppManager.removeActivity();
            }
        });

        dealAnswer();

    }

    //处理答案
    private void dealAnswer() {
        // Counts wrong answers and treats every other question as right.
        if (isSubmit) {
            //显示答对题数
            int wrongqustions = 0;
            for (int i = 0; i < questionList.size(); i++) {
                JobTitleBean jobTitleBean = questionList.get(i);
                String question_id = jobTitleBean.getQuestion_id();
                String answerNew = jobTitleBean.getSurvey_question();
                HashMap<Integer, String> answerMap = answerQuestionList.get(question_id);
                // A question with no answers adds nothing to the wrong count, so it is counted as
                // right in the total below.
                if (answerMap == null || answerMap.size() == 0) {

                } else {
                    // The type string must parse as an integer; types other than 1, 2 and 3 are
                    // never counted wrong.
                    switch (Integer.parseInt(jobTitleBean.getType())) {
                        case 1:
                            // Type 1 stores the chosen option index under key 0; adding 65 turns
                            // it into a letter, so "2" becomes 67, "C", which is compared with
                            // getSurvey_question.
                            if (!String.valueOf((char) (Integer.parseInt(answerQuestionList.get(question_id).get(0)) + 65)).equals(answerNew)) {
                                wrongqustions++;
                            }
                            break;
                        case 2:
                        case 3:
                            // Types 2 and 3 join the answers in the map's key iteration order with
                            // a "|" after each, so values A then C give "A|C|", which must equal
                            // the expected string exactly.
                            String answerOld = "";
                            Iterator iter = answerMap.keySet().iterator();
                            while (iter.hasNext()) {
                                int key = (int) iter.next();
                                answerOld = answerOld + answerMap.get(key) + "|";
                            }
                            if (!answerOld.equals(answerNew)) {
                                wrongqustions++;
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
            // The percentage uses integer division: 7 right of 10 gives 70%, 2 of 3 gives 66%;
            // questionList must not be empty here.
            int rightquestions = questionList.size() - wrongqustions;
            exercise_answer_result.setText(getString(R.string.answer_result_text, String.valueOf(questionList.size()), String.valueOf(rightquestions), rightquestions * 100 / questionList.size() + "%"));
            exercise_answer_result.setVisibility(View.VISIBLE);
            // After scoring the submit button is hidden.
            submit_exercise_btn.setVisibility(View.GONE);
        } else {
            exercise_answer_result.setVisibility(View.GONE);
            int sumanswer = 0;
            // Counts questions with a non-null answer map; the button shows only when this count
            // equals the number of questions, e.g. 5 of 5.
            for (String questionId : answerQuestionList.keySet()) {
                if (answerQuestionList.get(questionId) != null) {
                    sumanswer++;
                }
            }
            if (questionList != null && sumanswer == questionList.size()) {
                submit_exercise_btn.setVisibility(View.VISIBLE);
            } else {
                submit_exercise_btn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.submit_exercise_btn) {
            // Set before dealAnswer so it takes the scoring branch.
            isSubmit = true;
            dealAnswer();
            Intent intent = new Intent();
            intent.putExtra("seeAnswer", true);
            // Result code 5 with seeAnswer true and no index.
            setResult(5, intent);

            mAppManager.removeActivity();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies the grid, the result text and the submit button.
        return R.layout.activity_exercise_answercard;
    }

}
