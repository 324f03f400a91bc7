/*
 * Shows a review form for one ZhxyQjsqInfoBean record, with a yes/no radio group and an opinion
 * text field, and posts the reviewer's decision to the server. baseSetContentView fills the view
 * fields and infoBean, which submit reads later when OK is tapped. submit builds a parameter map
 * from the stored token, the record's id and shzt, the choice as Y or N, and the opinion text. It
 * sends the map asynchronously, and the reply arrives on saveDataHandler. That handler closes the
 * screen with RESULT_OK on success and otherwise shows a toast.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh;

import android.app.Activity;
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
import com.green.weclass.mvc.student.bean.ZhxyQjsqInfoBean;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class ZhxyQjdShEditActivity extends BaseActivity {
    private RadioGroup mRadioGroup;
    private EditText mEdit;
    private ZhxyQjsqInfoBean infoBean;
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.hn_shyj);
        mRadioGroup = (RadioGroup)findViewById(R.id.passOrNoRp);
        mEdit = (EditText) findViewById(R.id.shyj_edt);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The caller must put a serializable ZhxyQjsqInfoBean under the "BEAN" key, because submit
        // reads its id and shzt.
        infoBean = (ZhxyQjsqInfoBean)getIntent().getSerializableExtra("BEAN");
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_qjshyj_edit_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title-bar back button and Cancel both close the screen without setting a result,
            // so the caller receives no RESULT_OK.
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
     * Looks up the checked button by the group's checked id and returns its label text, which
     * submit compares with the literal "是".
     */
    private String getCheckedValue(){
        RadioButton radioButton = (RadioButton) findViewById(
                mRadioGroup.getCheckedRadioButtonId());
        return radioButton.getText().toString();
    }


    /**
     * 提交审核数据
     * Y 通过
     * N 不通过
     */
    private void submit(){
        displayLoading();
        HashMap<String,Object> map = new HashMap<>();
        map.put("m","TQjSqxxGl/interfaceQjxxsh?");
        map.put("interfaceType","glxg");
        map.put("token",Preferences.getSharedPreferences(mContext,
                "xg_token",""));
        map.put("id",infoBean.getId());
        map.put("shzt",infoBean.getShzt());
        String yjztStr;
        // Any label other than "是" is sent as N.
        if("是".equals(getCheckedValue())){
            yjztStr = "Y";
        }else {
            yjztStr = "N";
        }
        String yjStr;
        // An empty opinion field is sent as an empty string, never omitted.
        if(TextUtils.isEmpty(mEdit.getText().toString())){
            yjStr = "";
        }else {
            yjStr = mEdit.getText().toString();
        }
        // shzt selects which pair of keys carries the decision and the opinion. For example, shzt
        // "35" with "是" checked sends xyshzt=Y plus yxyj. Any other shzt adds neither pair, and
        // the request still goes out with only id and shzt.
        switch (infoBean.getShzt()){
            case "90":
                map.put("xzshzt",yjztStr);
                map.put("xgbyj",yjStr);
                break;
            case "35":
                map.put("xyshzt",yjztStr);
                map.put("yxyj",yjStr);
                break;
            case "10":
            case "1":
                map.put("bzrshzt",yjztStr);
                map.put("bjyj",yjStr);
                break;
        }
        // The reply is parsed as ZhxyEmptyDataBeanResult and delivered to saveDataHandler, which
        // hides the loading indicator shown at the top of submit.
        UIHelper.getBeanListPost(map,
                saveDataHandler,
                ZhxyEmptyDataBeanResult.class.getName());
    }

    Handler saveDataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // what == 1 with a null obj shows the server-error toast, and any other what shows the
            // submit-error toast.
            if(msg.what == 1){
                if(msg.obj != null){
                    ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult)msg.obj;
                    if(result.isSuccess()){
                        // RESULT_OK lets the starting screen know the review was saved before this
                        // screen is removed.
                        setResult(Activity.RESULT_OK);
                        mAppManager.removeActivity();
                    }else{
                        com.green.weclass.other.widget.Toast.makeText(result.getMsg()).show();
                    }
                }else{
                    com.green.weclass.other.widget.Toast.makeText(
                            getString(R.string.server_error)).show();
                }
            }else{
                com.green.weclass.other.widget.Toast.makeText(
                        getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that a reply arriving after destruction does not touch the
        // finished activity.
        saveDataHandler.removeCallbacksAndMessages(null);
    }
}
