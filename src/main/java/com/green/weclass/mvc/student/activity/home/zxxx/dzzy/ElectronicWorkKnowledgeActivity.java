/*
 * Runs the answering of one assignment: the questions handed over under "ExamQuestionInfo" are
 * shown one per page in a ViewPager, and each choice is recorded per question id in answerList.
 * The adapter reports choices and the submit request through the callbacks set in
 * fillQuestionData. Submitting from the adapter first checks that every question has an answer
 * map, then turns answerList into a JSON-like string with hashMapToJson and posts it through
 * UIHelper.getBeanList. The reply comes back to the handler, which on success returns RESULT_OK
 * and closes the screen. The answer card screen (request 5) can jump to a page, or submit and
 * switch the pages to review mode.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.dzzy;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.JobTitleBean;
import com.green.weclass.mvc.student.bean.JobTitleBeanResult;
import com.green.weclass.mvc.student.bean.WorkBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 电子作业考试作业界面
 *
 */

@SuppressLint("HandlerLeak")
public class ElectronicWorkKnowledgeActivity extends BaseActivity implements View.OnClickListener {

    private TextView exercise_question_index;//考试界面的当前题目的下标
    private TextView exercise_question_total;//考试界面的总题数
    private Button exercise_title_see;//查看解析
    private com.green.weclass.mvc.student.adapter.ElectronicWorkKnowledgeAdapter exerciseDetailAdapter;
    private ViewPager exercise_detail_viewPager;

    // 存储一次考试全部试题信息
    private List<JobTitleBean> questionInfoList;
    // 存贮答题情况
    private HashMap<String, HashMap<Integer,String>> answerList = new HashMap<String, HashMap<Integer, String>>();
    //考试的当前题目的下标
    private int currentItem = 0;

    /**
     * Passed to the answer card and checked by the back button; while false, leaving asks for
     * confirmation first.
     */
    private Boolean isSubmit = false;//是否提交
    /**
     * Full-screen loading overlay and its frame animation, both set up in initView and driven by
     * the overridden hideLoading and displayLoading.
     */
    private RelativeLayout rl_loading;
    private AnimationDrawable _animaition;
    private WorkBean mWorkBean;

