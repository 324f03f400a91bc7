/*
 * Shows inventory tasks from the "zcgl" interface in a paged list and opens ZcqcZclbActivity for
 * the tapped task. getData builds the request parameters and hands them to UIHelper.getBeanList
 * together with the handler and the result class name. NetWorkSuccess receives the parsed
 * ZcglZcrwBeanResult, appends its rows to the adapter and picks a footer state. The adapter's last
 * position holds the footer, so the item count is one more than the number of tasks, and both
 * inserts and clicks account for that extra slot.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZcglZcrwBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcrwBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZcqcActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list given to the adapter in getAdapter; rows reach it only through mAdapter.insert.
     */
    private List<ZcglZcrwBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZcglZcrwBeanResult data = (ZcglZcrwBeanResult) result;
        if (data.isSuccess()) {
            // This raw local list shadows the beans field; it holds only the current page's rows.
            List beans = data.getRows();
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                // Inserting at getItemCount() - 1 puts each row just before the footer. For
                // example, with only the footer (count 1) and 7 rows, the rows land at 0 to 6 and
                // the count becomes 8.
                mAdapter.insert((BaseBean) beans.get(i), (mAdapter.getItemCount() - 1));
            }
            // A count of 1 means no task rows at all, so the empty-result text is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // The page size requested is 10, so a shorter page is taken as the last one. For
                // example, 7 rows give footer state 2 and a full 10 give state 0.
                if (beans.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // On a failed response, loading is hidden and the empty-result view is shown with the
            // same footer state as an empty list.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("清查任务");
        // Hides the search row, so the keyWord sent by getData comes from a field the user cannot
        // reach here.
        base_search_ll.setVisibility(View.GONE);
        isRefresh = false;
    }

    @Override
    protected void initData() {
        // 设置子条目点击的监听
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // Skips taps on the footer (the last position) and on an empty list, so getItem is
                // only called for real task rows.
                if (mAdapter.getItemCount() > 1 && postion < mAdapter.getItemCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZcqcZclbActivity.class);
                    // The task id is passed as "ID", and the next screen reads its own extras.
                    intent.putExtra("ID", mAdapter.getItem(postion).getId());
                    intent.putExtra("TITLE", "清查资产");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Stops here without changing pageNum when the base class says no fetch should run.
        if (!isGetData()) {
            return;
        }
        // Increments before building the request, so each call asks for the page after the last
        // one fetched.
        pageNum++;
        pageSize++;
        params.put("m", "TZcZcpdrwd/interfacepdrwlb?");
        params.put("interfaceType", "zcgl");
        // The login token is read from shared preferences, and an empty string is sent when none
        // is stored.
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("page", "" + pageNum);
        // Must stay equal to the 10 checked in NetWorkSuccess, or the end-of-list detection will
        // be wrong.
        params.put("rows", "" + 10);
        params.put("keyWord", search_edit.getText().toString());
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZcglZcrwBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only task rows are filled, and holders of any other type are left untouched.
                if (holder instanceof ItemViewHolder) {
                    ZcglZcrwBean bean = (ZcglZcrwBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.rwmc_etv.setRightText(MyUtils.getTYString(bean.getPddh()));
                    itemHolder.pdbm_etv.setRightText(MyUtils.getTYString(bean.getPdbmmc()));
                    // Shows the task's start and end dates as one range joined by "至".
                    itemHolder.qzrq_etv.setRightText(MyUtils.getTYString(bean.getRwksrq()) + "至" + MyUtils.getTYString(bean.getRwjzrq()));
                    itemHolder.fbsj_etv.setRightText(MyUtils.getTYString(bean.getZdrq()));
                    itemHolder.fbr_etv.setRightText(MyUtils.getTYString(bean.getRwfbrmc()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                //创建ViewHolder的实例并返回
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zcgl_zcrw_item, null);
                // Layout params are set by hand because inflating with a null parent drops the
                // root's XML layout params, so without this the row would not fill the list's
                // width.
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(rootView);
            }

            class ItemViewHolder extends MyViewHolder {
                ExpandTvTv rwmc_etv, pdbm_etv, qzrq_etv, fbsj_etv, fbr_etv;

                public ItemViewHolder(View itemView) {
                    // Passing the adapter's listeners lets taps on a row reach the click listener
                    // that initData sets.
                    super(itemView, mListener, mLongClickListener);
                    rwmc_etv = itemView.findViewById(R.id.rwmc_etv);
                    pdbm_etv = itemView.findViewById(R.id.pdbm_etv);
                    qzrq_etv = itemView.findViewById(R.id.qzrq_etv);
                    fbsj_etv = itemView.findViewById(R.id.fbsj_etv);
                    fbr_etv = itemView.findViewById(R.id.fbr_etv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
