/*
 * Shows a paged list of research project records fetched from the server, along with an embedded
 * WebView page loaded with the user's token. baseSetContentView runs initView, initData and
 * getData in that order: the views must exist before the adapter is attached, and getData reads
 * the search box. getData sends a request for the next page to UIHelper.getBeanList, which replies
 * through the handler. Message 1 carries the parsed result, message 3 reports a network error, and
 * message 0 triggers a delayed fetch of the next page. refreshLock, pageNum and pageSize are
 * shared by the scroll listeners, the WebView callbacks and the handler, and together they gate
 * load-more requests.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyKjxmxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyKjxmxxBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.cusView.MyScrollview;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SearchWatherListener so that clear() can restart paging when the search watcher asks
 * for it.
 */
public class ZhxyKjxmxxActivity extends BaseActivity implements SearchWather.SearchWatherListener {
    private EditText search_edit;
    private TextView rv_result_tv;
    private RecyclerView rv_result_list;

    private BaseRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Updated on every scroll and compared against the adapter's item count to detect that the end
     * of the list has been reached.
     */
    private int lastVisibleItem;
    /**
     * True while a load-more may start. A bottom-reach clears it before scheduling a fetch, and it
     * is set back by a non-null result, a network error, or getData finding no network.
     */
    private boolean refreshLock = true;
    /**
     * Page count reported by the server. It starts at 1 so that the first getData requests page 1.
     * pageNum is the last page requested. For example, with pageSize 3, pages 1, 2 and 3 are
     * fetched and further calls send nothing.
     */
    private int pageSize = 1;
    private int pageNum = 0;
    /**
     * Reused for every request; the keyword entry is removed when the box is empty so that an
     * earlier keyword is not sent again.
     */
    private HashMap params = new HashMap();
    private List<ZhxyKjxmxxBean> beans = new ArrayList<>();

    private WebView webView;
    private ProgressBar bar;

    @Override
    public int getLayoutId() {
        return R.layout.zhxykjxmxx_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
        getData();
    }

