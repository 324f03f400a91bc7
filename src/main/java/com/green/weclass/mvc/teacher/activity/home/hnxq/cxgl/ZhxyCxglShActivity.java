/*
 * Collects a yes/no choice and a required comment for the record whose id arrives in the "ID"
 * extra, and sends them to the examine endpoint. On a successful reply it sets RESULT_OK and
 * closes, which makes the list screen reload. Cancel or the title bar closes it without a result.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public class ZhxyCxglShActivity extends BaseActivity {
    private RadioGroup mRadioGroup;
    private EditText mEdit;
    /**
     * Record id read from the "ID" extra in baseSetContentView and sent as "id".
     */
    private String ids;

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_qjshyj_edit_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.hn_shyj);

        mRadioGroup = ((RadioGroup) findViewById(R.id.passOrNoRp));
        mEdit = ((EditText) findViewById(R.id.shyj_edt));

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        ids = getIntent().getStringExtra("ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar and the cancel button close the screen without setting a result, so
            // the caller does not reload.
            case R.id.titlebar_left:
            case R.id.btn_cancel:
                mAppManager.removeActivity();
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    /**
     * Returns the text of the checked radio button; submit compares it with "是".
     */
    private String getCheckedValue() {
        RadioButton radioButton = (RadioButton) findViewById(mRadioGroup.getCheckedRadioButtonId());
        return radioButton.getText().toString();
    }

    private void submit() {
        // A blank comment after trimming shows a hint, and nothing is sent.
        if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
            Toast.makeText(getString(R.string.hn_hint_yj_input)).show();
            return;
        }
        displayLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("m", "TDailyConductInfo/interfaceExaminesRcCxInformation?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", ids);
        // The text "是" maps to shzt "2", and any other checked option maps to "3".
        params.put("shzt", "是".equals(getCheckedValue())? "2" : "3");
        params.put("shpz", mEdit.getText().toString().trim());

        UIHelper.getBeanList(params,saveDataHandler, ZhxyEmptyDataBeanResult.class.getName());
    }

    /**
     * A what of 1 with a non-null obj is a parsed reply, and its message is always shown. Other
     * what values show submitdata_error.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            Toast.makeText(result.getMsg()).show();
                            // The result is set before closing so the caller's onActivityResult
                            // receives RESULT_OK.
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending reply so the handler does not run after the activity is destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }
}
