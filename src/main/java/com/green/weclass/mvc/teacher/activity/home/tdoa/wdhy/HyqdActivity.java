/*
 * Runs a meeting sign-in screen. It splits a "#_#"-delimited intent extra into the meeting id,
 * name, venue and an expected access-point identifier. On API 23 and above the flow continues only
 * from the permission callback. If an expected identifier is present, it is compared with the
 * connected Wi-Fi BSSID to set AP_STATUS before a one-shot location fix is requested. A successful
 * fix sends the sign-in request, whose JSON reply mHandler shows on screen and uses to set
 * isSuccess, which decides whether leaving reports RESULT_OK.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HyqdActivity extends BaseActivity {

    @BindView(R.id.hymc_ett)
    ExpandTvTv hymc_ett;
    @BindView(R.id.hydd_ett)
    ExpandTvTv hydd_ett;
    @BindView(R.id.qdtp_img)
    ImageView qdtp_img;
    @BindView(R.id.qdjg_tv)
    TextView qdjg_tv;

    /**
     * Expected identifier from the fourth segment; it is compared against the connected network's
     * BSSID, not its name.
     */
    private String ssid;
    /**
     * Stays false unless getWifissid finds a match; it is sent as "true"/"false".
     */
    private boolean AP_STATUS = false;
    /**
     * Set only by mHandler, when status is "ok" and the tips lack "已签到"; read when the user
     * leaves.
     */
    private boolean isSuccess;
    private String content, id;
    /**
     * Assigned only by a successful fix in locationSingleListener, which then calls hyqd, so hyqd
     * never runs before it is set.
     */
    private AMapLocation mAMapLocation;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        content = getIntent().getStringExtra("BEAN");
        displayLoading();
        setTextView("会议签到");
        // Example: "12#_#Weekly#_#Room 3#_#0a:1b:2c:3d:4e:05" gives id "12", name "Weekly", venue
        // "Room 3" and that ssid; fewer segments leave the later fields unset, and an unset ssid
        // goes straight to location.
        String[] str = content.split("#_#");
        if (str.length > 0) {
            id = str[0];
        }
        if (str.length > 1) {
            hymc_ett.setRightText(str[1]);
        }
        if (str.length > 2) {
            hydd_ett.setRightText(str[2]);
        }
        if (str.length > 3) {
            ssid = str[3];
        }
        // From API 23 location needs a runtime grant, so mPermissionGrant resumes the same
        // WiFi-or-location choice made in the else branch.
        if (Build.VERSION.SDK_INT >= 23) {
            readFineLocation();
        } else {
            if (!TextUtils.isEmpty(ssid)) {
                getWifissid();
            } else {
                getLocaltion();
            }
        }
    }

    private void getWifissid() {
        String AP_BSSID = getWIFISSID();
        if (AP_BSSID == null) {
            // 未连接 WiFi，无法比对 BSSID
            AP_STATUS = false;
        } else if (ssid.equals(AP_BSSID)) {
            AP_STATUS = true;
        } else {
            // The two strings may differ only in zero padding: the shorter one is padded part by
            // part and checked for containing the longer. Example: ssid "0a:1b:2c:3d:4e:05" (17
            // chars) and BSSID "a:1b:2c:3d:4e:5" (15 chars); the BSSID becomes
            // "0a:1b:2c:3d:4e:05:", which contains ssid, so AP_STATUS is true. Equal lengths with
            // different text stay false, and case must match.
            String key;
            StringBuffer sb = new StringBuffer();
            if (ssid.length() > AP_BSSID.length()) {
                String[] strList = AP_BSSID.split(":");
                for (int i = 0; i < strList.length; i++) {
                    key = strList[i];
                    if (key.length() > 1) {
                        sb.append(key + ":");
                    } else {
                        // Every part gets a trailing colon, so the result ends in ":"; that is why
                        // contains is used instead of equals.
                        sb.append("0" + key + ":");
                    }
                }
                if (sb.toString().contains(ssid)) {
                    AP_STATUS = true;
                }
            } else if (ssid.length() < AP_BSSID.length()) {
                String[] strList = ssid.split(":");
                for (int i = 0; i < strList.length; i++) {
                    key = strList[i];
                    if (key.length() > 1) {
                        sb.append(key + ":");
                    } else {
                        sb.append("0" + key + ":");
                    }
                }
                if (sb.toString().contains(AP_BSSID)) {
                    AP_STATUS = true;
                }
            }
        }
        // Location is requested whatever the match result; a mismatch only reaches the server as
        // AP_STATUS false.
        getLocaltion();
    }

    private String getWIFISSID() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getBSSID();
    }

    /**
     * A new client is built on each call and no reference is kept; the single fix arrives in
     * locationSingleListener.
     */
    private void getLocaltion() {
        // 初始化定位
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(locationSingleListener);
        // 初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // 关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * With a network, builds the sign-in parameters from id, device id, AP_STATUS and the stored
     * fix; without one, it hides loading and shows a toast but leaves the screen open.
     */
    private void hyqd() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "meeting/data.php?");
            map.put("interfaceType", "tdoa_mobile");
            // URLUtils.FLAG picks the token source: 0 uses the Zhxy token, any other value the
            // stored "tdoa_login_token".
            if (URLUtils.FLAG == 0) {
                map.put("token", Preferences.getZhxyToken(mContext));
            } else {
                map.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            map.put("ATYPE", "meetingSign");
            map.put("M_ID", id);
            map.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            map.put("MACID", MyUtils.getDeviceID(mContext));
            map.put("AP_STATUS", String.valueOf(AP_STATUS));
            // Longitude is sent as MR_Y and latitude as MR_X.
            map.put("MR_Y", String.valueOf(mAMapLocation.getLongitude()));
            map.put("MR_X", String.valueOf(mAMapLocation.getLatitude()));
            // mHandler is passed along; its handleMessage treats a what == 1 message as the JSON
            // reply.
            UIHelper.getBeanList(map, mHandler);
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // RESULT_OK is reported only after a sign-in that was new, not a repeat.
                if (isSuccess) {
                    setResult(RESULT_OK);
                }
                mAppManager.removeActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key mirrors the title-bar button, and both cases still defer to
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (isSuccess) {
                    setResult(RESULT_OK);
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a reply queued for the handler is not processed after the
        // views are gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    // 定位完成后提交会议签到
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null or failed fix ends the screen with a toast; there is no retry.
            if (aMapLocation != null &&
                    aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mAMapLocation = aMapLocation;
                hyqd();
            } else {
                Toast.makeText("无法准确获取到您的位置，无法进行签到，请打开位置权限后再尝试签到!").show();
                mAppManager.removeActivity();
            }
        }
    };

    /**
     * For what == 1, a present status shows the tips text and, when status is "ok", may set
     * isSuccess and the success image; a missing or null status toasts the tips instead. A null
     * obj only hides loading, and any other what is logged.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            String info = msg.obj.toString();
                            JSONObject resultJson = new JSONObject(info);
                            if (!resultJson.isNull("status")) {
                                if ("ok".equals(resultJson.getString("status"))) {
                                    // Example: status "ok" with tips containing "已签到" leaves
                                    // isSuccess false, yet the success image still appears unless
                                    // the tips also contain "设备".
                                    if (!resultJson.getString("tips").contains("已签到")) {
                                        isSuccess = true;
                                    }
                                    if (!resultJson.getString("tips").contains("设备")) {
                                        qdtp_img.setImageResource(R.drawable.check_success);
                                    }
                                }
                                qdjg_tv.setText(resultJson.getString("tips"));
                            } else {
                                // A missing "tips" key makes getString throw, and the catch below
                                // shows the parse-failure toast.
                                Toast.makeText(resultJson.getString("tips")).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                        }
                    }
                    break;
                default:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }
        }
    };

    /**
     * 定位权限申请结果回调
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Code 5 is the location request made by readFineLocation. When isRequestPermission
        // reports true, a settings dialog is shown and either button closes the screen; otherwise
        // the flow continues as on older API levels.
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    if (PermissionUtils.isRequestPermission(HyqdActivity.this, 5)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
                        builder.setMessage(mContext.getResources().getString(R.string.ju_dwqx_qd));
                        builder.setCancelable(false);
                        builder.setPositiveButton(mContext.getResources().getString(R.string.qsz), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getAppDetailSettingIntent(mContext);
                                dialog.dismiss();
                                mAppManager.removeActivity();
                            }
                        });
                        builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mAppManager.removeActivity();
                            }
                        });
                        builder.show();
                    } else {
                        if (!TextUtils.isEmpty(ssid)) {
                            getWifissid();
                        } else {
                            getLocaltion();
                        }
                    }
                    break;
                default:
                    break;
            }


        }

        // Either button closes the screen, and the dialog cannot be cancelled, so the user must
        // choose.
        @Override
        public void onPermissionNoGranted(int requestCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
            builder.setMessage(mContext.getResources().getString(R.string.ju_dwqx_qd));
            builder.setCancelable(false);
            builder.setPositiveButton(mContext.getResources().getString(R.string.qsz), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getAppDetailSettingIntent(mContext);
                    dialog.dismiss();
                    mAppManager.removeActivity();
                }
            });
            builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAppManager.removeActivity();
                }
            });
            builder.show();
        }
    };

    /**
     * Opens the system details page for this app package. NEW_TASK allows starting from a
     * non-Activity context, and the resolveActivity check skips the start when nothing handles the
     * intent.
     */
    private void getAppDetailSettingIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public void readFineLocation() {
        // Request code 5 must match the case handled in mPermissionGrant.
        PermissionUtils.requestPermission(this, 5, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's answer to PermissionUtils together with mPermissionGrant so the
        // outcome can reach the callbacks above.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the four ids looked up by HyqdActivity_ViewBinding.
        return R.layout.activity_hyqd;
    }

}
