/*
 * Lists items fetched page by page from "zhxyXyfwQgzx/interfaceGetAllQgzx?" and shows six text
 * fields for each. getData increments pageNum and hands the request and the base class's handler
 * to UIHelper.getBeanList. NetWorkSuccess casts the result, reacts to the codes "200" and "1", or
 * else appends the page's beans and sets the adapter footer state by comparing pageSize with
 * pageNum. onActivityCreated reloads from scratch once whenever a shared preference flag reads
 * "0".
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ApplyProgramBean;
import com.green.weclass.mvc.student.bean.ApplyProgramBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ApplyProgramFragment extends BaseRecyclerViewFragment {
    private List<ApplyProgramBean> beans = new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // Hides the base layout's search bar. getData always sends an empty keyword to match.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One-shot flag: a "0" is changed to "1" before pageRestart, so the reload happens only
        // once per time something sets it back to "0". Any other value skips the reload.
        if ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity0"))) {
            Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity0", "1");
            pageRestart();
        }
    }

    @Override
    protected void getData() {
        // isGetData from the base class gates the request. When it returns false, pageNum stays
        // unchanged.
        if (!isGetData()) return;
        // Incremented before the request, so pageNum names the page just asked for, which
        // NetWorkSuccess compares with pageSize.
        pageNum++;
        // Written into the inherited params map, so each call overwrites these four keys rather
        // than building a fresh map.
        params.put("m", "zhxyXyfwQgzx/interfaceGetAllQgzx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        params.put("keyword", "");
        UIHelper.getBeanList(params, handler, ApplyProgramBeanResult.class.getName());
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ApplyProgramBeanResult mApplyProgramBeanResult = (ApplyProgramBeanResult) result;
        // A "200" code shows rv_result_tv and calls MyUtils.tipLogin. No beans are added and the
        // footer is left as it was.
        if ("200".equals(mApplyProgramBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(mApplyProgramBeanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Any other code counts as data. A null list adds nothing but still runs the footer
            // logic below.
            List beanList = mApplyProgramBeanResult.getResult();
            pageSize = mApplyProgramBeanResult.getPagesize();
            if (beanList != null) {
                int size = beanList.size();
                for (int i = 0; i < size; i++) {
                    // Each bean goes in at getItemCount() - 1, just before the adapter's last row,
                    // which keeps server order. With one row present, the first bean lands at 0
                    // and the count becomes 2, so the next lands at 1, and so on.
                    mAdapter.insert((BaseBean) beanList.get(i), mAdapter.getItemCount() - 1);
                }
            }
            // A count of 1 means only the last, non-bean row is left, so nothing has been loaded
            // on any page yet.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // For example, with pageSize 3, pages 1 and 2 set footer 0 and page 3 sets 2.
                if (pageSize <= pageNum)
                    mAdapter.setendFooter(2);
                else
                    mAdapter.setendFooter(0);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // The item is cast to ApplyProgramBean, and each of its fields passes through
                    // MyUtils.getTYString before display.
                    ApplyProgramBean applyProgramBean = (ApplyProgramBean) getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.gwmc_tv.setText(MyUtils.getTYString(applyProgramBean.getGwmc()));
                    itemViewHolder.xn_tv.setText(MyUtils.getTYString(applyProgramBean.getXn()));
                    itemViewHolder.xq_tv.setText(MyUtils.getTYString(applyProgramBean.getXq()));
                    itemViewHolder.sqly_tv.setText(MyUtils.getTYString(applyProgramBean.getSqly()));
                    itemViewHolder.zspz_tv.setText(MyUtils.getTYString(applyProgramBean.getZspz()));
                    itemViewHolder.zsrxm_tv.setText(MyUtils.getTYString(applyProgramBean.getZsrxm()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A null parent drops the XML root's layout params, so they are set by hand on the
                // next line.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_apply_program_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//保证recyclerview item的宽充满
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView gwmc_tv, xn_tv, xq_tv, sqly_tv, zspz_tv, zsrxm_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    gwmc_tv = itemView.findViewById(R.id.gwmc_tv);
                    xn_tv = itemView.findViewById(R.id.xn_tv);
                    xq_tv = itemView.findViewById(R.id.xq_tv);
                    sqly_tv = itemView.findViewById(R.id.sqly_tv);
                    zspz_tv = itemView.findViewById(R.id.zspz_tv);
                    zsrxm_tv = itemView.findViewById(R.id.zsrxm_tv);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
