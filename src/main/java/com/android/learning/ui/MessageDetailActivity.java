/*
 * Displays one message: the "title" extra becomes the title-bar text and the "content" extra is
 * rendered as HTML in a WebView. preInit wires the title bar and the WebView, and initUI, which
 * runs after it, reads the extras and loads the content.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.green.weclass.R;

/**
 *  展示消息详情类
 */
public class MessageDetailActivity extends BaseActivity {

	/** 显示详情 **/
	private WebView webView;

	/** WebSet设置 以及加载数据 **/
	private WebSettings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_message_detail);
		preInit();
		initUI();
	}

	private void preInit() {
		setTitleBar(findViewById(R.id.title_bar));
		webView = (WebView) findViewById(R.id.webView);
	}

	/**
	 * 展示详情
	 */
	private void initUI() {
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		String content = getIntent().getStringExtra("content");
		Log.d("WEB_CONTENT", content);
		settings = webView.getSettings();
		// Scripts inside the HTML content do not run.
		settings.setJavaScriptEnabled(false);
		// Zooms the page out so that it first appears fitted to the WebView's width.
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
        // Content comes from the "content" extra. UTF-8 is given as the encoding so non-ASCII
        // text decodes correctly.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	}
}
