/*
 * Shows a paged list of loan records (LoanBean) in the RecyclerView supplied by
 * BaseRecyclerViewFragment, which drives this class through the getData, NetWorkSuccess and
 * getAdapter hooks. getData sends one page request through UIHelper.getBeanList. NetWorkSuccess
 * receives the resulting LoanResult, appends its rows ahead of the adapter's trailing footer row,
 * and sets the footer state from the page counters. The first page is requested through
 * pageRestart once the activity is created. The pageNum and pageSize counters live in the base
 * class and are shared by the request and the response handling.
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
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.LoanBean;
import com.green.weclass.mvc.student.bean.LoanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class LoanFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list given to the adapter built in getAdapter; it starts empty and is filled only by
     * mAdapter.insert calls in NetWorkSuccess.
     */
    private List<LoanBean> beans = new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        //隐藏搜索布局
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is loaded only here, through the base restart, after super has finished
        // its own setup.
        pageRestart();
    }

    @Override
    protected void getData() {
        //判断是否可以获取新的数据
        if (!isGetData()) return;

        // The counter is raised before the request so that "page" carries the page being asked
        // for; NetWorkSuccess later compares the server's page count against this same value.
        pageNum++;

        HashMap<String, String> params = new HashMap<>();
        params.put("m", "zhxyXyfwDkzl/interfaceGetAllDkzl?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        // The class name tells UIHelper which type to build from the response; NetWorkSuccess
        // casts the delivered object to LoanResult, so this string and that cast must agree.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.LoanResult");
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        LoanResult resultBean = (LoanResult) obj;
        // A "200" code adds no rows: the result text is shown, MyUtils.tipLogin is called, and
        // handling stops before the paging state is touched.
        if ("200".equals(resultBean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }
        if ("1".equals(resultBean.getCode())) {
            //请求无数据返回的提示
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }
        // The server's page count overwrites pageSize on every successful page, so the end-of-list
        // test below always uses the latest value.
        List<LoanBean> result = resultBean.getResult();
        pageSize = resultBean.getPagesize();
        int size = result.size();
        for (int i = 0; i < size; i++) {
            // Inserting at getItemCount() - 1 keeps the footer as the last item: with only the
            // footer present (count 1), the first row goes to position 0 and the footer moves to
            // 1.
            mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
        }

        // A count of 1 means only the footer is left, so this page and all earlier ones produced
        // no rows and the empty state is shown.
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // Example: after page 2 is requested (pageNum 2) and the server reports a pagesize of
            // 2, 2 <= 2 sets footer state 2; with a pagesize of 3 the footer goes back to 0 so
            // another page can load.
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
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
        return new BaseRecyclerAdapter<LoanBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only data rows build an ItemViewHolder, so this check skips any other holder
                // type the base adapter creates, such as the footer.
                if (holder instanceof ItemViewHolder) {
                    LoanBean bean = getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;

                    itemHolder.loannum.setText(MyUtils.getTYString(bean.getDkhth()));
                    itemHolder.loadyll.setText(MyUtils.getTYString(bean.getYll()));
                    itemHolder.loanbank.setText(MyUtils.getTYString(bean.getDkyh()));
                    itemHolder.loancount.setText(MyUtils.getTYString(bean.getDkzje()));
                    itemHolder.loanendpay.setText(MyUtils.getTYString(bean.getHkzzr()));
                    // Unlike the other fields, this one gets a closing parenthesis appended after
                    // its text.
                    itemHolder.loanyear.setText(MyUtils.getTYString(bean.getDkxfns()) + ")");
                    itemHolder.loanfirstpay.setText(MyUtils.getTYString(bean.getSqhkr()));
                    itemHolder.loansqrq.setText(MyUtils.getTYString(bean.getDksqny()));
                    itemHolder.loansqyr.setText(MyUtils.getTYString(bean.getQyr()));
                    itemHolder.zqnx.setText(MyUtils.getTYString(bean.getZqnx()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // With a null parent, inflate drops the root layout parameters from the XML, so
                // full width and wrap-content height are set explicitly on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_loan, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView loannum;
                private TextView loanbank;
                private TextView loancount;
                private TextView loadyll;
                private TextView loanyear;
                private TextView loanfirstpay;
                private TextView loanendpay;
                private final TextView loansqrq;
                private final TextView loansqyr;
                private TextView zqnx;

                public ItemViewHolder(View itemView) {
                    // The adapter's click and long-click listeners are handed to every row holder
                    // so that taps on rows reach them.
                    super(itemView, mListener, mLongClickListener);
                    loannum=itemView.findViewById(R.id.loannum);
                    loanbank=itemView.findViewById(R.id.loanbank);
                    loancount=itemView.findViewById(R.id.loancount);
                    loadyll=itemView.findViewById(R.id.loadyll);
                    loanyear=itemView.findViewById(R.id.loanyear);
                    loanfirstpay=itemView.findViewById(R.id.loanfirstpay2);
                    loanendpay=itemView.findViewById(R.id.loanendpay);
                    loansqrq=itemView.findViewById(R.id.loan_sqsj);
                    loansqyr=itemView.findViewById(R.id.loan_qyr);
                    zqnx=itemView.findViewById(R.id.zqnx);
                }
            }
        };
    }

    /**
     * 刷新页面
     */
    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
