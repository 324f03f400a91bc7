/*
 * Shows a web page in an ObservableWebView inside a fragment. baseInitView sets up the loading
 * overlay, a progress bar, a JavaScript bridge named "callByJs", a scroll tracker and a back-key
 * handler, then loads myUrl with an "authorization" header. When progress reaches 100, the last
 * non-zero scroll offset is restored. Bridge calls and scroll restores are posted to mHandler,
 * back navigation goes through handler, and onDestroy clears both. Downloads go through a
 * DownLoadUtils that is created per download, and this fragment forwards permission results to it.
 * The floating button sets RESULT_OK and removes the host activity.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.other.cusView.ObservableWebView;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class WebViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 初始
     **/
    private Handler mHandler = new Handler();
    /**
     * webview-x
     **/
    private int dx = 0;
    /**
     * webview-y
     **/
    private int dy = 0;
    /**
     * 加载url
     **/
    private String myUrl;
    /**
     * 登录url
     **/
    private String loginUrl;

    /***** 加載 start *****/
    private AnimationDrawable _animaition;

    /**
     * The overlay is shown by displayLoading, hidden by hideLoading, and hidden at setup.
     */
    private RelativeLayout rl_loading;

    /**
     * The background of this view is the frame animation that displayLoading fetches again after
     * hideLoading drops its reference.
     */
    private ImageView iv_loading;
    /***** 加載 end *****/

    /**
     * 自定义web
     **/
    private ObservableWebView webview;
    /**
     * 进度条
     **/
    private ProgressBar bar;

    /**
     * Message 1 comes from the back-key listener and steps back one entry in the web history.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };
    /**
     * 下载文件
     **/
    private DownLoadUtils mDownLoadUtils;

    @Override
    protected int getContentLayout() {
        return R.layout.webview_layout;
    }

    public WebViewFragment() {
    }

    /**
     * The address is kept in the arguments as well, so a fragment that the system recreates reads
     * it back in onCreate.
     */
    public WebViewFragment(String url) {
        myUrl = url;
        Bundle args = new Bundle();
        args.putString("myUrl", url);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // myUrl is read from the arguments on each create, so a recreated instance gets the
        // address that was passed to the constructor.
        myUrl = getArguments().getString("myUrl");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        FloatingActionButton floatingActionButton = (FloatingActionButton) mRootView.findViewById(R.id.base_fab);
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(this);

        rl_loading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) mRootView.findViewById(R.id.iv_loading2);
        iv_loading.setBackgroundResource(R.drawable.loading);
        _animaition = (AnimationDrawable) iv_loading.getBackground();
        // The animation is set to loop so it keeps running until hideLoading stops it.
        _animaition.setOneShot(false);
        rl_loading.setVisibility(View.GONE);

        webview = (ObservableWebView) mRootView.findViewById(R.id.webview);
        bar = (ProgressBar) mRootView.findViewById(R.id.myProgressBar);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. At 100 the bar hides and the recorded offset is
                // restored. For example, after a scroll to (0, 800) and a reload, the page returns
                // to y 800. Any lower value shows the bar again.
                bar.setProgress(progress);
                if (progress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            webview.scrollTo(dx, dy);
                        }
                    });
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, progress);
            }
        });
        // MyUtils.initWebView gets the download listener, so file downloads reach
        // MyWebViewDownLoadListener.
        MyUtils.initWebView(webview, new MyWebViewDownLoadListener());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay hides when the page finishes, whether it came from myUrl or from
                // loginUrl.
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }
        });
        // Bridge methods are called on the WebView's own background thread, so each one posts its
        // work to mHandler. clickOnAndroid sets "webview_first" to "0" and loads loginUrl; the
        // other two go back in the history or remove the host activity.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void clickOnAndroid() {
                System.out.println("clickOnAndroid被调用了....");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Preferences.setSharedPreferences(mContext, "webview_first", "0");
                        displayLoading();
                        webview.loadUrl(loginUrl);
                    }
                });
            }

            @JavascriptInterface
            public void clickOnAndroidGoBack() {
                System.out.println("clickOnAndroid被调用了....");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.goBack();
                    }
                });
            }

            @JavascriptInterface
            public void clickOnAndroidGoHome() {
                System.out.println("clickOnAndroid被调用了....");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().removeActivity(getActivity());
                    }
                });
            }
        }, "callByJs");
        //登录的url
        try {
            // The login address is built from the stored OA user name, the stored password hash
            // URL-encoded as UTF-8, and a token chosen by URLUtils.FLAG (getZhxyToken when it is
            // 0, "tdoa_login_token" otherwise).
            loginUrl = URLUtils.TDOA_PDA_URL + "login.php?P_VER=&DevType=mobi&SaveDevType=&PWD_TYPE=1&USERNAME="
                    + Preferences.getSharedPreferences(mContext, "oa_user_name") + "&PASSWORD="
                    + URLEncoder.encode(Preferences.getSharedPreferences(mContext, "oa_user_password_md5"), "UTF-8") + "&token="
                    + (URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) : Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        } catch (UnsupportedEncodingException e) {
        }

        webview.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // A report of (0, 0) never overwrites the saved offset, so a page that resets to
                // the top while loading is still scrolled back at progress 100.
                if (l == 0 && t == 0) {
                    return;
                }
                dx = l;
                dy = t;
            }
        });
        displayLoading();
        // 带授权请求头
        Map<String, String> headers = new HashMap<String, String>();
        // Only this first load sends the header; loadUrl() and the bridge's login load call
        // loadUrl without it.
        headers.put("authorization", Preferences.getSharedPreferences(mContext, "authorization"));
        //加载url
        webview.loadUrl(myUrl, headers);
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With web history the key is consumed and handled through handler. Without
                // history it returns false, so the activity handles back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webview.canGoBack()) {
                        handler.sendEmptyMessage(1);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void webViewGoBack() {
        webview.goBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the DownLoadUtils of the most recent download, which is the
        // object that asked for them.
        mDownLoadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadUrl() {
        // The overlay is shown, and then myUrl is reloaded without the authorization header.
        displayLoading();
        webview.loadUrl(myUrl);
    }

    /**
     * 下載文件
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Each download replaces mDownLoadUtils, so only the latest download receives later
            // permission results.
            mDownLoadUtils = new DownLoadUtils(getActivity(), url, userAgent, contentDisposition, mimetype, contentLength);
            mDownLoadUtils.downOrOpen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both handlers stops posted scroll restores, bridge actions and back messages
        // from touching views after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * 加载动画
     **/
    public void hideLoading() {
        // The animation is stopped and its reference dropped only while it is running;
        // displayLoading fetches it again from iv_loading.
        if (_animaition != null && _animaition.isRunning()) {
            _animaition.stop();
            _animaition = null;
        }
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * 加载动画
     **/
    public void displayLoading() {
        rl_loading.setVisibility(View.VISIBLE);
        if (_animaition == null) {
            _animaition = (AnimationDrawable) iv_loading.getBackground();
            _animaition.setOneShot(false);
        }

        // A running animation is stopped first, so each display starts again from the first frame.
        if (_animaition.isRunning()) {
            _animaition.stop();
        }
        _animaition.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_fab) {
            // The result is set before the host is removed, so whatever started that activity sees
            // RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK);
            AppManager.getAppManager().removeActivity(getActivity());
        }
    }
}