    /**
     * Handles the reply to submitExercise: code 107 asks for a new login, code 1 shows a failure
     * toast and keeps the screen open, and any other code shows the server message and closes with
     * RESULT_OK, which the detail screen passes on to its own caller.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        JobTitleBeanResult re = (JobTitleBeanResult) msg.obj;
                        if ("107".equals(re.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if("1".equals(re.getCode())){
                            // 答案提交失败
                            Toast.makeText(mContext.getResources().getString(R.string.answer_submit_failed)).show();
                        }else {
                            Toast.makeText(re.getMessage()).show();

                            ElectronicWorkKnowledgeActivity.this.setResult(RESULT_OK);
                            ElectronicWorkKnowledgeActivity.this.mAppManager.removeActivity();
                        }
                    }
                    break;
                case 3://网络标示错误
                    hideLoading();
                    break;

            }
        };
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_details;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState)
    {
        hideTitlebar();

        // Read before initData and any submission, which sends the bean's code as zybh.
        mWorkBean = (WorkBean)getIntent().getSerializableExtra("workBean");

        //初始化标题
        setTitle();
        initView();
        //加载资源文件
        initData();

    }

    // 设置标题
    private void setTitle() {
        ((ImageButton)findViewById(R.id.exercise_title_left)).setOnClickListener(this);
        ((Button)findViewById(R.id.exercise_title_collect)).setVisibility(View.GONE);
        // Kept as a field so onActivityResult can keep the button hidden when review mode starts.
        exercise_title_see = (Button)findViewById(R.id.exercise_title_see);
        exercise_title_see.setVisibility(View.GONE);
        Button exercise_title_card =(Button)findViewById(R.id.exercise_title_card);
        exercise_title_card.setText(getResources().getString(R.string.my_work_card));
        exercise_title_card.setOnClickListener(this);
    }
    //初始化页面控件
    private void initView() {
        exercise_question_index = ((TextView)findViewById(R.id.exercise_question_index));//考试界面的当前题目的下标
        exercise_question_total = ((TextView)findViewById(R.id.exercise_question_total));//考试界面的总题数
        exercise_detail_viewPager = (ViewPager)findViewById(R.id.exercise_detail_viewPager);

        rl_loading = (RelativeLayout)findViewById(R.id.rl_loading);
        ImageView iv_loading = (ImageView)findViewById(R.id.iv_loading2);
        iv_loading.setBackgroundResource(R.drawable.loading);
        _animaition = (AnimationDrawable) iv_loading.getBackground();
        // Loops the frames until hideLoading stops them; the overlay itself starts hidden.
        _animaition.setOneShot(false);
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        // The detail screen opens this screen only when it has at least one question, so the list
        // is expected to be non-empty.
        questionInfoList = (List<JobTitleBean>)this.getIntent().getSerializableExtra("ExamQuestionInfo");
        for(JobTitleBean qins:questionInfoList){
            // Every question starts with a null entry, which is how submitExamClick tells
            // unanswered questions apart; the first choice replaces it with a map from option
            // position to value, with key 100 holding the question type.
            answerList.put(qins.getQuestion_id(),null);
        }

        //填充数据
        fillQuestionData();
    }

    private void fillQuestionData() {
        //显示题号信息
        exercise_question_index.setText(getString(R.string.exam_question_index_text,"1"));
        exercise_question_total.setText(getString(R.string.exam_question_total_text,"1",String.valueOf(questionInfoList.size())));

        exerciseDetailAdapter = new com.green.weclass.mvc.student.adapter.ElectronicWorkKnowledgeAdapter(ElectronicWorkKnowledgeActivity.this,questionInfoList,answerList);
        // The flag is static and so shared by all adapter instances; it is reset to answering mode
        // each time the pages are built.
        com.green.weclass.mvc.student.adapter.ElectronicWorkKnowledgeAdapter.isHistory = false;
        exerciseDetailAdapter.setOnLayoutClickListener(new com.green.weclass.mvc.student.adapter.ElectronicWorkKnowledgeAdapter.OnLayoutClickListener() {

            @Override
            public void submitExamClick() {
                // b ends true only if every entry has a map: one null entry stops the loop with
                // false, and an empty answerList also leaves it false, so the unfinished-questions
                // dialog appears instead of a submission.
                Boolean b = false;
                Iterator<String> iterator = answerList.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (answerList.get(key)!=null) {
                        b = true;
                    } else {
                        b = false;
                        break;
                    }
                }
                if (b) {
                    displayLoading();
                    submitExercise();
                } else {
                    nofinishSumitExamDialog();
                }

            }

            @Override
            public void checkBoxClick(JobTitleBean questionInfo, int position, String value) {
                // The first choice for a question creates its map and stores the type under key
                // 100; later choices add to or overwrite positions in that same map.
                if(answerList.get(questionInfo.getQuestion_id())==null){
                    HashMap<Integer,String> map = new HashMap<Integer, String>();
                    map.put(position, value);
                    map.put(100, questionInfo.getType());
                    answerList.put(questionInfo.getQuestion_id(),map);
                }else{
                    HashMap<Integer,String> map = answerList.get(questionInfo.getQuestion_id());
                    map.put(position, value);
                    answerList.put(questionInfo.getQuestion_id(),map);
                }
                // parseInt throws NumberFormatException if the stored type is not a whole number.
                int type = Integer.valueOf(Integer.parseInt(questionInfo.getType()));
                //题型为1或8时，点击之后直接进入下一题
                if(type==1||type==8){
                    // currentItem is kept in step by onPageSelected, so the pager moves on from
                    // the page that is actually shown.
                    currentItem = currentItem +1;
                    exercise_detail_viewPager.setCurrentItem(currentItem);
                    exerciseDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void removeCheckBoxClick(JobTitleBean questionInfo, int position, String value) {
                // Unchecking removes only that position; the map stays in answerList, so the
                // question still counts as answered for submitExamClick even when only key 100 is
                // left.
                if(answerList.get(questionInfo.getQuestion_id())!=null){
                    HashMap<Integer,String> map = answerList.get(questionInfo.getQuestion_id());
                    if(map.containsKey(position)){
                        map.remove(position);
                    }
                }
            }
        });
        exercise_detail_viewPager.setAdapter(exerciseDetailAdapter);
        exercise_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning false leaves every touch to the ViewPager's own swipe handling.
                return false;
            }
        });
        exercise_detail_viewPager.setCurrentItem(currentItem);
        exercise_detail_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Tools.hideInputMethod(ElectronicWorkKnowledgeActivity.this);
                // Keeps currentItem in step with swipes and with jumps from the answer card, so
                // checkBoxClick advances from the visible page.
                currentItem = arg0;
                exercise_question_index.setText(getString(R.string.exam_question_index_text,String.valueOf(arg0+1)));
                exercise_question_total.setText(getString(R.string.exam_question_total_text,String.valueOf(arg0+1),String.valueOf(questionInfoList.size())));

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exercise_title_left:
                if(isSubmit){
                    this.setResult(RESULT_OK);
                    this.mAppManager.removeActivity();
                }else{
                    exitExamDialog();
                }
                break;
            case R.id.exercise_title_card:
                Intent intent = new Intent();
                // The card screen receives the answers, the questions and the submit state, and
                // answers with result code 5, which onActivityResult handles.
                intent.putExtra("answerList", answerList);
                intent.putExtra("questionList", (Serializable) questionInfoList);
                intent.putExtra("isSubmit", isSubmit);
                intent.setClass(ElectronicWorkKnowledgeActivity.this, ElectronicWorkCardActivity.class);
                startActivityForResult(intent,5);

                break;
        }
    }

    /**
     * 退出考试对话框
     */
    private void exitExamDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_exam_dialog_message);
        // Not cancelable, so only the two buttons close it; cancel keeps the user on the
        // questions.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 结束
                ElectronicWorkKnowledgeActivity.this.setResult(RESULT_CANCELED);
                // Confirming leaves without submitting and reports RESULT_CANCELED, which makes
                // the detail screen close as well.
                ElectronicWorkKnowledgeActivity.this.mAppManager.removeActivity();
            }
        });
        builder.setNegativeButton(R.string.cancel,null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 提示是否交卷的对话框
     */
    private void nofinishSumitExamDialog() {
        // Neither answer submits anything: yes only opens a second notice that all questions must
        // be done first, and no just closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.prompt)
                .setMessage(R.string.nofinish_exam_dialog_message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                new AlertDialog.Builder(ElectronicWorkKnowledgeActivity.this).setTitle("未能将所有题目做完，不能提交").setMessage("请先将题目做完").setPositiveButton("确定", null).show();
            }

        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        }).show();
    }

    /*
     * 提交练习
     */
    private void submitExercise() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("m", "submit_survey");
            requestParams.put("c", "App.Course");
            requestParams.put("username", Preferences.getZhxyUseName(mContext));
            requestParams.put("token", Preferences.getToken(mContext));
            requestParams.put("zybh", mWorkBean.getCode());
            // Serializing works on copies, so every answer map keeps its type entry (key 100)
            // for later calls.
            requestParams.put("choice", hashMapToJson(answerList));
            requestParams.put("interfaceType", "LmsLoginSSS");
            requestParams.put("post", "post");
            UIHelper.getBeanList(requestParams, handler, "com.green.weclass.mvc.student.bean.JobTitleBeanResult");

        } else {
            hideLoading();
            // Without a network nothing is sent, and the loading overlay shown by the caller is
            // hidden again.
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }


    /**
     * HashMap转Json格式数据字符串
     *@param hashMap
     *@return sJson
     */
    public static String hashMapToJson(HashMap<String, HashMap<Integer,String>> hashMap) {
        // Builds a JSON-like string with single quotes by hand: each question id becomes a key and
        // hashMapToWJson supplies its value, in the HashMap's iteration order rather than question
        // order. For example, q1 of type 1 with value "2" and q2 of type 2 with positions 0 and 2
        // give {'q1':'3','q2':{'1':'1','3':'1'}}. Each value must be a map, because a null entry
        // makes the copy in hashMapToWJson fail.
        String sJson = "{";
        Iterator<Map.Entry<String, HashMap<Integer,String>>> iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, HashMap<Integer,String>> element = (Map.Entry<String, HashMap<Integer,String>>) iter.next();
            Object key = element.getKey();
            sJson += "'"+key+"':";
            Object valueObj = element.getValue();
            String value = hashMapToWJson(((HashMap<Integer, String>) valueObj));
            sJson += value +",";
        }
        //将json最后的,去掉
        int start = 0;
        // The last comma is always the one appended after the final value, so cutting there
        // removes only that trailing separator.
        int end = sJson.lastIndexOf(",");
        sJson = sJson.substring(start, end);
        sJson+="}";
        return sJson;
    }

    /**
     * Formats one question's answers by the type stored under key 100. For type 3 it joins the
     * stored values, each in single quotes, with nothing between them. For type 1 it parses each
     * value as an int and adds 1, so "0" becomes '1'. For every other type it lists each option
     * position plus 1 as a key with '1' as its value, so positions 0 and 2 give {'1':'1','3':'1'}.
     */
    public static String hashMapToWJson(HashMap<Integer, String> hashMap) {
        hashMap = new HashMap<Integer, String>(hashMap);
        String sJson = "";
        // Key 100 is removed in each branch so the type entry never shows up as an answer in the
        // output.
        if("3".equals(hashMap.get(100))){
            hashMap.remove(100);
            Iterator<Map.Entry<Integer, String>> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, String> element = (Map.Entry<Integer, String>) iter.next();
                Object valueObj = element.getValue();
                sJson += "'"+valueObj+"'";
            }
        }else if("1".equals(hashMap.get(100))){
            hashMap.remove(100);
            Iterator<Map.Entry<Integer, String>> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, String> element = (Map.Entry<Integer, String>) iter.next();
                Object valueObj = element.getValue();
                int value = Integer.parseInt((String) valueObj);
                sJson += "'"+(value+1)+"'";
            }
        }else{
            hashMap.remove(100);
            sJson = "{";
            Iterator<Map.Entry<Integer, String>> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, String> element = (Map.Entry<Integer, String>) iter.next();
                Object keyObj = element.getKey();
                int keyValue = ((Integer) keyObj).intValue() + 1;
                sJson += "'"+keyValue+"':";
                sJson += "'1',";
            }
            //将json最后的,去掉
            int start = 0;
            int end = sJson.lastIndexOf(",");
            // When only the type entry was present there is no comma, so the guard keeps "{"
            // unchanged and the result is {}.
            if (end >= 0) {
                sJson = sJson.substring(start, end);
            }
            sJson+="}";
        }

        return sJson;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before submitting again means the retry happens once and is not
        // repeated by later resumes.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            // token失效后，重新提交
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            submitExercise();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none reach a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5 from the answer card is handled. With seeAnswer, the answers are
        // submitted, the shared adapter flag switches to history mode and the pages are rebuilt
        // starting from the first question; otherwise the card's index chooses the page to show,
        // defaulting to 0.
        if(requestCode == 5&&resultCode==5){
            Boolean seeAnswer = data.getBooleanExtra("seeAnswer", false);
            if(seeAnswer){
                submitExercise();
                com.green.weclass.mvc.student.adapter.ElectronicWorkKnowledgeAdapter.isHistory = true;
                exercise_detail_viewPager.setCurrentItem(0);
                exercise_title_see.setVisibility(View.GONE);
                exerciseDetailAdapter.notifyDataSetChanged();
            }else{
                int index = data.getIntExtra("index", 0);
                exercise_detail_viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 取消加载动画
     */
    @Override
    public void hideLoading() {
        // rl_loading is assigned in initView, which runs before any request can bring a reply
        // here.
        if (_animaition != null && _animaition.isRunning()) {
            _animaition.stop();
        }
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * 显示加载进度
     */
    @Override
    public void displayLoading() {
        rl_loading.setVisibility(View.VISIBLE);
        // Stopping first makes start begin the animation again even when it is already running.
        if (_animaition.isRunning()) {
            _animaition.stop();
        }
        _animaition.start();
    }
}
