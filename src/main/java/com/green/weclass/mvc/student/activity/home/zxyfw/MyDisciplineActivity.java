/*
 * Shows a paged list of the student's discipline records, filtered by keyword, on top of
 * BaseRecyclerViewActivity. getData moves pageNum forward and sends the page, token and current
 * search text through UIHelper, asking for a MyDisciplineBeanResult. NetWorkSuccess casts its
 * argument to that type, appends the beans before the adapter's last entry and sets the footer
 * from the page count. getAdapter binds each MyDisciplineBean to four text views of
 * item_of_my_discipline.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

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
import com.green.weclass.mvc.student.bean.MyDisciplineBean;
import com.green.weclass.mvc.student.bean.MyDisciplineBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的违纪界面
 */
public class MyDisciplineActivity extends BaseRecyclerViewActivity {
    /**
     * Given to the adapter when it is built; rows arrive later through mAdapter.insert.
     */
    private List<MyDisciplineBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }


    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // Works only if getData named MyDisciplineBeanResult as the class to build; otherwise the
        // cast throws.
        MyDisciplineBeanResult result = (MyDisciplineBeanResult) obj;
        if ("200".equals(result.getCode())) {//token过期，需要重新登录
            // Code "200" changes no adapter entry: the page stays as it was, apart from the result
            // text.
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(result.getCode())) {//状态"1"为数据解析异常
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);//显示无数据
        } else {//正常
            List resultList = result.getResult();
            // pagesize is treated as the number of pages, because it is compared with the count of
            // pages requested.
            pageSize = result.getPagesize();
            int addSize = resultList.size();
            for (int i = 0; i < addSize; i++) {
                // Each bean goes just ahead of the adapter's last entry, so beans from later pages
                // follow earlier ones and that entry stays last.
                mAdapter.insert((BaseBean) resultList.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 is just the last entry with no bean, so nothing has been loaded on any
            // page so far.
            if (mAdapter.getItemCount() == 1) {//说明没有数据
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);//显示无数据
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Example: with pagesize 4, page 4 gives footer 2 and pages 1 to 3 give footer 0.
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
        setTextView("我的违纪");
    }

    @Override
    protected void getData() {
        // If isGetData refuses, the request is skipped and the page counter does not move.
        if (!isGetData()) {
            return;
        }
        // Page numbers start from 1 when pageNum begins at 0, since it is raised before being
        // sent.
        pageNum++;
        params.put("m", "zhxyJxfwWdwj/interfaceGetAllWdwj?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", "" + pageNum);

        //搜索框内的内容
        String keyword = search_edit.getText().toString();
        params.put("keyword", keyword);
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.MyDisciplineBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {

        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_my_discipline, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // Only holders built by onMyCreateViewHolder reach the cast; other holder
                    // types are skipped.
                    MyDisciplineBean bean = (MyDisciplineBean) getItem(position);
                    ((ItemViewHolder) holder).tv_xn.setText(MyUtils.getTYString(bean.getXn()));
                    ((ItemViewHolder) holder).tv_xqmc.setText(MyUtils.getTYString(bean.getXqmc()));
                    ((ItemViewHolder) holder).tv_cflx.setText(MyUtils.getTYString(bean.getCflx()));
                    ((ItemViewHolder) holder).tv_tjrq.setText(MyUtils.getTYString(bean.getTjrq()));
                }
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView tv_xn;
                private TextView tv_xqmc;
                private TextView tv_cflx;
                private TextView tv_tjrq;


                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    tv_xn = itemView.findViewById(R.id.tv_xn);
                    tv_xqmc = itemView.findViewById(R.id.tv_xqmc);
                    tv_cflx = itemView.findViewById(R.id.tv_cflx);
                    tv_tjrq = itemView.findViewById(R.id.tv_tjrq);

                }
            }
        };
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
