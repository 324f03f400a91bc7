/*
 * Shows the theory courses of one major (zy_id) as an expandable list and loads them one page at a
 * time. pageRestart starts each load: it clears the list, resets paging, creates the loading
 * helper and calls getData. getData sends the request with the handler. The handler treats what 1
 * as the response, appending rows and updating pageSize, and treats what 0, which the scroll
 * listener posts at the list end, as a request for the next page. refreshLock, pageNum and
 * pageSize are shared by all of these. The loading helper is created only in pageRestart, so that
 * method must run before any load.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.TheoryCourseAdapterNew;
import com.green.weclass.mvc.student.bean.TheoryCourseBean;
import com.green.weclass.mvc.student.bean.TheoryCourseBeanResult;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 理论课
 */

public class TheoryCourseFragmentNew extends BaseFragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key that carries the expandable manager's group expand/collapse state from
     * onSaveInstanceState back into onViewCreated.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private TextView rv_result_tv;
    private RecyclerView rv_list; // 滚动控件
    private TheoryCourseAdapterNew myItemAdapter;
    private LinearLayoutManager mLayoutManager;

    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private RecyclerView.Adapter mWrappedAdapter;

    private List<TheoryCourseBean> theoryCourseItems = new ArrayList<>();
    /**
     * Adapter position of the last visible row in the wrapped list, refreshed on every scroll and
     * read when scrolling stops.
     */
    private int lastVisibleItem;
    private CommonLoadingUtils mCommonLoadingUtils;

    /**
     * Starts empty, so the first pageRestart with any non-empty major id triggers a load.
     */
    private String zy_id = "";

    // 总页数
    private int pageSize = 1;
    /**
     * Pages requested so far. getData sends a request only while pageSize > pageNum, so the
     * initial 1 > 0 lets the first page through.
     */
    private int pageNum = 0;
    /**
     * True while no request is outstanding. The scroll listener clears it before asking for a
     * page, so a second idle event cannot queue a duplicate request.
     */
    private boolean refreshLock = true;

    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化控件
        view.findViewById(R.id.base_search_ll).setVisibility(View.GONE);

        mSwipeRefreshWidget = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                .holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // The pull gesture starts disabled. onRefresh is still wired up as the listener.
        mSwipeRefreshWidget.setEnabled(false);
        rv_result_tv = (TextView)view.findViewById(R.id. rv_result_tv);
        rv_list = (RecyclerView)view.findViewById(R.id.rv_result_list);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // On recreation, passes the saved state back in so groups reopen as they were. On a first
        // start the manager gets null.
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);


        myItemAdapter = new TheoryCourseAdapterNew(theoryCourseItems,mContext);
        // The RecyclerView receives this wrapper, not the course adapter itself. Its item count
        // covers the flattened group and child rows, which is why the scroll check compares
        // against it.
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);
        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setAdapter(mWrappedAdapter);
        rv_list.setItemAnimator(animator);
        rv_list.setHasFixedSize(false);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page only when scrolling has stopped, the last visible position is
            // the last row of the list and no request is outstanding. The lock is cleared again by the
            // response in case 1 or by either else branch in getData.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mWrappedAdapter.getItemCount() && refreshLock) {
                    refreshLock = false;
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions here are in the wrapped adapter's flattened order, the same order as
                // mWrappedAdapter.getItemCount().
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

            }
        });

        mRecyclerViewExpandableItemManager.attachRecyclerView(rv_list);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The manager is nulled in onDestroyView, so state is saved only while a view exists.
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(
                    SAVED_STATE_EXPANDABLE_ITEM_MANAGER,
                    mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down in reverse of setup: release the expandable manager, detach animator and
        // adapter from the list, then release the wrapper chain around the course adapter.
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }

        if (rv_list != null) {
            rv_list.setItemAnimator(null);
            rv_list.setAdapter(null);
            rv_list = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mLayoutManager = null;
        super.onDestroyView();
    }


    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        if (fromUser) {
            // Runs only for a collapse made by the user, not for programmatic collapses.
            adjustScrollPositionOnGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {

    }

    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
        int childItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.app_layout_margin_66dp);
        // Converts 16dp to pixels. For example, at density 2.0 it gives 32 px, used as both the
        // top and bottom margin for scrollToGroup.
        int topMargin = (int) (getActivity().getResources().getDisplayMetrics().density * 16); // top-spacing: 16dp
        mRecyclerViewExpandableItemManager.scrollToGroup(groupPosition, childItemHeight, topMargin, topMargin);
    }

    // 重新加载
    public void pageRestart(String zy_id) {
        // Only a changed zy_id triggers a load, of that major's first page. onRefresh passes the
        // current value, so it does nothing here. zy_id must not be null.
        if (!zy_id.equals(this.zy_id)) {
            this.zy_id = zy_id;
            theoryCourseItems.clear();
            myItemAdapter.notifyDataSetChanged();
            // Drops any queued response so rows for the previous major are not appended to the new
            // list.
            handler.removeMessages(1);
            pageSize = 1;
            pageNum = 0;
            mCommonLoadingUtils = new CommonLoadingUtils();
            mCommonLoadingUtils.initLoadingView2(mRootView);
            getData();
        }
    }

    // 请求数据
    public  void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // When every page is already loaded, nothing is sent. The else branch only releases
            // the lock and clears the loading and refresh indicators.
            if (pageSize > pageNum) {
                // The counter is raised before the request, so the page sent is 1 on the first
                // call after pageRestart.
                pageNum++;
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "zhxyXxfwPyfa/interfaceGetZxLlkc?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("zy_id", zy_id);
                UIHelper.getBeanList(params, handler, TheoryCourseBeanResult.class.getName());
            } else {
                refreshLock = true;
                mCommonLoadingUtils.hideLoading2();
                mSwipeRefreshWidget.setRefreshing(false);
            }

        } else {
            refreshLock = true;
            mCommonLoadingUtils.hideLoading2();
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message, request trigger or response, stops the pull-to-refresh spinner.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    // The lock is released as soon as any response arrives, whatever its code or
                    // even with a null body.
                    refreshLock = true;
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        TheoryCourseBeanResult result = (TheoryCourseBeanResult) msg.obj;
                        // Code "200" shows the result text and a login prompt. "1" logs an error.
                        // Any other code is treated as data.
                        if ("200".equals(result.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(result.getCode())){
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            // The server's pagesize is used as a record count at 10 per page. For
                            // example, 25 gives 25/10+1 = 3 and 20 gives 2+1 = 3, so pages keep
                            // loading until pageNum reaches that value.
                            pageSize = result.getPagesize() / 10 + 1;
                            List<TheoryCourseBean> items = result.getResult();
                            // Only the first page gets a column-title row at index 0. This needs
                            // the result list to allow insertion.
                            if (pageNum == 1) {
                                TheoryCourseBean bean = new TheoryCourseBean();
                                bean.setKcmc("课程名称");
                                bean.setXq("学期");
                                bean.setXf("学分");
                                items.add(0,bean);
                            }
                            int len = items.size();
                            for (int pos = 0; pos < len; pos++) {
                                theoryCourseItems.add(items.get(pos));
                            }
                            myItemAdapter.notifyDataSetChanged();


                            // The result text shows only when the adapter reports no groups after
                            // the append.
                            if (myItemAdapter.getGroupCount() == 0) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                            } else {
                                rv_result_tv.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Passes the unchanged id, so the check in pageRestart stops it from reloading.
        pageRestart(zy_id);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending message so no handler case runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
