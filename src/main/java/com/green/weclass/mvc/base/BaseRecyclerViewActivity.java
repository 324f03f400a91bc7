/*
 * Drives a searchable, pull-to-refresh, paged RecyclerView screen: subclasses fetch in getData and
 * consume results in NetWorkSuccess. First display, search button, keyboard action, search-box
 * clear, pull-down and a token-failure flag on resume all reach pageRestart. pageRestart empties
 * the adapter, resets pageSize to 1 and pageNum to 0, then calls getData. Scrolling to the last
 * item posts message 0, whose handler case calls getData for the next page, and replies come back
 * as messages 1, 3 or 5. refreshLock is shared by the scroll listener and the handler so only one
 * scroll-triggered load is queued at a time.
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
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
 * Base for searchable, paged list screens. Subclasses supply the adapter and getData. The handler
 * takes these codes: 0 fetches, 1 delivers data in obj, 3 reports a failure, and 5 carries the
 * request's Exception in obj.
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity implements SearchWather.SearchWatherListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "BaseRecyclerView";
    private SwipeRefreshLayout mSwipeRefreshWidget;


    /**
     * True when a scroll-triggered load may start; it is cleared when one is posted and set again
     * by a reply with data, a failure, or the offline branch of isGetData.
     */
    protected boolean refreshLock = true;
    protected int lastVisibleItem;
    protected LinearLayoutManager mLayoutManager;
    protected BaseRecyclerAdapter mAdapter;
    /**
     * isGetData allows a fetch only while pageSize > pageNum, so after pageRestart (1 and 0) the
     * first request passes the bound test.
     */
    protected int pageSize = 1;
    protected int pageNum = 0;
    protected RecyclerView rv_result_list;
    protected TextView rv_result_tv;
    protected Button bn_search;
    protected HashMap params = new HashMap();
    protected EditText search_edit;
    protected boolean isLoad = true;
    protected boolean isRefresh = true;
    /**
     * Read inside initView, so a subclass must set it before baseSetContentView runs, unlike
     * isRefresh and isLoad, which are read after initData.
     */
    protected boolean isHidenSearch = false;
    protected LinearLayout base_search_ll;




    @Override
    public int getLayoutId() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView runs before initData, so initData can still change isRefresh and isLoad and
        // have them honored below.
        initView();
        initData();
        if (!isRefresh) {
            mSwipeRefreshWidget.setEnabled(false);
        }

        if (isLoad) {
            pageRestart();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed message 0 so getData is not called after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    protected abstract BaseRecyclerAdapter getAdapter();

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including 0, stops the pull-down spinner first.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        // The lock is released only when obj is non-null; with a null obj only the
                        // loading indicator is hidden.
                        refreshLock = true;
                        NetWorkSuccess(msg.obj);
                    }

                    break;
                case 3:
                    hideLoading();
                    refreshLock = true;
                    NetWorkFail();
                    break;
                case 5:
                    hideLoading();
                    // the executors' requestError puts the Exception here
                    Exception mError = (Exception) msg.obj;
                    Log.d(TAG, "--" + mError.getMessage());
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
                // Fires once the list settles with the last adapter position visible, e.g. 20
                // items and lastVisibleItem 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        // States 2 and 3 are the footers isGetData and NetWorkFail set when the
                        // page bound is reached or the first page fails, so no further load is
                        // queued in those states.
                        if (mAdapter.getState() == 2 || mAdapter.getState() == 3) {
                            return;
                        }
                        /*执行数据加载操作*/
                        refreshLock = false;
                        // getData runs on the handler 500 ms later, while the footer switches to
                        // state 1 right away.
                        handler.sendEmptyMessageDelayed(0, 500);
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Refreshed on every scroll so the idle check above can compare it with the item
                // count; mLayoutManager is assigned further down, before the list has a layout
                // manager to scroll.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // The manager returned here is the one onScrolled queries.
        mLayoutManager = MyUtils.setRecyclerView(mContext, rv_result_list, LinearLayoutManager.VERTICAL);

        mAdapter = getAdapter();
        // Item clicks go to an empty listener; subclasses can replace it on mAdapter.
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
            }
        });
        rv_result_list.setAdapter(mAdapter);

    }


    private void initSearchBar() {
        base_search_ll = (LinearLayout) findViewById(R.id.base_search_ll);
        // When hidden, search_edit and bn_search stay null, which setSearchHint checks for.
        if (isHidenSearch) {
            base_search_ll.setVisibility(View.GONE);
        } else {
            base_search_ll.setVisibility(View.VISIBLE);

            search_edit = (EditText) findViewById(R.id.search_edit);
            search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Any editor action, whatever its actionId, restarts the search from the first
                    // page.
                    pageRestart();
                    return true;

                }
            });
            bn_search = (Button) findViewById(R.id.bn_search);
            bn_search.setOnClickListener(this);
            // SearchWather reports back through clear(), which also restarts paging.
            SearchWather mSearchWather = new SearchWather(search_edit, this, bn_search);
            mSearchWather.setListener(this);
            search_edit.addTextChangedListener(mSearchWather);
        }

    }

    public void setSearchHint(String value) {
        if (search_edit != null) {
            search_edit.setHint(value);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The search button reloads from page one; every other click is passed to onCusClick for
        // subclasses.
        if (v.getId() == R.id.bn_search) {
            pageRestart();
        } else {
            onCusClick(v);
        }


    }

    protected void onCusClick(View v) {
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
            // A stored TokenFailure value of "2" is reset to "0" before reloading, so each time
            // the flag is set it causes only one reload.
            if ("2".equals(Preferences.getSharedPreferences(this, "TokenFailure"))) {
                Preferences.setSharedPreferences(this, "TokenFailure", "0");
                pageRestart();
            }
        }

    }

    /**
     * Hook with no base behaviour; pageRestart and handler message 0 call it.
     */
    protected void getData() {

    }

    @Override
    public void onRefresh() {
        pageRestart();
    }


    protected void NetWorkSuccess(Object detail) {
    }


    protected boolean isGetData() {

        // Offline: releases the lock, stops both indicators and shows a toast. On the first page
        // (pageNum 0, pageSize 1) the footer goes to state 3 with the empty text shown; otherwise
        // it goes to state 0.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            refreshLock = true;
            hideLoading();
            mSwipeRefreshWidget.setRefreshing(false);

            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
            return false;
        } else {
            // Example: pageSize 3 and pageNum 3 give 3 <= 3, so footer state 2 is shown and no
            // request is made.
            if (pageSize <= pageNum) {
                hideLoading();
                mAdapter.setendFooter(2);
                mSwipeRefreshWidget.setRefreshing(false);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 网络出错时处理网络请求回调结果
     */
    protected void NetWorkFail() {
        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
        rv_result_tv.setVisibility(View.VISIBLE);
        // pageNum 1 means the first page failed: state 3 and the empty text. On later pages
        // pageNum is stepped back by one and the footer set to state 0.
        if (pageNum == 1 && pageSize >= 1) {
            mAdapter.setendFooter(3);
            rv_result_tv.setVisibility(View.VISIBLE);
        } else {
            pageNum--;
            mAdapter.setendFooter(0);
        }

    }


    protected void pageRestart() {
        // Old rows are cleared before the counters reset so results of the new query don't mix
        // with earlier ones.
        mAdapter.removeAll();
        // isLoad gates only the loading indicator here; getData is called either way.
        if (isLoad) displayLoading();

        this.pageSize = 1;
        this.pageNum = 0;
        getData();
    }






}
