/*
 * Shows the live-view page of the campus map: a web view set up by MyUtils.initWebView loads the
 * url passed in the intent's url extra.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xydt;

import android.os.Bundle;
import android.webkit.WebView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.MyUtils;

/**
 * 校园地图的实景
 */
public class MapShiJingActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_map_shijing;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView("实景");
		WebView webView = (WebView) findViewById(R.id.map_shijing_wv);
		// Runs before loadUrl, so the page loads with these settings already applied.
		MyUtils.initWebView(webView, null);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
