/*
 * Shows a paged, searchable list of project funding records beneath a WebView page, both using the
 * zhxy token from Preferences. The first list request starts when the WebView reports 100%
 * progress. Later pages are requested when either the outer MyScrollview or the RecyclerView
 * reaches its bottom, each posting a delayed message 0 to the handler. getData puts page, token,
 * type and an optional keyword into a reused params map and passes it with the handler to
 * UIHelper.getBeanList; the handler's case 1 appends returned beans and case 3 reports failure.
 * refreshLock, pageNum and pageSize are shared by all these paths, and pageRestart resets the
 * paging for a new search.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyKjxmjfBean;
import com.green.weclass.mvc.teacher.bean.ZhxyKjxmjfBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.cusView.MyScrollview;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one list of project funding records. The type given to the constructor picks the adapter's
 * row layout and is sent as the "type" request parameter. The matching preference key is built
 * from it as well. It is kept in the arguments too, so a fragment that the system recreates reads
 * it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class ZhxyZxfwXmjfFragment extends BaseFragment {

    private RecyclerView rv_result_list;
    private BaseRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private EditText search_edit;
    /**
     * Last visible adapter position, refreshed on every scroll so the idle-state check can tell
     * whether the final row is on screen.
     */
    private int lastVisibleItem;
    String type;

    public ZhxyZxfwXmjfFragment() {
    }

    public ZhxyZxfwXmjfFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    //加载loading
    private CommonLoadingUtils mCommonLoadingUtils;
    private TextView rv_result_tv;

    /**
     * True while no page load is pending. Scroll triggers clear it before posting, and it returns
     * to true on a non-null result, on failure (case 3) or when there is no network, so a burst of
     * bottom events queues one load.
     */
    private boolean refreshLock = true;
    /**
     * Page count reported by the last response; it starts at 1 so the first getData passes the
     * pageSize > pageNum check and requests page 1.
     */
    private int pageSize = 1;
    /**
     * Last page requested; incremented before each request is sent.
     */
    private int pageNum = 0;

    /**
     * Reused across requests, so an entry set by an earlier call stays unless it is overwritten or
     * removed.
     */
    private HashMap params = new HashMap();
    private List<ZhxyKjxmjfBean> beans = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.zhxykjxmxx_layout;
    }

    private MyScrollview kjxm_sv;
    private WebView webView;
    private ProgressBar bar;

    @Override
    protected void baseInitView() {
        super.baseInitView();

        search_edit = mRootView.findViewById(R.id.search_edit);

        rv_result_tv = mRootView.findViewById(R.id.rv_result_tv);

        rv_result_list = (RecyclerView) mRootView.findViewById(R.id.rv_kjxm_list);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_result_list.setLayoutManager(mLayoutManager);
        Button search = mRootView.findViewById(R.id.bn_search);
        search.setOnClickListener(this);
        SearchWather searchWather = new SearchWather(search_edit, mContext, search);
        searchWather.setListener(new SearchWather.SearchWatherListener() {
            @Override
            public void clear() {
                // When the search text is cleared, the list reloads from page 1 unless the stored
                // preference for this type equals "0".
                if(!"0".equals(Preferences.getSharedPreferences(mContext,"ZhxyZxfwXmjfActivity" + type))){
                    pageRestart();
                }
            }
        });
        search_edit.addTextChangedListener(searchWather);
        kjxm_sv= (MyScrollview) mRootView.findViewById(R.id.kjxm_sv);
        webView = (WebView) mRootView.findViewById(R.id.kjxm_wv);
        bar = (ProgressBar) mRootView.findViewById(R.id.myProgressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(URLUtils.ZHXY_MAP_URL + "kyfw/wdxm/xmjf_zc_for_android.jsp?token="+ Preferences.getZhxyToken(mContext));
        mCommonLoadingUtils = new CommonLoadingUtils();
        baseInitData();
    }

    private void baseInitData() {
        kjxm_sv.setOnScrollToBottomLintener(new MyScrollview.OnScrollToBottomListener() {

            @Override

            public void onScrollBottomListener(boolean isBottom) {

                if (isBottom) {

                    // Both scroll paths share this lock and the same 500 ms delayed message 0, so
                    // reaching the bottom of the outer scroll view and of the list together still
                    // sends one request.
                    if (refreshLock) {
                        refreshLock = false;
                        handler.sendEmptyMessageDelayed(0, 500);
                    }

                }

            }

        });
        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisibleItem + 1 equal to the item count means the final position is visible;
                // with 11 items the check passes when position 10 is the last visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        refreshLock = false;
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }


        });
        rv_result_list.setHasFixedSize(true);
        rv_result_list.setItemAnimator(new FadeInAnimator());
        rv_result_list.getItemAnimator().setAddDuration(300);
        rv_result_list.getItemAnimator().setRemoveDuration(300);

        webView.setInitialScale(100);
        webView.setWebViewClient(new WebViewClient() {

            /**
             * 防止加载网页时调起系统浏览器
             */
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("URL", url);
                // Each link is loaded in this same view, and every such load reports progress
                // again, so it also reaches the getData call at 100 below.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the loading view so a failed page does not leave it showing.
                mCommonLoadingUtils.hideLoading2();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 网页加载完成
                    bar.setVisibility(View.INVISIBLE);
                    // Runs on every completed page load, so each completion requests the next list
                    // page while pages remain.
                    getData();
                } else {
                    // 加载中
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);

            }

        });

        mAdapter = new ZhxyZxfwXmjfAdapter(this,beans, mContext);
        rv_result_list.setAdapter(mAdapter);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * message 0 loads the next page, 1 carries a result and 3 signals failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    // Only a non-null result reopens refreshLock; with a null obj the lock keeps
                    // its current value.
                    if (msg.obj != null) {
                        refreshLock = true;
                        ZhxyKjxmjfBeanResult result = (ZhxyKjxmjfBeanResult) msg.obj;

                        // Code "200" shows the empty-state text, calls MyUtils.tipLogin and
                        // appends nothing.
                        if ("200".equals(result.getCode())){
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                            return;
                        }

                        if ("1".equals(result.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {// 获取成功
                            // The response's pagesize becomes the bound for pageNum; with pagesize
                            // 3, getData requests pages 1, 2 and 3, and a fourth call only hides
                            // the loading view.
                            pageSize = result.getPagesize();
                            List beans = result.getResult();
                            //添加新数据
                            int len = beans.size();
                            // An empty page hides the WebView, whether it is the first page or a
                            // later one.
                            if (0 == len) {
                                webView.setVisibility(View.GONE);
                            }
                            for(int i = 0 ; i < len; i++) {
                                // Each bean is inserted at getItemCount() - 1, before whatever
                                // currently holds the last position, so beans keep their arrival
                                // order.
                                mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
                            }
                            // A count of 1 after appending is treated as no records and shows
                            // rv_result_tv.
                            if (mAdapter.getItemCount() == 1){
                                rv_result_tv.setVisibility(View.VISIBLE);
                            }else {
                                rv_result_tv.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // Failure path: hides the WebView and the loading view, reopens the lock and shows
                // the empty-state text.
                case 3:
                    webView.setVisibility(View.GONE);
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    rv_result_tv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued messages, such as the 500 ms load trigger, so they do not run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void getData() {

        if (NetworkUtil.isNetworkAvailable(mContext)) {// 如果有网络

            // Once pageNum reaches the reported page count, no request is sent and only the
            // loading view is hidden; refreshLock is left as it is here.
            if (pageSize > pageNum) {

                pageNum++;
                params.put("m", "zhxyJxfwXmjfLs/interfaceGetXmjf?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("type", type);

                String search = search_edit.getText().toString();
                // The keyword is removed when the box is empty because params is reused; otherwise
                // the previous search would still filter the next page.
                if (!TextUtils.isEmpty(search)){
                    params.put("keyword",search);
                }else {
                    params.remove("keyword");
                }

                // The result class is named as a string; case 1 of the handler casts msg.obj to
                // this same type.
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyKjxmjfBeanResult");
            } else {
                mCommonLoadingUtils.hideLoading2();
            }

        } else {
            mCommonLoadingUtils.hideLoading2();
            // Reopens the lock so a later scroll can retry once the network is back.
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bn_search) {
            pageRestart();
        }
    }

    /**
     * Shows the loading view, clears the list and resets paging to page 1 before fetching, so a
     * search starts from an empty list; refreshLock is not changed here.
     */
    public void pageRestart(){
        mCommonLoadingUtils.initLoadingView2(mRootView);
        mAdapter.removeAll();
        pageSize = 1;
        pageNum = 0;
        getData();
    }
}
