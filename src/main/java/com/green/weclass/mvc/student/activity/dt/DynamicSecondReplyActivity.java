/*
 * Shows the paged reply list for the id passed in the launching intent's "id" extra, loading more
 * when the list is scrolled to its end. getData requests the next page through
 * UIHelper.getBeanList, handle appends each SecondReplyResult to the adapter, and reaching the end
 * posts a delayed message 0 that calls getData again. pageNume, pageSize and refreshLock are
 * shared between these steps to gate requests.
 */
package com.green.weclass.mvc.student.activity.dt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.SecondReplyAdapter;
import com.green.weclass.mvc.student.bean.SecondReply;
import com.green.weclass.mvc.student.bean.SecondReplyResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSecondReplyActivity extends BaseActivity {
    private String id;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem;
    private SecondReplyAdapter mAdapter;
    private List<SecondReply> lists = new ArrayList<SecondReply>();
    /**
     * Starts true so the first scroll to the end can load; cleared when a load is queued and set
     * again when handle gets what 1 or getData finds no network. Once no pages remain it stays
     * false, so further scrolling sends nothing.
     */
    private boolean refreshLock = true;
    /**
     * Last page requested; with pageSize starting at 1, the first getData asks for page 1.
     */
    private int pageNume = 0;
    private int pageSize = 1;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The id is read before initView and the first getData, and is sent as the "id" parameter
        // of every page request.
        id = getIntent().getStringExtra("id");
        initView();
        getData(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_second_reply;
    }

    private void initView() {
        setTextView("回复列表");
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_replylist);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        refreshLock = false;
                        // The next page is fetched 500 ms later through handle's what 0.
                        handle.sendEmptyMessageDelayed(0, 500);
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
        mAdapter = new SecondReplyAdapter(mContext, lists);
        mRecyclerView.setAdapter(mAdapter);
    }

    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getData(id);
                    break;
                case 1:
                    // refreshLock is released for every what 1 message, even one without a result,
                    // so scrolling can try again.
                    refreshLock = true;
                    if (msg.obj != null) {
                        SecondReplyResult bean = (SecondReplyResult) msg.obj;
                        // "200" shows the login prompt and "1" is only logged; other codes are
                        // pages whose items go in before the adapter's last slot, with pageSize
                        // updated from the response.
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            Log.i(mContext.getResources().getString(
                                    R.string.get_data_exception_tag), mContext
                                    .getResources().getString(
                                            R.string.get_data_exception));
                        } else {
                            List<SecondReply> backList = bean.getResult();
                            pageSize = bean.getPagesize();
                            int len = backList.size();
                            for (int i = 0; i < len; i++) {
                                mAdapter.insert(backList.get(i), mAdapter.getItemCount() - 1);
                            }
                        }
                    }
                    break;
            }
        }

    };
    private void getData(String id) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Once pageNume reaches pageSize, e.g. 2 of 2, the footer is hidden and no request is
            // sent.
            if (pageSize > pageNume) {
                pageNume++;
                Map<String, String> map = new HashMap<String, String>();
                map.put("m", "zhxyGrkjPlxx/interfaceGetPlxx_?");
                map.put("token", Preferences.getZhxyToken(mContext));
                map.put("id", id);
                map.put("page", pageNume + "");
                UIHelper.getBeanList(map, handle, "com.green.weclass.mvc.student.bean.SecondReplyResult");
            } else {
                mAdapter.hidenFooter();
            }
        } else {
            // Offline: the lock is released so a later scroll retries the same page, since
            // pageNume was not advanced.
            refreshLock = true;
            Toast.makeText(mContext, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        String tokenFailure = Preferences.getSharedPreferences(mContext,
                "TokenFailure");
        // After a token failure flag of "2", the flag is reset and the list is rebuilt from page
        // 1.
        if ("2".equals(tokenFailure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            mAdapter.removeAll();
            pageNume = 0;
            pageSize = 1;
            getData(id);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued and delayed loads are dropped so getData does not run after the activity is
        // destroyed.
        handle.removeCallbacksAndMessages(null);
    }

}
