/*
 * Collects a pass/fail choice and an opinion text, then submits a review for the request IDs
 * received under ID, which may be a single ID or a comma-joined list. submit sends the request and
 * saveDataHandler receives the reply. On success the page returns RESULT_OK and closes, and the
 * calling page relays that result or refreshes on it.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lssh;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
 * 留宿审批意见编辑页面
 */
public class ZhxyLsshEditActivity extends BaseActivity {
    private RadioGroup mRadioGroup;
    private EditText mEdit;
    private String ids;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.hn_shyj);

        // Both buttons send their clicks to onClick below.
        mRadioGroup = (RadioGroup) findViewById(R.id.passOrNoRp);
        mEdit = (EditText) findViewById(R.id.shyj_edt);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        // ids goes to the server unchanged, including the trailing comma when it comes from the
        // list page.
        ids = getIntent().getStringExtra("ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_qjshyj_edit_layout;
    }

    @Override
    public void onClick(View v) {
       // Confirm submits; cancel and the title-bar left item close the page without setting a
       // result.
       switch (v.getId()){
           case R.id.btn_ok:
               submit();
               break;
           case R.id.btn_cancel:
               mAppManager.removeActivity();
               break;
           case R.id.titlebar_left:
               mAppManager.removeActivity();
               break;
       }
    }

    /**
     * Reads the label of the checked radio button; submit compares it to 是 to choose the pass
     * flag.
     */
    private String getCheckedValue() {
        RadioButton radioButton = (RadioButton) findViewById(mRadioGroup.getCheckedRadioButtonId());
        return radioButton.getText().toString();
    }
    private void submit() {
        displayLoading();

        HashMap<String, String> params = new HashMap<>();

        params.put("m", "TXslssqList/interfaceBzrsh?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", ids);
        //sftg 是否通过(Y/N)，shyj 审核意见
        params.put("sftg",  ("是".equals(getCheckedValue()) ? "Y" : "N"));
        // The opinion is trimmed, so whitespace-only input is sent as an empty string.
        params.put("shyj", mEdit.getText().toString().trim());

        // The reply is delivered to saveDataHandler and parsed as ZhxyEmptyDataBeanResult, which
        // has only a success flag and a message.
        UIHelper.getBeanList(params, saveDataHandler,
                "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }

    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden first, so every branch below ends the spinner that submit started.
            hideLoading();
            // what 1 means the call completed. A null obj then counts as a server error, and any
            // other what value means the submit failed.
            if (msg.what == 1) {
                if (msg.obj != null) {// 服务器返回正确数据
                    ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;

                    if (result.isSuccess()) {
                        // RESULT_OK is what the description and list pages wait for before closing
                        // or refreshing.
                        setResult(RESULT_OK);

                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {// 服务器返回错误数据
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps a late reply from running the handler against this
        // finished activity.
        saveDataHandler.removeCallbacksAndMessages(null);
    }

}
