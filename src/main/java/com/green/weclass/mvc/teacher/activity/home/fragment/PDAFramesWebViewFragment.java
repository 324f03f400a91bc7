/*
 * Hosts a WebView that signs in to the site at URLUtils.TDOA_PDA_URL and then opens a given page.
 * baseInitView builds a login URL from stored credentials and a token, then loads it behind a
 * loading overlay. When a frames.php page finishes, onPageFinished takes a value from that URL,
 * stores it, and loads the target URL passed to newInstance. The overlay is hidden on the login
 * error page or when a listed module page finishes. The page can call back through the "callByJs"
 * bridge to close the activity or go back; downloads go to DownLoadUtils, and file chooser results
 * return through onActivityResult.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.OpenFileWebChromeClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 浏览器
 */

public class PDAFramesWebViewFragment extends BaseFragment {

    private WebView webview;
    private String myUrl;
    private String loginUrl;
    private ProgressBar bar;
    private DownLoadUtils mDownLoadUtils;
    /**
     * Holds the pending file chooser callbacks that onActivityResult answers and then clears.
     */
    public OpenFileWebChromeClient mOpenFileWebChromeClient;

    private ImageView iv_loading;
    private AnimationDrawable _animaition;
    private RelativeLayout progress_wheel_rl;
    private RelativeLayout rl_loading;

    /**
     * Created with the fragment; bridge calls post their work here so that views and the activity
     * are touched on this handler's thread rather than on the WebView's bridge thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Passes the target page in the arguments under "myUrl", which baseInitView reads back to load
     * after login.
     */
    public static PDAFramesWebViewFragment newInstance(String url) {
        PDAFramesWebViewFragment fragment = new PDAFramesWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("myUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.webview_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        progress_wheel_rl = (RelativeLayout) mRootView.findViewById(R.id.progress_wheel_rl);
        rl_loading=(RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) mRootView.findViewById(R.id.iv_loading2);
        iv_loading.setBackgroundResource(R.drawable.loading);
        _animaition = (AnimationDrawable) iv_loading.getBackground();
        // Not one-shot, so the frame animation loops until it is stopped.
        _animaition.setOneShot(false);
        rl_loading.setVisibility(View.GONE);


        myUrl = getArguments().getString("myUrl");
        //获取webview
        webview=(WebView)mRootView.findViewById(R.id.webview);
        bar = (ProgressBar)mRootView.findViewById(R.id.myProgressBar);

        //设置网页的加载显示进度
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // At 100 the bar is set GONE; lower progress shows the bar again only when it is
                // INVISIBLE.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                }else{
                    if ( View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //设置下载监听
        MyUtils.initWebView(webview, new MyWebViewDownLoadListener());
        //设置在线访问网页
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView rather than handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Worked example: for a url ending frames.php?P=abc;def&LOGIN_OK=1, the part
                // before "&LOGIN_OK" is split on "P=". That stores "abc;def" as "wx_cookie" and,
                // further down, "def" as "session_id".
                if (url.contains("frames.php")) {
                    String[] temp1 = url.split("&LOGIN_OK");
                    String[] temp2 = temp1[0].split("P=");
                    //登录成功的cookie设置
                    Preferences.setSharedPreferences(mContext, "wx_cookie", temp2[1]);
                    try {
                        // Waits one second before loading the target; the finally block still runs
                        // the load if the sleep is interrupted.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    } finally {
                        // A diary/create.php target is loaded as given; any other target has the
                        // stored cookie value appended to its end.
                        if (myUrl.contains("diary/create.php")) {
                            webview.loadUrl(myUrl);
                        } else {
                            webview.loadUrl(myUrl
                                    + Preferences.getSharedPreferences(mContext, "wx_cookie", ""));
                        }
                        try {
                            // When the value has no ';' the index fails and the exception is
                            // dropped, so any earlier session_id stays in place.
                            Preferences.setSharedPreferences(mContext, "session_id", temp2[1].split(";")[1]);
                        } catch (Exception e) {
                        }
                    }
                } else if (url.contains("index.php?ERROR_NO")) {
                    // 登录出错时隐藏进度滚动条
                    hideLoading();
                    return;
                }
                // 如果url包含下面基本的几个url时就隐藏进度滚动条
                if (url.contains("message/") || url.contains("email/")
                        || url.contains("sms/") || url.contains("workflow/")
                        || url.contains("diary/create.php")
                        || url.contains("diary/")
                        || url.contains("notify/")
                        || url.contains("file_folder/")
                        || url.contains("calendar/")) {
                    hideLoading();
                }
            }
        });

