/*
 * Shows a map check-in screen that records attendance only when the device's location lies inside
 * a server-defined area. On start it records the current time and sets up a wait dialog. It then
 * asks for location permission, or on older Android enables the location layer directly, and
 * fetches the area's vertices. The handler draws those vertices as a polygon, while the AMap
 * location client started through activate keeps mAmapLocation current. Tapping the sign button
 * checks that fix against the polygon, then posts coordinates and address; submitHandler opens the
 * history screen on success. Permission outcomes arrive through mPermissionGrant, which either
 * enables the location layer or offers the app settings page.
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
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.student.bean.ZhxyKqqdBean;
import com.green.weclass.mvc.student.bean.ZhxyKqqdBeanResult;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 地图定位签到
 */
public class BYAttendanceActivityGD extends BaseActivity implements LocationSource, AMapLocationListener {
    /**
     * Latest successful fix, written only in onLocationChanged. onClick refuses to submit while it
     * is null, and submitSign reads its coordinates and address.
     */
    private AMapLocation mAmapLocation;
    /**
     * Taken from the map view once in initView. The polygon, markers, camera moves and location
     * layer are all applied to this instance.
     */
    private AMap aMap;
    // 地图
    private MapView attendance_map;
    // 签到
    private RelativeLayout attendance_sign_or_out_ll;
    private TextView attendance_cur_time_tv;// 实时得时间
    private TextView attendance_state_tv;

    // 绘制区域
    private Polygon polygon;
    // warning dialog
    private WaitDialog mWaitDialog;

    /**
     * Hour (0 to 23) and minute captured by StringData in the GMT+8 zone. initView formats them,
     * e.g. 9 and 5 become "9:05".
     */
    private int mHour24;
    private int mMinute;

    /**
     * Callback the map hands to activate and that deactivate clears. onLocationChanged forwards
     * fixes only while it is non-null, which is what moves the on-map location dot.
     */
    private OnLocationChangedListener mListener;
    /**
     * Built at most once per activation. deactivate stops and destroys it, then nulls the field so
     * the next activate creates a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The right title-bar icon is routed through onClick to the attendance history screen.
        this.setTextView("签到");
        this.titlebarImageRight.setVisibility(View.VISIBLE);
        this.titlebarImageRight.setImageResource(R.drawable.icon_dial);
        titlebarImageRight.setOnClickListener(this);
        RelativeLayout oa_location_rl = (RelativeLayout) findViewById(R.id.oa_location_rl);
        oa_location_rl.setOnClickListener(this);

        attendance_sign_or_out_ll = (RelativeLayout) findViewById(R.id.attendance_sign_or_out_ll);
        attendance_sign_or_out_ll.setVisibility(View.VISIBLE);
        attendance_sign_or_out_ll.setOnClickListener(this);
        attendance_state_tv = (TextView) findViewById(R.id.attendance_state_tv);
        attendance_state_tv.setText(getString(R.string.oa_attendance_sign));
        attendance_cur_time_tv = (TextView) findViewById(R.id.attendance_cur_time_tv);
        // The time label is hidden here, although initView still writes the formatted time into
        // it.
        attendance_cur_time_tv.setVisibility(View.GONE);

        attendance_map = (MapView) findViewById(R.id.attendance_map);
        // MapView needs the activity lifecycle forwarded, starting with onCreate before getMap is
        // used in initView. The rest is forwarded in onResume, onPause, onSaveInstanceState and
        // onDestroy.
        attendance_map.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kqqd_layout;
    }

    private void initView() {
        // Called for its side effect of setting mHour24 and mMinute; the returned date text is
        // discarded here.
        StringData();
        // Minutes below 10 get a leading zero, e.g. 14 and 7 become "14:07"; the hour is never
        // padded.
        if (mMinute < 10) {
            attendance_cur_time_tv.setText(mHour24 + ":0" + mMinute);
        } else {
            attendance_cur_time_tv.setText(mHour24 + ":" + mMinute);
        }
        mWaitDialog = new WaitDialog(mContext);
        mWaitDialog.setMessage(this.mContext.getText(R.string.attend_wait_dialog_title));
        // Not cancelable, so back cannot close it while a submission is pending; submitHandler
        // dismisses it when the reply arrives.
        mWaitDialog.setCancelable(false);
        mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        if (aMap == null) {
            aMap = attendance_map.getMap();
        }

        // From Android 6.0 location is a runtime permission, so setDw runs only once
        // mPermissionGrant reports a grant. Older versions hold it from install and enable the
        // layer at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            readFineLocation();
        } else {
            setDw(aMap);
        }
        // The area fetch runs regardless of the permission outcome, since drawing the polygon does
        // not need the device's location.
        getData();
    }

    /**
     * 获取签到区域列表
     */
    private void getData() {
        // Each path in the handler hides this loading state again; the offline branch below hides
        // it immediately.
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "kqrq/interfaceGetKqfwList?");// 接口地址
            map.put("interfaceType", "rs");// 请求的服务的类型
            String token = Preferences.getZhxyToken(mContext);
            map.put("token", token);// 请求的参数

