/*
 * Shows a paged, searchable list of tuition payment records. getData raises the page number, fills
 * the shared params map with the endpoint, token, page and search keyword, and asks UIHelper for a
 * TuitionResult. The reply arrives in NetWorkSuccess, which appends the records, toggles the
 * empty-result text and picks a footer state from the page count. The adapter from getAdapter
 * binds seven fields of each TuitionBean into one inflated row.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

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
import com.green.weclass.mvc.student.bean.TuitionBean;
import com.green.weclass.mvc.student.bean.TuitionResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 学费缴费情况
 */

public class TuitionActivity extends BaseRecyclerViewActivity {
    private List<TuitionBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object json) {
        super.NetWorkSuccess(json);
        TuitionResult mTuitionResult = (TuitionResult) json;
        // Codes are checked in order: "200" leads to the login prompt at the bottom, "1" to a
        // logged data error, and every other code, null included, is read as a page of results.
        if (!("200".equals(mTuitionResult.getCode()))) {
            if (!("1".equals(mTuitionResult.getCode()))) {
                List<TuitionBean> beans1 = mTuitionResult.getResult();
                pageSize = mTuitionResult.getPagesize();
                int addAll = beans1.size();
                for (int i = 0; i < addAll; i++) {
                    // The tag alternates by position within this reply, so three records get 0, 1,
                    // 0, and the count restarts at 0 on each page.
                    beans1.get(i).setTag(i % 2);
                    // Each record goes just before the adapter's last row, so that row stays at
                    // the end and the records keep their server order.
                    mAdapter.insert(beans1.get(i), mAdapter.getItemCount() - 1);
                }
                // A count of 1 after inserting means nothing sits ahead of the last row, so the
                // list is treated as empty and gets footer state 3.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // With pageSize 3, a reply to page 3 gives footer state 2 and a reply to page
                    // 1 gives 0; a pageSize of 0 also gives 2.
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else mAdapter.setendFooter(0);
                }
            } else {
                // Code "1" only logs the error strings and adds no records.
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
        } else {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("学费缴费信息查询");
    }

    @Override
    protected void getData() {
        if (!isGetData()) return;
        // pageNum is raised before the request, so the page sent and the value compared with
        // pageSize in NetWorkSuccess are the same number.
        pageNum++;
        // params is reused across calls; each put replaces the earlier value for that key.
        params.put("m", "zhxyXyfwXfjf/interfacegetAllXfjfxx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        // The keyword is read on every call, so later pages use whatever text the search box holds
        // at that moment.
        String keyword = search_edit.getText().toString();
        params.put("keyword", keyword);
        // NetWorkSuccess casts its argument to TuitionResult, so this class name and that cast
        // must stay in step.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.TuitionResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    TuitionBean itemBean = (TuitionBean) getItem(position);
                    ItemViewHolder holder1 = (ItemViewHolder) holder;
                    // Each value passes through MyUtils.getTYString and is inserted into its own
                    // string resource, so the label comes from resources and only the value from
                    // the bean.
                    holder1.tuitionyear.setText(mContext.getString(R.string.tuitionyear, MyUtils.getTYString(itemBean.getSfxn())));
                    holder1.tuitioncount.setText(mContext.getString(R.string.tuitioncount, MyUtils.getTYString(itemBean.getSsje())));
                    holder1.tuitioncountys.setText(mContext.getString(R.string.tuitioncountys, MyUtils.getTYString(itemBean.getYsje())));
                    holder1.tuitioncounttz.setText(mContext.getString(R.string.tuitioncounttz, MyUtils.getTYString(itemBean.getTzje())));
                    holder1.tuitiontssm.setText(mContext.getString(R.string.tuitiontssm, MyUtils.getTYString(itemBean.getTssm())));
                    holder1.tuitionjnbz.setText(mContext.getString(R.string.tuitionjnbz, MyUtils.getTYString(itemBean.getJnbz())));
                    holder1.tuitionjnsj.setText(mContext.getString(R.string.tuitionjnsj, MyUtils.getTYString(itemBean.getJnsj())));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root's XML layout params, so full width
                // and wrapped height are set by hand on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_tuition, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView tuitionyear;
                private TextView tuitioncount;
                private TextView tuitioncountys;
                private TextView tuitioncounttz;
                private TextView tuitiontssm;
                private TextView tuitionjnbz;
                private TextView tuitionjnsj;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    tuitionyear = (TextView) view.findViewById(R.id.tuitionyear);
                    tuitioncount = (TextView) view.findViewById(R.id.tuitioncount);
                    tuitioncountys = (TextView) view.findViewById(R.id.tuitioncountys);
                    tuitioncounttz = (TextView) view.findViewById(R.id.tuitioncounttz);
                    tuitiontssm = (TextView) view.findViewById(R.id.tuitiontssm);
                    tuitionjnbz = (TextView) view.findViewById(R.id.tuitionjnbz);
                    tuitionjnsj = (TextView) view.findViewById(R.id.tuitionjnsj);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
