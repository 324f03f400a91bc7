/*
 * Shows one exam's details and starts the paper when asked. On creation it reads the exam id and
 * requests the exam info. The handler parses the JSON reply into the text fields and keeps the
 * description and the question count. The start button works only once that count is positive; it
 * requests the paper and flattens the nested sections, questions and options into a list of
 * ExamQuestionInfo. That list is passed to TestOnlinePaperActivity for a result. When the paper
 * screen returns, this screen passes on OK or CANCELED to the exam list and closes. onResume
 * re-requests the info after a token refresh flag is set, and onDestroy clears both handlers'
 * pending messages.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.learning.bean.ExamAnswerInfo;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.TestOnlineAnswersBean;
import com.green.weclass.mvc.student.bean.TestOnlineSubQBean;
import com.green.weclass.mvc.student.bean.TestOnlineTotalBean;
import com.green.weclass.mvc.student.bean.TestOnlineTotalResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 考试详情页面
 */
public class TestOnlineDetailActivity extends BaseActivity {

    private TextView ksbt, ksbh, sjjmzf, tmzs, tgfs, zdxxkscs, kssj, sjxxfs, kslx, txsm_detail_tv;
    private String exam_id;
    /**
     * Stays 0 until an info reply with code "1" parses question_count; the start button depends on
     * it being positive.
     */
    private int len = 0;// 试卷的题目数量
    /**
     * Filled from the info reply and shown on demand by the question-type button; an empty value
     * shows a no-content toast instead.
     */
    private String description = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_testonline_detail;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Set by the exam list under "ID" and reused in both the info and paper requests.
        exam_id = getIntent().getStringExtra("ID");
        intView();
        getData();
    }

    private void intView() {
        displayLoading();
        setTextView(getResources().getString(R.string.test_desc));
        ksbt = (TextView) findViewById(R.id.ksbt);
        ksbh = (TextView) findViewById(R.id.ksbh);
        sjjmzf = (TextView) findViewById(R.id.sjjmzf);
        tmzs = (TextView) findViewById(R.id.tmzs);
        tgfs = (TextView) findViewById(R.id.tgfs);
        zdxxkscs = (TextView) findViewById(R.id.zdxxkscs);
        kssj = (TextView) findViewById(R.id.kssj);
        sjxxfs = (TextView) findViewById(R.id.sjxxfs);
        kslx = (TextView) findViewById(R.id.kslx);
        txsm_detail_tv = (TextView) findViewById(R.id.txsm_detail_tv);
        TextView txsm = (TextView) findViewById(R.id.txsm);// 题型说明
        // Both buttons route to this activity's onClick, which switches on the view id.
        txsm.setOnClickListener(this);
        Button kstx = (Button) findViewById(R.id.kstx);// 开始答题
        kstx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txsm:
                if (!"".equals(description)) {
                    txsm_detail_tv.setVisibility(View.VISIBLE);
                    txsm_detail_tv.setText(description);
                } else {
                    txsm_detail_tv.setVisibility(View.GONE);
                    Toast.makeText(mContext.getResources().getString(R.string.no_content)).show();
                }
                break;
            case R.id.kstx:
                // Because len changes only after a successful info reply, the paper cannot be
                // requested before the info has loaded or if it reported no questions.
                if (len > 0) {
                    getPaperData();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.not_exercise_text)).show();
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "get_exam_info");
            params.put("c", "App.Exam");
            params.put("username", Preferences.getUseName(mContext));
            params.put("user_id", Preferences.getUseId(mContext));
            params.put("token", Preferences.getToken(mContext));
            params.put("exam_id", exam_id);
            params.put("interfaceType", "LmsLoginSSS");
            // No result class is named here, so the reply reaches handler as a raw string and is
            // parsed as JSON there.
            UIHelper.getBeanList(params, handler);
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    // A null payload only hides the loading view; fields and len keep their
                    // previous values.
                    if (msg.obj != null) {
                        try {
                            JSONObject object = new JSONObject((String) msg.obj);
                            Log.i("uuuuu", object.toString());
                            String code = object.getString("code");
                            // "107" calls MyUtils.tipLogin, "1" fills the fields, and any other
                            // code shows the server's message text.
                            if ("107".equals(code)) {
                                MyUtils.tipLogin(mContext);
                            } else if ("1".equals(code)) {
                                JSONObject jsonObject = object.getJSONObject("exam_info");
                                ksbt.setText(MyUtils.getTYString(jsonObject.getString("title")));
                                ksbh.setText(MyUtils.getTYString(jsonObject.getString("code")));
                                sjjmzf.setText(MyUtils.getTYString(jsonObject.getString("paper_score")));
                                tmzs.setText(MyUtils.getTYString(jsonObject.getString("question_count")));
                                tgfs.setText(MyUtils.getTYString(jsonObject.getString("pass_score")));
                                zdxxkscs.setText(MyUtils.getTYString(jsonObject.getString("max_attempt")));
                                kssj.setText(MyUtils.getTYString(jsonObject.getString("start_time")) + "至" +
                                        MyUtils.getTYString(jsonObject.getString("end_time")));
                                sjxxfs.setText("一屏显示所有题目");
                                kslx.setText(MyUtils.getTYString(jsonObject.getString("type")));
                                description = jsonObject.getString("description");
                                // If question_count is not numeric, the exception is caught below
                                // and shown as a toast, and len keeps its old value.
                                len = Integer.parseInt(jsonObject.getString("question_count"));
                            } else {
                                Toast.makeText(object.getString("message")).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(e.toString()).show();
                        }
                    }
                    break;
                // A message with what 3 only hides the loading view here, with no toast, unlike
                // the paper handler.
                case 3:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @Description 获取试卷
     */
    private void getPaperData() {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(this)) {
            displayLoading();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "get_exam_paper");
            params.put("c", "App.Exam");
            params.put("username", Preferences.getUseName(mContext));
            params.put("user_id", Preferences.getUseId(mContext));
            params.put("token", Preferences.getToken(mContext));
            params.put("exam_id", exam_id);
            params.put("interfaceType", "LmsLoginSSS");
            // Naming TestOnlineTotalResult lets paperHandler cast msg.obj directly instead of
            // parsing JSON.
            UIHelper.getBeanList(params, paperHandler, "com.green.weclass.mvc.student.bean.TestOnlineTotalResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * @Description 获取试卷Handler
     */
    Handler paperHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A message with what 0 sends the paper request again.
                    getPaperData();
                    break;
                case 1:
                    if (msg.obj != null) {
                        TestOnlineTotalResult mTResult = (TestOnlineTotalResult) msg.obj;
                        String track_id = mTResult.getTrack_id();
                        List<TestOnlineTotalBean> data_list = mTResult.getData_list();
                        Log.i("TestOnlinePaperActivity", mTResult.toString());
                        try {
                            List<ExamQuestionInfo> beans = new ArrayList<>();
                            // Flattens sections into one question list in order: two sections with
                            // 3 and 2 questions give a list of 5.
                            for (int i = 0; i < data_list.size(); i++) {
                                TestOnlineTotalBean mTotal = data_list.get(i);
                                List<TestOnlineSubQBean> mSubQ = mTotal.getSubQList();
                                for (int j = 0; j < mSubQ.size(); j++) {
                                    TestOnlineSubQBean mSub = mSubQ.get(j);
                                    ExamQuestionInfo qinfo = new ExamQuestionInfo();
                                    qinfo.setAnswerType(mSub.getAnswerType());
                                    qinfo.setQuestionName(mSub.getQuestionName());
                                    qinfo.setAnswerTxt(mSub.getAnswerTxt());
                                    String qid = mSub.getQuestionId();
                                    qinfo.setQuestionId(qid);
                                    qinfo.setDescription("");
                                    // A question with an empty options list gets no answer list
                                    // set on its ExamQuestionInfo.
                                    if (mSub.getAnswers().size() > 0) {
                                        ExamAnswerInfo minfo;
                                        List<TestOnlineAnswersBean> mAnswer = mSub.getAnswers();
                                        ArrayList<ExamAnswerInfo> minfos = new ArrayList<>();
                                        for (int k = 0; k < mAnswer.size(); k++) {
                                            TestOnlineAnswersBean mAi = mAnswer.get(k);
                                            minfo = new ExamAnswerInfo();
                                            // A non-numeric answer id throws, and the catch below
                                            // then drops the whole paper and shows only a toast.
                                            minfo.setAnswerId(Integer.parseInt(mAi.getAnswerId()));
                                            minfo.setIsCorrect(mAi.getIsCorrect());
                                            minfo.setAnswer_name(mAi.getAnswer_name());
                                            minfo.setQuestion_id(qid);
                                            minfos.add(minfo);
                                        }
                                        qinfo.setExamAnswerInfoList(minfos);
                                    }
                                    beans.add(qinfo);
                                }
                            }
                            Intent mIntent = new Intent(TestOnlineDetailActivity.this, TestOnlinePaperActivity.class);
                            mIntent.putExtra("TestQuestionInfo", (Serializable) beans);
                            mIntent.putExtra("track_id", track_id);
                            mIntent.putExtra("exam_id", exam_id);
                            // The count passed on comes from the info reply, not from the size of
                            // the flattened list.
                            mIntent.putExtra("question_count", len);
                            // Request code 2 is matched in onActivityResult when the paper screen
                            // finishes.
                            startActivityForResult(mIntent, 2);
                        } catch (Exception e) {
                            Toast.makeText(e.getMessage()).show();
                        }
                        hideLoading();
                    } else {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    }
                    break;
                case 3:
                    hideLoading();
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This screen closes whatever the outcome, passing OK or CANCELED back so the exam list
        // reloads only on OK.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            mAppManager.removeActivity();
        } else {
            setResult(Activity.RESULT_CANCELED);
            mAppManager.removeActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before refetching, so a single "2" triggers exactly one reload.
        String str = Preferences.getSharedPreferences(mContext, "TokenFailure");
        if ("2".equals(str)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both handlers stops queued replies from touching views after the activity is
        // destroyed.
        paperHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }
}