            // The handler treats what == 1 as success and casts obj to ZhxyKqqdBeanResult, so this
            // class name must match that cast.
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.ZhxyKqqdBeanResult");
        } else {
            hideLoading();
            String msg = mContext.getResources().getString(R.string.net_error2);
            Toast.makeText(msg).show();
        }
    }

    /**
     * Created on the main thread, so its messages are handled on the UI thread where aMap and the
     * views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 如果成功
                hideLoading();
                ZhxyKqqdBeanResult result = (ZhxyKqqdBeanResult) msg.obj;
                if (result.isSuccess()) {
                    List<ZhxyKqqdBean> kqfwList = result.getRows();
                    // Each row becomes one vertex in list order, so the row order defines the
                    // outline. A row whose LAT or LNG is not numeric makes parseDouble throw
                    // NumberFormatException.
                    PolygonOptions options = new PolygonOptions();
                    for (int i = 0; i < kqfwList.size(); i++) {
                        double lat = Double.parseDouble(kqfwList.get(i).getLAT());
                        double lng = Double.parseDouble(kqfwList.get(i).getLNG());
                        options.add(new LatLng(lat, lng));
                    }

                    // Assigning polygon is what makes signing possible: until this reply is
                    // handled it stays null and submitSign rejects every attempt. Alpha 50 of 255
                    // gives a translucent grey outline and fill.
                    polygon = aMap.addPolygon(options
                            .strokeWidth(4)
                            .strokeColor(Color.argb(50, 1, 1, 1))
                            .fillColor(Color.argb(50, 1, 1, 1)));
                    // The camera goes to this fixed point at zoom 16, independent of both the
                    // polygon's vertices and the user's position.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new
                            LatLng(36.682876, 117.140333), 16));

                } else {
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                }
            } else {
                hideLoading();
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            }
        }
    };


    /**
     * 提交打卡结果
     */
    Handler submitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed first on every outcome, because submitSign showed it just before sending
            // the request.
            mWaitDialog.dismiss();
            if (msg.what == 1) {// 如果成功
                ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;
                // The server's message is shown on both success and failure; only success leads on
                // to the history screen.
                Toast.makeText(result.getMsg()).show();
                if (result.isSuccess()) {
                    // 跳转到打卡历史记录界面
                    Intent intent = new Intent(mContext, BYAttendanceHistoryActivityGD.class);
                    startActivity(intent);
                }
            } else {
                hideLoading();
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            }
        }
    };

    /**
     * 设置定位图层及样式
     */
    private void setDw(AMap aMap) {
        // Zoom 18 is closer than the 16 used when the area loads; whichever of the two runs later
        // decides the view.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.showIndoorMap(true);

        // The source must be registered before the next line enables the location layer, because
        // enabling it is what makes the map call activate.
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);//显示定位层并且可以触发定位,默认是flase

        // Custom location icon, with the accuracy circle drawn with a thin black border and a
        // translucent blue fill.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.oa_map_location_marker));
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);

    }


    /**
     * 定位结果回调
     *
     * @param amapLocation 位置信息类
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes arriving after deactivate has cleared mListener are ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                if (!TextUtils.isEmpty(amapLocation.getLatitude() + "") && !TextUtils.isEmpty(amapLocation.getLongitude() + "")) {
                    //经纬度信息
                    mAmapLocation = amapLocation;
                    // Passing the fix to the map's listener moves the location dot; storing it
                    // first lets a sign tap use it.
                    mListener.onLocationChanged(mAmapLocation);

                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // A new marker is added on every successful fix and earlier ones stay. Its
                    // title holds the address and its snippet lists longitude then latitude.
                    aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .position(latLng)
                            .title(amapLocation.getAddress()).snippet("经度:" + amapLocation.getLongitude() + "  纬度:" + amapLocation.getLatitude()).draggable(true));
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();

            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is created only when none exists,
        // so repeated activations reuse the running one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            // The options are attached to the client before startLocation, so the high-accuracy
            // mode applies from the first request onward.
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first turns any late callback into a no-op in onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Relocating repeats the permission-or-setDw path from initView, re-registering this
            // activity as the map's location source.
            case R.id.oa_location_rl:
                // 重新定位
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    readFineLocation();
                } else {
                    setDw(aMap);
                }
                break;
            case R.id.attendance_sign_or_out_ll:
                //判断经纬度是否获取成功
                if (mAmapLocation != null && !TextUtils.isEmpty(mAmapLocation.getLatitude() + "") && !TextUtils.isEmpty(mAmapLocation.getLongitude() + "")) {
                    submitSign();
                } else {
                    Toast.makeText("定位未成功,请退出重试").show();
                }
                break;
            // Same destination that submitHandler opens after a successful check-in.
            case R.id.titlebar_image_right:
                Intent intent = new Intent(mContext, BYAttendanceHistoryActivityGD.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    protected void submitSign() {
        LatLng latLng = new LatLng(mAmapLocation.getLatitude(), mAmapLocation.getLongitude());
        // The area check runs on the device. If the area list never loaded, polygon is null and
        // every tap only shows this warning.
        if (polygon == null || !polygon.contains(latLng)) {

            Toast.makeText("未在指定位置，不可签到!").show();

        } else {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                // The dialog is shown before the address check, so the empty-address branch below
                // must dismiss it before returning; it cannot be cancelled by the user.
                mWaitDialog.show();

                HashMap<String, String> map = new HashMap<>();
                map.put("m", "kqrq/interfaceSaveDkjl?");// 接口地址
                map.put("interfaceType", "rs");// 请求的服务的类型
                String token = Preferences.getZhxyToken(mContext);
                map.put("token", token);// 请求的参数
                // Coordinates are sent as Java's default double text; the server receives
                // longitude and latitude as separate parameters.
                map.put("lng", mAmapLocation.getLongitude() + "");
                map.put("lat", mAmapLocation.getLatitude() + "");
                if (TextUtils.isEmpty(mAmapLocation.getAddress())) {
                    mWaitDialog.dismiss();
                    Toast.makeText("未捕获到位置信息，请重新签到").show();
                    return;
                }
                map.put("location", mAmapLocation.getAddress());

                // The reply is parsed into ZhxyEmptyDataBeanResult to match the cast in
                // submitHandler.
                UIHelper.getBeanList(map, submitHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");

            } else {
                // Offline, the wait dialog was never shown, so only the error toast is needed.
                String msg = mContext.getResources().getString(R.string.net_error2);
                Toast.makeText(msg).show();
            }


        }
    }

    /**
     * 记录当前时分并返回日期与星期
     */
    public String StringData() {
        // The zone is forced to GMT+8 whatever the device's setting, so the hour and minute follow
        // that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added; month and day appear unpadded in the
        // result.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        mHour24 = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Each value maps to the matching
        // Chinese weekday suffix, e.g. 3 gives "星期二".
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
        return year + "年" + month + "月" + day + "日" + "/" + "星期" + week;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6 is returned when the settings page opened by getAppDetailSettingIntent closes.
        // Both 6 and 7 retry the permission request, or enable the layer directly on older
        // versions.
        switch (requestCode) {
            case 6:
            case 7: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    readFineLocation();
                } else {
                    setDw(aMap);
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // deactivate stops the location client and the map is destroyed. Pending messages are then
        // removed so neither handler touches the map or dialog after the activity is gone.
        super.onDestroy();
        deactivate();
        attendance_map.onDestroy();
        handler.removeCallbacksAndMessages(null);
        submitHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        attendance_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        attendance_map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        attendance_map.onSaveInstanceState(outState);
    }

    /**
     * 前往设置界面
     */
    private void getAppDetailSettingIntent(Context context) {
        // Opens the system app-details page for this package so location can be granted by hand.
        // It is launched only if some activity resolves the intent, and with code 6 so
        // onActivityResult retries afterwards.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(intent, 6);
        }
    }

    /**
     * 定位权限回调接口
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    // 5 is the code readFineLocation uses. When
                    // PermissionUtils.isRequestPermission is true an explanation dialog is shown
                    // instead of enabling the location layer.
                    if (PermissionUtils.isRequestPermission(BYAttendanceActivityGD.this, 5)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(mContext.getResources()
                                .getString(R.string.app_upgrade_tips));
                        builder.setMessage(mContext.getResources()
                                .getString(R.string.ju_dwqx));
                        builder.setCancelable(false);
                        builder.setPositiveButton(mContext.getResources()
                                        .getString(R.string.qsz),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        getAppDetailSettingIntent(mContext);
                                        dialog.dismiss();
                                        // Either button ends with mAppManager.removeActivity; only
                                        // the positive one launches the settings page first.
                                        mAppManager.removeActivity();
                                    }
                                });
                        builder.setNegativeButton(mContext.getResources()
                                        .getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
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
            // Same explanation dialog as the code-5 branch, shown for any denied request code.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
            builder.setMessage(mContext.getResources().getString(R.string.ju_dwqx));
            builder.setCancelable(false);
            builder.setPositiveButton(mContext.getResources().getString(R.string.qsz),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getAppDetailSettingIntent(mContext);
                            dialog.dismiss();
                            mAppManager.removeActivity();
                        }
                    });
            builder.setNegativeButton(mContext.getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            mAppManager.removeActivity();
                        }
                    });
            builder.show();
        }
    };


    /**
     * 请求定位权限
     */
    public void readFineLocation() {

        // Request code 5 ties the result back to case 5 in mPermissionGrant.onPermissionGranted.
        PermissionUtils.requestPermission(this, 5, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        // System permission results are handed to PermissionUtils together with mPermissionGrant,
        // which receives the granted or denied callback.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
