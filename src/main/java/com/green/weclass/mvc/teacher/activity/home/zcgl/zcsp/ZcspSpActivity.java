/*
 * Collects an approve or reject choice and a comment for one asset record and posts them to a
 * server endpoint chosen by the TYPE extra, with the record's id and task id taken from the BEAN
 * extra. submit disables the OK button and shows loading. saveDataHandler undoes both when the
 * reply arrives, then either closes the screen with RESULT_OK or shows a message. Cancel and the
 * title bar's left button close the screen without setting a result.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class ZcspSpActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private EditText mEdit;
    private ImageButton mOkButton;
    private ImageButton mCanceButton;
    private String type;//审批类型，决定提交的接口："0"、"1" 或其他
    private ZcglZcdjBean mBean;
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.hn_shyj);
        type = getIntent().getStringExtra("TYPE");
        mBean = (ZcglZcdjBean) getIntent().getSerializableExtra("BEAN");
        mRadioGroup = (RadioGroup) findViewById(R.id.passOrNoRp);
        mEdit = (EditText) findViewById(R.id.shyj_edt);
        mOkButton = (ImageButton) findViewById(R.id.btn_ok);
        mCanceButton = (ImageButton) findViewById(R.id.btn_cancel);
        mOkButton.setOnClickListener(this);
        mCanceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_ok:
                submit();
                break;
            case R.id.btn_cancel://点击 取消，回退
            case R.id.titlebar_left:
                mAppManager.removeActivity();
                break;

        }

    }

    /**
     * The choice is identified by the checked button's label text, so a button must be checked
     * when OK is pressed.
     */
    private String getCheckedValue(){
        RadioButton radioButton = (RadioButton)findViewById(mRadioGroup.getCheckedRadioButtonId());
        return radioButton.getText().toString();
    }


    private void submit() {
        // The button stays disabled until the handler runs, so repeated taps cannot send the same
        // approval again while a request is pending.
        mOkButton.setEnabled(false);
        displayLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Types "0" and "1" each pick their own endpoint; any other value, including a missing
        // extra, falls through to the last one.
        if("0".equals(type)){
            params.put("m", "TZcJzdj/interfaceSpzc?");
        }else if("1".equals(type)){
            params.put("m", "zcbdSp/interfaceSp?");
        }else{
            params.put("m", "zcZcwxsb/interfaceSpwx?");
        }
        params.put("interfaceType", "zcgl");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // Without a bean, the request goes out without id or taskId.
        if(mBean!=null){
            params.put("id", mBean.getId());
            params.put("taskId", mBean.getTaskid());
        }
        // Example: a checked button labelled 是 sends sftg=Y, and any other label sends N.
        params.put("sftg", "是".equals(getCheckedValue())?"Y":"N");
        params.put("spyj", mEdit.getText());
        // The class name passed here names the reply type, and the handler casts msg.obj to that
        // same type.
        UIHelper.getBeanListPost(params, saveDataHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }

    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mOkButton.setEnabled(true);
            hideLoading();
            // Only a what value of 1 reads a reply. Within it, a null object is reported as a
            // server error; any other what value is reported as a failed submission.
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        setResult(Activity.RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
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
        // Pending replies are dropped here so that handleMessage does not touch views or close an
        // activity that has already been destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public int getLayoutId() {
        return R.layout.zhxy_qjshyj_edit_layout;
    }
}
