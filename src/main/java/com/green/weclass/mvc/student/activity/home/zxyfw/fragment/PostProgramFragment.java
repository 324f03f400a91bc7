/*
 * Shows a paged, read-only list of work-post records (post name, year, term, department,
 * headcount, place, contact) inside the base recycler-view fragment. getData advances the page
 * counter and sends a request. The base class hands the reply back to NetWorkSuccess, which
 * appends rows ahead of the adapter's trailing footer row and sets that footer's state from the
 * reply code and page count. getAdapter builds an adapter over the beans list that binds each row
 * through the inner ItemViewHolder. pageNum, pageSize, mAdapter, handler and the views used here
 * are inherited from the base fragment.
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
import com.green.weclass.mvc.student.bean.PostProgramBean;
import com.green.weclass.mvc.student.bean.PostProgramBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 岗位查询
 */
@SuppressLint("ValidFragment")
public class PostProgramFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list handed to the adapter in getAdapter; this class never adds to it directly.
     */
    private List<PostProgramBean> beans = new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // The search bar is hidden because this list is only paged, never filtered by the user.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // When the base class says no fetch should run, return before pageNum moves, so a skipped
        // call does not skip a page.
        if (!isGetData()) return;
        // Advanced before the request, so the page sent is always one past the last one asked for;
        // NetWorkSuccess compares this same value with pageSize.
        pageNum++;
        //组装请求参数
        HashMap map = new HashMap();
        map.put("m", "zhxyXyfwQgzxgw/interfaceGetAllQgzxgw?");
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("page", pageNum + "");
        map.put("keyword", "");
        // The reply type is named here as a string, and NetWorkSuccess casts to that same class,
        // so the two must change together.
        UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.PostProgramBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        PostProgramBeanResult netBeanResult = (PostProgramBeanResult) msg;
        // Reply code "200" is handled as login-required: the result text is shown, the user is
        // prompted to log in, and no rows are added.
        if ("200".equals(netBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            //需要登录
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(netBeanResult.getCode())) {
            // Code "1" is logged as a data exception, and the footer goes to state 3, the same
            // state used for an empty list.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            //获取内容列表
            List<PostProgramBean> postProgramBeanList = netBeanResult.getResult();
            // pageSize is used as the total page count, since it is compared with pageNum below.
            pageSize = netBeanResult.getPagesize();
            //添加更多内容
            if (postProgramBeanList != null) {
                int size = postProgramBeanList.size();
                for (int i = 0; i < size; i++) {
                    // Each row goes in at getItemCount() - 1, just ahead of the footer row kept
                    // last. For example, with only the footer (count 1) and two results, the first
                    // lands at 0 and the second at 1, which keeps server order and leaves the
                    // footer at 2.
                    mAdapter.insert(postProgramBeanList.get(i), mAdapter.getItemCount() - 1);
                }
            }

            //显示无内容提示
            if (mAdapter.getItemCount() == 1) {
                // A count of 1 means only the footer row is left, so the empty-result text is
                // shown.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                // With rows present the footer reflects paging. For example, with pageSize 3,
                // pageNum 3 gives state 2 (all loaded) and pageNum 2 gives state 0 (more to load).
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
        // Failure handling is left entirely to the base fragment.
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Anonymous adapter over beans; row creation and binding are the only parts specific to
        // this list.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int pos) {
                // Only holders made by onMyCreateViewHolder are filled; any other holder type is
                // skipped.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Each field passes through MyUtils.getTYString before display, and
                    // getItem(pos) is looked up again for every field.
                    itemViewHolder.gwmc_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getGwmc()));
                    itemViewHolder.xn_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getXn()));
                    itemViewHolder.xq_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getXq()));
                    itemViewHolder.yrbm_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getYrbm()));
                    itemViewHolder.xqrs_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getXqrs()));
                    itemViewHolder.gzdd_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getGzdd()));
                    itemViewHolder.lxr_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getLxr()));
                    itemViewHolder.lxdh_tv.setText(MyUtils.getTYString(((PostProgramBean) getItem(pos)).getLxdh()));
                }
            }

            @Override
            protected com.green.weclass.mvc.student.adapter.MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the layout's root params, so the next line
                // sets full-width, wrap-height params by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_post_program_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            // Holds the eight text views of one row, looked up once per inflated view so binding
            // does no lookups.
            class ItemViewHolder extends MyViewHolder {
                private TextView gwmc_tv;//岗位名称
                private TextView xn_tv;//学年
                private TextView xq_tv;//学期
                private TextView yrbm_tv;//用人部门
                private TextView xqrs_tv;//需求人数
                private TextView gzdd_tv;//工作地点
                private TextView lxr_tv;//联系人
                private TextView lxdh_tv;//联系电话

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners to the base holder so
                    // each row reports taps.
                    super(itemView, mListener, mLongClickListener);
                    gwmc_tv = (TextView) itemView.findViewById(R.id.gwmc_tv);
                    xn_tv = (TextView) itemView.findViewById(R.id.xn_tv);
                    xq_tv = (TextView) itemView.findViewById(R.id.xq_tv);
                    yrbm_tv = (TextView) itemView.findViewById(R.id.yrbm_tv);
                    xqrs_tv = (TextView) itemView.findViewById(R.id.xqrs_tv);
                    gzdd_tv = (TextView) itemView.findViewById(R.id.gzdd_tv);
                    lxr_tv = (TextView) itemView.findViewById(R.id.lxr_tv);
                    lxdh_tv = (TextView) itemView.findViewById(R.id.lxdh_tv);
                }
            }


        };
    }

    @Override
    public void pageRestart() {
        // Only delegates to the base fragment's restart.
        super.pageRestart();
    }

}
