/*
 * Form for entering a review opinion on one record, opened from the review swipe option of
 * ZhxyDdbzActivityT with the record id and its current opinion text as extras. OK sends the
 * trimmed text with spzt "1" to TDdbzPdxx/interfaceAddSpyj; on a successful reply the screen sets
 * RESULT_OK and closes, which makes the list screen reload. Cancel or the title bar back control
 * closes it without a result.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
 * 批阅意见
 */
public class ZhxyDdbzShActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private EditText mEdit;

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_ddbz_zdyj_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.zdyj);
        mRadioGroup = (RadioGroup) findViewById(R.id.passOrNoRp);
        mEdit = (EditText) findViewById(R.id.shyj_edt);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // Both extras come from the caller: ids is sent as the record id and spyj fills the text
        // box.
        ids = getIntent().getStringExtra("ID");
        spyj = getIntent().getStringExtra("STRING");
        mEdit.setText(spyj);
    }

    private String ids;
    private String spyj;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title bar back control and cancel both close the screen without setting a
            // result.
            case R.id.titlebar_left:
            case R.id.btn_cancel:
                mAppManager.removeActivity();
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }
    private void submit() {
        displayLoading();

        // A new map for each submit, so no earlier request values carry over.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "TDdbzPdxx/interfaceAddSpyj?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", ids);
        params.put("spzt", "1");
        // Leading and trailing spaces are trimmed, and an empty opinion is still sent.
        params.put("spyj", mEdit.getText().toString().trim());
        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden first in every branch; on any failure the screen stays open so the
            // user can submit again.
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyEmptyDataBeanResult mMyDataBeanResult = (ZhxyEmptyDataBeanResult) msg.obj;
                        if (mMyDataBeanResult.isSuccess()) {
                            Toast.makeText(mMyDataBeanResult.getMsg()).show();
                            // Setting RESULT_OK before closing makes the list screen's
                            // onActivityResult reload.
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(mMyDataBeanResult.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a pending reply so it does not act on the closed screen.
        saveDataHandler.removeCallbacksAndMessages(null);
    }
}