        //在javascript中调用本地java方法
        webview.addJavascriptInterface(new Object(){
            // Bridge methods run on the WebView's own thread, so each one only posts its work to
            // mHandler. clickOnAndroid and clickOnAndroidGoHome both remove the host activity
            // through AppManager.
            @JavascriptInterface
            public void clickOnAndroid() {
                System.out.println("clickOnAndroid被调用了....");
                mHandler.post(new Runnable() {
                    public void run() {
                        AppManager.getAppManager().removeActivity(getActivity());
                    }
                });
            }

            @JavascriptInterface
            public void clickOnAndroidGoBack() {
                System.out.println("clickOnAndroid被调用了....");
                mHandler.post(new Runnable() {
                    public void run() {
                        webview.goBack();
                    }
                });
            }

            @JavascriptInterface
            public void clickOnAndroidGoHome() {
                System.out.println("clickOnAndroid被调用了....");
                mHandler.post(new Runnable() {
                    public void run() {
                        AppManager.getAppManager().removeActivity(getActivity());
                    }
                });
            }

        }, "callByJs");

        //登录的url
        String zhxyToken = (URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) : Preferences.getSharedPreferences(mContext, "tdoa_login_token"));

        // With URLUtils.FLAG 0 the app token is sent, otherwise the stored "tdoa_login_token"; the
        // stored password hash is URL-encoded as UTF-8 before it goes into the query.
        try {
            if (22 == MyUtils.getPackageType(mContext) || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                loginUrl= URLUtils.TDOA_PDA_URL+"login.php?P_VER=&DevType=mobi&SaveDevType=&PWD_TYPE=1&USERNAME="
                        +Preferences.getSharedPreferences(mContext,"oa_user_name")+"&PASSWORD="
                        +URLEncoder.encode(Preferences.getSharedPreferences(mContext, "oa_user_password_md5"), "UTF-8")+"&token="+zhxyToken;
            }else{
                loginUrl= URLUtils.TDOA_PDA_URL+"login.php?P_VER=&DevType=mobi&SaveDevType=&PWD_TYPE=1&USERNAME="
                        +Preferences.getSharedPreferences(mContext,"oa_user_name")+"&PASSWORD="
                        +URLEncoder.encode(Preferences.getSharedPreferences(mContext, "oa_user_password_md5"), "UTF-8")+"&token="+zhxyToken;
            }

        } catch (UnsupportedEncodingException e) {
        }
        //加载浏览器
        loadUrl();






    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to the DownLoadUtils of the latest download, which the
        // download listener creates.
        mDownLoadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 加载url
     */
    private void loadUrl() {
        //调出加载框
        displayLoading();
        //加载得到的链接
        webview.loadUrl(loginUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops bridge runnables that are still queued, so they do not touch the WebView or
        // activity after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides both overlays and stops the animation, then drops the reference so that displayLoading
     * fetches it again from iv_loading.
     */
    public void hideLoading(){
        progress_wheel_rl.setVisibility(View.GONE);
        if(_animaition!=null&&_animaition.isRunning()){
            _animaition.stop();
            _animaition=null;
        }
        rl_loading.setVisibility(View.GONE);
    }
    public void displayLoading(){

        progress_wheel_rl.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        if(_animaition==null){
            _animaition=(AnimationDrawable) iv_loading.getBackground();
            _animaition.setOneShot(false);
        }
        // AnimationDrawable.start has no effect while the animation is running, so a running
        // animation is stopped first and then restarts from its first frame.
        if(_animaition.isRunning()){
            _animaition.stop();
        }
        _animaition.start();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri=null;
        if (requestCode==1){
            //单个文件回调
            if (mOpenFileWebChromeClient.mFilePathCallback!=null){
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = getPhotoPathByLocalUri(mContext, result);
                    uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            //多个文件回调
            if (mOpenFileWebChromeClient.mFilePathCallbacks!=null){
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = getPhotoPathByLocalUri(mContext, result);
                    uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[] {uri});
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }

            mOpenFileWebChromeClient.mFilePathCallback=null;
            mOpenFileWebChromeClient.mFilePathCallbacks=null;
        }

    }

    /// 通过Uri查询文件路径
    public static String getPhotoPathByLocalUri(Context mContext, Uri theUri) {
        // Reads the MediaStore DATA column from the first row the resolver returns for the Uri,
        // then closes the cursor.
        String imagePath = null;

        // 查询我们需要的数据
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = mContext.getContentResolver().query(theUri, proj, null, null, null);
        cursor.moveToFirst();
        imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();

        return imagePath;
    }

    /**
     * Each download builds a new DownLoadUtils and keeps it in mDownLoadUtils, so permission
     * results reach the most recent one; downOrOpen then handles the file.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            mDownLoadUtils = new DownLoadUtils(getActivity(), url,
                    userAgent, contentDisposition, mimetype, contentLength);
            mDownLoadUtils.downOrOpen();
        }
    }
}
