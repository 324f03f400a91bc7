/*
 * Shows a meeting room's stored position and lets the user upload a new one taken from the
 * device's current location. baseSetContentView reads the ByhysBean passed under "BEAN". When both
 * stored coordinates parse, it draws that point and its sign-in circle on the upper map. It also
 * turns on location display on the lower map, behind a runtime permission request on API 23 and
 * later. Each location fix writes the new coordinates into the bean; the title-bar button then
 * asks for a radius and sends both through updateLocation, whose reply mHandler handles.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.learning.utils.NetworkUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ByhysBean;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.BzPWUtil;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的会议---会议地点设置
 */
public class HysszActivity extends BaseActivity implements LocationSource
        , AMapLocationListener {
    @BindView(R.id.yszzb_map)
    MapView yszzb_map;//原位置地图
    @BindView(R.id.szzb_map)
    MapView szzb_map;//设置后地图
    @BindView(R.id.szzb_tv)
    TextView szzb_tv;//设置后地图显示
    @BindView(R.id.yszzb_ll)
    LinearLayout yszzb_ll;//原位置布局
    @BindView(R.id.yszzb_tv)
    TextView yszzb_tv;//原位置
    @BindView(R.id.ysz_stl)
    SegmentTabLayout ysz_stl;//原坐标map地图切换
    @BindView(R.id.sz_stl)
    SegmentTabLayout sz_stl;//设置坐标map地图切换
    /**
     * Obtained from yszzb_map only when the bean carries stored coordinates, while aSzMap is
     * obtained on every run of baseSetContentView.
     */
    AMap aYszMap;//原位置地图
    AMap aSzMap;//设置后地图
    /**
     * MR_X and MR_Y hold the stored position; MR_NX and MR_NY are filled by onLocationChanged and
     * sent on upload.
     */
    private ByhysBean mBean;
    /**
     * Labels shared by both tab bars; tab position 0 selects the normal map and any other position
     * selects satellite.
     */
    @BindArray(R.array.map_array)
    String[] mTitles;
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("会议室位置设置");
        mBean = (ByhysBean) getIntent().getSerializableExtra("BEAN");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("上传");
        titlebarTextRight.setTextSize(14);
        // The icon is drawn at half its minimum size, so a 48x48 drawable shows as 24x24 above the
        // button text. setCompoundDrawables uses the bounds as given, so setBounds must come
        // first.
        Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dw);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth()/2, drawableLeft.getMinimumHeight()/2);
        titlebarTextRight.setCompoundDrawables(null, drawableLeft, null,null);
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload is allowed only after a successful fix has filled MR_NX and MR_NY in
                // onLocationChanged. Until then, the user is told to tap the location button.
                if (!TextUtils.isEmpty(mBean.getMR_NX()) && !TextUtils.isEmpty(mBean.getMR_NY())) {
                    BzPWUtil bz = new BzPWUtil();
                    bz.initView(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup's clicked view carries the entered radius as its String
                            // tag, and that tag becomes SING_RADII in the request.
                            String tag = (String) v.getTag();
                            updateLocation(tag);
                        }
                    });
                    // "50" is offered as the default, matching the fallback used below for a room
                    // with no stored radius.
                    bz.setBz("签到半径：", "请输入会议室允许的签到半径", "50");
                    bz.openPopupWindow();
                } else {
                    Toast.makeText("定位未成功，请点击地图上定位图片后重试").show();
                }
            }
        });
        // The upper panel is set up only when both stored coordinates are non-empty. Otherwise
        // only the lower map is created and a hint asks the user to locate and upload.
        if (null != mBean && !TextUtils.isEmpty(mBean.getMR_X()) && !TextUtils.isEmpty(mBean.getMR_Y())) {
            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
            yszzb_map.onCreate(savedInstanceState);
            szzb_map.onCreate(savedInstanceState);
            yszzb_ll.setVisibility(View.VISIBLE);
            // Double.valueOf throws on a non-numeric coordinate or radius. The catch then hides
            // the upper panel and shows the same hint as the no-position branch.
            try {
                if (aYszMap == null) {
                    aYszMap = yszzb_map.getMap();
                }
                // MR_X is used as latitude and MR_Y as longitude, as the LatLng argument order and
                // the snippet labels show.
                double x = Double.valueOf(mBean.getMR_X());
                double y = Double.valueOf(mBean.getMR_Y());
                // An empty SING_RADII falls back to 50, so a room with coordinates but no radius
                // still gets a circle of radius 50.
                double r;
                if (TextUtils.isEmpty(mBean.getSING_RADII())) {
                    r = 50;
                } else {
                    r = Double.valueOf(mBean.getSING_RADII());
                }
                LatLng latLng = new LatLng(x, y);
                aYszMap.addMarker(new MarkerOptions().
                        anchor(0.5f, 0.5f).
                        position(latLng).
                        title(mBean.getMR_NAME() + "  签到半径：" + r).
                        snippet("经度:" + mBean.getMR_Y() + "  纬度:" + mBean.getMR_X()).
                        draggable(true));
                // Zoom level 18 is applied first, and the camera is centred on the room only after
                // the circle is added.
                aYszMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                aYszMap.addCircle(new CircleOptions().
                        center(latLng).
                        radius(r).
                        fillColor(Color.argb(100, 180, 0, 0)).
                        strokeColor(Color.BLACK).
                        strokeWidth(1));
                aYszMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }catch (Exception e){
                yszzb_ll.setVisibility(View.GONE);
                szzb_tv.setText("注：该会议室尚未设置位置信息，请定位后上传会议室后位置信息");
            }
        } else {
            szzb_tv.setText("注：该会议室尚未设置位置信息，请定位后上传会议室后位置信息");
            szzb_map.onCreate(savedInstanceState);
        }
        // The lower map is needed in every case, because location display and new markers always
        // go there.
        if (aSzMap == null) {
            aSzMap = szzb_map.getMap();
        }
        ysz_stl.setTabData(mTitles);
        ysz_stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    aYszMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    aYszMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        sz_stl.setTabData(mTitles);
        sz_stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    aSzMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    aSzMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // From API 23 on, location is enabled only from the permission callback after a grant. On
        // older versions, setDw runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            readFineLocation();
        }else{
            setDw(aSzMap);
        }
    }

    /**
     * Sends the latest fix and the chosen radius for this room through UIHelper.getBeanList, and
     * the reply is expected as a Message on mHandler. Without a network, it hides the loading
     * indicator and shows an error toast instead.
     */
    private void updateLocation(String signing_radii) {
        //如果没有网络，提示网络错误
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "meeting/data.php?");
            params.put("interfaceType", "tdoa_mobile");
            // URLUtils.FLAG chooses the token: 0 uses the Zhxy token, and any other value uses the
            // stored "tdoa_login_token".
            if(URLUtils.FLAG==0){
                params.put("token", Preferences.getZhxyToken(mContext));
            }else{
                params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            params.put("ATYPE", "UpdateMeetingRoom");
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("MR_ID", mBean.getMR_ID());
            // These are the latitude and longitude of the last fix, in the same order as MR_X and
            // MR_Y.
            params.put("MR_X", mBean.getMR_NX());
            params.put("MR_Y", mBean.getMR_NY());
            params.put("SING_RADII", signing_radii);
            UIHelper.getBeanList(params, mHandler);
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * 设置地图定位参数
     *
     * @param aMap
     */
    private void setDw(AMap aMap) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.showIndoorMap(true);//显示室内地图
        // With this activity as the location source and my-location enabled, AMap calls activate
        // and deactivate here, and fixes reach onLocationChanged.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.oa_map_location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //定位地图
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is built only while none exists.
        // Repeated activation therefore never starts a second client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late fixes. Nulling the client lets
        // the next activate build a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //定位成功后回调函数
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in activate and released in deactivate or onDestroy.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Fixes are ignored while deactivated, and only error code 0 is treated as a successful
        // fix.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                if (!TextUtils.isEmpty(amapLocation.getLatitude() + "") && !TextUtils.isEmpty(amapLocation.getLongitude() + "")) {
                    // Each successful fix adds another marker to the lower map and overwrites the
                    // bean's new coordinates, so an upload always sends the most recent fix.
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aSzMap.addMarker(new MarkerOptions().
                            anchor(0.5f, 0.5f).
                            position(latLng).
                            title(amapLocation.getAddress()).
                            snippet("经度:" + amapLocation.getLongitude() + "  纬度:" + amapLocation.getLatitude()).
                            draggable(true));
                    mBean.setMR_NX(String.valueOf(amapLocation.getLatitude()));
                    mBean.setMR_NY(String.valueOf(amapLocation.getLongitude()));
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is released here as well, since it is still running if deactivate was never
        // called before the activity ends.
        if (yszzb_map != null) yszzb_map.onDestroy();
        if (szzb_map != null) szzb_map.onDestroy();
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
    @Override
    protected void onResume() {
        super.onResume();
        // Both MapViews need the activity's resume and pause calls to redraw or stop drawing.
        yszzb_map.onResume();
        szzb_map.onResume();
    }

    //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
    @Override
    protected void onPause() {
        super.onPause();
        yszzb_map.onPause();
        szzb_map.onPause();
    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both maps save into the same bundle that baseSetContentView later passes to their
        // onCreate.
        yszzb_map.onSaveInstanceState(outState);
        szzb_map.onSaveInstanceState(outState);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is treated as a server reply; any other value only hides the loading
            // indicator and logs a fixed message.
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            JSONObject msgObj = new JSONObject(msg.obj.toString());
                            if (!msgObj.isNull("status")) {
                                // Only status "ok" counts as success: RESULT_OK is set for the
                                // caller and the activity is removed. Any other or missing status
                                // shows the server's "tips". If "tips" is absent too, getString
                                // throws JSONException and the parse-failure toast appears.
                                if ("ok".equals(msgObj.getString("status"))) {//成功
                                    setResult(RESULT_OK);
                                    mAppManager.removeActivity();
                                } else {//失败
                                    Toast.makeText(msgObj.getString("tips")).show();
                                }
                            } else {
                                Toast.makeText(msgObj.getString("tips")).show();
                            }
                        } catch (JSONException exception) {
                            Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                        } catch (Exception e) {
                            Toast.makeText(e.toString()).show();
                        }
                    }
                    break;
                default:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag)
                            , mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }

        }
    };
    // 定位权限申请结果回调
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only code 5 is handled. When PermissionUtils.isRequestPermission reports true, the
            // settings dialog is shown; otherwise location display starts on the lower map.
            if (requestCode == 5) {
                if (PermissionUtils.isRequestPermission(HysszActivity.this, 5)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
                    builder.setMessage(mContext.getResources().getString(R.string.ju_dwqx));
                    // The dialog cannot be dismissed by back or outside taps, so the user must
                    // choose a button. Both buttons close the activity, and the positive one opens
                    // the app's settings first.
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
                    setDw(aSzMap);
                }
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            // A refusal shows the same non-cancelable dialog, and either choice ends this screen.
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
     * 启动定位权限应用设置页面;
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {
        // Opens the system details page for this app's package. NEW_TASK lets it start from a
        // plain Context. The resolveActivity check skips the start when nothing handles the
        // intent, avoiding ActivityNotFoundException.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void readFineLocation() {
        // The result returns through onRequestPermissionsResult, which hands it to PermissionUtils
        // with the same mPermissionGrant.
        PermissionUtils.requestPermission(this, 5, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Routes every permission result into PermissionUtils, which calls back into
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hyssz;
    }
}
