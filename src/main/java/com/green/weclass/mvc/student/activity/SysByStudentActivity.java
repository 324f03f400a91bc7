/*
 * Scan screen. Once camera permission is granted, or directly below Android 6.0, it opens the
 * zxing CaptureActivity with request code 1 and then sorts the scanned text. Text with "http:"
 * opens in GWebViewActivity, text with "EquipId=" becomes a device-unlock request through
 * UIHelper.getBeanList, and anything else is only displayed. mOpenZkHandler receives the unlock
 * reply and shows a success or failure icon and message in tp_img and jg_tv.
 */
package com.green.weclass.mvc.student.activity;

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
import com.green.weclass.mvc.student.bean.ZhxyCheckCardBean;
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;

public class SysByStudentActivity extends BaseActivity {


    @BindView(R.id.mc_ett)
    ExpandTvTv mc_ett;
    @BindView(R.id.tp_img)
    ImageView tp_img;
    @BindView(R.id.jg_tv)
    TextView jg_tv;

    @Override
    public void baseSetContentView(Bundle icicle) {
        // title view
        setTextView("扫一扫");
        // Request code 4 links this call to mPermissionGrant, which opens the scanner when
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        } else {
            openSys();
        }
    }

    private void openSys() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setShowFlashLight(true);
        // Gallery picking is hidden, so results come only from live camera scans.
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("zxingTitle", "扫一扫");
        intent.putExtra("zxingTip", "");
        // onActivityResult accepts only request code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * 开启设备
     */
    private void openingDevice(String num) {
        // When offline, the loading view shows and hides at once, then a network error toast
        // appears and the screen closes.
        boolean mNetErr = !NetworkUtil.isNetworkAvailable(mContext);
        displayLoading();
        if (mNetErr) {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            finish();
        } else {//有网络
            // The request carries the scanned equipment number, the stored card number and a
            // token. URLUtils.FLAG picks the token: 0 uses Preferences.getZhxyToken, and any other
            // value uses "gloa_login_token".
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "bossSkjs/oYiYun");
            params.put("interfaceType", "glxg");
            params.put("EquipmentNo", num);
            params.put("CardNo", Preferences.getZhxyXgh(mContext));
            params.put("post", "post");
            int flag = URLUtils.FLAG;
            if (flag == 0) {// token验证
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {//token 验证
                params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
            }


            // mOpenZkHandler casts msg.obj to ZhxyCheckCardBean, so this class name must match
            // that cast.
            UIHelper.getBeanList(params, mOpenZkHandler, "com.green.weclass.mvc.student.bean.ZhxyCheckCardBean");
        }
    }

    Handler mOpenZkHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            // Both result views become visible for every message, even ones that set no text.
            tp_img.setVisibility(View.VISIBLE);
            jg_tv.setVisibility(View.VISIBLE);
            switch (msg.what) {
                // 1 equals NetWorkable.CODR_OK. isSuccess false means the service call failed and
                // shows getMsg. isSuccess true with isOySuccess false means the device refused to
                // unlock and shows getOyMsg.
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        ZhxyCheckCardBean checkCard = (ZhxyCheckCardBean) msg.obj;
                        boolean isSuccess = checkCard.isSuccess();
                        if (isSuccess) {
                            boolean isOySuccess = checkCard.isOySuccess();
                            if (isOySuccess) {
                                tp_img.setImageResource(R.drawable.check_success);
                                jg_tv.setText("设备解锁成功！");
                            } else {
                                tp_img.setImageResource(R.drawable.check_failure);
                                jg_tv.setText("设备解锁失败！\n" + checkCard.getOyMsg());
                            }
                        } else {
                            tp_img.setImageResource(R.drawable.check_failure);
                            jg_tv.setText("解锁服务请求失败！\n" + checkCard.getMsg());
                        }
                    } else {

                        // A null obj only hides loading; the result views stay visible and
                        // unchanged.
                        hideLoading();
                    }
                    break;
                // Fail and error codes only hide the loading view.
                default:
                    hideLoading();
                    break;
            }
        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the scanner, closes this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //处理扫描结果（在界面上显示）
            if (data != null) {
                try {
                    // Exceptions while handling the text are shown as a toast, and the screen
                    // closes.
                    String result = data.getStringExtra("codedContent");
                    String jsonType = MyUtils.getJSONType(result);
                    if ("string".equals(jsonType)) {
                        if (result.contains("http:")) {
                            //跳转到h5页面
                            startActivity(new Intent(SysByStudentActivity.this, GWebViewActivity.class)
                                    .putExtra("TITLE", "扫描结果")
                                    .putExtra("TYPE", "oatg")
                                    .putExtra("URL", result));
                            finish();
                        } else if (result.contains("EquipId=")) {
                            // substring(8) strips the 8-character "EquipId=" prefix, assuming the
                            // text starts with it: "EquipId=A12" yields "A12".
                            String substring = result.substring(8);
                            mc_ett.setRightText(substring);
                            mc_ett.setVisibility(View.VISIBLE);
                            openingDevice(substring);
                        } else {
                            // Plain text is shown without the unlock icon and message.
                            mc_ett.setVisibility(View.VISIBLE);
                            mc_ett.setLeftText("扫描到内容：");
                            mc_ett.setRightText(result);
                            tp_img.setVisibility(View.GONE);
                            jg_tv.setVisibility(View.GONE);
                        }
                    } else {
                        mc_ett.setVisibility(View.VISIBLE);
                        mc_ett.setLeftText("扫描到内容：");
                        mc_ett.setRightText(result);
                        tp_img.setVisibility(View.GONE);
                        jg_tv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText("数据解析出错！" + e.getMessage()).show();
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_student;
    }

    /**
     * 动态权限处理
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 4 is handled; on denial the screen stays open with just a toast.
            switch (requestCode) {
                case 4:
                    openSys();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    Toast.makeText("您禁止了打开相机的权限，无法打开扫描").show();
                    break;
            }
        }
    };
    //动态权限回调(6.0以后)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result on so PermissionUtils can call mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
