/*
 * Variant of the paged list screen that tracks position with strings instead of page counters. A
 * names the request kind for getData, and LATEST_ID, SEND_TIME and CURRITERMS hold position state
 * that subclasses fill in. pageRestart clears that state, sets A to loadList, empties the adapter
 * and calls getData. Scrolling to the end sets A to getMore and posts message 0, which calls
 * getData half a second later. Replies arrive as handler messages 1 or 3, and refreshLock keeps
 * scroll loads to one at a time; isGetData checks only connectivity.
 */
package com.green.weclass.mvc.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public abstract class BaseRecyclerViewActivityTD extends BaseActivity implements SearchWather.SearchWatherListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshWidget;


    protected boolean refreshLock = true;
    protected int lastVisibleItem;
    protected LinearLayoutManager mLayoutManager;
    protected BaseRecyclerAdapter mAdapter;
    protected RecyclerView rv_result_list;
    protected TextView rv_result_tv;
    protected Button bn_search;
    protected HashMap params = new HashMap();
    protected EditText search_edit;
    protected boolean isLoad = true;
    protected boolean isRefresh = true;
    protected boolean isHidenSearch = false;
    protected LinearLayout base_search_ll;

    protected String ATYPE = "refreshList";
    /**
     * Request kind for subclass getData: loadList after pageRestart, getMore for a
     * scroll-triggered load.
     */
    protected String A = "loadList";
    /**
     * Position state left to subclasses; pageRestart resets all three to empty strings.
     */
    protected String LATEST_ID = "";
    protected String SEND_TIME = "";//最后发送的时间
    protected String CURRITERMS = "";


    @Override
    public int getLayoutId() {
        return R.layout.a_base_recycler_seach_td_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView precedes initData, so initData can still change isRefresh and isLoad before
        // they are read below; isHidenSearch must be set earlier, because initSearchBar reads it.
        initView();
        initData();
        if (!isRefresh) {
            mSwipeRefreshWidget.setEnabled(false);
        }

        if (isLoad) {
            pageRestart();
        }
    }


    protected abstract BaseRecyclerAdapter getAdapter();

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message stops the pull-down spinner first.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    hideLoading();
                    // The lock is released only when obj is non-null.
                    if (msg.obj != null) {
                        refreshLock = true;
                        NetWorkSuccess(msg.obj);
                    }

                    break;
                case 3:
                    hideLoading();
                    refreshLock = true;
                    NetWorkFail();
                    break;

                default:
                    break;
            }

        }
    };


    protected void initView() {
        initSearchBar();

        rv_result_tv = (TextView) findViewById(R.id.rv_result_tv);
        rv_result_list = (RecyclerView) findViewById(R.id.rv_result_list);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //添加下拉刷新监听器
        mSwipeRefreshWidget.setOnRefreshListener(this);

        //设置滑动监听
        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end-of-list test as the numbered variant: idle state and lastVisibleItem
                // equal to item count minus one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        // State 3, set here when a load fails with a single adapter item, blocks
                        // further scroll loads, as does state 2 if a subclass sets it.
                        if (mAdapter.getState() == 2 || mAdapter.getState() == 3) {
                            return;
                        }
                        /*执行数据加载操作*/
                        refreshLock = false;
                        // Set before the delayed message so getData sees getMore when it runs 500
                        // ms later.
                        A = "getMore";
                        handler.sendEmptyMessageDelayed(0, 500);
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updated on each scroll for the idle-state check above.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        mLayoutManager = MyUtils.setRecyclerView(mContext, rv_result_list, LinearLayoutManager.VERTICAL);

        mAdapter = getAdapter();
        rv_result_list.setAdapter(mAdapter);

    }


    private void initSearchBar() {
        base_search_ll = (LinearLayout) findViewById(R.id.base_search_ll);
        if (isHidenSearch) {
            base_search_ll.setVisibility(View.GONE);
        } else {
            base_search_ll.setVisibility(View.VISIBLE);

            search_edit = (EditText) findViewById(R.id.search_edit);
            search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    pageRestart();
                    return true;

                }
            });
            bn_search = (Button) findViewById(R.id.bn_search);
            // The click reaches onClick, which reacts only to bn_search.
            bn_search.setOnClickListener(this);
            SearchWather mSearchWather = new SearchWather(search_edit, this, bn_search);
            mSearchWather.setListener(this);
            search_edit.addTextChangedListener(mSearchWather);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Unlike the numbered variant, clicks on other views are not forwarded to a hook.
        if (v.getId() == R.id.bn_search) {
            pageRestart();
        }


    }


    @Override
    public void clear() {
        pageRestart();
    }

    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            // A stored "2" under TokenFailure is replaced with "0" and the list reloaded once.
            if ("2".equals(Preferences.getSharedPreferences(this, "TokenFailure"))) {
                Preferences.setSharedPreferences(this, "TokenFailure", "0");
                pageRestart();
            }
        }

    }

    protected void getData() {

    }

    @Override
    public void onRefresh() {
        A = "getNew";
        pageRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed message 0 so getData does not run after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    protected void NetWorkSuccess(Object detail) {
    }


    protected boolean isGetData() {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            refreshLock = true;
            hideLoading();
            mSwipeRefreshWidget.setRefreshing(false);

            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // With no page counters, an adapter count of 1 serves as the first-load test: state 3
            // and the empty text; otherwise state 0, which leaves later scroll loads unblocked.
            if (mAdapter.getItemCount() == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
            return false;
        } else {

            // Connectivity is the only gate; whether more data exists is left to getData.
            return true;
        }
    }

    /**
     * 网络出错时处理网络请求回调结果
     */
    protected void NetWorkFail() {
        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
        // The empty text is shown on every failure, even when earlier rows remain.
        rv_result_tv.setVisibility(View.VISIBLE);
        if (mAdapter.getItemCount() == 1) {
            mAdapter.setendFooter(3);
            rv_result_tv.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setendFooter(0);
        }

    }


    protected void pageRestart() {
        // Resets the request kind and position fields before clearing rows, so the next getData
        // starts a fresh list.
        A = "loadList";
        LATEST_ID = "";//最后记录下标
        SEND_TIME = "";//最后发送的时间

        CURRITERMS = "";
        mAdapter.removeAll();
        // isLoad controls only the loading indicator; getData runs regardless.
        if (isLoad) displayLoading();
        getData();
    }


}
