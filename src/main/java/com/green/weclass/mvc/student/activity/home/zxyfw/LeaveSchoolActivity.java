/*
 * Shows a paged list of the student's welcome or leaving-school items on top of
 * BaseRecyclerViewActivity, with the `type` intent extra choosing which. initView reads the type
 * and sets the title. getData puts the type and token into the shared params and asks UIHelper for
 * a LeaveSchoolBeanResult. NetWorkSuccess casts its argument to that type, appends the beans to
 * the adapter and picks the footer state. The adapter from getAdapter binds each LeaveSchoolBean
 * to four text views of listitem_leaveschool.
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
import com.green.weclass.mvc.student.bean.LeaveSchoolBean;
import com.green.weclass.mvc.student.bean.LeaveSchoolBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的离校/迎新界面
 */
public class LeaveSchoolActivity extends BaseRecyclerViewActivity {
    /**
     * Raw intent extra. Only "0" and "1" set a title, but the value is sent as the request's type
     * parameter whatever it is.
     */
    private String type;
    /**
     * List handed to the adapter at creation; NetWorkSuccess adds rows through mAdapter.insert,
     * not through this field.
     */
    private List<LeaveSchoolBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // Unchecked cast: the class name given to UIHelper.getBeanList in getData must produce
        // this type, or this throws ClassCastException.
        LeaveSchoolBeanResult result = (LeaveSchoolBeanResult) obj;
        if ("200".equals(result.getCode())) {//token过期，需要重新登录
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(result.getCode())) {//状态"1"为数据解析异常
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);//显示无数据
        } else {//正常
            // Raw list; each element is cast to BaseBean when it is inserted.
            List resultList = result.getResult();
            // Compared with pageNum below, so pagesize works as the total page count.
            pageSize = result.getPagesize();
            int addSize = resultList.size();
            for (int i = 0; i < addSize; i++) {
                // Inserting at getItemCount() - 1 puts each bean just before the adapter's last
                // entry, so beans keep server order and that last entry stays at the end.
                mAdapter.insert((BaseBean) resultList.get(i), mAdapter.getItemCount() - 1);
            }
            // Because that last entry is counted, a count of 1 means no bean has been added on any
            // page.
            if (mAdapter.getItemCount() == 1) {//说明没有数据
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);//显示无数据
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Example: pagesize 3 with pageNum 3 gives footer 2; with pageNum 2 it gives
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
        //"0"代表我的迎新；"1"代表我的离校
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            setTextView("我的离校");
        } else if ("0".equals(type)) {
            setTextView("我的迎新");
        }
    }

    @Override
    protected void getData() {
        // When the base class says no, nothing is sent and pageNum stays as it is.
        if (!isGetData()) {
            return;
        }
        // Raised before the request, so NetWorkSuccess compares pagesize with the number of
        // requests made so far.
        pageNum++;
        params.put("m", "zhxyXyfwRxlx/interfaceGetAllRxlxfw?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("type", type);
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.LeaveSchoolBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {

        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with a null parent, so the next line sets full-width layout params by
                // hand.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_leaveschool, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // The instanceof check keeps holders of other types away from this cast and
                    // from getItem.
                    LeaveSchoolBean bean = (LeaveSchoolBean) getItem(position);
                    ((ItemViewHolder) holder).tv_fuxq.setText(MyUtils.getTYString(bean.getItemms()));
                    ((ItemViewHolder) holder).tv_fwzt.setText(MyUtils.getTYString(bean.getWcbs()));
                    ((ItemViewHolder) holder).tv_fwwcsj.setText(MyUtils.getTYString(bean.getWcsj()));
                    ((ItemViewHolder) holder).tv_fwmc.setText(MyUtils.getTYString(bean.getItemmC()));
                }
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView tv_fuxq;
                private TextView tv_fwzt;
                private TextView tv_fwwcsj;
                private TextView tv_fwmc;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    tv_fuxq = itemView.findViewById(R.id.tv_fuxq);//描述
                    tv_fwzt = itemView.findViewById(R.id.tv_fwzt);//状态
                    tv_fwwcsj = itemView.findViewById(R.id.tv_fwwcsj);//完成时间
                    tv_fwmc = itemView.findViewById(R.id.tv_fumc);//名称
                }
            }
        };
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
