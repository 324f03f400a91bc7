/*
 * Lists the practice records of one major in an expandable RecyclerView, a page at a time, and
 * shows a blank-result text when nothing is listed. pageRestart sets the major, clears the list
 * and calls getData, which sends one page request. handler receives the reply, adds a title row
 * before page 1 and appends the records to theoryCourseItems, the list backing the adapter.
 * Stopping the scroll on the last row sends what 0 to handler for the next page, and refreshLock
 * keeps a second request from starting before a reply. The expandable item manager wraps the
 * adapter, keeps expansion state across saves and is released in onDestroyView.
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
import com.green.weclass.mvc.student.adapter.PracticeLinkAdapterNew;
import com.green.weclass.mvc.student.bean.PracticeLinkBean;
import com.green.weclass.mvc.student.bean.PracticeLinkBeanResult;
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

/**
 * 实践环节
 */

public class PracticeLinkFragmentNew extends BaseFragment implements
        RecyclerViewExpandableItemManager.OnGroupExpandListener,
        RecyclerViewExpandableItemManager.OnGroupCollapseListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key under which the expandable manager's state is saved, then read back in
     * onViewCreated.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private RecyclerView.Adapter mWrappedAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView rv_list;
    private TextView rv_result_tv;
    private List<PracticeLinkBean> theoryCourseItems = new ArrayList<>();
    private PracticeLinkAdapterNew myItemAdapter;

    private String zy_id = "";
    private int pageSize = 1;
    private int pageNum = 0;
    /**
     * True when a next-page request may start. The scroll listener closes it; a reply, or a
     * getData that sends nothing, reopens it.
     */
    private boolean refreshLock = true;
    /**
     * Adapter position of the last visible row, refreshed on each scroll.
     */
    private int lastVisibleItem;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private CommonLoadingUtils mCommonLoadingUtils;

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every message ends the refresh spinner before anything else.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    refreshLock = true;
                    mCommonLoadingUtils.hideLoading2();
                    if (null != msg.obj) {
                        PracticeLinkBeanResult bean = (PracticeLinkBeanResult) msg.obj;
                        if ("200".equals(bean.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(bean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The reply's pagesize is treated as a record count at ten records per
                        // page. Example: 25 gives 25 / 10 + 1 = 3 pages.
                        pageSize = bean.getPagesize() / 10 + 1;
                        List<PracticeLinkBean> result = bean.getResult();
                        // Only the first page gets a header record. It sits at index 0 and carries
                        // the column titles in kcmc, xq and xf, so it appears at the top of the
                        // list.
                        if (pageNum == 1) {
                            PracticeLinkBean practiceLinkBean = new PracticeLinkBean();
                            practiceLinkBean.setKcmc("环节");
                            practiceLinkBean.setXq("学期");
                            practiceLinkBean.setXf("学分");
                            result.add(0, practiceLinkBean);
                        }
                        // Records are copied into theoryCourseItems, the list the adapter was
                        // built on, and then the whole adapter is refreshed.
                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            theoryCourseItems.add(result.get(i));
                        }
                        myItemAdapter.notifyDataSetChanged();
                        // The blank-result text is shown only when the adapter reports no groups.
                        if (myItemAdapter.getGroupCount() == 0) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.base_search_ll).setVisibility(View.GONE);
        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // Pull-to-refresh is disabled, so the gesture does not call onRefresh while it stays off.
        mSwipeRefreshWidget.setEnabled(false);

        rv_result_tv = (TextView) view.findViewById(R.id.rv_result_tv);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_result_list);
        //(1) 线性数据集
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        //(2) expandable 功能
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // Restores the expanded groups saved by onSaveInstanceState, or starts with none when
        // there is no saved state.
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        //(3) Adapter
        myItemAdapter = new PracticeLinkAdapterNew(theoryCourseItems, mContext);
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);

        //(4) animator
        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        //(5) set up the RecyclerView
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        rv_list.setItemAnimator(animator);
        rv_list.setHasFixedSize(false);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops on the last row and no request is
                // pending. The lock stays closed until a response or a failed getData reopens it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mWrappedAdapter.getItemCount() && refreshLock) {
                    refreshLock = false;
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is kept for onScrollStateChanged. Example: a title row plus ten
                // records gives 11 items, so the load fires when position 10 is visible.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // The manager is attached only after the adapter, layout manager and animator are set on
        // the list.
        mRecyclerViewExpandableItemManager.attachRecyclerView(rv_list);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The manager is null after onDestroyView, so its state is saved only while the view
        // exists.
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown releases the manager first, then clears the list's animator and adapter, then
        // releases the wrapped adapter chain, and ends with super. Each field is nulled, so a
        // second call does nothing.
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
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {

    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        // Only collapses made by the user scroll the list; collapses made by code keep the
        // position.
        if (fromUser) {
            adjustScrollPositionOnGroupExpanded(groupPosition);
        }
    }

    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
        int childItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.app_layout_margin_66dp);
        // 16dp in pixels, used as both top and bottom margin; at density 2.0 this is 32 px.
        int topMargin = (int) (getActivity().getResources().getDisplayMetrics().density * 16); // top-spacing: 16dp

        // Scrolls so the group and a child height of app_layout_margin_66dp fit between the two
        // margins.
        mRecyclerViewExpandableItemManager.scrollToGroup(groupPosition, childItemHeight, topMargin, topMargin);
    }


    /**
     * Starts a fresh load for a major: clears the adapter, resets paging so page 1 is next and
     * shows a new loading view. zy_id must not be null, because equals is called on it. Within
     * this class only onRefresh calls this method.
     */
    public void pageRestart(String zy_id) {
        myItemAdapter.removeAll();
        pageSize = 1;
        pageNum = 0;
        if (!zy_id.equals(this.zy_id)) {
            this.zy_id = zy_id;
        }
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        getData();
    }

    public void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Sends a request only while pages remain. Otherwise, and when there is no network, it
            // reopens refreshLock and closes the loading view and spinner itself, because no reply
            // will arrive to do it.
            if (pageSize > pageNum) {
                pageNum++;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("m", "zhxyXxfwPyfa/interfaceGetSjhj?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("zy_id", zy_id);
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.PracticeLinkBeanResult");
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

    @Override
    public void onRefresh() {
        // A refresh reloads the current major from page 1.
        pageRestart(zy_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so handler does not touch views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
