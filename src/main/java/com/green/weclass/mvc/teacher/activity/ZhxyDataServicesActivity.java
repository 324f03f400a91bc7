/*
 * Shows one of eight campus data pages in a WebView, chosen by the int extra "position".
 * baseSetContentView runs initData, initView and getData in that order. That order matters because
 * the later two switch on position, and getData needs the WebView that initView sets up. position
 * picks both the title and the page path, and the stored zhxy token is appended as a query
 * parameter. A position outside 0 to 7 leaves the title unchanged and loads nothing.
 */
package com.green.weclass.mvc.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
 * 校园数据类
 */
public class ZhxyDataServicesActivity extends BaseActivity {

    private static final String TAG = "ZhxyDataServicesActivity";

    private WebView wv_search;
    private int position;
    private TextView tv_topbar_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_context_search;
    }

    private HashMap params = new HashMap<String, String>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initData();
        initView();
        getData();
    }

    /**
     * Only what 3 is handled, with a network-error toast; onDestroy removes any queued messages so
     * none arrive after the screen is gone.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    Toast.makeText(getResources().getString(
                            R.string.net_error2)).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        FloatingActionButton fab = findViewById(R.id.base_fab);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(this);
        // Each case here matches the getData case of the same number, so title and page always
        // belong together.
        switch (position) {
            case 0:
                setTextView("校情类信息");
                break;
            case 1:
                setTextView("学生类信息");
                break;
            case 2:
                setTextView("教工类信息");
                break;
            case 3:
                setTextView("教学类信息");
                break;
            case 4:
                setTextView("科研类信息");
                break;
            case 5:
                setTextView("图书类信息");
                break;
            case 6:
                setTextView("一卡通信息");
                break;
            case 7:
                setTextView("能耗信息");
                break;
            default:
                break;
        }
        wv_search = (WebView) findViewById(R.id.wv_search);
        wv_search.setVerticalScrollbarOverlay(true);
        wv_search.setWebChromeClient(new WebChromeClient());
        // Returning false keeps every clicked link loading inside this WebView instead of handing
        // it to another app.
        wv_search.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // 0 is a fully transparent ARGB colour, so the layout behind shows through until the page
        // paints.
        wv_search.setBackgroundColor(0); // 设置背景色
        wv_search.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back steps through the web history when possible, but on the two position 7
                // result pages it calls the page's callBack() script instead. With no history left
                // it returns false, so the activity handles back as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (wv_search.canGoBack()) {
                        if (position == 7 && (wv_search.getUrl().contains("dwxxNhSJ_result_weixin.jsp") || wv_search.getUrl().contains("jzxxNhSJ_result_weixin.jsp"))) {
                            wv_search.loadUrl("javascript:callBack()");
                        } else {
                            wv_search.goBack(); // goBack()表示返回WebView的上一页面
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }

        });
        // Download links are passed to whatever app handles ACTION_VIEW for that URL rather than
        // being saved here.
        wv_search.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings webSettings = wv_search.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        //设置是否可以缩放
        webSettings.setSupportZoom(true);
        // 不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // Session cookies are removed before the page loads, so each visit starts without the
        // previous session's cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();

    }

    private void initData() {
        getIntent().getStringExtra("search");
        // position defaults to 0 when the extra is absent, which selects the first title and page.
        position = getIntent().getIntExtra("position", 0);
    }

    private final static String APP_CACAHE_DIRNAME = "/webcache";

    private void getData() {
        // Without a network only a toast is shown; the screen stays open with an empty WebView.
        if (NetworkUtil.isNetworkAvailable(this)) {
            switch (position) {
                case 0:
                    // For position 0 the URL is URLUtils.ZHXY_MAP_URL, then
                    // sjfw/bixql/meau_weixin.jsp?token= and the token; the other cases differ only
                    // in the folder name.
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/bixql/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 1:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/bixsl/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 2:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/bijgl/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 3:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/bijxl/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 4:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/bikyl/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 5:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/bitsl/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 6:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/biykt/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                case 7:
                    wv_search.loadUrl(URLUtils.ZHXY_MAP_URL + "sjfw/binhxx/meau_weixin.jsp?token=" + Preferences.getZhxyToken());
                    break;
                default:
                    break;
            }

        } else {
            Toast.makeText(getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks reach here because initView registers this activity as the floating button's
        // listener; the base class handles every click first.
        if (v.getId() == R.id.base_fab) {
            mAppManager.removeActivity();
        }
    }

    //从自己的webView点击下载：
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
