/*
 * Fragment counterpart of the numbered paged list. baseInitView wires the search bar, pull-down
 * refresh and end-of-list scroll listener, then installs the subclass adapter. Search, clear and
 * pull-down all call pageRestart, which creates a fresh CommonLoadingUtils on mRootView, empties
 * the adapter, resets pageSize to 1 and pageNum to 0, and calls getData. Scroll loads post message
 * 0 at once, and the handler routes replies 1 and 3 to NetWorkSuccess and NetWorkFail. Since
 * mCommonLoadingUtils is created only in pageRestart, a pageRestart must precede isGetData,
 * NetWorkFail or any handler reply.
 */
package com.green.weclass.mvc.base;

import android.annotation.SuppressLint;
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
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.WrapContentLinearLayoutManager;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public abstract class BaseRecyclerViewFragment extends BaseFragment implements View.OnClickListener, SearchWather.SearchWatherListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshWidget;


    protected boolean refreshLock = true;
    protected int lastVisibleItem;
    protected LinearLayoutManager mLayoutManager;
    protected BaseRecyclerAdapter mAdapter;
    /**
     * isGetData allows a fetch only while pageSize > pageNum; pageRestart sets 1 and 0.
     */
    protected int pageSize = 1;
    protected int pageNum = 0;


    protected RecyclerView rv_result_list;
    protected TextView rv_result_tv;
    protected Button bn_search;
    /**
     * Read in baseInitView, so it must be set before that runs.
     */
    protected boolean isRefresh = true;
    protected HashMap params = new HashMap();
    protected EditText search_edit;
    protected LinearLayout base_search_ll;
    /**
     * Created anew by each pageRestart and null until the first one.
     */
    protected CommonLoadingUtils mCommonLoadingUtils;


    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        search_edit = (EditText) mRootView.findViewById(R.id.search_edit);
        // Any editor action restarts from page one.
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //实现自己的逻辑刷新
                pageRestart();
                return true;

            }
        });
        Button button = (Button) mRootView.findViewById(R.id.bn_search);
        // Routed to onClick, which restarts for bn_search and hands other views to onCusClick.
        button.setOnClickListener(this);
        base_search_ll = (LinearLayout) mRootView.findViewById(R.id.base_search_ll);
        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //添加下拉刷新监听器
        mSwipeRefreshWidget.setOnRefreshListener(this);
        if (!isRefresh) {
            mSwipeRefreshWidget.setEnabled(false);
        }


        //这里用线性显示 类似于listview
        rv_result_tv = (TextView) mRootView.findViewById(R.id.rv_result_tv);
        rv_result_list = (RecyclerView) mRootView.findViewById(R.id.rv_result_list);
        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end-of-list test as the activity: idle state and the last adapter position
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        // Footer states 2 and 3, set by isGetData and NetWorkFail, stop further
                        // scroll loads.
                        if (mAdapter.getState() == 2 || mAdapter.getState() == 3) {
                            return;
                        }
                        //执行数据加载操作
                        refreshLock = false;
                        // Posted without delay, unlike the activity variants; the footer switches
                        // to state 1 right after.
                        handler.sendEmptyMessage(0);
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        rv_result_list.getItemAnimator().setRemoveDuration(300);

        rv_result_list.setHasFixedSize(true);
        // Created before the adapter is set; onScrolled reads it.
        mLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_result_list.setLayoutManager(mLayoutManager);
        rv_result_list.setItemAnimator(new FadeInAnimator());
        // Set on the FadeInAnimator just installed, so it applies to added rows.
        rv_result_list.getItemAnimator().setAddDuration(300);
        mAdapter = getAdapter();
        rv_result_list.setAdapter(mAdapter);

        // SearchWather calls back through clear(), which restarts paging.
        SearchWather mSearchWather = new SearchWather(search_edit, mContext, button);
        mSearchWather.setListener(this);
        search_edit.addTextChangedListener(mSearchWather);
    }


    protected abstract BaseRecyclerAdapter getAdapter();

    protected void getData() {

    }

    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.bn_search) {
            pageRestart();
        } else {
            onCusClick(v);
        }


    }

    protected void onCusClick(View v) {
    }

    @Override
    public void onRefresh() {
        pageRestart();
    }


    @Override
    public void clear() {
        pageRestart();
    }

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
                    // Needs an earlier pageRestart, since mCommonLoadingUtils is created there.
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        // The lock is released only when obj is non-null.
                        refreshLock = true;
                        NetWorkSuccess(msg.obj);
                    }

                    break;
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    NetWorkFail();
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending message 0 so getData does not run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    protected void NetWorkSuccess(Object detail) {
    }


    protected boolean isGetData() {

        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            mCommonLoadingUtils.hideLoading2();
            mSwipeRefreshWidget.setRefreshing(false);
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // Offline on the first page (pageNum 0, pageSize 1) gives footer state 3 and the empty
            // text; otherwise state 0, so a later scroll can try again.
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
            return false;
        } else {
            // Example: pageSize 2 and pageNum 2 give 2 <= 2, footer state 2, and no request.
            if (pageSize <= pageNum) {
                mCommonLoadingUtils.hideLoading2();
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
        mCommonLoadingUtils.hideLoading2();
        // Also releases the lock itself, so a direct call outside the handler frees scroll loading
        // too.
        refreshLock = true;
        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
        // pageNum 1 means the first page failed: state 3 and the empty text. Otherwise pageNum
        // goes back by one and the footer is set to state 0.
        if (pageNum == 1 && pageSize >= 1) {

            mAdapter.setendFooter(3);
            rv_result_tv.setVisibility(View.VISIBLE);
        } else {
            pageNum--;
            mAdapter.setendFooter(0);
        }

    }


    public void pageRestart() {
        // A new loader is built on every restart and attached to mRootView before the fetch.
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        // Old rows are removed before the counters reset so the new query starts from an empty
        // list.
        mAdapter.removeAll();
        this.pageSize = 1;
        this.pageNum = 0;
        getData();
    }




}
