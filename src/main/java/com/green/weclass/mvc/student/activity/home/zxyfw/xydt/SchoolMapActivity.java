/*
 * Hosts the campus map web page in a WebView and connects it to native screens through the jsObj
 * bridge. The page pushes menu JSON into menuData, listMenu and listMenu_shijing, and the bottom
 * buttons pass that JSON to MapMenuActivity or MapMenuTwoActivity. The id picked there comes back
 * through their static fields, which onResume turns into JavaScript calls. Route finding runs
 * through SelectMapDialog: SelectStart puts the page into mode 0, the page reports setStartPlace,
 * SelectEnd switches to mode 1, and setEndPlace asks the page for the route with getDhlx.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xydt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.executor.NetWorkEngine;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SelectMapDialog;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class SchoolMapActivity extends BaseActivity implements SelectMapDialog.SelectOnClickListenter {

    private WebView mapView;

    private SelectMapDialog dialog;
    /**
     * Start point reported by the page; SelectEnd will not go on while it is empty, and
     * setEndPlace clears it.
     */
    private String startPlace;
    private String endPlace;
    private String listMenu;
    private String listMenu_shijing;
    /**
     * JSON for MapMenuActivity, set by the page through setMenuData and empty until the page has
     * sent it.
     */
    private String menuData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_map;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private HashMap params = new HashMap();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each static slot is read, turned into a page call with the id placed directly in the
        // call text, and then nulled so a later resume does not repeat it. For example, a tagged
        // entry with dwh 12 from MapMenuTwoActivity leads to xyyx(12) and then sjMap(12).
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MapMenuActivity.selectId != null) {
                    mapView.loadUrl("javascript:dwkz(" + MapMenuActivity.selectId + ")");
                    MapMenuActivity.selectId = null;
                }
                if (MapMenuTwoActivity.selectId != null) {
                    mapView.loadUrl("javascript:xyyx(" + MapMenuTwoActivity.selectId + ")");
                    MapMenuTwoActivity.selectId = null;
                }

                if (MapMenuTwoActivity.selectId_shijing != null) {
                    mapView.loadUrl("javascript:sjMap(" + MapMenuTwoActivity.selectId_shijing + ")");
                    MapMenuTwoActivity.selectId_shijing = null;
                }
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // The loading view is hidden again in getData in both branches.
        displayLoading();
        setTextView("校园地图");
        TextView navigation = (TextView) findViewById(R.id.navigation);
        TextView orient = (TextView) findViewById(R.id.orient);
        TextView scene = (TextView) findViewById(R.id.scene);
        TextView welcome = (TextView) findViewById(R.id.welcome);
        navigation.setOnClickListener(this);
        orient.setOnClickListener(this);
        scene.setOnClickListener(this);
        welcome.setOnClickListener(this);
        mapView = (WebView) findViewById(R.id.mapView);
        mapView.setVerticalScrollbarOverlay(true);
        // 设置webview的WebChromeClient
        mapView.setWebChromeClient(new WebChromeClient());
        mapView.setBackgroundColor(Color.TRANSPARENT);
        // 设置缩放
        WebSettings settings = mapView.getSettings();
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page itself and for every loadUrl javascript call in this
        // class.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);// 支持缩放
        settings.setDisplayZoomControls(false);
        // Only the @JavascriptInterface methods of this object can be called from the page, under
        // the name jsObj.
        mapView.addJavascriptInterface(getHtmlObject(), "jsObj");
        getData();
    }

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Loading is hidden before the page request is handed off, not after the page has
            // loaded.
            hideLoading();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page URL is the map base URL plus the mobile page path, with the stored
                    // token as a query parameter.
                    NetWorkEngine.getInstance().submit(mapView, URLUtils.ZHXY_MAP_URL + "xtfw/androidmap/mobile.jsp?token=" + Preferences.getZhxyToken());
                }
            });
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Shows the network error toast for message 3; onDestroy removes anything still queued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 3: 无数据
            if (msg.what == 3) {
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }
        }
    };

    /**
     * 点击
     */
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        // The title bar's right image and the navigation button both open the route dialog.
        if (vid == R.id.titlebar_image_right) {
            selectDialogShow();

        } else if (vid == R.id.navigation) {
            selectDialogShow();

        } else if (vid == R.id.orient) {
            // Each menu button needs the JSON the page has pushed; before that arrives the network
            // error toast is shown instead.
            if (!TextUtils.isEmpty(menuData)) {
                startActivity(new Intent(this, MapMenuActivity.class).putExtra("data", menuData));
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }

        } else if (vid == R.id.scene) {
            if (!TextUtils.isEmpty(listMenu_shijing)) {
                startActivity(new Intent(this, MapMenuTwoActivity.class).putExtra("data", listMenu_shijing).putExtra("title", "校园实景"));
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }

        } else if (vid == R.id.welcome) {
            if (!TextUtils.isEmpty(listMenu)) {
                startActivity(new Intent(this, MapMenuTwoActivity.class).putExtra("data", listMenu).putExtra("title", "迎新"));
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }

        }
    }

    private void selectDialogShow() {
        getSelectDialog();
        dialog.show();
    }

    /**
     * Any existing dialog is cancelled and replaced, so at most one route dialog exists and
     * SelectStart and SelectEnd act on the newest one.
     */
    private SelectMapDialog getSelectDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        dialog = new SelectMapDialog(SchoolMapActivity.this);
        dialog.setClickListenter(SchoolMapActivity.this);
        return dialog;
    }

    @Override
    public void SelectStart() {
        // The dialog closes first, then the page enables map taps and enters selection mode 0 for
        // the start point.
        dialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapView.loadUrl("javascript:mapAddClick();");
                mapView.loadUrl("javascript:setSelectStaus(0)");
            }
        });
    }

    @Override
    public void SelectEnd() {
        // An end point can be chosen only once the page has reported a start through
        // setStartPlace.
        if (TextUtils.isEmpty(startPlace)) {
            Toast.makeText(mContext.getResources().getString(R.string.please_choose_the_starting_point)).show();
        } else {
            //选择终点
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapView.loadUrl("javascript:setSelectStaus(1);");
                }
            });
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, so the dialog and WebView work in
     * setStartPlace and setEndPlace is posted with runOnUiThread.
     */
    private Object getHtmlObject() {
        Object insertObj = new Object() {
            @JavascriptInterface
            public void setStartPlace(final String place) {
                startPlace = place;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens a fresh dialog showing the chosen start, so the user can go on to
                        // pick the end.
                        getSelectDialog();
                        dialog.setSelectStart(place);
                        dialog.show();
                    }
                });
            }

            @JavascriptInterface
            public void setEndPlace(String place) {
                endPlace = place;
                // Clearing the start means the next route has to begin with a new start point.
                startPlace = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mapView.loadUrl("javascript:getDhlx()");
                    }
                });
            }

            @JavascriptInterface
            public void setMenuData(String data) {
                menuData = data;
            }

            @JavascriptInterface
            public void setListMenu(String data) {
                listMenu = data;
            }

            @JavascriptInterface
            public void setListMenuShijing(String data) {
                listMenu_shijing = data;
            }


            @JavascriptInterface
            public void showMessage(String message) {
                Toast.makeText(message).show();
            }

            @JavascriptInterface
            public void showshijing(String code) {
                if (!TextUtils.isEmpty(code)) {
                    // The scene page URL is the map base URL plus /zxfw/ and the code; an empty
                    // code shows the network error toast instead.
                    startActivity(new Intent(SchoolMapActivity.this, MapShiJingActivity.class).putExtra("url", URLUtils.ZHXY_MAP_URL + "/zxfw/" + code));
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                }
            }

            @JavascriptInterface
            public void showxinxi(String dxmc, String tcz) {
                if (!TextUtils.isEmpty(dxmc)) {
                    // tcz may be empty, in which case MapXinxiActivity keeps its default layout.
                    startActivity(new Intent(SchoolMapActivity.this, MapXinxiActivity.class).putExtra("dxmc", dxmc).putExtra("tcz", tcz));
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                }
            }
        };
        return insertObj;
    }

    private void initData() {

    }

}
