/*
 * Fills one course row of a teaching plan's detail screen. The course name goes into a plain text
 * view, and the week count, hours, exam mode and textbook name go into the right-hand text of four
 * ExpandTvTv views. The adapter is built by ZhxyZyjxjhDescActivity.getKCAdapter, which
 * XqRecyclerAdapter calls once per term row, so each term gets its own nested course list.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXqZykcBean;
import com.green.weclass.other.cusView.ExpandTvTv;

import java.util.List;

class KcRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the detail screen that builds this adapter through getKCAdapter.
     */
    final ZhxyZyjxjhDescActivity descActivity;

    KcRecyclerAdapter(ZhxyZyjxjhDescActivity descActivity, List dataList, Context context) {
        super(dataList, context);
        this.descActivity = descActivity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Holders of any other type are left untouched, so only rows built by onMyCreateViewHolder
        // below are filled from a ZhxyXqZykcBean.
        if (holder instanceof ItemViewHolder) {
            ZhxyXqZykcBean bean = (ZhxyXqZykcBean) getItem(position);
            ItemViewHolder viewholder = ((ItemViewHolder) holder);
            viewholder.kc_tv.setText(bean.getKcmc());
            viewholder.zs_etv.setRightText(bean.getZhoushu());
            viewholder.zshi_etv.setRightText(bean.getZhoushi());
            viewholder.khfs_etv.setRightText(bean.getKsfs());
            viewholder.jcmc_etv.setRightText(bean.getJcmc());
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same course layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxjh_kc_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView kc_tv;
        ExpandTvTv zs_etv;
        ExpandTvTv zshi_etv;
        ExpandTvTv khfs_etv;
        ExpandTvTv jcmc_etv;


        public ItemViewHolder(View view) {
            // The adapter's click and long-click listener fields are read at the moment each
            // holder is built and handed to MyViewHolder.
            super(view, KcRecyclerAdapter.this.mListener, KcRecyclerAdapter.this.mLongClickListener);
            kc_tv = (TextView) view.findViewById(R.id.kc_tv);
            zs_etv = (ExpandTvTv) view.findViewById(R.id.zs_etv);
            zshi_etv = (ExpandTvTv) view.findViewById(R.id.zshi_etv);
            khfs_etv = (ExpandTvTv) view.findViewById(R.id.khfs_etv);
            jcmc_etv = (ExpandTvTv) view.findViewById(R.id.jcmc_etv);
        }
    }
}
