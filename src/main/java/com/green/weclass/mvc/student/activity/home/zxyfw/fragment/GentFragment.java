/*
 * Shows the student's grant records in a paged list built on BaseRecyclerViewFragment, which
 * provides the handler, adapter field, paging counters, result text and footer logic used here.
 * onActivityCreated starts the first load through pageRestart. getData asks for the next page when
 * isGetData() allows it, and NetWorkSuccess appends the returned rows before the adapter's
 * trailing footer and sets the footer from the server's page count. The base search row is hidden,
 * and no keyword is sent.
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
import com.green.weclass.mvc.student.bean.GrantBean;
import com.green.weclass.mvc.student.bean.GrantResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的助学金
 */
@SuppressLint("ValidFragment")
public class GentFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list for the adapter built in getAdapter.
     */
    private List<GrantBean>beans=new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts only once the activity exists, after baseInitView has run.
        pageRestart();
    }

    @Override
    protected void getData() {
        // When isGetData() returns false, nothing is sent and pageNum is left unchanged.
        if(!isGetData()){
            return;
        }
        // The counter is raised before the request, so the page sent is the incremented value.
        pageNum++;
        HashMap<String,String> params=new HashMap();
        params.put("m","zhxyXyfwZxjzl/interfaceGetAllZxjxx?");
        params.put("token",Preferences.getZhxyToken(mContext));
        params.put("page",pageNum+"");
        // The base class's handler is passed directly, with no reply filter in between.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.GrantResult");
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        GrantResult result= (GrantResult) obj;

        // Code "200" shows the result text and calls MyUtils.tipLogin. No rows are added and the
        // footer is left as it was.
        if("200".equals(result.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        }else if ("1".equals(result.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            List<GrantBean> beans = result.getResult();

            // The page count reported by the server, compared with pageNum below.
            pageSize = result.getPagesize();

            int size = beans.size();
            for (int i = 0; i < size; i++) {
                // Inserting before the last position keeps the footer as the final item.
                mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
            }

            // Only the footer remains, so the empty text and footer 3 are shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                //没有数据
                mAdapter.setendFooter(3);

            } else {
                rv_result_tv.setVisibility(View.GONE);
                // For example, with pageSize 2 the footer becomes 0 after page 1 and 2 after page
                // 2.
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
        // Adds nothing to the base class's failure handling.
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext){

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int Position) {

                if (holder instanceof ItemViewHolder) {

                    // The grant category is shown in parentheses, and the funding unit goes
                    // through the grantdz format string.
                    GrantBean bean= (GrantBean) getItem(Position);

                    ((ItemViewHolder) holder).grantname.setText(MyUtils.getTYString(bean.getZxjmc()));
                    ((ItemViewHolder) holder).grantcount.setText(MyUtils.getTYString(bean.getZxje()));
                    ((ItemViewHolder) holder).grantdw.setText(mContext.getString(R.string.grantdz, MyUtils.getTYString(bean.getZzdw())));
                    ((ItemViewHolder) holder).grantxn.setText(MyUtils.getTYString(bean.getXn()));
                    ((ItemViewHolder) holder).grantlb.setText("("+MyUtils.getTYString(bean.getZxjlb())+")");
                    ((ItemViewHolder) holder).grantxq.setText(MyUtils.getTYString(bean.getXqmc()));

                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

                // A null parent drops the root's layout parameters, so full width and wrap-content
                // height are set explicitly below.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_grant, null);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                view.setLayoutParams(lp);

                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder{
                private TextView grantname;
                private TextView grantcount;
                private TextView grantdw;
                private final TextView grantxn;
                private TextView grantlb;
                private TextView grantxq;

                public ItemViewHolder(View itemView) {
                    // Hands the adapter's click and long-click listeners to MyViewHolder.
                    super(itemView, mListener, mLongClickListener);

                    grantname=(TextView) itemView.findViewById(R.id.grantname);
                    grantcount=(TextView) itemView.findViewById(R.id.grantcount);
                    grantdw=(TextView) itemView.findViewById(R.id.grantdw);
                    grantxn=(TextView) itemView.findViewById(R.id.grantxn);
                    grantlb=(TextView) itemView.findViewById(R.id.grantlb);
                    grantxq=(TextView) itemView.findViewById(R.id.grantxq);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        // Delegates to the base class and is public so outside callers can reload the list.
        super.pageRestart();
    }
}
