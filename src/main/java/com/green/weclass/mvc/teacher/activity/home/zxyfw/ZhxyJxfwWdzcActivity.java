/*
 * Shows the user's assets (titled 我的资产) as a paged list, with a search box hinted for the asset
 * name. Each getData call bumps pageNum and sends the endpoint, page, stored token and an optional
 * keyword through UIHelper.getBeanList to the handler. NetWorkSuccess then receives a
 * ZhxyJxfwWdzcBeanResult. It either stops on a "200" or "1" code, or appends the rows and picks
 * the footer state by comparing pageSize with pageNum. Each row binds seven values from a
 * ZhxyJxfwWdzcBean to seven TextViews.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdzcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdzcBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产
 *
 */
public class ZhxyJxfwWdzcActivity extends BaseRecyclerViewActivity {
    /**
     * List backing the adapter; rows are added through mAdapter.insert, not by changing this
     * field.
     */
    private List<ZhxyJxfwWdzcBean> beans = new ArrayList<ZhxyJxfwWdzcBean>();


    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object t) {
        super.NetWorkSuccess(t);

        // The reply type must match the class name getData gives to getBeanList, or this cast
        // throws ClassCastException.
        ZhxyJxfwWdzcBeanResult wdhyBeanResult = (ZhxyJxfwWdzcBeanResult) t;
        String dm = wdhyBeanResult.getCode();
        // On "200" the login prompt is shown and the method ends without changing pageSize, rows
        // or footer.
        if ("200".equals(dm)) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }

        // On "1" the error is logged and the footer is set to state 3, ending this load with no
        // rows added.
        if ("1".equals(dm)) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }

        // Serves as the total page count in the comparison with pageNum below.
        pageSize = wdhyBeanResult.getPagesize();
        List<ZhxyJxfwWdzcBean> beans = wdhyBeanResult.getResult();
        int nub = beans.size();
        for (int i = 0; i < nub; i++) {
            // Each bean is placed just before the last row, so the trailing row stays at the end;
            // e.g. count 3 with two beans puts them at 2 and 3, giving count 5.
            mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
        }
        // Count 1 after inserting means the list holds no assets, so the empty-result text is
        // shown with footer state 3.
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // E.g. pageSize 2: after page 2 the footer gets state 2 as the last page, after page 1
            // it gets state 0.
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView("我的资产");
        setSearchHint("请输入资产名称");
    }

    @Override
    protected void getData() {
        // Stops before any state changes when the base class says no load should start.
        if (!isGetData()) {
            return;
        }


        // Advanced first, so the request carries the page after the previous value.
        pageNum++;
        params.put("m", "zhxyJxfwWdzc/interfaceGetWdzc?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));
        String keyWord = search_edit.getText().toString();
        // Because params is reused between calls, the keyword is removed when the box is empty so
        // an earlier search does not carry over.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        } else {
            params.remove("keyword");
        }

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdzcBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<ZhxyJxfwWdzcBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only item holders are bound; other holder types from the base adapter are
                // skipped.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJxfwWdzcBean bean = getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.zcbh.setText(MyUtils.getTYString(bean.getZcbh()));
                    itemViewHolder.zcmc.setText(MyUtils.getTYString(bean.getZcmc()));
                    itemViewHolder.flh.setText(MyUtils.getTYString(bean.getFlh()));
                    itemViewHolder.flmc.setText(MyUtils.getTYString(bean.getFlmc()));
                    itemViewHolder.jz.setText(MyUtils.getTYString(bean.getJz()));
                    itemViewHolder.syzk.setText(MyUtils.getTYString(bean.getSyzk()));
                    itemViewHolder.sybm.setText(MyUtils.getTYString(bean.getSybm()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int position) {
                // Inflated without a parent, so the root's XML layout parameters are dropped and
                // replaced on the next line with full width and wrapped height.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwwdzc_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            // Keeps the seven TextViews of a row so binding skips findViewById.
            class ItemViewHolder extends MyViewHolder {
                TextView zcbh, zcmc, flh, flmc, jz, syzk, sybm;

                public ItemViewHolder(View itemView) {
                    // Gives each row the adapter's click and long-click listeners.
                    super(itemView, mListener, mLongClickListener);
                    zcbh = itemView.findViewById(R.id.zcbh);
                    zcmc = itemView.findViewById(R.id.zcmc);
                    flh = itemView.findViewById(R.id.flh);
                    flmc = itemView.findViewById(R.id.flmc);
                    jz = itemView.findViewById(R.id.jz);
                    syzk = itemView.findViewById(R.id.syzk);
                    sybm = itemView.findViewById(R.id.sybm);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();

    }
}
