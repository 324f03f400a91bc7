/*
 * Shows a paged list of the student's leave requests, filtered by the search text, on top of
 * BaseRecyclerViewActivity. getData raises pageNum and sends it with the token and keyword through
 * UIHelper, naming MyLeaveBeanResult as the type to build. NetWorkSuccess casts its argument to
 * that type, adds each bean before the adapter's last entry and chooses the footer by comparing
 * the page count with pageNum. getAdapter renders each MyLeaveBean into six text views of
 * item_of_my_leave.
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
import com.green.weclass.mvc.student.bean.MyLeaveBean;
import com.green.weclass.mvc.student.bean.MyLeaveBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的请假界面
 */
public class MyLeaveActivity extends BaseRecyclerViewActivity {
    /**
     * Starting list for the adapter; loaded rows are added with mAdapter.insert, not through this
     * field.
     */
    private List<MyLeaveBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }


    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // Depends on getData passing the MyLeaveBeanResult class name; a result of any other type
        // makes this cast throw.
        MyLeaveBeanResult result = (MyLeaveBeanResult) obj;
        if ("200".equals(result.getCode())) {//token过期，需要重新登录
            // Only the result text is shown for code "200"; the adapter and footer stay untouched.
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(result.getCode())) {//状态"1"为数据解析异常
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            // Parse failures show the no-data footer even if earlier pages have already filled the
            // list.
            mAdapter.setendFooter(3);//显示无数据
        } else {//正常
            List resultList = result.getResult();
            // Used as the total page count, since the footer choice below compares it with
            // pageNum.
            pageSize = result.getPagesize();
            int addSize = resultList.size();
            for (int i = 0; i < addSize; i++) {
                // Inserting at getItemCount() - 1 keeps server order and leaves the adapter's last
                // entry in place at the end.
                mAdapter.insert((BaseBean) resultList.get(i), mAdapter.getItemCount() - 1);
            }
            // Count 1 means only that last entry is present, so no bean has come back on any page.
            if (mAdapter.getItemCount() == 1) {//说明没有数据
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);//显示无数据
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Example: pagesize 2 and pageNum 2 give footer 2; pagesize 5 and pageNum 2 give
                // footer 0.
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
        setTextView("我的请假");
    }

    @Override
    protected void getData() {
        // Returns before pageNum++, so a refused request does not skip a page number.
        if (!isGetData()) {
            return;
        }
        pageNum++;
        params.put("m", "zhxyJxfwXwdqj/interfaceGetAllXwdqj?");
        params.put("token", Preferences.getZhxyToken(mContext));
        // Sent as a string; the first request sends "1" if pageNum starts at 0.
        params.put("page", "" + pageNum);

        //搜索框内的内容
        String keyword = search_edit.getText().toString();
        params.put("keyword", keyword);
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.MyLeaveBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {

        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent; the layout params set next give the row full width
                // and content height.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_my_leave, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // Casting the item to MyLeaveBean assumes that every bean inserted into the
                    // adapter comes from a MyLeaveBeanResult.
                    MyLeaveBean bean = (MyLeaveBean) getItem(position);
                    ((ItemViewHolder) holder).tv_qjxn.setText(MyUtils.getTYString(bean.getQjxn()));
                    ((ItemViewHolder) holder).tv_qjxq.setText(MyUtils.getTYString(bean.getQjxq()));
                    ((ItemViewHolder) holder).tv_qjlx.setText(MyUtils.getTYString(bean.getQjlx()));
                    ((ItemViewHolder) holder).tv_qjts.setText(MyUtils.getTYString(bean.getQjts()));
                    ((ItemViewHolder) holder).tv_sqsj.setText(MyUtils.getTYString(bean.getSqsj()));
                    ((ItemViewHolder) holder).tv_shzt.setText(MyUtils.getTYString(bean.getShzt()));
                }
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView tv_qjxn;//请假学年
                private TextView tv_qjxq;//请假学期
                private TextView tv_qjlx;//请假类型
                private TextView tv_qjts;//请假天数
                private TextView tv_sqsj;//申请时间
                /**
                 * Final because it is assigned only once, in the constructor below.
                 */
                private final TextView tv_shzt;//审核状态


                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    tv_qjxn = itemView.findViewById(R.id.tv_qjxn);
                    tv_qjxq = itemView.findViewById(R.id.tv_qjxq);
                    tv_qjlx = itemView.findViewById(R.id.tv_qjlx);
                    tv_qjts = itemView.findViewById(R.id.tv_qjts);
                    tv_sqsj = itemView.findViewById(R.id.tv_sqsj);
                    tv_shzt = itemView.findViewById(R.id.tv_shzt);

                }
            }
        };
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
