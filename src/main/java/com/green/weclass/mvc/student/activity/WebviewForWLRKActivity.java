/*
 * Loads the intent's url extra into a WebView with an authorization header, titles the screen from
 * the flag extra and tracks loading with a progress bar. It has no launcher of its own, so callers
 * must put the url and flag extras themselves. WebView settings stay at their defaults unless the
 * flag equals the one value checked in initView. Only then are JavaScript, wide viewport, storage
 * options and the callByJs bridge turned on. Bridge callbacks post to mHandler, which onDestroy
 * clears, to close the activity on the UI thread.
 */
package com.green.weclass.mvc.student.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class WebviewForWLRKActivity extends BaseActivity {
	private ProgressBar bar;

	/**
	 * Bound to the main thread's looper because the activity is created there, and bridge calls
	 * move onto it through post.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears queued close requests so none runs on a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
	}

    private void initView() {
		setTextView(getIntent().getStringExtra("flag"));

		WebView webview = (WebView) findViewById(R.id.webview);

		bar = (ProgressBar) findViewById(R.id.myProgressBar);
		// 在当前WebView内打开链接
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps each followed link in this view, and these reloads are sent without the
				// authorization header map.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(description).show();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		// 加一个从sharedPreferences中获取的字符串
    	// 用于向服务器证实自己的身份
		Map<String, String> map = new HashMap<>();
		map.put("authorization", Preferences.getSharedPreferences(mContext, "authorization"));

		// The header map goes only with this first request.
		webview.loadUrl(getIntent().getStringExtra("url"), map);
		webview.setWebChromeClient(new WebChromeClient() {
			// 加载进度
			public void onProgressChanged(WebView view, int newProgress) {
				bar.setProgress(newProgress);
				// Hidden at 100 and shown again on the next lower value, e.g. 30 while a followed
				// link loads.
				if (newProgress == 100) {
					bar.setVisibility(View.INVISIBLE);
				} else if (View.INVISIBLE == bar.getVisibility()) {
					bar.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// Only this flag value enables JavaScript, so for any other flag pages load with
		// JavaScript off and no bridge.
		if ("签阅".equals(getIntent().getStringExtra("flag"))) {

			webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
			WebSettings settings2 = webview.getSettings();
			settings2.setLoadWithOverviewMode(true);// 同时设置setUseWideViewPort(true),使得允许任意比例缩放
			settings2.setJavaScriptEnabled(true);
			settings2.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
			settings2.setBuiltInZoomControls(true);
			// Built-in zoom is switched on, but zoom support and the on-screen buttons are turned
			// off.
			settings2.setSupportZoom(false);
			settings2.setDisplayZoomControls(false);
			settings2.setAllowFileAccess(true); // 设置可以访问文件
			settings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings2.setAppCacheEnabled(true);
			settings2.setDomStorageEnabled(true);
			settings2.setDatabaseEnabled(true);

			// Each method runs on a WebView thread rather than the UI thread, hence the posts to
			// mHandler.
			webview.addJavascriptInterface(new Object() {
				@JavascriptInterface
				public void clickOnAndroid() {
					System.out.println("clickOnAndroid被调用了....");
				}

				// 回调移动端放回"保存"按钮被点击
				@JavascriptInterface
				public void clickOnMobileSave() {
					System.out.println("clickOnAndroidSave被调用了....");
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Set first so RESULT_OK is in place before the activity is removed.
							setResult(RESULT_OK);
							mAppManager.removeActivity();
						}
					});
				}
				
				// 回调移动端 返回"返回"按钮被点击
				@JavascriptInterface
				public void clickOnAndroidGoBack() {
					System.out.println("clickOnAndroid被调用了....");
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Back and home both only close the activity and leave the result
							// unset.
							mAppManager.removeActivity();
						}
					});
				}
				
				// 回调移动端 返回"首页"按钮被点击
				@JavascriptInterface
				public void clickOnAndroidGoHome() {
					System.out.println("clickOnAndroid被调用了....");
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mAppManager.removeActivity();
						}
					});
				}
			}, "callByJs");
		}

	}

	/**
	 * Empty, but still called from baseSetContentView after initView.
	 */
	private void initData() {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_webview;
	}
    
}
