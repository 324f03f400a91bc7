/*
 * Runs a timed online exam: questions from the launching Intent are shown one per page in a
 * ViewPager, and each answer the adapter reports is recorded per question until the paper is
 * uploaded. A countdown of two minutes per question is driven by a java.util.Timer whose ticks are
 * posted to a Handler on the UI thread. Every pause and restart of the clock goes through a second
 * Handler as message 0 or 1: the clock pauses on onPause and on each exit or submit prompt, and
 * restarts on onResume or when a prompt is dismissed, unless isSubmit is set. Submitting checks
 * whether each question has an answer map, turns answerList into a single-quoted JSON-like string
 * and posts it through UIHelper with handler as the receiver. Success closes the screen with
 * RESULT_OK, while failure restores the unsubmitted state and restarts the clock. An answer card
 * screen, started for request 5, can jump to a question or reveal the answers, which also marks
 * the paper submitted.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxks;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ExerciseDetailAdapter;
import com.green.weclass.mvc.student.adapter.TestOnlinePaperAdapter;
import com.green.weclass.mvc.student.bean.JobTitleBeanResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class TestOnlinePaperActivity extends BaseActivity implements ExerciseDetailAdapter.OnLayoutClickListener, View.OnClickListener {

    private TextView test_question_index;
    private TextView test_question_total;
    private ViewPager test_detail_viewPager;
    private TextView test_time;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    /**
     * Maps each question id to its answers: null means unanswered, otherwise option position to
     * answer value, with key 100 holding the answer type. initData puts every id with null, so the
     * key set is the paper's question set.
     */
    private HashMap<String, HashMap<Integer, String>> answerList = new HashMap<String, HashMap<Integer, String>>();
    private List<ExamQuestionInfo> questionInfoList;
    private TestOnlinePaperAdapter testDetailAdapter;
    /**
     * Page currently shown; onPageSelected keeps it in step with the pager and checkBoxClick adds
     * one to move to the next question.
     */
    private int currentItem = 0;
    /**
     * Once true, onResume and the exit dialog no longer restart the clock and the title back
     * button leaves without asking; submitNotDone can set it back to false.
     */
    private Boolean isSubmit = false;
    private String track_id;
    private String exam_id;
    private int question_count;
    private AnimationDrawable _animaition;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        hideTitlebar(); // 隐藏标题



        setTitle();
        initView();

        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_online_paper;
    }

    private void setTitle() {
        // 返回键
        ImageButton left = (ImageButton) findViewById(R.id.test_title_left);
        left.setOnClickListener(this);

        Button test_title_card = (Button) findViewById(R.id.test_title_card);
        test_title_card.setOnClickListener(this);

        final Button test_title_submit = (Button) findViewById(R.id.test_title_submit);
        test_title_submit.setOnClickListener(this);

    }

    private void initView() {
        test_question_index = (TextView) findViewById(R.id.test_question_index);
        test_question_total = (TextView) findViewById(R.id.test_question_total);
        test_detail_viewPager = (ViewPager) findViewById(R.id.test_detail_viewPager);
        test_time = (TextView) findViewById(R.id.test_time);

        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading2);
        iv_loading.setBackgroundResource(R.drawable.loading); // 替换整个背景布局
        // The loading image's background is the frame animation that displayLoading starts and
        // hideLoading stops.
        _animaition = (AnimationDrawable) iv_loading.getBackground();
        _animaition.setOneShot(false);
        rl_loading.setVisibility(View.GONE);
    }

    private void initData() {
        // A missing extra gives 0, which makes minute 0, so the very first clock tick reports that
        // time is up.
        question_count = getIntent().getIntExtra("question_count", 0);
        // 每道题的答题时间乘以题目数
        minute = minute * question_count;
        track_id = getIntent().getStringExtra("track_id");
        exam_id = getIntent().getStringExtra("exam_id");
        // The launching Intent must carry this list; the loop below iterates it directly.
        questionInfoList = (List<ExamQuestionInfo>) getIntent().getSerializableExtra("TestQuestionInfo");

        for (ExamQuestionInfo examQuestionInfo : questionInfoList) {
            // Every question starts unanswered; submittedPapersOld looks for these null values to
            // detect unanswered questions.
            answerList.put(examQuestionInfo.getQuestionId(), null);
        }

        fillQuestionData();

    }

    private void fillQuestionData() {

        // Labels start at question 1 to match the page set below from currentItem 0.
        test_question_index.setText(getString(R.string.exam_question_index_text, "1"));
        test_question_total.setText(getString(R.string.exam_question_total_text, "1",
                String.valueOf(questionInfoList.size())));

        testDetailAdapter = new TestOnlinePaperAdapter(TestOnlinePaperActivity.this, questionInfoList,
                answerList);
        testDetailAdapter.isShowAnswer = false;
        testDetailAdapter.setOnLayoutClickListener(TestOnlinePaperActivity.this);
        test_detail_viewPager.setAdapter(testDetailAdapter);

        test_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false never consumes a touch, so swiping between questions works as
                // usual.
                return false;
            }
        });
        test_detail_viewPager.setCurrentItem(currentItem);
        test_detail_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // 隐藏键盘
                Tools.hideInputMethod(TestOnlinePaperActivity.this);

                // Recording the position lets checkBoxClick advance from the page the user
                // actually sees.
                currentItem = position;
                test_question_index.setText(getString(R.string.exam_question_index_text, String.valueOf((position + 1))));
                test_question_total.setText(getString(R.string.exam_question_total_text,
                        String.valueOf(position + 1), String.valueOf(questionInfoList.size())));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_title_left:
                // After submission leaving needs no confirmation; otherwise the clock is paused
                // before asking, and the dialog's decline and cancel paths resume it.
                if (isSubmit) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    handlerStopTime.sendMessage(msg);
                    exitExamDialog();
                }
                break;
            case R.id.test_title_card:

                // The card gets the current answers, questions and submit state, and its reply
                // with result code 5 is handled in onActivityResult. Opening it triggers onPause,
                // which pauses the clock until onResume.
                Intent intent = new Intent();
                intent.putExtra("answerList", answerList);
                intent.putExtra("questionList", (Serializable) questionInfoList);
                intent.putExtra("isSubmit", isSubmit);
                intent.putExtra("questionStatSummary", "");
                intent.setClass(TestOnlinePaperActivity.this, TestOnlineCardActivity.class);
                startActivityForResult(intent, 5);

                break;
            case R.id.test_title_submit:
                // Passing 0 lets submittedPapersOld warn about unanswered questions before
                // uploading.
                submittedPapersOld(0);
                break;

        }

    }

    /**
     * Asks whether to abandon the exam. Confirming sets RESULT_CANCELED and calls
     * AppManager.removeActivity; declining or cancelling restarts the clock unless the paper was
     * submitted meanwhile.
     */
    private void exitExamDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.exit_exam_dialog_message)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        AppManager.getAppManager().removeActivity();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling the exit before submission resumes the clock that was paused before the dialog opened.
                if (!isSubmit) {
                    Message msg = new Message();
                    msg.what = 1;
                    handlerStopTime.sendMessage(msg);
                }
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing with back or an outside touch resumes the clock just like the cancel
                // button.
                if (!isSubmit) {
                    handlerStopTime.sendEmptyMessage(1);
                }
            }
        }).show();
    }

    /**
     * Opened once when the clock reaches 00:00; it cannot be cancelled, and its only button
     * submits with isY 1, skipping the unanswered-question prompt.
     */
    private void ExamTimeToDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.exam_timeto_dialog_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submittedPapersOld(1);
                    }
                }).setCancelable(false).show();
    }

    /**
     * Asked when a question has no answer: yes uploads anyway with isY 1, no restarts the clock
     * that submittedPapersOld paused.
     */
    private void nofinishSumitExamDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.nofinish_exam_dialog_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submittedPapersOld(1);
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Message msg = new Message();
                msg.what = 1;
                handlerStopTime.sendMessage(msg);

            }
        }).show();
    }

    private void submittest() {
        // Marks the paper as submitted locally without uploading; used when the answer card
        // reveals the answers.
        isSubmit = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the card's reply with result code 5 is acted on; other results leave the pager
        // where it was.
        if (requestCode == 5 && resultCode == 5) {
            Boolean isSeeAnswer = data.getBooleanExtra("seeAnswer", false);
            // Revealing answers ends the attempt: the paper counts as submitted so the clock stays
            // stopped, and the pager rewinds to question 1 with the adapter redrawn in answer
            // mode.
            if (isSeeAnswer) {
                submittest();
                testDetailAdapter.isShowAnswer = true;
                test_detail_viewPager.setCurrentItem(0);
                testDetailAdapter.notifyDataSetChanged();
            } else {
                // The card chose a question instead; "index" is the zero-based page, defaulting to
                // the first.
                int index_page = data.getIntExtra("index", 0);
                test_detail_viewPager.setCurrentItem(index_page);
            }
        }
    }

    @Override
    public void checkBoxClick(ExamQuestionInfo info, int pos, String answer) {

        HashMap<Integer, String> answerMap;

        // The first answer for a question creates its map and stores the type under key 100; later
        // answers add positions to the existing map.
        if (answerList.get(info.getQuestionId()) == null) {
            answerMap = new HashMap<Integer, String>();
            answerMap.put(pos, answer);

            // 键 100 保存题目类型
            answerMap.put(100, info.getAnswerType());

            answerList.put(info.getQuestionId(), answerMap);

        } else {
            answerMap = answerList.get(info.getQuestionId());

            answerMap.put(pos, answer);

            answerList.put(info.getQuestionId(), answerMap);
        }
        int aType;

        // getAnswerType must be numeric text or parseInt throws. Types 1, 3 and 8 jump to the next
        // page after an answer; other types leave the pager where it is.
        aType = Integer.valueOf(Integer.parseInt(info.getAnswerType()));
        if (aType == 1 || aType == 3 || aType == 8) {
            currentItem = currentItem + 1;
            test_detail_viewPager.setCurrentItem(currentItem);
            testDetailAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void removeCheckBoxClick(ExamQuestionInfo info, int pos, String answer) {
        HashMap<Integer, String> answerMap;
        // Only the position entry is removed; the map, with its key 100 entry, stays in
        // answerList, so the question still counts as answered in submittedPapersOld even with no
        // options left.
        if (answerList.get(info.getQuestionId()) != null) {
            answerMap = answerList.get(info.getQuestionId());
            if (answerMap.containsKey(pos)) {
                answerMap.remove(pos);

            }

        }

    }

    @Override
    public void submitExamClick() {
        // 提交试卷
        submittedPapersOld(0);

    }

    /**
     * Pauses the clock, then checks answers. isY 1 forces the upload; any other value prompts
     * first when a question is unanswered. Example: three questions with one still null give isAll
     * false, so with isY 0 the prompt opens and the clock stays paused.
     */
    private void submittedPapersOld(int isY) {
        Message msg = new Message();
        msg.what = 0;
        handlerStopTime.sendMessage(msg);

        Boolean isAll = false;
        Iterator<String> iter = answerList.keySet().iterator();
        String key;

        // The loop stops at the first null, so isAll ends true only if every value is non-null,
        // and stays false for an empty answerList.
        while (iter.hasNext()) {
            key = iter.next();
            if (answerList.get(key) == null) {

                isAll = false;
                break;
            }
            isAll = true;
        }
        if (!isAll && isY != 1) {
            // 进行提示框是否继续交卷
            nofinishSumitExamDialog();

        } else {
            // Set before the request so that onResume no longer restarts the clock while the
            // upload is pending or after it succeeds.
            isSubmit = true;
            submittedPapers();
        }

    }

    // 提交试卷，递交答案
    private void submittedPapers() {
        // Without a network no request is made: a toast is shown and submitNotDone restores the
        // clock. With one, the loading overlay stays up until handler gets the reply.
        if (NetworkUtil.isNetworkAvailable(this)) {
            displayLoading();
            // 设置请求参数
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "save_exam_paper");
            params.put("c", "App.Exam");
            params.put("username", Preferences.getUseName(mContext));
            params.put("user_id", Preferences.getUseId(mContext));
            params.put("token", Preferences.getToken(mContext));
            params.put("exam_id", exam_id);
            params.put("track_id", track_id);
            // Unanswered questions are left out, e.g. only q1 answered gives {'q1':'3'}.
            params.put("choice", hashMapToJson(answerList));

            params.put("interfaceType", "LmsLoginSSS");
            params.put("post","post");
            // handleMessage expects the reply in msg.obj as a JobTitleBeanResult, the class named
            // here.
            UIHelper.getBeanList(params,handler,"com.green.weclass.mvc.student.bean.JobTitleBeanResult");

        } else {

            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            submitNotDone();

        }
    }

    /**
     * A submit that did not go through un-marks the paper, unless its answers are already shown,
     * and then restarts the clock.
     */
    private void submitNotDone() {
        isSubmit = testDetailAdapter.isShowAnswer;
        if (!isSubmit) {
            handlerStopTime.sendEmptyMessage(1);
        }
    }

    /**
     * Serializes answerList into a JSON-like object with single-quoted keys, one entry per
     * non-null answer map, each value built by hashMapToWJson. Example: q1 mapped to {100:"1",
     * 0:"2"} and q2 to null give {'q1':'3'}; with no answers at all the result is {}. Entry order
     * follows HashMap iteration and is unspecified.
     */
    public static String hashMapToJson(HashMap hashmap) {

        String result = "{";
        Boolean hasConten = false;
        for (Map.Entry entry : (Set<Map.Entry>) hashmap.entrySet()) {

            if (entry.getValue() == null) {
                continue;
            } else {
                hasConten = true;
            }
            result = result + "'" + entry.getKey() + "':";
            result = result + hashMapToWJson((HashMap) entry.getValue()) + ",";
        }
        if (hasConten) {
            // Drops the trailing comma; the last comma is always the one appended after the final
            // value.
            result = result.substring(0, result.lastIndexOf(","));
        }
        result = result + "}";
        return result;

    }

    /**
     * Builds the answer value for one question from its inner map. Key 100 is removed from a copy,
     * so the answer type stays in answerList afterwards. Type "3"
     * joins the raw values, type "1" sends the stored index plus one, e.g. "0" becomes '1', and
     * any other type sends an object of chosen positions plus one, e.g. {0,2} becomes
     * {'1':'1','3':'1'}.
     */
    public static String hashMapToWJson(HashMap hashmap) {
        hashmap = new HashMap(hashmap);
        String result = "";
        if ("3".equals(hashmap.get(100))) {
            hashmap.remove(100);
            // Several stored values are concatenated with no separator, each in its own quotes.
            for (Map.Entry entry : (Set<Map.Entry>) hashmap.entrySet()) {
                result = result + "'" + entry.getValue() + "'";

            }
        } else if ("1".equals(hashmap.get(100))) {
            hashmap.remove(100);

            for (Map.Entry entry : (Set<Map.Entry>) hashmap.entrySet()) {
                // Stored answers of type "1" must be numeric indexes; other text makes parseInt
                // throw NumberFormatException.
                result = result + "'"
                        + (Integer.parseInt((String) (entry.getValue())) + 1) + "'";

            }

        } else {
            hashmap.remove(100);

            result = "{";
            for (Map.Entry entry : (Set<Map.Entry>) hashmap.entrySet()) {
                // Only the chosen positions are sent; every one is marked '1' regardless of its
                // stored value.
                result = result + "'" + ((Integer) entry.getKey() + 1) + "':";

                result = result + "'1',";
            }
            // With no positions left the string is just "{", no comma is found, and the result is
            // {}.
            int lastComma = result.lastIndexOf(",");
            if (lastComma >= 0) {
                result = result.substring(0, lastComma);
            }
            result = result + "}";
        }
        return result;

    }

    /**
     * Receives the upload reply. what 1 with a bean: code "1" counts as failure and restores the
     * unsubmitted state, any other code is success, returning RESULT_OK through
     * AppManager.removeActivity. what 1 with no bean only hides the overlay, leaving isSubmit true
     * and the clock stopped. what 3 is handled as a failed request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if(msg.obj != null){
                        JobTitleBeanResult bean = (JobTitleBeanResult) msg.obj;
                        if("1".equals(bean.getCode())){
                            Toast.makeText(mContext.getResources().getString(R.string.submit_fail)).show();
                            submitNotDone();
                        }else{
                            Toast.makeText(mContext.getResources().getString(R.string.submit_successfully)).show();
                            setResult(RESULT_OK);
                            AppManager.getAppManager().removeActivity();
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    submitNotDone();
                    break;

            }
        }
    };

    @Override
    public void hideLoading() {
        // The animation is stopped and dropped only while running; displayLoading fetches it again
        // from the image background when it is null.
        if (_animaition != null) {
            // 如果正在显示动画让它停止;
            if (_animaition.isRunning()) {
                _animaition.stop();
                _animaition = null;
            }
        }
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void displayLoading() {
        rl_loading.setVisibility(View.VISIBLE);

        if (_animaition == null) {
            _animaition = (AnimationDrawable) iv_loading.getBackground();
            _animaition.setOneShot(false);
        }
        // Stopping first makes start() replay the frames from the beginning, since start() does
        // nothing on a running animation.
        if (_animaition.isRunning()) {
            _animaition.stop();
        }
        _animaition.start();
    }

    @Override
    protected void onDestroy() {
        // The Timer thread is stopped first, then queued ticks, clock messages and upload replies
        // are dropped so no handler touches the views after destruction.
        stopTime();
        minute = -1;
        second = -1;
        super.onDestroy();
        handlerStopTime.removeCallbacksAndMessages(null);
        handlerTime.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Both are null while the clock is stopped; startTime treats a non-null timerTask as a clock
     * that is already running.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Remaining time; initData multiplies minute by the question count before the first tick.
     */
    int minute = 2;
    int second = 0;
    boolean isPause = false;

    /**
     * Runs one countdown step per tick on the UI thread, turning the text red under two minutes
     * left. Example: 5:00 becomes 04:59 as second wraps to 59 and minute drops, 12:08 becomes
     * 12:07; at 0:00 it stops the timer instead of counting on.
     */
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (minute < 2) {
                test_time.setTextColor(Color.RED);
            } else {
                test_time.setTextColor(Color.BLACK);
            }
            if (minute == 0) {
                if (second == 0) {
                    // isFirst counts ticks that find 00:00; only the first opens the time-up
                    // dialog, so a clock restarted later, by onResume or a failed upload, just
                    // shows 00:00 again.
                    isFirst++;
                    //如果考试时间结束，isFirst赋值为1，然后交卷
                    if (isFirst == 1) {
                        ExamTimeToDialog();
                    }
                    test_time.setText("00:00");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    second--;
                    if (second < 10) {
                        test_time.setText("0" + minute + ":" + "0" + second);
                    } else {
                        test_time.setText("0" + minute + ":" + second);
                    }

                }
            } else {

                if (second == 0) {
                    // After wrapping, second is 59, so only the minute ever needs a leading zero
                    // here.
                    second = 59;
                    minute--;
                    if (minute < 10) {
                        test_time.setText("0" + minute + ":" + second);
                    } else {
                        test_time.setText(minute + ":" + second);
                    }
                } else {
                    second--;
                    if (second < 10) {
                        if (minute < 10) {
                            test_time.setText("0" + minute + ":" + "0" + second);
                        } else {
                            test_time.setText(minute + ":" + "0" + second);
                        }
                    } else {
                        if (minute < 10) {
                            test_time.setText("0" + minute + ":" + second);
                        } else {
                            test_time.setText(minute + ":" + second);
                        }
                    }
                }
            }

        }
    };
    int isFirst;
    /**
     * Queues every pause (0) and restart (1) of the clock on the UI thread, so they run in the
     * order sent and after the current callback returns.
     */
    private Handler handlerStopTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopTime();
                    break;
                case 1:
                    startTime();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onPause() {
        // Leaving the screen, including for the answer card, pauses the clock.
        Message msg = new Message();
        msg.what = 0;
        handlerStopTime.sendMessage(msg);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // This is also where the clock first starts when the screen opens, since initData only
        // sets the remaining time.
        if (!isSubmit) { // 先判断答题卡是否已经提交，再重新启动考试时间
            Message msg = new Message();
            msg.what = 1;
            handlerStopTime.sendMessage(msg);
        }
        super.onResume();
    }

    /**
     * 此方法主要实现返回键的的监听操作;
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the title back button, the hardware back key asks even after submission; the
        // dialog then leaves the clock stopped because isSubmit is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Message msg = new Message();
            msg.what = 0;
            handlerStopTime.sendMessage(msg);
            exitExamDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startTime() {
        // A live task means the clock is already running, so extra restart messages, such as from
        // onResume and a dismissed dialog together, never schedule a second task.
        if (timerTask != null) {
            return;
        }
        // A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice, which
        // is why stopTime drops both and a fresh pair is made here.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    handlerTime.sendMessage(msg);
                }
            };
        }
        // The first tick runs at once and then every second; each tick only posts a message, since
        // the Timer thread must not touch views.
        if (timer != null && timerTask != null)
            timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancelling and clearing both objects lets startTime build new ones; it does nothing when the
     * clock is already stopped.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }
}
