/*
 * Displays one notice passed in the intent under "notice", with no network request. initView
 * writes title, time, publisher and body into text views, then loads the same body as HTML into a
 * WebView. Zoom depends on screen density, and the remaining WebView settings enable JavaScript,
 * zoom controls, a 200 initial scale and single-column layout.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.tzgg;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.NoticeBean;
import com.green.weclass.other.utils.MyUtils;

/**
 * 通知公告内容界面
 */
public class NoticeDescActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.notice_desc_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView(getString(R.string.notice_desc));
        // A missing "notice" extra makes the field reads below fail.
        NoticeBean notice=(NoticeBean) getIntent().getSerializableExtra("notice");
        ((TextView)findViewById(R.id.fbbt_tv)).setText(MyUtils.getTYString(notice.getTzggbt()));
        ((TextView)findViewById(R.id.fbsj_tv)).setText(MyUtils.getTYString(notice.getFbsj()));
        ((TextView)findViewById(R.id.fbr_tv)).setText(MyUtils.getTYString(notice.getFbr()));
        ((TextView)findViewById(R.id.fbnr_tv)).setText(MyUtils.getTYString(notice.getTzggnr()));
        WebView wv = (WebView) findViewById(R.id.fbnr_wv);
        // The raw body is loaded as UTF-8 HTML with no base URL, so relative links have nothing to
        // resolve against.
        wv.loadDataWithBaseURL(null, notice.getTzggnr(), "text/html", "utf-8", null);
        wv.setWebChromeClient(new WebChromeClient());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        // 240 dpi selects FAR and 160 dpi MEDIUM; any other density, such as 320 or 480, selects
        // CLOSE.
        if (mDensity == 240) {
            wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        }
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);  //滚动条风格，不给滚动条留空间，滚动条覆盖在网页上
        wv.setHorizontalScrollBarEnabled(false);// 不显示水平滚动条
        wv.getSettings().setSupportZoom(true); // 缩放
        wv.getSettings().setBuiltInZoomControls(true);
        // An initial scale of 200 starts the page at twice its size, ahead of the density-based
        // default zoom.
        wv.setInitialScale(200);
        wv.setHorizontalScrollbarOverlay(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }
}
