/*
 * Shows a paged, read-only list of payment records: one unexplained sfje amount, plus settled
 * amount, month paid and work time. getData asks for the next page, and the base class routes the
 * parsed reply to NetWorkSuccess. That method branches on the reply code, appends rows before the
 * footer row, and picks the footer state by comparing pageNum with pageSize. getAdapter supplies
 * the row layout and binding, and pageNum, pageSize, mAdapter and the views are shared with the
 * base fragment.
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
import com.green.weclass.mvc.student.bean.RemunerationProgramBean;
import com.green.weclass.mvc.student.bean.RemunerationProgramBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报酬信息查询
 */
@SuppressLint("ValidFragment")
public class RemunerationProgramFragment extends BaseRecyclerViewFragment {

    /**
     * List the adapter is built over; this class itself never writes to it.
     */
    private List<RemunerationProgramBean> beans = new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // Search bar hidden; requests carry no user-entered term.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // Skipping here leaves pageNum untouched, so no page is lost when the base class blocks a
        // fetch.
        if (!isGetData()) return;
        // Raised before sending, so each call requests the next page; the result is compared with
        // pageSize after the reply.
        pageNum++;
        //组装请求参数
        HashMap map = new HashMap();
        map.put("m", "zhxyXyfwQgzx/interfaceGetAllQgzxbc?");
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("page", pageNum + "");
        map.put("keyword", "");
        // The class named in this string must match the cast in NetWorkSuccess.
        UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.RemunerationProgramBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        RemunerationProgramBeanResult netBeanResult = (RemunerationProgramBeanResult) msg;
        // Code "200" triggers the login prompt and shows the result text without adding rows.
        if ("200".equals(netBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            //需要登录
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(netBeanResult.getCode())) {
            // Code "1" is logged and the footer set to state 3, the same state as an empty list.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            //获取内容列表
            List<RemunerationProgramBean> postProgramBeanList = netBeanResult.getResult();
            // Used as the number of pages available.
            pageSize = netBeanResult.getPagesize();
            //添加更多内容
            if (postProgramBeanList != null) {
                int size = postProgramBeanList.size();
                for (int i = 0; i < size; i++) {
                    // Rows go in just before the last position, so the footer stays last and
                    // results keep server order; e.g. from count 1, two results land at 0 and 1.
                    mAdapter.insert(postProgramBeanList.get(i), mAdapter.getItemCount() - 1);
                }
            }

            //显示无内容提示
            if (mAdapter.getItemCount() == 1) {
                // Count 1 means only the footer row is present, so the empty-result text appears.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                // With rows shown, pageNum 2 against pageSize 2 gives footer state 2, while
                // pageNum 1 against pageSize 2 gives state 0.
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
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int pos) {
                // Binds only holders created by onMyCreateViewHolder.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Values go through MyUtils.getTYString, and getItem(pos) is read again for
                    // each field.
                    itemViewHolder.sfje_tv.setText(MyUtils.getTYString(((RemunerationProgramBean) getItem(pos)).getSfje()));
                    itemViewHolder.jsje_tv.setText(MyUtils.getTYString(((RemunerationProgramBean) getItem(pos)).getJsje()));
                    itemViewHolder.ffyf_tv.setText(MyUtils.getTYString(((RemunerationProgramBean) getItem(pos)).getFfyf()));
                    itemViewHolder.gzsj_tv.setText(MyUtils.getTYString(((RemunerationProgramBean) getItem(pos)).getGzsj()));
                }
            }

            @Override
            protected com.green.weclass.mvc.student.adapter.MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A null parent means the XML root params are dropped, so full-width, wrap-height
                // params are set next.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_remuneration_program_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            // Keeps the four row text views found once per inflated view.
            class ItemViewHolder extends MyViewHolder {
                private TextView sfje_tv;
                private TextView jsje_tv;//结算金额
                private TextView ffyf_tv;//发放月份
                private TextView gzsj_tv;//工作时间

                public ItemViewHolder(View itemView) {
                    // Forwards the adapter's click and long-click listeners to the base holder.
                    super(itemView, mListener, mLongClickListener);
                    sfje_tv = (TextView) itemView.findViewById(R.id.sfje_tv);
                    jsje_tv = (TextView) itemView.findViewById(R.id.jsje_tv);
                    ffyf_tv = (TextView) itemView.findViewById(R.id.ffyf_tv);
                    gzsj_tv = (TextView) itemView.findViewById(R.id.gzsj_tv);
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
