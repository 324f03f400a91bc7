/*
 * Shows a read-only list of rows fetched from one interface, and relies on
 * BaseRecyclerViewActivity for the request handler, paging counters and adapter. getData adds the
 * request parameters and passes the call to UIHelper. NetWorkSuccess inserts the returned rows
 * into the adapter and decides whether the empty-result text is shown. Each row reuses the
 * list_of_zhxywsxk_item layout, with its checkbox hidden because rows here cannot be marked.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WsxkBean;
import com.green.weclass.mvc.student.bean.WsxkBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class WsxkActivity extends BaseRecyclerViewActivity {

    private List<WsxkBean> beans = new ArrayList();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        WsxkBeanResult result = (WsxkBeanResult) bean;
        // Every branch, including a failed reply, passes 3 to setendFooter; only the visibility of
        // rv_result_tv differs between them.
        if (result.isSuccess()) {
            List list = result.getRows();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Each row goes in just before the adapter's last item, so that item stays at the
                // end. For example, with a count of 1 and 3 rows, the rows land at positions 0, 1
                // and 2 and the count becomes 4.
                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
            }
            //如果空
            if (mAdapter.getItemCount() == 1) {
                // A count of 1 after the loop means only the trailing item is left and no rows are
                // present, so rv_result_tv is shown.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                mAdapter.setendFooter(3);
            }
        } else {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        base_search_ll.setVisibility(View.GONE);
        setTextView(getString(R.string.start_wsxk));
        isRefresh = false;
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // Both counters advance on every call, but neither is sent: this request carries only the
        // method, interfaceType and token.
        pageNum++;
        pageSize++;
        params.put("m", "TJwglXkglXsxk/interfaceXsxkjgShow?");
        params.put("interfaceType", "jw");
        params.put("token", Preferences.getZhxyToken(mContext));
        // The reply goes to the inherited handler. The class name string must match the
        // WsxkBeanResult cast in NetWorkSuccess.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WsxkBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // Only ItemViewHolder, the one holder type this adapter creates itself, is
                    // cast and bound here; other holder types are skipped.
                    WsxkBean bean = (WsxkBean) getItem(position);
                    ItemViewHolder item_holder = (ItemViewHolder) holder;
                    //1.课程名称
                    item_holder.kc_tv.setText(MyUtils.getTYString(bean.getKcmc()));
                    //2.学分
                    item_holder.xf_tv.setText("学分：" + MyUtils.getTYString(bean.getXf()));

                    item_holder.zs_etv.setRightText(MyUtils.getTYString(bean.getSkzs()));
                    item_holder.js_etv.setRightText(MyUtils.getTYString(bean.getJsmc()));
                    item_holder.ls_etv.setRightText(MyUtils.getTYString(bean.getLsmc()));
                    //7.学期
                    item_holder.xq_etv.setRightText(MyUtils.getTYString(bean.getXq()));
                    //8.人数
                    item_holder.rs_etv.setRightText(MyUtils.getTYString(bean.getRs()));

                    // The checkbox belongs to the row layout shared with the selectable list. It
                    // is hidden here because nothing in this screen marks rows.
                    item_holder.sfxz_cb.setVisibility(View.GONE);
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent leaves the view without layout parameters, so the
                // next line sets full width and content height explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxywsxk_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView kc_tv, xf_tv;
                CheckBox sfxz_cb;
                ExpandTvTv js_etv, ls_etv, xq_etv, rs_etv, zs_etv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    kc_tv = (TextView) itemView.findViewById(R.id.kc_tv);
                    xf_tv = (TextView) itemView.findViewById(R.id.xf_tv);
                    sfxz_cb = (CheckBox) itemView.findViewById(R.id.sfxz_cb);
                    zs_etv = (ExpandTvTv) itemView.findViewById(R.id.zs_etv);
                    js_etv = (ExpandTvTv) itemView.findViewById(R.id.js_etv);
                    ls_etv = (ExpandTvTv) itemView.findViewById(R.id.ls_etv);
                    xq_etv = (ExpandTvTv) itemView.findViewById(R.id.xq_etv);
                    rs_etv = (ExpandTvTv) itemView.findViewById(R.id.rs_etv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }


}
