/*
 * Shows a paged list of the student's scholarship records. Each time the host activity is created,
 * paging restarts through pageRestart. getData then requests the next page with the stored token,
 * and NetWorkSuccess inserts each ScholarshipBean above the last adapter row. The footer state
 * depends on the response code, on whether any records arrived, and on how pageNum compares with
 * the returned pagesize. getAdapter builds rows from listitem_of_scholarship, each showing four
 * fields of a bean.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ScholarshipBean;
import com.green.weclass.mvc.student.bean.ScholarshipResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScholarshipFragment extends BaseRecyclerViewFragment {

    //奖学金
    private List<ScholarshipBean> beans;

    /**
     * Starts with an empty list that the adapter shares; records arrive later through
     * mAdapter.insert.
     */
    public ScholarshipFragment() {
        this.beans = new ArrayList<>();
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // The search bar from the base layout is hidden, because this list offers no search.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No preference flag gates this call, so every activity creation restarts paging from the
        // base class.
        pageRestart();
    }

    @Override
    protected void getData() {
        // Returns before pageNum is raised, so a skipped call leaves the page counter unchanged.
        if (!isGetData()) {
            return;
        }
        // pageNum is raised first and sent as the page asked for; from 0 the first request sends
        // page=1.
        pageNum++;
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "zhxyXyfwJxjzl/interfaceGetAllJxjxx?");
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("page", pageNum + "");
        // The class name tells the loader to read the response as ScholarshipResult, which
        // NetWorkSuccess casts back.
        UIHelper.getBeanList(map, handler, ScholarshipResult.class.getName());
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ScholarshipResult resultBean = (ScholarshipResult) result;
        // Code "200" skips all record handling: the result text is shown and MyUtils.tipLogin is
        // called.
        if ("200".equals(resultBean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(resultBean.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            List<ScholarshipBean> mlist = resultBean.getResult();
            pageSize = resultBean.getPagesize();
            // A null list is read as zero records, so nothing is inserted and the empty check
            // below applies.
            int mlistSize = mlist == null ? 0 : mlist.size();
            for (int i = 0; i < mlistSize; i++) {
                // Inserting at getItemCount() - 1 keeps the last row, treated here as the footer,
                // below all records, in arrival order.
                mAdapter.insert(mlist.get(i), mAdapter.getItemCount() - 1);
            }
            // One row left means no records at all, so the result text shows and the footer gets
            // state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // With pagesize 5, pageNum 1 sets footer state 0 so more can load, while pageNum
                // 5, or anything above it, sets state 2.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(this.beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Holders of other types, such as the footer, are not bound here.
                if (!(holder instanceof ItemViewHolder)) return;
                // The bean is fetched once per bind, and each of its four values passes through
                // MyUtils.getTYString before it is set.
                ScholarshipBean scholarshipBean = (ScholarshipBean) getItem(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.schlorname.setText(MyUtils.getTYString(scholarshipBean.getJxjmc()));
                // schlordj takes getXn and schlorlx takes getXqmc; the field comments below give
                // what they hold, whatever their names suggest.
                itemViewHolder.schlordj.setText(MyUtils.getTYString(scholarshipBean.getXn()));
                itemViewHolder.schlorlx.setText(MyUtils.getTYString(scholarshipBean.getXqmc()));
                itemViewHolder.schlorje.setText(MyUtils.getTYString(scholarshipBean.getJxje()));
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A null parent drops the XML root layout params, so width and height are set
                // explicitly below.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_scholarship, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private LinearLayout centerview;
                private View leftview;
                private TextView schlordj, //学年
                        schlorlx, //学期
                        schlorname,
                        schlordjdw,
                        schlortime,
                        schlorje;


                public ItemViewHolder(View itemView) {
                    // The adapter's click and long-click listeners are handed to MyViewHolder for
                    // each row.
                    super(itemView, mListener, mLongClickListener);
                    centerview = itemView.findViewById(R.id.loan_centerview);
                    // Only centerview and the four text views used in bind are looked up; the
                    // other declared views stay null.
                    schlordj = itemView.findViewById(R.id.schlorxn);
                    schlorlx = itemView.findViewById(R.id.schlorxq);
                    schlorname = itemView.findViewById(R.id.schlorname);
                    schlorje = itemView.findViewById(R.id.schlorje);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
