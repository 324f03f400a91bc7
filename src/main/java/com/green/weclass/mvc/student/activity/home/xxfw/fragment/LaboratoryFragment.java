/*
 * Lists paged records for one week and id in a vertical list, and loads the next page when the
 * user scrolls to its end. onActivityCreated builds the list and then calls pageRestart, which
 * creates the loading helper and requests page 1. Each reply reaches handler, which appends the
 * items and stores getPagesize as the limit for pageNume. refreshLock keeps the scroll listener
 * from starting a new load while one is pending.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.LabAdapter;
import com.green.weclass.mvc.student.bean.LaboratoryBean;
import com.green.weclass.mvc.student.bean.LaboratoryResult;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.DividerItemDecoration;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Week and id come in through the constructor. They are kept in the arguments as well, so a
 * fragment that the system recreates reads them back in onCreate.
 */
@SuppressLint("ValidFragment")
public class LaboratoryFragment extends BaseFragment {

    /**
     * Goes false when a scroll triggers a load and true again on a reply with a result, on message
     * 3 or when there is no network.
     */
    private boolean refreshLock = true;
    private RecyclerView mRecyclerView;
    private LabAdapter mAdapter;
    private CommonLoadingUtils mCommonLoadingUtils;

    /**
     * Last page requested, counted from 1, with 0 meaning none yet; pageSize is its upper limit
     * and starts at 1 so the first call can request page 1.
     */
    private int pageNume = 0;
    private int pageSize = 1;
    private int week;
    private String id;

    private List<LaboratoryBean> datas = new ArrayList<>();

    public LaboratoryFragment() {
    }

    public LaboratoryFragment(Context context, int week, String id) {
        this.week = week;
        this.id = id;
        Bundle args = new Bundle();
        args.putInt("week", week);
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for an instance made with the no-arg constructor unless
        // arguments are set before onCreate, and then these reads throw.
        week = getArguments().getInt("week");
        id = getArguments().getString("id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued load triggers and replies are dropped, so none are handled after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_laboratory;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.lab_recyclerview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first, because pageRestart calls mAdapter.removeAll and getData needs
        // the loading helper that pageRestart creates.
        initData();
        pageRestart();
    }

    private void initData() {

        mAdapter = new LabAdapter(datas, mContext);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑动到底部并停止时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && refreshLock) {
                    refreshLock = false;
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    protected void getData(int week) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // For example, after the first reply sets pageSize to 3, scrolls request pages 2 and
            // 3; at pageNume 3 the check fails and only the loading view is hidden.
            if (pageSize > pageNume) {
                pageNume++;
                HashMap<String, String> maps = new HashMap<>();
                maps.put("m", "zhxyXxfwSyssj/interfaceGetSyssj?");
                maps.put("token", Preferences.getZhxyToken(mContext));
                maps.put("page", "" + pageNume);
                maps.put("zb", "" + week);
                maps.put("id", id);
                maps.put("sysmc", "");
                UIHelper.getBeanList(maps, handler, "com.green.weclass.mvc.student.bean.LaboratoryResult");
            } else {
                mCommonLoadingUtils.hideLoading2();
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            // The lock is released here because no reply will come to release it.
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Resets paging to its starting values so that getData requests page 1 again.
     */
    private void pageRestart() {
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);

        mAdapter.removeAll();
        pageSize = 1;
        pageNume = 0;
        getData(week);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getData(week);
                    break;
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        refreshLock = true;

                        LaboratoryResult result = (LaboratoryResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        }else{
                            if ("1".equals(result.getCode())) {
                                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            } else {
                                List<LaboratoryBean> res = result.getResult();
                                // Each reply replaces the limit used by the next getData check.
                                pageSize = result.getPagesize();

                                int size = res.size();
                                for (int i = 0; i < size; i++) {
                                    // 按奇偶交替设置 tag
                                    res.get(i).setTag(i % 2);
                                    // Inserting at getItemCount appends after the rows already
                                    // shown.
                                    mAdapter.insert(res.get(i), mAdapter.getItemCount());
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    // Message 3 ends loading and frees the lock so that a later scroll can trigger
                    // another load.
                    refreshLock = true;
                    break;
            }
        }
    };

    /**
     * lastVisibleItem is refreshed in onScrolled and read when scrolling stops; it starts at 0.
     */
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem;
}
