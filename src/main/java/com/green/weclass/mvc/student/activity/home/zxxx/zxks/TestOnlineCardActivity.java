/*
 * Shows an answer card for an exam: a grid with one cell per question, plus an optional score
 * line. initData reads the question list, the answer map and the isSubmit flag from the launching
 * intent. It builds the grid adapter from them, and a tapped cell returns its position to the
 * caller with result code 5 and closes the screen. dealAnswer then scores the answers only when
 * isSubmit is true, comparing each question's stored answer with its answerTxt.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.widgets.ScrollViewInGridView;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.TestOnlineCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * @Description 答题卡
 */

public class TestOnlineCardActivity extends BaseActivity {

    private ScrollViewInGridView exercise_answercard_gridview; // 答题卡信息
    private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
    /**
     * Keyed by question id; each inner map holds the chosen option entries keyed by an integer
     * index.
     */
    private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();
    private TextView exercise_answer_result;
    private Boolean isSubmit = false;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getString(R.string.my_answer_card));
        // 初始化界面
        initView();
        // 初始化数据
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @Description 初始化布局
     */
    private void initView() {
        exercise_answercard_gridview = (ScrollViewInGridView) findViewById(R.id.test_answercard_gridview);
        exercise_answer_result = (TextView) findViewById(R.id.test_answer_result);
    }

    private void initData() {
        Intent _intent = getIntent();
        String questionStatSummary = _intent.getStringExtra("questionStatSummary");
        // isSubmit decides both what the adapter shows and whether dealAnswer computes a score.
        isSubmit = _intent.getBooleanExtra("isSubmit", false);
        questionList = (ArrayList<ExamQuestionInfo>) _intent.getSerializableExtra("questionList");
        answerQuestionList = (HashMap<String, HashMap<Integer, String>>) _intent.getSerializableExtra("answerList");
        TestOnlineCardAdapter cardAdapter = new TestOnlineCardAdapter(TestOnlineCardActivity.this, questionList, answerQuestionList, isSubmit);
        cardAdapter.getLayoutGrid();
        exercise_answercard_gridview.setAdapter(cardAdapter);
        exercise_answercard_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intents = new Intent();
                intents.putExtra("index", position);
                intents.putExtra("seeAnswer", false);
                // Returns result code 5 with the tapped cell's grid position as "index" and
                // seeAnswer false, then removes this activity through mAppManager.
                TestOnlineCardActivity.this.setResult(5, intents);
                TestOnlineCardActivity.this.mAppManager.removeActivity();
            }
        });
        // Runs after the adapter is set, since it only fills the result text and relies on
        // questionList and answerQuestionList already read from the intent.
        dealAnswer();
    }

    /**
     * @Description 处理答案
     */
    private void dealAnswer() {
        if (isSubmit) {
            char answerChar;
            String rightAnswer;
            int errorCount = 0;
            for (int i = 0; i < questionList.size(); i++) {
                ExamQuestionInfo question = questionList.get(i);
                String qid = question.getQuestionId();
                rightAnswer = question.getAnswerTxt();
                // A question with no entry, or with an empty answer map, counts as wrong without
                // checking its type.
                if (answerQuestionList.get(qid) == null || answerQuestionList.get(qid).size() == 0) {
                    errorCount++;
                    continue;
                }
                switch (Integer.parseInt(question.getAnswerType())) {
                    case 1:
                        // For type 1 the value at key 0 is a numeric option index turned into a
                        // letter from 'A' (code 65): "0" gives "A" and "2" gives "C", compared
                        // against answerTxt.
                        answerChar = (char) (65 + Integer.parseInt(answerQuestionList.get(qid).get(0)));
                        if (!String.valueOf(answerChar).equals(rightAnswer))
                            errorCount++;
                        break;
                    case 2:
                        HashMap<Integer, String> multiMap = answerQuestionList.get(qid);
                        Set<Integer> multiSet = multiMap.keySet();
                        Iterator<Integer> multiIte = multiSet.iterator();
                        String multiResult = "";
                        while (multiIte.hasNext()) {
                            int index = multiIte.next();
                            // Joins the chosen values in the map's key iteration order, each
                            // followed by "|": values "A" and "C" give "A|C|", which must equal
                            // answerTxt exactly, trailing bar included.
                            multiResult += multiMap.get(index) + "|";
                        }
                        if (!multiResult.equals(rightAnswer)) {
                            errorCount++;
                        }
                        break;
                    case 3:
                        HashMap<Integer, String> judgeMap = answerQuestionList.get(qid);
                        Set<Integer> judgeSet = judgeMap.keySet();
                        Iterator<Integer> judgeIte = judgeSet.iterator();
                        String judgeResult = "";
                        while (judgeIte.hasNext()) {
                            int index = judgeIte.next();
                            judgeResult += judgeMap.get(index) + "|";
                        }
                        if (!judgeResult.equals(rightAnswer)) {
                            errorCount++;
                        }
                        break;
                    // Any other answer type adds no error, so such a question counts as right once
                    // it has some answer.
                    default:
                        break;
                }
            }
            int answerCount = questionList.size();
            int rightCount = answerCount - errorCount;
            // Integer arithmetic truncates: 7 right out of 9 gives 700 / 9 = 77, shown as "77%".
            int percent = rightCount * 100 / answerCount;
            exercise_answer_result.setText(getString(R.string.answer_result_text, String.valueOf(answerCount), String
                    .valueOf(rightCount), percent + "%"));
            exercise_answer_result.setVisibility(View.VISIBLE);
        } else {
            exercise_answer_result.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_answercard;
    }
}
