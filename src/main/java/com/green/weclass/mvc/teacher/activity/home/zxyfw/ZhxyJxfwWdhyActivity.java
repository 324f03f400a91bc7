/*
 * Shows the user's meetings (titled 我的会议) as a paged list, with a search box hinted for the
 * meeting name. getData advances pageNum and sends the endpoint, page, stored token and any
 * keyword through UIHelper.getBeanList. NetWorkSuccess receives a ZhxyJxfwWdhyBeanResult, appends
 * its rows before the adapter's last row and sets the footer from pageSize against pageNum. Each
 * row shows a title and three values, each value prefixed with a label from string resources.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdhyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdhyBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会议
 */
public class ZhxyJxfwWdhyActivity extends BaseRecyclerViewActivity {
    /**
     * List the adapter is built on; new rows reach it only through mAdapter.insert in
     * NetWorkSuccess.
     */
    private List<ZhxyJxfwWdhyBean> beans = new ArrayList<ZhxyJxfwWdhyBean>();


    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object t) {
        super.NetWorkSuccess(t);

        // Safe only while getData passes this exact class name to getBeanList; if the two
        // disagree, the cast throws ClassCastException.
        ZhxyJxfwWdhyBeanResult wdhyBeanResult = (ZhxyJxfwWdhyBeanResult) t;
        String dm = wdhyBeanResult.getCode();
        // "200" triggers the login prompt and returns before pageSize or the rows are touched.
        if ("200".equals(dm)) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }

        // "1" is logged as a data error and ends the load with footer state 3, the same state an
        // empty result gets below.
        if ("1".equals(dm)) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }

        pageSize = wdhyBeanResult.getPagesize();
        List<ZhxyJxfwWdhyBean> beans = wdhyBeanResult.getResult();
        int nub = beans.size();
        for (int i = 0; i < nub; i++) {
            // Inserting at count-1 each time keeps the trailing row last and keeps server order;
            // e.g. count 4 plus one bean places it at 3.
            mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
        }
        // Only the trailing row left means no meeting was ever added, so the empty-result text is
        // shown.
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // Footer state 2 once pageNum reaches the page count (e.g. 5 of 5), otherwise state 0
            // (e.g. 4 of 5).
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView("我的会议");
        setSearchHint("请输入会议名称");
    }

    @Override
    protected void getData() {
        // The base class's isGetData decides whether a load may start; when it refuses, the page
        // number stays as it was.
        if (!isGetData()) {
            return;
        }

        // Incremented before the request, so the page sent is the new value.
        pageNum++;
        params.put("m", "zhxyJxfwWdhy/interfaceGetWdhy?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));
        String keyWord = search_edit.getText().toString();
        // The keyword has to be removed when the box is empty because params is reused, and an old
        // keyword would otherwise stay in the next request.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        } else {
            params.remove("keyword");
        }

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdhyBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<ZhxyJxfwWdhyBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Holders of any other type are not bound here.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJxfwWdhyBean bean = getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.bt.setText(MyUtils.getTYString(bean.getBt()));
                    // The label is placed in front of whatever getTYString returns, so it appears
                    // even for an empty value.
                    itemViewHolder.hydd.setText(mContext.getString(R.string.wdhy_dd) + MyUtils.getTYString(bean.getHydd()));
                    itemViewHolder.khsj.setText(mContext.getString(R.string.wdhy_khsj) + MyUtils.getTYString(bean.getKhsj()));
                    itemViewHolder.qcr.setText(mContext.getString(R.string.wdhy_qcr) + MyUtils.getTYString(bean.getQcr()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int position) {
                // A null parent means the XML root's layout parameters are lost, hence the
                // explicit parameters on the next line.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwwdhy_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView bt, hydd, khsj, qcr;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners to every row.
                    super(itemView, mListener, mLongClickListener);
                    bt = itemView.findViewById(R.id.wdhy_title_tv);
                    hydd = itemView.findViewById(R.id.wdhy_address_tv);
                    khsj = itemView.findViewById(R.id.wdhy_date_tv);
                    qcr = itemView.findViewById(R.id.wdhy_qica_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();

    }
}
