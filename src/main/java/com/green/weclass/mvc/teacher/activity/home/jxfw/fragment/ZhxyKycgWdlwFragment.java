/*
 * Shows a paged, searchable list of one kind, following the same request and reply flow as the
 * other fragment, but with its own endpoint and result class. Rows are bound by
 * ListOfZhxyKycgWdlwAdapter, which also receives the kind. pageRestart(int) reloads at once, or
 * after a 400 ms pause on the calling thread when given 0.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.teacher.adapter.ListOfZhxyKycgWdlwAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyKycgWdlwBean;
import com.green.weclass.mvc.teacher.bean.ZhxyKycgWdlwBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because the list kind comes in through the constructor.
 * It is kept in the arguments as well, so a fragment that the system recreates reads it back in
 * onCreate.
 */
@SuppressLint("ValidFragment")
public class ZhxyKycgWdlwFragment extends BaseRecyclerViewFragment {
    private List<ZhxyKycgWdlwBean> beans = new ArrayList<>();
    private String type;

    public ZhxyKycgWdlwFragment() {
    }

    public ZhxyKycgWdlwFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the kind from the arguments, so a system-rebuilt fragment made through the
        // empty constructor keeps its kind.
        type = getArguments().getString("type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For kind "0" only, a stored flag set to "0" causes a single reload; the flag becomes "1"
        // first, so the next creation does not reload again.
        if ("0".equals(type)) {
            if ("0".equals(Preferences.getSharedPreferences(mContext, "ZhxyKyfwWdcgActivity" + type))) {
                Preferences.setSharedPreferences(mContext, "ZhxyKyfwWdcgActivity" + type, "1");
                pageRestart();
            }
        }
    }

    @Override
    protected void getData() {
        if (!isGetData())
            return;
        // Incremented before the request, so each call asks for the page after the last one
        // requested.
        pageNum++;
        params.put("m", "zhxyKycgWdlw/interfaceGetWdcg?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("type", type);
        // The keyword is removed when the box is empty, because the same params map is reused
        // across requests.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            params.put("keyword", search_edit.getText().toString());
        } else {
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyKycgWdlwBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        ZhxyKycgWdlwBeanResult result = (ZhxyKycgWdlwBeanResult) msg;
        if ("200".equals(result.getCode())) {// 登录授权过期
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            // Codes other than "200" and "1" are treated as success.
            if (!"1".equals(result.getCode())) {
                pageSize = result.getPagesize();
                List<BaseBean> list = result.getResult();
                int count = list.size();
                // Rows go in just before the adapter's last item, keeping that item at the end.
                for (int i = 0; i < count; i++)
                    mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
                // Only the trailing item remains, so the list is empty: the result text shows and
                // the footer gets state 3.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // The reply's pagesize serves as the page count: pagesize 2 on page 2 gives
                    // footer 2, page 1 gives footer 0.
                    if (pageSize <= pageNum)// 没有更多了
                        mAdapter.setendFooter(2);
                    else
                        mAdapter.setendFooter(0);
                }
            } else {
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The kind is passed on so the adapter can bind rows according to it.
        return new ListOfZhxyKycgWdlwAdapter(beans, mContext, type);
    }

    public void pageRestart(int time) {
        // For 0 only, the calling thread sleeps 400 ms before the reload; any other value reloads
        // at once, and an interrupt ends the wait early while the reload still runs.
        if (time == 0) {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
            }
        }
        pageRestart();
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
