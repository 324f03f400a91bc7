/*
 * Shows a full-text search page in a WebView: baseSetContentView sets up the view, reads the
 * optional "search" extra from the launching intent, then loads either an index page or a results
 * page for that query. Both URLs carry the stored token. onResume repeats the load when the
 * "TokenFailure" preference is "2". File downloads are handed to another app.
 */
package com.green.weclass.mvc.student.activity.home.yyfw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.executor.NetWorkEngine;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class ContextSearchActivity extends BaseActivity {
    private WebView wv_search;

    /**
     * Null when the intent has no "search" extra, which makes getData load the index page instead
     * of a results page.
     */
    private String search;
    private HashMap<String, String> params = new HashMap<>();
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The order is required: getData needs wv_search from initView and search from initData.
        initView();
        initData();
        getData();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.full_text_retrieval));
        wv_search = (WebView) findViewById(R.id.wv_search);

        wv_search.setVerticalScrollBarEnabled(true); //垂直滚动条
        wv_search.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //view内部滚动条，取消滚动条自适应
        wv_search.setWebChromeClient(new WebChromeClient());
        //设置Web视图
        wv_search.setWebViewClient(new WebViewClient() {
            // Returning false lets this WebView load links itself, so its back history grows for
            // the key listener below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制体做跳转处理,false的时候由webview做出处理
                return false;
            }
        });
        // Zero is a fully transparent ARGB colour, so the layout behind shows through.
        wv_search.setBackgroundColor(0);
        //设置返回键按下，webview回退处理
        wv_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With no earlier page, false is returned and the back key falls through to the
                // activity's normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    //返回键是否按下，是否有可以返回的页面
                    if (wv_search.canGoBack()) {
                        //返回上一个
                        wv_search.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        //设置webview下载监听器
        wv_search.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings webSettings = wv_search.getSettings();//声明webview设置
        //设置支持缩放
        webSettings.setLoadWithOverviewMode(true);//让webview以缩小模式加载
        webSettings.setJavaScriptEnabled(true);//开启js
        webSettings.setUseWideViewPort(true);//开启可调整大小
        webSettings.setBuiltInZoomControls(true);//显示缩放图标
        webSettings.setSupportZoom(true);   //支持缩放
        webSettings.setDisplayZoomControls(false);
    }
    /**
     * Webview下载监听
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is opened with ACTION_VIEW; the user agent, disposition, MIME type
            // and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);  //交由外部应用打开下载地址
        }
    }
    private void initData() {
        Intent intent = getIntent();
        search = intent.getStringExtra("search");
    }
    private void getData() {
        // With no network nothing loads and only the error toast appears.
        if(NetworkUtil.isNetworkAvailable(this)){
            if(search == null){
                // The index page is handed to NetWorkEngine rather than loaded here directly.
                NetWorkEngine.getInstance().submit(wv_search, URLUtils.ZHXY_CONTEXT_SEARCH_URL + "index.jsp?token=" + Preferences.getZhxyToken());
            }else{
                // For example, a search of "a b" loads wyjg.jsp?search=a%20b&token=…, since
                // Uri.encode escapes spaces and reserved characters.
                wv_search.loadUrl(URLUtils.ZHXY_CONTEXT_SEARCH_URL + "wyjg.jsp?search=" + Uri.encode(search)  + "&token=" + Preferences.getZhxyToken());
            }
        }else{
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    /**
     * Only what == 3 has an effect, a network error toast; 1 and any other value are ignored.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
            }

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Calling equals on the literal makes a missing preference read as false. The flag is set
        // back to "0" before reloading, so later resumes don't reload again.
        if("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))){    //Token失效请求
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();

        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_context_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued messages so none reach handleMessage after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
