/*
 * Shows a map of the user's current position and sends an attendance sign-in carrying that
 * position to a server. On start it builds the views and a wait dialog; on API 23 and up it goes
 * through PermissionUtils before setDw sets up the map, and below 23 setDw runs at once. setDw
 * makes this activity the map's location source, so the map calls activate and deactivate, which
 * start and stop an AMapLocationClient whose fixes arrive in onLocationChanged and are kept in
 * mAmapLocation. The sign-in button reads that stored fix, submitSign posts it with a token, and
 * submitHandler reports the reply. The activity's own lifecycle methods pass each lifecycle call
 * on to the MapView.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the map's LocationSource, through activate and deactivate, and as the location
 * client's listener, through onLocationChanged, so position fixes flow from the client through
 * this class into the map.
 */
public class AttendanceActivityGD extends BaseActivity implements LocationSource, AMapLocationListener {

    private TextView attendance_state_tv;//签到/签退
    private TextView attendance_cur_time_tv;//当前时间
    private RelativeLayout attendance_sign_or_out_ll;//签到/签退

    private MapView attendance_map;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged drops every fix while this is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    /**
     * Created together with the client in activate and handed to it before startLocation.
     */
    private AMapLocationClientOption mLocationOption;
    //当前小时 ，分
    private int mHour24;
    /**
     * Filled by StringData in initView and read right after to format the time label.
     */
    private int mMinute;
    private WaitDialog mWaitDialog;
    /**
     * Null until the first successful fix; onClick checks it before signing and submitSign reads
     * its coordinates and address.
     */
    private AMapLocation mAmapLocation;//当前位置信息
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("我的考勤");
        titlebarImageRight.setVisibility(View.VISIBLE);
        titlebarImageRight.setImageResource(R.drawable.icon_dial);
        titlebarImageRight.setOnClickListener(this);
        //重新定位
        RelativeLayout oa_location_rl = (RelativeLayout) findViewById(R.id.oa_location_rl);
        oa_location_rl.setOnClickListener(this);
        //签到
        attendance_sign_or_out_ll = findViewById(R.id.attendance_sign_or_out_ll);
        attendance_sign_or_out_ll.setVisibility(View.VISIBLE);
        attendance_sign_or_out_ll.setOnClickListener(this);
        attendance_state_tv  = findViewById(R.id.attendance_state_tv);
        attendance_state_tv.setText(getString(R.string.oa_attendance_sign));//默认签到
        attendance_cur_time_tv = findViewById(R.id.attendance_cur_time_tv);
        attendance_cur_time_tv.setVisibility(View.GONE);
        attendance_map = findViewById(R.id.attendance_map);
        // The MapView must get onCreate with the saved state before initView calls getMap on it.
        attendance_map.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        StringData();
        // Pads only the minute, so hour 9 and minute 5 give "9:05", while hour 8 stays unpadded as
        // in "8:30".
        if(mMinute<10){
            attendance_cur_time_tv.setText(mHour24+":0"+mMinute);
        }else{
            attendance_cur_time_tv.setText(mHour24+":"+mMinute);
        }
        mWaitDialog = new WaitDialog(mContext);
        mWaitDialog.setMessage(mContext.getText(R.string.attend_wait_dialog_title));
        // Not cancelable, so only submitHandler or the empty-address branch of submitSign closes
        // it during a sign-in.
        mWaitDialog.setCancelable(false);
        mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        // getMap is fetched once and reused by every later setDw call.
        if (aMap == null) {
            aMap = attendance_map.getMap();
        }
        // On API 23 and up the map is set up only after the permission callback in
        // mPermissionGrant calls setDw.
        if (Build.VERSION.SDK_INT >= 23) {
            readFineLocation();
        } else {
            setDw(aMap);
        }
    }

    /**
     * Configures camera, indoor map and the location layer; calling it again just applies the same
     * settings, which is how the relocate row and onActivityResult retry.
     */
    private void setDw(AMap aMap) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.showIndoorMap(true);
        // Registering this activity as the source makes the map call activate when the location
        // layer is switched on in the next line.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        MyLocationStyle myLocationStyle = new MyLocationStyle();//定位小蓝点的样式
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.oa_map_location_marker));//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);//设置圆形的边框颜色
        // Alpha 100 of 255 gives a translucent blue accuracy circle.
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);//设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only when none exists, so repeated activate calls reuse the running
        // one; deactivate nulls it so the next activate builds a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Listener and options are set first because startLocation begins delivering fixes to
            // whatever is configured at that moment.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed and not just stopped, so it can't be restarted; activate
            // must create a fresh one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                if (TextUtils.isEmpty(""+amapLocation.getLatitude())
                        || TextUtils.isEmpty(""+amapLocation.getLongitude())) {
                    return;
                }
                // Kept so the sign-in button can later use the latest fix without waiting for a
                // new one.
                mAmapLocation = amapLocation;
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Puts a marker at the fix, titled with its address and showing longitude and
                // latitude in the snippet.
                aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(latLng).title(amapLocation.getAddress())
                        .snippet("经度:" + amapLocation.getLongitude() + "  纬度:" + amapLocation.getLatitude())
                        .draggable(true));

            } else {
                // The failure text is built from the error code and error info.
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The relocate row repeats the same permission and map setup path used at start.
        if (id == R.id.oa_location_rl) {
            if (Build.VERSION.SDK_INT >= 23) {
                readFineLocation();
            } else {
                setDw(aMap);
            }
        } else if (id == R.id.attendance_sign_or_out_ll) {
            // Signing is refused until onLocationChanged has stored a successful fix.
            if(mAmapLocation == null
                    || TextUtils.isEmpty(""+mAmapLocation.getLatitude())
                    || TextUtils.isEmpty(""+mAmapLocation.getLongitude())){
                Toast.makeText("定位未成功,请退出重试").show();
                return;
            }
            submitSign();
        } else if (id == R.id.titlebar_image_right) {
            // The title bar's right icon opens the attendance history screen.
            startActivity(new Intent(mContext, AttendanceHistoryActivityGD.class));
        }
    }

    /**
     * 签到
     */
    protected void submitSign() {
        // Without a network the call returns before the wait dialog is shown, so there is nothing
        // to dismiss.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            return;
        }
        // From here on every path must close the dialog: the empty-address branch below, or
        // submitHandler once the reply arrives.
        mWaitDialog.show();
        HashMap data = new HashMap();
        data.put("m", "attendance/data.php?");
        data.put("interfaceType", "tdoa_mobile");
        data.put("post", "post");
        data.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        data.put("ATYPE", "duty");
        data.put("LNG", "" + mAmapLocation.getLongitude());
        data.put("LAT", "" + mAmapLocation.getLatitude());
        // The address is checked only after the dialog is up, so this branch dismisses it itself
        // before returning.
        if (TextUtils.isEmpty(mAmapLocation.getAddress())) {
            mWaitDialog.dismiss();
            Toast.makeText("未捕获到位置信息，请重新签到").show();
            return;
        }
        data.put("LOCATION", mAmapLocation.getAddress());
        data.put("REG_TYPE", "");
        data.put("ATTEND_SIGNIN", "1");
        // The token source depends on URLUtils.FLAG: 0 uses the token from
        // Preferences.getZhxyToken, any other value uses the stored "tdoa_login_token".
        if (URLUtils.FLAG == 0) {
            data.put("token", Preferences.getZhxyToken(mContext));
        } else {
            data.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }

        // The request map and submitHandler are passed to UIHelper.getBeanList, and submitHandler
        // handles what comes back.
        UIHelper.getBeanList(data, submitHandler);
    }
    /**
     * Handles the sign-in reply; what 1 carries the response text in obj, any other value is
     * handled as a failure.
     */
    Handler submitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Dismissed first so the dialog closes on every outcome, parse errors included.
            mWaitDialog.dismiss();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    try {
                        // A JSON object reply is judged by its "status" field: "ok" shows the
                        // success text, any other status is shown as it is.
                        String jsonType = MyUtils.getJSONType(msg.obj.toString());
                        if ("jsonObject".equals(jsonType)) {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            if ("ok".equals(jsonObject.getString("status"))) {
                                Toast.makeText(mContext.getResources().getString(R.string.oa_attendance_sign_success)).show();
                            } else {
                                Toast.makeText(jsonObject.getString("status")).show();
                            }
                        } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))
                                && "RELOGIN".equals(msg.obj.toString())) {
                            MyUtils.tipLogin(mContext);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                    }
                }
            } else {
                hideLoading();
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_kqqd_layout;
    }

    //日期获取
    public String StringData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads 0 and becomes 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the chain below maps it to the
        // Chinese day word, with 1 becoming "天" for "星期天".
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        mHour24 = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        return year + "年" + month + "月" + date + "日/" + "星期" + week;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6 is the one getAppDetailSettingIntent uses, so coming back from the settings
        // screen reruns the permission and map setup.
        if (requestCode == 6 || requestCode == 7) {
            if (Build.VERSION.SDK_INT >= 23) {
                readFineLocation();
            } else {
                setDw(aMap);
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client before the MapView is destroyed.
        deactivate();
        attendance_map.onDestroy();
        // Drops any pending reply message so submitHandler doesn't touch the views or dialog of a
        // destroyed activity.
        submitHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        attendance_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        attendance_map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        attendance_map.onSaveInstanceState(outState);
    }

    /**
     * 获取定位权限
     */

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    // When PermissionUtils.isRequestPermission reports true for code 5, the user
                    // is shown the settings dialog; otherwise the map is set up.
                    if (PermissionUtils.isRequestPermission(AttendanceActivityGD.this, 5)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
                        builder.setMessage(mContext.getResources().getString(R.string.ju_dwqx));
                        // Not cancelable, so the user must pick a button, and both of them call
                        // mAppManager.removeActivity.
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
                        setDw(aMap);
                    }
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            // Shows the same non-cancelable dialog as the code-5 branch: the positive button opens
            // the app's settings page and both buttons call mAppManager.removeActivity.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
            builder.setMessage(mContext.getResources().getString(R.string.ju_dwqx));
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
     * 调转手机系统详情界面，用于配置权限
     */
    private void getAppDetailSettingIntent(Context context) {
        // Opens the system details page for this app's package, where permissions can be changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starts the page only if some activity can handle the intent, which avoids an
        // ActivityNotFoundException on devices without one.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(intent, 6);
        }
    }

    public void readFineLocation() {
        // Request code 5 is the one mPermissionGrant's onPermissionGranted acts on.
        PermissionUtils.requestPermission(AttendanceActivityGD.this, 5, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's answer to PermissionUtils, which calls back into mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
