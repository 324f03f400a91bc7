/*
 * Shows a paged, searchable list of graduation-design guidance records on top of
 * BaseRecyclerViewActivity. getData requests the next page with the token and an optional keyword,
 * and the result goes to the inherited handler. NetWorkSuccess takes a parsed result, inserts its
 * rows ahead of the adapter's last item and sets the footer state from the page counters. Tapping
 * a row opens ZhxyBysjDescActivity with that row's bean.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyBysjxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyBysjxxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

//-------教学服务--毕业设计指导------
public class ZhxyBysjxxActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list handed to the adapter built in getAdapter.
     */
    private List<ZhxyBysjxxBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZhxyBysjxxBeanResult bean = (ZhxyBysjxxBeanResult) result;
        //----------应实际数据处理----------------------
        if ("200".equals(bean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }
        if (!"1".equals(bean.getCode())) {
            // The server's page count, compared with pageNum below to decide whether more pages
            // exist.
            pageSize = bean.getPagesize();
            List rows = bean.getResult();
            int count = rows.size();
            for (int i = 0; i < count; i++) {
                // Inserting at getItemCount() - 1 keeps the footer as the last item.
                mAdapter.insert((BaseBean) rows.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means only the footer is left, so the list is treated as empty (footer
            // state 3).
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // On the last page the footer switches to state 2, otherwise to 0. For example,
                // with pagesize 3, the third request leaves pageNum at 3, so state 2 is chosen.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // Code "1" shows the same empty state as an empty result.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //--------------标题栏--------------
        setTextView("毕业设计指导");
    }

    @Override
    protected void getData() {
        // When the base class says not to load, the method returns before pageNum is incremented.
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced before the request, so a failed call still counts as a used page.
        pageNum++;
        params.put("m", "zhxyJxfwBysj/interfaceGetBysjzd?");
        params.put("page", pageNum + "");
        String zhxyToken = Preferences.getZhxyToken(this);
        params.put("token", zhxyToken);
        String text = search_edit.getText().toString();//关键字
        if (!TextUtils.isEmpty(text)) {
            params.put("keyword", text);
        } else {
            // params is reused across calls, so a cleared search box must also remove the previous
            // keyword.
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyBysjxxBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        //1.创建适配器
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.xsxm.setText(MyUtils.getTYString(((ZhxyBysjxxBean)getItem(position)).getXsxm()));
                    itemHolder.ktmc.setText(MyUtils.getTYString((((ZhxyBysjxxBean)getItem(position)).getKtmc())));
                    // Position is captured at bind time for the click listener below.
                    final int adapterPosition = holder.getAdapterPosition();
                    (itemHolder.ll_desc).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ZhxyBysjxxBean allBean = ((ZhxyBysjxxBean) getItem(adapterPosition));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BEAN", allBean);
                            Intent intent = new Intent(mContext, ZhxyBysjDescActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without a parent, so explicit layout params give it full
                // width.
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxybysjxx_item, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(layout);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView xsxm;
                TextView ktmc;
                LinearLayout ll_desc;

                public ItemViewHolder(View view) {
                    // Passes the adapter's click and long-click listeners to the base holder.
                    super(view, mListener, mLongClickListener);
                    ll_desc = (LinearLayout) view.findViewById(R.id.ll_desc);
                    ktmc = (TextView) view.findViewById(R.id.ktmc);
                    xsxm = (TextView) view.findViewById(R.id.xsxm);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

}
