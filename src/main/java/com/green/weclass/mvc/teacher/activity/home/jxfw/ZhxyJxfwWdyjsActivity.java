/*
 * Shows a searchable, paged list of records in a recycler view built on BaseRecyclerViewActivity.
 * getData advances pageNum and fills the shared params map with the module path, page, token, xgh
 * and an optional keyword. It then hands them to UIHelper.getBeanList with the result class name
 * and the base handler. NetWorkSuccess receives the parsed ZhxyWdyjsBeanResult, branches on its
 * code, appends the new rows ahead of the adapter's last row and sets the footer state. getAdapter
 * binds five labelled text fields of each bean into one row.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyWdyjsBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWdyjsBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyJxfwWdyjsActivity extends BaseRecyclerViewActivity {
    private List<ZhxyWdyjsBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZhxyWdyjsBeanResult zhxyWdyjsBeanResult = (ZhxyWdyjsBeanResult) result;
        // Code "200" shows the result text and calls MyUtils.tipLogin; code "1" logs the data
        // exception and sets footer 3. Any other code is treated as a page of data.
        if ("200".equals(zhxyWdyjsBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(zhxyWdyjsBeanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            pageSize = zhxyWdyjsBeanResult.getPagesize();
            List list = zhxyWdyjsBeanResult.getResult();
            for (int i = 0, len = list.size(); i < len; i++) {
                // Inserting at getItemCount() - 1 keeps the adapter's last row last: with only
                // that row (count 1) and ten results, each item goes in just before it, ending at
                // count 11.
                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 after inserting means no data rows exist at all, so the empty result
            // text is shown with footer 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Compares the server's page size with the page just requested: pageSize 3 and
                // pageNum 3 gives footer 2, while pageNum 2 gives footer 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("我的研究生");
    }

    @Override
    protected void getData() {
        // When isGetData refuses, pageNum is left unchanged and no request is sent.
        if (!isGetData()) return;
        // pageNum is advanced before the request, so each call asks for the next page and
        // NetWorkSuccess compares against the page just asked for.
        pageNum++;
        params.put("m", "zhxyWdyjs/interfaceGetWdyjs?");
        params.put("page", String.valueOf(pageNum));
        params.put("token", Preferences.getZhxyToken(this));
        params.put("xgh", Preferences.getZhxyXgh(this));
        String keyword = search_edit.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } else {
            // params is reused between calls, so an empty search box must remove the earlier
            // keyword or the old filter would still be sent.
            params.remove("keyword");
        }
        // The class name string tells getBeanList which result type to build, which NetWorkSuccess
        // then casts to.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyWdyjsBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so the layout params set on the next line are what
                // make each row full width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwwdyjs_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only item rows are bound; a holder of any other type is left as it is.
                if (holder instanceof ItemViewHolder) {
                    ZhxyWdyjsBean zhxyWdyjsBean = (ZhxyWdyjsBean) getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.xsxm_tv.setText(MyUtils.getTYString(zhxyWdyjsBean.getXsxm()));
                    // Each field is shown as a resource label followed by the bean value run
                    // through MyUtils.getTYString.
                    itemViewHolder.xb_tv.setText(mContext.getResources().getString(R.string.wdyjs_xb) + MyUtils.getTYString(zhxyWdyjsBean.getXb()));
                    itemViewHolder.bjmc_tv.setText(mContext.getResources().getString(R.string.wdyjs_lsbj) + MyUtils.getTYString(zhxyWdyjsBean.getBjmc()));
                    itemViewHolder.lsxy_tv.setText(mContext.getResources().getString(R.string.wdyjs_lsyx) + MyUtils.getTYString(zhxyWdyjsBean.getLsxy()));
                    itemViewHolder.yjfx_tv.setText(mContext.getResources().getString(R.string.wdyjs_yjfx) + MyUtils.getTYString(zhxyWdyjsBean.getYjfx()));
                }
            }

            class ItemViewHolder extends MyViewHolder {
                TextView xsxm_tv;
                TextView xb_tv;
                TextView bjmc_tv;
                TextView lsxy_tv;
                TextView yjfx_tv;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners to the base holder, so
                    // rows react to both.
                    super(itemView, mListener, mLongClickListener);
                    this.xsxm_tv = (TextView) itemView.findViewById(R.id.xsxm_tv);
                    this.xb_tv = (TextView) itemView.findViewById(R.id.xb_tv);
                    this.bjmc_tv = (TextView) itemView.findViewById(R.id.bjmc_tv);
                    this.lsxy_tv = (TextView) itemView.findViewById(R.id.lsxy_tv);
                    this.yjfx_tv = (TextView) itemView.findViewById(R.id.yjfx_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
