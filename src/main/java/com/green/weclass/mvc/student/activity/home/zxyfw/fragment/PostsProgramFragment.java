/*
 * Shows a paged, read-only list of application records (year, term, department, application date,
 * work start and end dates). It follows the same cycle as the other list fragments here: getData
 * requests the next page, NetWorkSuccess receives the parsed reply from the base class, inserts
 * rows ahead of the footer row, and sets the footer from the reply code. The adapter from
 * getAdapter binds six text fields per row. Paging counters, the adapter and the result text are
 * inherited from the base fragment.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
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
import com.green.weclass.mvc.student.bean.PostsProgramBean;
import com.green.weclass.mvc.student.bean.PostsProgramBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class PostsProgramFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list given to the adapter; rows are added only through mAdapter.insert, never here.
     */
    private List<PostsProgramBean> beans = new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // No search bar, since the request never takes user input.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // Returning before the increment keeps pageNum unchanged when the base class refuses a
        // fetch.
        if (!isGetData()) return;
        // Incremented first, so the request asks for the page after the last requested; the same
        // counter is checked against pageSize in NetWorkSuccess.
        pageNum++;
        //组装请求参数
        HashMap map = new HashMap();
        map.put("m", "zhxyXyfwQgzx/interfaceGetAllQgzxsg?");
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("page", pageNum + "");
        map.put("keyword", "");
        // Must name the same class that NetWorkSuccess casts the reply to.
        UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.PostsProgramBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        PostsProgramBeanResult netBeanResult = (PostsProgramBeanResult) msg;
        // Code "200" leads to the login prompt with the result text shown; the list is left as it
        // was.
        if ("200".equals(netBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            //需要登录
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(netBeanResult.getCode())) {
            // Code "1" is only logged, then the footer is set to state 3, as for an empty list.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            //获取内容列表
            List<PostsProgramBean> postProgramBeanList = netBeanResult.getResult();
            // Taken as the total page count of the result set.
            pageSize = netBeanResult.getPagesize();
            //添加更多内容
            if (postProgramBeanList != null) {
                int size = postProgramBeanList.size();
                for (int i = 0; i < size; i++) {
                    // Inserting at getItemCount() - 1 keeps the footer row last. For example, with
                    // count 4 (three rows plus footer), the next item goes to index 3 and the
                    // footer moves to 4.
                    mAdapter.insert(postProgramBeanList.get(i), mAdapter.getItemCount() - 1);
                }
            }

            //显示无内容提示
            if (mAdapter.getItemCount() == 1) {
                // Only the footer row remains, so the empty-result text is shown.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                // Rows exist, so the result text is hidden. Once pageNum reaches pageSize (e.g.
                // both 5) the footer shows state 2; below it (4 of 5) it shows state 0.
                rv_result_tv.setVisibility(View.GONE);
                //判断是否加载到最后一页
                if (pageSize <= pageNum) {
                    //显示加载完毕
                    mAdapter.setendFooter(2);
                } else {
                    //显示加载更多
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        // Only defers to the base fragment.
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Adapter over beans whose rows use list_of_posts_program_item.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int pos) {
                // Skips any holder that did not come from onMyCreateViewHolder.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Each getter's value is wrapped by MyUtils.getTYString, and getItem(pos) is
                    // fetched afresh per field.
                    itemViewHolder.xn_tv.setText(MyUtils.getTYString(((PostsProgramBean) getItem(pos)).getXn()));
                    itemViewHolder.xq_tv.setText(MyUtils.getTYString(((PostsProgramBean) getItem(pos)).getXq()));
                    itemViewHolder.yrbm_tv.setText(MyUtils.getTYString(((PostsProgramBean) getItem(pos)).getYrbm()));
                    itemViewHolder.sqrq_tv.setText(MyUtils.getTYString(((PostsProgramBean) getItem(pos)).getSqrq()));
                    itemViewHolder.gzksrq_tv.setText(MyUtils.getTYString(((PostsProgramBean) getItem(pos)).getGzksrq()));
                    itemViewHolder.gzjsrq_tv.setText(MyUtils.getTYString(((PostsProgramBean) getItem(pos)).getGzjsrq()));
                }
            }

            @Override
            protected com.green.weclass.mvc.student.adapter.MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the root layout params from the XML are lost and are
                // replaced on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_posts_program_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            // Looks up the six row text views once per inflated view.
            class ItemViewHolder extends MyViewHolder {
                private TextView xn_tv;//学年
                private TextView xq_tv;//学期
                private TextView yrbm_tv;//用人部门
                private TextView sqrq_tv;//申请日期
                private TextView gzksrq_tv;//工作开始日期
                private TextView gzjsrq_tv;//工作结束日期

                public ItemViewHolder(View itemView) {
                    // Hands the adapter's click and long-click listeners to the base holder.
                    super(itemView, mListener, mLongClickListener);
                    xn_tv = (TextView) itemView.findViewById(R.id.xn_tv);
                    xq_tv = (TextView) itemView.findViewById(R.id.xq_tv);
                    yrbm_tv = (TextView) itemView.findViewById(R.id.yrbm_tv);
                    sqrq_tv = (TextView) itemView.findViewById(R.id.sqrq_tv);
                    gzksrq_tv = (TextView) itemView.findViewById(R.id.gzksrq_tv);
                    gzjsrq_tv = (TextView) itemView.findViewById(R.id.gzjsrq_tv);
                }
            }


        };
    }

    @Override
    public void pageRestart() {
        // Only delegates to the base fragment.
        super.pageRestart();
    }

}
