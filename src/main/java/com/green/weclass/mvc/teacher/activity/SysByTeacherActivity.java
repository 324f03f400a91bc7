/*
 * Lets a teacher scan a QR code and, for a code whose JSON type is "dmt", send a power-on command
 * for the room it names. Once permission is granted, openSys starts the scanner with request code
 * 1. onActivityResult then does one of three things: shows the scanned text, opens an http link in
 * GWebViewActivity, or stores the room fields and calls getSign. Each later network step starts
 * from the previous step's handler on the main thread. The order is getSign, then optionally
 * getSfyk, then openZk, and they share the fields sign, room_ip, needkb and id.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyOASmBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫
 */
public class SysByTeacherActivity extends BaseActivity {
    @BindView(R.id.mc_ett)
    ExpandTvTv mc_ett;
    @BindView(R.id.tp_img)
    ImageView tp_img;
    @BindView(R.id.jg_tv)
    TextView jg_tv;
    /**
     * room_ip, needkb, id and mc are read from a scanned "dmt" code, and sign comes from the
     * getSign reply; all stay null until a scan sets them.
     */
    private String room_ip, needkb, sign, id, mc;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        //设置标题
        setTextView("扫一扫");
        //摄像头权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission prompts exist from API 23 (M) on; the answer comes back through
            // onRequestPermissionsResult to mPermissionGrant, which checks the same request code
            // 4.
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        } else {
            openSys();
        }
    }

    /**
     * Shows the bottom bar and flashlight toggle but hides the album option, so codes come only
     * from the camera; request code 1 is what onActivityResult checks.
     */
    private void openSys() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setShowFlashLight(true);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("zxingTitle", "扫一扫");
        intent.putExtra("zxingTip", "");
        startActivityForResult(intent, 1);
    }

    /**
     * Shows the loading indicator for the whole power-on flow, since getSfyk and openZk do not
     * show it again and only the handlers hide it. Without a network it hides the indicator,
     * toasts and closes the screen, the same fallback the other two steps use.
     */
    private void getSign() {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap params = new HashMap<String, String>();
            params.put("m", "/getSign.php?");
            params.put("interfaceType", "tdoa");
            // URLUtils.FLAG picks the token source: 0 uses the stored zhxy token, any other value
            // the "tdoa_login_token" preference.
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            // No bean class name is passed, so mSignHandler parses msg.obj as raw JSON text
            // itself.
            UIHelper.getBeanList(params, mSignHandler);
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            finish();
        }
    }

    /**
     * Sends the teacher's jgh and the scanned id; the class name passed makes the reply arrive in
     * mSfykHandler as a ZhxyOASmBeanResult.
     */
    private void getSfyk() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap params = new HashMap<String, String>();
            params.put("m", "jwJskskc/interfaceSfyk?");
            params.put("interfaceType", "hn_sfyk");
            params.put("jgh", Preferences.getZhxyXgh(mContext));
            params.put("jsid", id);
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
            }
            UIHelper.getBeanList(params, mSfykHandler, "com.green.weclass.mvc.teacher.bean.ZhxyOASmBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            finish();
        }
    }

    /**
     * Needs room_ip from the scan and sign from getSign; the "sbxx" value nests actionData,
     * holding room_ip and the SYS_POWER_ON command, beside action, app_key and sign.
     */
    private void openZk() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap params = new HashMap<String, String>();
            params.put("m", "/scrweb2/api.http?");
            params.put("interfaceType", "hn_dsf");
            params.put("post", "post");
            JSONObject urlInfo = new JSONObject();
            JSONObject urlInfo_data = new JSONObject();
            try {
                urlInfo_data.put("room_ip", room_ip);
                urlInfo_data.put("command", "SYS_POWER_ON");
                urlInfo.put("action", "room_device_remote");
                urlInfo.put("app_key", "szxy");
                urlInfo.put("sign", sign);
                urlInfo.put("actionData", urlInfo_data);
            } catch (JSONException e) {
            }
            params.put("sbxx", urlInfo.toString());
            UIHelper.getBeanJsonList(params, mOpenZkHandler, "com.green.weclass.mvc.teacher.bean.ZhxyOASmBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            finish();
        }
    }

    /**
     * what 1 means a reply arrived. A JSON object supplies sign and chooses the next step, and a
     * plain string is shown as the error text. A JSON error, a null reply or any other what hides
     * loading, toasts and closes the screen.
     */
    Handler mSignHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Object obj = msg.obj;
                    if (obj != null) {
                        try {
                            if ("jsonObject".equals(MyUtils.getJSONType(obj.toString()))) {
                                JSONObject json = new JSONObject(obj.toString());
                                sign = json.getString("sign");
                                // Both flags must be "1": needkb "1" with needSyfk "0" goes
                                // straight to openZk, and a missing needSyfk or sign key throws
                                // into the JSON error branch.
                                if ("1".equals(needkb) && "1".equals(json.getString("needSyfk"))) {
                                    getSfyk();
                                } else {
                                    openZk();
                                }
                            } else if ("string".equals(MyUtils.getJSONType(obj.toString()))) {
                                hideLoading();
                                Toast.makeText(obj.toString()).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            hideLoading();
                            Toast.makeText(mContext.getResources()
                                    .getString(R.string.data_json_failed)).show();
                            finish();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(getString(R.string.server_error)).show();
                        finish();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(mContext.getResources()
                            .getString(R.string.get_data_exception_tag)).show();
                    finish();
                    break;
            }
        }
    };

    /**
     * Only a successful bean whose sfyk is "1" lets openZk run; any other sfyk shows the no-class
     * message and an unsuccessful bean shows its msg, and both close the screen.
     */
    Handler mSfykHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Object object = msg.obj;
                    if (object != null) {
                        ZhxyOASmBeanResult bean = (ZhxyOASmBeanResult) object;
                        if (bean.isSuccess()) {
                            if ("1".equals(bean.getSfyk())) {
                                openZk();
                            } else {
                                Toast.makeText("您当前无课，不能打开中控设备").show();
                                finish();
                            }
                        } else {
                            Toast.makeText(bean.getMsg()).show();
                            finish();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(getString(R.string.server_error)).show();
                        finish();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(mContext.getResources()
                            .getString(R.string.get_data_exception_tag)).show();
                    finish();
                    break;
            }
        }
    };

    /**
     * Keeps the screen open and makes the result image and text visible for every reply; only a
     * successful bean switches in the check image and the device-opened text.
     */
    Handler mOpenZkHandler = new Handler() {
        public void handleMessage(Message msg) {
            tp_img.setVisibility(View.VISIBLE);
            jg_tv.setVisibility(View.VISIBLE);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    Object object = msg.obj;
                    if (object != null) {
                        ZhxyOASmBeanResult bean = (ZhxyOASmBeanResult) object;
                        Toast.makeText(bean.getMessage()).show();
                        if (bean.isSuccess()) {
                            tp_img.setImageResource(R.drawable.check_success);
                            jg_tv.setText("设备已打开");
                        }
                    } else {
                        hideLoading();
                    }
                    break;
                default:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_teacher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or another request code closes the screen, while a null data intent
        // leaves it open with nothing shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    String result = data.getStringExtra("codedContent");
                    // Only a JSON object with type "dmt" starts the power-on flow; any other
                    // result, JSON or not, is shown as text in mc_ett with the image and result
                    // text hidden.
                    if ("jsonObject".equals(MyUtils.getJSONType(result))) {
                        JSONObject json = new JSONObject(result);
                        // The room_ip, needkb, id and mc keys are all required: a missing one
                        // throws, and the catch toasts the message and closes the screen before
                        // getSign runs.
                        if ("dmt".equals(json.getString("type"))) {
                            room_ip = json.getString("room_ip");
                            needkb = json.getString("needkb");
                            id = json.getString("id");
                            mc = json.getString("mc");
                            mc_ett.setRightText(mc);
                            getSign();
                        } else {
                            mc_ett.setVisibility(View.VISIBLE);
                            mc_ett.setLeftText(result);
                            tp_img.setVisibility(View.GONE);
                            jg_tv.setVisibility(View.GONE);
                        }
                    } else if ("string".equals(MyUtils.getJSONType(result))) {
                        if (result.contains("http:")) {
                            Intent intent = new Intent(SysByTeacherActivity.this, GWebViewActivity.class);
                            intent.putExtra("TITLE", "扫描结果");
                            intent.putExtra("TYPE", "oatg");
                            intent.putExtra("URL", result);
                            startActivity(intent);
                            finish();
                        } else {
                            mc_ett.setVisibility(View.VISIBLE);
                            mc_ett.setLeftText(result);
                            tp_img.setVisibility(View.GONE);
                            jg_tv.setVisibility(View.GONE);
                        }
                    } else {
                        mc_ett.setVisibility(View.VISIBLE);
                        mc_ett.setLeftText(result);
                        tp_img.setVisibility(View.GONE);
                        jg_tv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(e.getMessage()).show();
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * A grant for code 4 opens the scanner; a denial only toasts and leaves the screen open with
     * no scan started.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (requestCode == 4) {
                openSys();
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            if (requestCode == 4) {
                Toast.makeText("您禁止了打开相机的权限，无法打开扫描").show();
            }
        }
    };

    /**
     * Hands the system's answer to PermissionUtils together with mPermissionGrant, which receives
     * the grant or denial callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions,
                grantResults, mPermissionGrant);
    }
}
