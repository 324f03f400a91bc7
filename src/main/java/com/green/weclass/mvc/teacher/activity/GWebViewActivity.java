/*
 * Shows a web page of the office system inside a WebView, logging in first when required. initView
 * reads the title, URL and type from the launching Intent and sets up the progress bar,
 * page-finished handling, download handling and WebSettings, then calls loadUrl. loadUrl picks the
 * first page by type: "gzrz" loads a login URL built from stored credentials, and "oatg" loads the
 * given URL directly. When the login redirect reaches frames.php, onPageFinished stores the value
 * after "P=" as a cookie and loads the target URL with that cookie appended. displayLoading and
 * hideLoading share the animation field that drives the loading overlay.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OA打开方式为web
 */
public class GWebViewActivity extends BaseActivity {
    private WebView webview;
    private RelativeLayout progress_wheel_rl;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private ProgressBar progressBar;
    /**
     * Target page from the "URL" extra. In the login flow the stored cookie is concatenated
     * directly onto its end.
     */
    private String myUrl;
    private String loginUrl;
    /**
     * Shared by displayLoading and hideLoading. hideLoading sets it to null after stopping it, and
     * displayLoading then reads it again from iv_loading's background.
     */
    private AnimationDrawable animation;
    /**
     * Value of the "TYPE" extra. Only "gzrz" and "oatg" make loadUrl load a page; any other value
     * leaves the WebView empty with the loading overlay still showing.
     */
    private String type;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // All setup happens in initView, which ends by starting the first load.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        String title = getIntent().getStringExtra("TITLE");
        myUrl = getIntent().getStringExtra("URL");
        type = getIntent().getStringExtra("TYPE");
        setTextView(title);
        progress_wheel_rl = findViewById(R.id.progress_wheel_rl);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading2);
        // The drawable must be set as the background before getBackground can be cast to
        // AnimationDrawable on the next line. setOneShot(false) makes it loop until it is stopped.
        iv_loading.setBackgroundResource(R.drawable.loading);//设置准备动画的图片
        animation = (AnimationDrawable) iv_loading.getBackground();
        animation.setOneShot(false);
        // The overlay stays hidden until loadUrl calls displayLoading.
        rl_loading.setVisibility(View.GONE);
        webview = findViewById(R.id.webview);
        progressBar = findViewById(R.id.myProgressBar);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);//设置进度值
                // A value of 100 hides the bar, and any lower value shows it again if it is
                // hidden, so each new navigation brings the bar back.
                if (newProgress == 100) { //隐藏进度条
                    progressBar.setVisibility(View.INVISIBLE);
                } else if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //滚动条是否有重叠的效果
        webview.setVerticalScrollbarOverlay(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Detects the page the login redirect lands on. For example, a URL of the form
                // "...frames.php?P=abc;xyz&LOGIN_OK=1" is cut at "&LOGIN_OK", then split at "P=",
                // which leaves the cookie "abc;xyz".
                if (url.contains(URLUtils.TDOA_PDA_URL + "frames.php?")) {
                    String[] urlCookie = url.split("&LOGIN_OK");
                    String[] cookies = urlCookie[0].split("P=");
                    Preferences.setSharedPreferences(mContext, "wx_cookie", cookies[1]);
                    // When this second page finishes, its URL no longer matches frames.php, so
                    // that call reaches hideLoading.
                    webview.loadUrl(myUrl + Preferences.getSharedPreferences(mContext, "wx_cookie", ""));
                    try {
                        // Takes the second ';'-separated part ("xyz" in the example). If the
                        // cookie has no ';', the index throws, the empty catch swallows it, and
                        // session_id keeps its previous value.
                        Preferences.setSharedPreferences(mContext, "session_id", cookies[1].split(";")[1]);
                    } catch (Exception e) {

                    }
                } else {

                    // Any other finished page ends the overlay. In the login flow this means the
                    // overlay stays up through the redirect until the target page has loaded.
                    hideLoading();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself rather than
                // handing it to another app.
                return false;
            }

        });
        // The colour int 0 is fully transparent, so the layout behind the WebView shows through.
        webview.setBackgroundColor(0);
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        //WebSettings的设置
        WebSettings webSettings = webview.getSettings();
        // Overview mode together with the wide viewport scales pages to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //是否使用内置的缩放机制。设置为false，webview不能缩放；设置为true，可以缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        loadUrl();


    }

    private void loadUrl() {
        // The overlay is shown before the type is checked, so it appears even when no branch loads
        // anything.
        displayLoading();
        if ("gzrz".equals(type)) {
            try {
                String token;
                // URLUtils.FLAG chooses the token source: 0 reads the zhxy token, and any other
                // value reads the stored "tdoa_login_token".
                if (URLUtils.FLAG == 0) {
                    token = Preferences.getZhxyToken(mContext);
                } else {
                    token = Preferences.getSharedPreferences(mContext, "tdoa_login_token");
                }
                // For package types 22, 23 and 24, the plain stored password is sent without a
                // token. Otherwise the stored MD5 password is sent together with the token. Only
                // the password is URL-encoded, and the user name is appended as stored.
                if (22 == MyUtils.getPackageType(mContext) || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                    loginUrl = URLUtils.TDOA_PDA_URL + "login.php?P_VER=" + "&DevType=mobi&SaveDevType=&PWD_TYPE=1" + "&USERNAME=" + Preferences.getSharedPreferences(mContext, "oa_user_name") + "&PASSWORD=" + URLEncoder.encode(Preferences.getSharedPreferences(mContext, "oa_user_password"), "UTF-8");
                } else {
                    loginUrl = URLUtils.TDOA_PDA_URL + "login.php?P_VER=" + "&DevType=mobi&SaveDevType=&PWD_TYPE=1" + "&USERNAME=" + Preferences.getSharedPreferences(mContext, "oa_user_name") + "&PASSWORD=" + URLEncoder.encode(Preferences.getSharedPreferences(mContext, "oa_user_password_md5"), "UTF-8") + "&token=" + token;
                }
            } catch (UnsupportedEncodingException e) {
            }
            // UTF-8 support is required on every Java platform, so the empty catch above is not
            // reached in practice and loginUrl is always set here.
            webview.loadUrl(loginUrl);
        } else if ("oatg".equals(type)) {
            webview.loadUrl(myUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.oa_gworkflow_desc_layout;
    }

    @Override
    public void hideLoading() {
        progress_wheel_rl.setVisibility(View.GONE);
        // Stops the animation and drops the reference, so the next displayLoading fetches the
        // drawable again.
        if (animation != null && animation.isRunning()) {
            animation.stop();
            animation = null;
        }
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void displayLoading() {
        progress_wheel_rl.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        if (animation == null) {
            animation = (AnimationDrawable) iv_loading.getBackground();
            animation.setOneShot(false);
        }
        // Stopping before start makes the animation restart from its first frame instead of
        // continuing where it was.
        if (animation.isRunning()) {
            animation.stop();
        }
        animation.start();
    }

    /**
     * 内部类，实现DownloadListener
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);
            // The download is not saved by the app. Its URL is handed to whichever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }
}