    private void initView() {


        displayLoading();

        setTextView("我的科研");
        search_edit = findViewById(R.id.search_edit);
        rv_result_tv = findViewById(R.id.rv_result_tv);
        rv_result_list = findViewById(R.id.rv_kjxm_list);

        Button bn_search = findViewById(R.id.bn_search);
        bn_search.setOnClickListener(this);

        SearchWather searchWather = new SearchWather(search_edit, this, bn_search);
        searchWather.setListener(this);
        search_edit.addTextChangedListener(searchWather);

        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling stops on the final adapter position. For example, with
                // an item count of 11 and lastVisibleItem 10, message 0 is sent after 500 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1 == mAdapter.getItemCount())
                        && refreshLock) {
                    refreshLock = false;
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();//获取最后一个可见的ItemPosition
            }
        });
        MyScrollview myScrollview = findViewById(R.id.kjxm_sv);
        // The list sits inside this scroll view, so reaching the scroll view's bottom triggers the
        // same locked, delayed fetch.
        myScrollview.setOnScrollToBottomLintener(new MyScrollview.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {
                if (isBottom && refreshLock) {
                    refreshLock = false;
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
        rv_result_list.setHasFixedSize(true);
        //线性布局
        mLayoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
        rv_result_list.setLayoutManager(mLayoutManager);


        // 新建内嵌浏览Webview
        webView = (WebView) findViewById(R.id.kjxm_wv);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        WebSettings webSettings = webView.getSettings();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        WebSettings.ZoomDensity mDensity = WebSettings.ZoomDensity.MEDIUM;
        // Maps 120, 160 and 240 dpi to the CLOSE, MEDIUM and FAR zoom levels; any other density,
        // such as 480, keeps MEDIUM.
        switch (densityDpi) {
            case 120:
                mDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                mDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                mDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(mDensity);
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setSupportZoom(true);//设置可以支持缩放
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认编码
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格
        // The token is appended as a query parameter so that the page loads for the current user.
        webView.loadUrl(URLUtils.ZHXY_MAP_URL + "kyfw/wdxm/wdxm_for_android.jsp?token=" + Preferences.getZhxyToken(this));
        webView.setInitialScale(100);//初始缩放比例
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.d("URL", s);
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the loading indicator on a page error so that it does not stay on screen.
                hideLoading();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each time a page finishes loading, the bar is hidden and getData runs again;
                // that call only sends a request while pageSize > pageNum.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                    getData();
                } else {
                    // Shows the bar again when a new load starts after a previous one hid it.
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        rv_result_list.setItemAnimator(new FadeInAnimator());
        rv_result_list.getItemAnimator().setAddDuration(300);
        rv_result_list.getItemAnimator().setRemoveDuration(300);

    }

    private void initData() {
        // The adapter is bound to the beans list and maps each bean's five text fields onto an
        // item row.
        mAdapter = new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                // Holders of any other type are left unbound.
                if (holder instanceof ItemViewHolder) {
                    ZhxyKjxmxxBean bean = (ZhxyKjxmxxBean) getItem(position);
                    ItemViewHolder mHolder = (ItemViewHolder) holder;

                    mHolder.xmmc.setText(MyUtils.getTYString(bean.getXmmc()));
                    mHolder.wcqk.setText(MyUtils.getTYString(bean.getWcqk()));
                    mHolder.zzwc.setText(MyUtils.getTYString(bean.getZzwc()));
                    mHolder.pzjg.setText(MyUtils.getTYString(bean.getPzjg()));
                    mHolder.lxsj.setText(MyUtils.getTYString(bean.getLxsj()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_of_zhxykjxmxx_item, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView xmmc;
                TextView wcqk;
                TextView lxsj;
                TextView zzwc;
                TextView pzjg;

                public ItemViewHolder(View view) {
                    // Passes the adapter's click and long-click listeners so that row taps reach
                    // them.
                    super(view, mListener, mLongClickListener);
                    xmmc = view.findViewById(R.id.xmmc);
                    wcqk = view.findViewById(R.id.wcqk);
                    lxsj = view.findViewById(R.id.lxsj);
                    zzwc = view.findViewById(R.id.zzwc);
                    pzjg = view.findViewById(R.id.pzjg);
                }
            }
        };
        rv_result_list.setAdapter(mAdapter);
    }

    /**
     * 从服务器拉取数据
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Requests only while pages remain. For example, with pageSize 2 and pageNum 2,
            // nothing is sent and pageNum stays at 2.
            if (pageSize > pageNum) {
                pageNum++;
                params.put("m", "zhxyJxfwKyqk/interfaceGetAllKyxx?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(this));
                String keyword = search_edit.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    params.put("keyword", keyword);
                } else {
                    params.remove("keyword");
                }
                // The response is parsed into the class named by this string and posted back to
                // the handler asynchronously.
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyKjxmxxBeanResult");
            }
        } else {
            // With no network, pageNum is left unchanged and the lock is released so that a later
            // scroll can retry the same page.
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bn_search:
                pageRestart();
                break;
        }
    }

    /**
     * 刷新
     */
    private void pageRestart() {
        // Clears the rows and resets both counters so that the following getData fetches page 1
        // with the current keyword.
        mAdapter.removeAll();
        pageSize = 1;
        pageNum = 0;
        getData();
    }

    @Override
    public void clear() {
        pageRestart();
    }

    /**
     * Runs on the thread whose looper was current when the activity was created; message codes 0,
     * 1 and 3 are handled, and any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://获取数据
                    getData();
                    break;
                case 1:// 获取数据完成
                    hideLoading();
                    // A null result only hides the loading indicator; no rows or counters change.
                    if (msg.obj != null) {
                        refreshLock = true;//允许加载
                        ZhxyKjxmxxBeanResult result = (ZhxyKjxmxxBeanResult) msg.obj;
                        // Code "200" shows the empty-result text and calls tipLogin, code "1" logs
                        // and shows the same text, and any other code is treated as a data page.
                        if ("200".equals(result.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(result.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            // Replaces the page count that getData checks before requesting the
                            // next page.
                            pageSize = result.getPagesize();
                            List<ZhxyKjxmxxBean> beans = result.getResult();
                            int length = beans.size();

                            // An empty page hides the WebView.
                            if (length == 0) {
                                webView.setVisibility(View.GONE);
                            }

                            for (int i = 0; i < length; i++) {
                                // Each bean is inserted just before the adapter's final item, in
                                // server order, so that final item always stays last.
                                mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
                            }
                            // A count of 1 means only that final item remains, so the empty-result
                            // text is shown.
                            if (mAdapter.getItemCount() == 1) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                            } else {
                                rv_result_tv.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 3://网络错误
                    // On a network error, the WebView is hidden and the lock is released so that
                    // scrolling can retry.
                    webView.setVisibility(View.GONE);
                    hideLoading();
                    refreshLock = true;//允许加载
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    rv_result_tv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored flag equals "2", it is reset to "0" and the list reloads from page 1;
        // the reset stops the next resume from reloading again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed fetches and results so that none reaches views after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
