/*
 * Shows the user's card transaction records as a paged, pull-to-refresh RecyclerView that loads
 * the next page when scrolled to the end. pageRestart clears the adapter and counters, then calls
 * getData, which requests the next page through UIHelper.getBeanList using this fragment's
 * handler. The handler adds the returned ConsumeBean rows, sets the footer state and releases
 * refreshLock. pageNum, pageSize, refreshLock and lastVisibleItem are shared by the scroll
 * listener, the handler and getData, and baseInit relies on the views found in baseInitView.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ConsumeBean;
import com.green.weclass.mvc.student.bean.ConsumeResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;

@SuppressLint("ValidFragment")
public class ConsumeFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, CanScrollVerticallyDelegate, OnFlingOverListener {
    /**
     * Tag returned by getSelfTag.
     */
    public static final String TAG = "tag.ConsumeFragment";
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshWidget;

    private CommonLoadingUtils mCommonLoadingUtils;
    private EditText et_search;
    private TextView rv_result_tv;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static ConsumeFragment newInstance() {
        Bundle args = new Bundle();
        ConsumeFragment fragment = new ConsumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void baseInitView() {
        super.baseInitView();
        mRootView.findViewById(R.id.base_search_ll).setVisibility(View.GONE);
        Button bn_search = (Button) mRootView.findViewById(R.id.bn_search);
        // The search button and the watcher's clear callback both just restart paging from page 1;
        // getData never reads the search text.
        bn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageRestart();
            }
        });
        et_search = (EditText) mRootView.findViewById(R.id.search_edit);
        SearchWather searchWather = new SearchWather(et_search, mContext, bn_search);
        searchWather.setListener(new SearchWather.SearchWatherListener() {
            @Override
            public void clear() {
                pageRestart();
            }
        });
        et_search.addTextChangedListener(searchWather);
        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh reaches onRefresh, which restarts paging.
        mSwipeRefreshWidget.setOnRefreshListener(this);
        rv_result_tv = (TextView) mRootView.findViewById(R.id.rv_result_tv);

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_result_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only once scrolling has stopped with the last row
                // visible; lastVisibleItem is kept current by onScrolled below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    //滚动到了最后一个Item,且列表未结束、未出错
                    if (refreshLock && mAdapter.getState() != 3 && mAdapter.getState() != 2) {
                        // The lock is taken here and given back by the handler's result and
                        // failure cases or by getData's no-network branch, so repeated idle events
                        // while a page is loading send no second request.
                        refreshLock = false;
                        // getData runs later from the handler's what 0 case, which also stops the
                        // refresh spinner; footer state 1 is shown meanwhile.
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
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300);

    }

    protected void baseInit() {
        super.baseInit();
        // The adapter is created only here, after baseInitView has found mRecyclerView, and the
        // first page is loaded at once.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);

        pageRestart();
    }

    protected void pageRestart() {
        // A stored "TokenFailure" value of "1" blocks every reload, including pull-to-refresh and
        // the search button.
        if ("1".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            return;
        }
        // A new loading helper is bound to the root view on each restart; the handler and getData
        // hide it through this field.
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        mAdapter.removeAll();
        // pageSize 1 against pageNum 0 lets getData's pageSize > pageNum check pass, so page 1 is
        // requested; the same pair marks "nothing loaded yet" in the no-network branch.
        pageSize = 1;
        pageNum = 0;
        getData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a late response or a pending what 0 cannot touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private List<ConsumeBean> beans = new ArrayList<>();

    private BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<ConsumeBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder mHolder, int position) {
                if (mHolder instanceof ItemViewHolder) {
                    ConsumeBean consumeBean = getItem(position);

                    // The notecase line is hidden when the value is empty, so a recycled holder
                    // does not keep an earlier row's text.
                    if (!TextUtils.isEmpty(consumeBean.getNotecase())) {
                        ((ItemViewHolder) mHolder).qblx_tv.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) mHolder).qblx_tv.setText(consumeBean.getNotecase());
                    } else {
                        ((ItemViewHolder) mHolder).qblx_tv.setVisibility(View.GONE);
                    }

                    ((ItemViewHolder) mHolder).consumeopdt.setText(mContext.getString(R.string.consumeopdt,
                            MyUtils.getTYString(consumeBean.getOpdt())));
                    ((ItemViewHolder) mHolder).consumeopfare.setText(mContext.getString(R.string.consumeopfare,
                            MyUtils.getTYString(consumeBean.getOpfare().trim())));
                    ((ItemViewHolder) mHolder).consumeoddfare.setText(mContext.getString(R.string.consumeoddfare,
                            MyUtils.getTYString(consumeBean.getOddfare().trim())));
                    ((ItemViewHolder) mHolder).dptname.setText(mContext.getString(R.string.dptname,
                            MyUtils.getTYString(consumeBean.getDptname())));
                    ((ItemViewHolder) mHolder).termname.setText(mContext.getString(R.string.termname,
                            MyUtils.getTYString(consumeBean.getTermname())));
                    ((ItemViewHolder) mHolder).dscrp.setText(mContext.getString(R.string.dscrp,
                            MyUtils.getTYString(consumeBean.getDscrp())));
                    ((ItemViewHolder) mHolder).jylx.setText(mContext.getString(R.string.jylx,
                            MyUtils.getTYString(consumeBean.getJylx())));
                    ((ItemViewHolder) mHolder).termaddr.setText(mContext.getString(R.string.termaddr,
                            MyUtils.getTYString(consumeBean.getTermaddr())));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the explicit full-width, wrap-height params stand in
                // for the XML root's size.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_cardconsume, null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView qblx_tv, dptname, dscrp, jylx, termaddr, termname;
                private TextView consumeopdt, consumeopfare, consumeoddfare;

                public ItemViewHolder(View v) {
                    super(v, mListener, mLongClickListener);
                    qblx_tv = (TextView) v.findViewById(R.id.qblx_tv);
                    consumeopdt = (TextView) v.findViewById(R.id.consumeopdt);
                    consumeopfare = (TextView) v.findViewById(R.id.consumeopfare);
                    consumeoddfare = (TextView) v.findViewById(R.id.consumeoddfare);
                    dptname = (TextView) v.findViewById(R.id.dptname);
                    termname = (TextView) v.findViewById(R.id.termname);
                    dscrp = (TextView) v.findViewById(R.id.dscrp);
                    jylx = (TextView) v.findViewById(R.id.jylx);
                    termaddr = (TextView) v.findViewById(R.id.termaddr);
                }

            }
        };
    }


    /**
     * True when no page load is pending; the scroll listener clears it before requesting more.
     */
    private boolean refreshLock = true;
    /**
     * Last page requested; raised in getData before sending and lowered again in case 3 when that
     * page fails.
     */
    private int pageNum = 0;
    /**
     * Page count from the last response, compared against pageNum; it starts at 1 so the first
     * request is allowed.
     */
    private int pageSize = 1;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message stops the refresh spinner first, whatever its kind.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        refreshLock = true;
                        ConsumeResult consumeResult = (ConsumeResult) msg.obj;
                        // Code "1" is a data error: it is logged, the empty text is shown and
                        // footer state 3 stops further scroll loading.
                        if ("1".equals(consumeResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                            return;
                        }
                        List<ConsumeBean> temp = consumeResult.getResult();
                        pageSize = consumeResult.getPagesize();
                        for (int i = 0, size = temp.size(); i < size; i++) {
                            // Rows go in just ahead of the trailing row, so it stays last and the
                            // rows keep their server order.
                            mAdapter.insert(temp.get(i), mAdapter.getItemCount() - 1);
                        }

                        if (mAdapter.getItemCount() == 1) {//0+分隔符布局
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                            // With pagesize 2, after page 1 (1 < 2) state 0 allows another load,
                            // and after page 2 (2 <= 2) state 2 ends the list.
                            if (pageSize <= pageNum) {
                                mAdapter.setendFooter(2);
                            } else {
                                mAdapter.setendFooter(0);
                            }
                        }
                    }
                    break;

                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    rv_result_tv.setVisibility(View.VISIBLE);
                    // A failed first page leaves the list in state 3 with the empty text showing.
                    if (pageNum == 1 && pageSize >= pageNum) {
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else {
                        // For a later page the counter steps back, so the next scroll to the end
                        // asks for the same page again; state 0 allows that.
                        pageNum--;
                        mAdapter.setendFooter(0);
                    }
                    break;
            }
        }

    };

    public void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // With pageSize 2 and pageNum 1, page 2 is requested; with pageNum already 2, nothing
            // is sent and the footer switches to state 2.
            if (pageSize > pageNum) {
                pageNum++;
                // A new map per request carries the method path, the stored token and the page
                // number.
                HashMap params = new HashMap();
                params.put("m", "zhxyXyfwYktSave/interfaceGetAllJyjl?");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("page", pageNum + "");
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.ConsumeResult");
            } else {
                mCommonLoadingUtils.hideLoading2();
                mSwipeRefreshWidget.setRefreshing(false);
                mAdapter.setendFooter(2);
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            refreshLock = true;
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // Reset values here mean nothing has loaded since pageRestart, so the list is marked
            // empty; otherwise state 0 keeps the loaded rows and lets another scroll to the end
            // retry the same page, since pageNum was not raised.
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }

    /**
     * Reports to the enclosing scrollable layout whether the list itself can still scroll that
     * way, and false before the list is found.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }

    /**
     * Hands the rest of a fling, distance y, to the list as a smooth scroll over the given
     * duration.
     */
    @Override
    public void onFlingOver(int y, long duration) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollBy(y, (int) duration);
        }
    }

    /**
     * Position of the last visible row, updated in onScrolled and read when scrolling stops.
     */
    int lastVisibleItem;

    @Override
    public void onRefresh() {
        pageRestart();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        // Fixed tab title, not taken from resources.
        return "交易记录";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }
}
