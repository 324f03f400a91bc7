/*
 * Shows the details of one electronic assignment passed in under "BEAN", fetches its question list
 * from the server and, once questions exist, opens the answering screen with them.
 * baseSetContentView fills the header fields from the bean and starts the request. The reply comes
 * back through the handler, which stores the questions and their count for the start button. A
 * code 107 reply resets the page counter so that onResume can send the request again. Whatever the
 * answering screen returns also closes this screen, which reports success only after a successful
 * submission.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.dzzy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电子作业详情界面
 *
 */

public class ElectronicWorkDescActivity extends BaseActivity{
    private TextView tmzs; // 题目总数
    private WorkBean mWorkBean;
    private int len = 0; // 题目总数
    private int pageNume = 0;

    // 存储试题信息
    private List<JobTitleBean> result = new ArrayList<JobTitleBean>();

    /**
     * Receives the reply to UIHelper.getBeanList: what 1 carries a JobTitleBeanResult in obj and
     * what 3 marks a network failure, and both end the loading display; a null obj changes nothing
     * else.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        JobTitleBeanResult re = (JobTitleBeanResult) msg.obj;
                        // Code 107 asks the user to log in again and sets pageNume back to 0, so
                        // the retry from onResume can pass the guard in getData.
                        if ("107".equals(re.getCode())) {
                            pageNume = 0;
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(re.getCode())) {
                            // 代表错误
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            // Any code other than 107 or 1 counts as success: the list replaces
                            // result and its size becomes len, so the count shown, the check in
                            // onClick and the list handed on all come from the same reply.
                            result = re.getResult();
                            len = result.size();
                            tmzs.setText(MyUtils.getTYString(len + ""));
                        }
                    }
                    break;
                case 3:
                    // 网络标示错误
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void baseSetContentView(Bundle savedInstanceState){

        // Must be read before intView and getData, because both use the bean for its title, code,
        // dates and type.
        mWorkBean = (WorkBean)getIntent().getSerializableExtra("BEAN");

        // 初始化控件
        intView();
        // 获取数据
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_work_desc;
    }

    private void intView() {
        displayLoading();
        setTextView(getResources().getString(R.string.work_desc));

        ((TextView) findViewById(R.id.zybt)).setText(MyUtils.getTYString(mWorkBean.getTitle())); // 作业标题
        ((TextView) findViewById(R.id.zybh)).setText(MyUtils.getTYString(mWorkBean.getCode())); // 作业编号
        tmzs = (TextView) findViewById(R.id.tmzs); // 题目总数
        ((TextView) findViewById(R.id.kcysj)).setText(MyUtils.getTYString(mWorkBean.getStart_date()) + "至" + MyUtils.getTYString(mWorkBean.getEnd_date())); // 考查要时间
        ((TextView) findViewById(R.id.zyxz)).setText(MyUtils.getTYString(mWorkBean.getSurvey_type())); // 作业性质

        ((TextView) findViewById(R.id.txsm)).setOnClickListener(this); // 填写申明
        ((Button) findViewById(R.id.kstx)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.kstx:// 开始填写
                // While len is 0, whether the request is still pending or returned no questions, a
                // toast is shown instead of opening an empty answering screen.
                if (len > 0) {
                    Intent intent = new Intent(this, ElectronicWorkKnowledgeActivity.class);
                    intent.putExtra("ExamQuestionInfo",(Serializable) result);
                    intent.putExtra("workBean",mWorkBean);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 2 is what onActivityResult checks to recognise a finished
                    // submission.
                    startActivityForResult(intent,2);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.not_exercise_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /*
     * 获取数据
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Only one request is sent per screen instance unless a token failure lowers the
            // counter again, because the counter is raised before the request goes out. Each
            // request therefore asks for page 1.
            if (1 > pageNume) {
                pageNume++;
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("m", "get_survey_details");
                requestParams.put("c", "App.Course");
                requestParams.put("page", pageNume + "");
                requestParams.put("username", Preferences.getZhxyUseName(mContext));
                requestParams.put("token", Preferences.getToken(mContext));
                requestParams.put("zybh", mWorkBean.getCode());
                requestParams.put("interfaceType", "LmsLoginSSS");
                UIHelper.getBeanList(requestParams, handler, "com.green.weclass.mvc.student.bean.JobTitleBeanResult");
            }
        } else {
            // Without a network, no request is made and pageNume stays unchanged, so a later call
            // can still send one.
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored TokenFailure of "2" triggers one retry; resetting it to "0" first keeps later
        // resumes from fetching again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so the handler does not touch the views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from the answering screen closes this one as well; only request 2 with
        // RESULT_OK reports success to the caller, and anything else, such as backing out of the
        // questions, reports RESULT_CANCELED.
        if(requestCode == 2&&resultCode==RESULT_OK){//答题完毕提交成功
            ElectronicWorkDescActivity.this.setResult(RESULT_OK);
            ElectronicWorkDescActivity.this.mAppManager.removeActivity();
        }else{
            ElectronicWorkDescActivity.this.setResult(RESULT_CANCELED);
            ElectronicWorkDescActivity.this.mAppManager.removeActivity();
        }
    }
}
