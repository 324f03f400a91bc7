/*
 * Collects an approve-or-reject choice and an opinion text, turns the choice into a numeric status
 * code for the reviewer level named in the launching intent, and sends it to the server through
 * UIHelper.getBeanList. The reply arrives on saveDataHandler, which closes the screen with
 * RESULT_OK on success and shows a toast otherwise. baseSetContentView must run before submit,
 * because it stores the "ID" and "TYPE" extras that submit reads.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY;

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

public class ZhxyLsshBYEditActivity extends BaseActivity {

    private EditText mEdit;
    private RadioGroup mRadioGroup;
    /**
     * ids is sent unchanged as the records to update, and title decides which pair of status codes
     * submit uses.
     */
    private String ids, title;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.hn_shyj);
        mRadioGroup  = (RadioGroup) findViewById(R.id.passOrNoRp);
        mEdit = (EditText) findViewById(R.id.shyj_edt);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        ids = getIntent().getStringExtra("ID");
        title = getIntent().getStringExtra("TYPE");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
            case R.id.btn_cancel:
                // Both the title-bar back button and cancel close the screen without a result, so
                // the caller does not reload.
                mAppManager.removeActivity();
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_qjshyj_edit_layout;
    }

    /**
     * A radio button must be checked first: with none checked, getCheckedRadioButtonId returns -1
     * and the lookup finds no view.
     */
    private String getCheckedValue(){
        return ((RadioButton)findViewById(mRadioGroup.getCheckedRadioButtonId())).getText().toString();
    }

    private void submit(){
        // The loading indicator shown here is cleared in saveDataHandler, whatever the outcome.
        displayLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("m", "hqApartmentStayApply/interfaceSh?");
        paramsMap.put("interfaceType", "glxg");
        paramsMap.put("token", Preferences.getSharedPreferences(mContext, "xg_token",""));
        paramsMap.put("ids", ids);
        paramsMap.put("shpz", mEdit.getText().toString().trim());
        // The first level that title contains wins, and each level has a positive pass code and a
        // negative reject code; for example, a title containing 系部 with 是 checked sends "90", and
        // any other choice sends "-35". If title matches no level, no shzt is sent.
        if (title.contains("班主任")){
            paramsMap.put("shzt", "是".equals(getCheckedValue()) ? "35" : "-10");
        } else if (title.contains("系部")){
            paramsMap.put("shzt", "是".equals(getCheckedValue()) ? "90" : "-35");
        } else if (title.contains("学生处")){
            paramsMap.put("shzt", "是".equals(getCheckedValue()) ? "99" : "-90");
        }
        // The class name tells UIHelper how to parse the reply, and saveDataHandler is called with
        // it.
        UIHelper.getBeanList(paramsMap, saveDataHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");

    }

    /**
     * A what of 1 means a reply arrived, and obj holds the parsed result, or null when there is
     * none; any other what is a failed submission.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyEmptyDataBeanResult bean = (ZhxyEmptyDataBeanResult) msg.obj;
                        if (bean.isSuccess()) {
                            // RESULT_OK tells the caller to reload.
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(bean.getMsg()).show();
                        }
                    } else {
                        Toast
                                .makeText(getString(R.string.server_error))
                                .show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error))
                            .show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued, so it cannot reach a screen that has already been
        // destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }
}
