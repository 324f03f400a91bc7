/*
 * Binds ZhxyJxgzlBean records into rows built from the list_of_zhxyjxfwjxgzl_item layout.
 * onMyCreateViewHolder inflates a row and ItemViewHolder finds its seven TextViews once.
 * onMyBindViewHolder fills them for the bound position; all but kcmc_tv get a label string
 * resource placed in front of the value returned by MyUtils.getTYString.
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
import com.green.weclass.mvc.teacher.bean.ZhxyJxgzlBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyJxfwJxgzlAdapter extends BaseRecyclerAdapter {
    final ZhxyJxfwJxgzlActivity activity;

    ZhxyJxfwJxgzlAdapter(ZhxyJxfwJxgzlActivity activity, List mDate, Context mContext) {
        super(mDate, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Holders other than ItemViewHolder, such as the footer, are skipped, so getItem is cast
        // only for data rows.
        if (holder instanceof ItemViewHolder) {
            final ZhxyJxgzlBean bean = (ZhxyJxgzlBean) getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.kcmc_tv.setText(MyUtils.getTYString(bean.getKcmc()));
            // Each label comes from resources on every bind and is joined to the value with plain
            // concatenation, with no separator added.
            itemViewHolder.xf_tv.setText(mContext.getResources().getString(R.string.jxgzl_xf) + MyUtils.getTYString(bean.getXf()));
            itemViewHolder.skgzl_tv.setText(mContext.getResources().getString(R.string.jxgzl_jxgzl) + MyUtils.getTYString(bean.getSkgzl()));
            itemViewHolder.xn_tv.setText(mContext.getResources().getString(R.string.jxgzl_xn) + MyUtils.getTYString(bean.getXn()));
            itemViewHolder.xq_tv.setText(mContext.getResources().getString(R.string.jxgzl_xq) + MyUtils.getTYString(bean.getXq_id()));
            itemViewHolder.zq_tv.setText(mContext.getResources().getString(R.string.jxgzl_zq) + MyUtils.getTYString(bean.getZq()));
            itemViewHolder.zz_tv.setText(mContext.getResources().getString(R.string.jxgzl_zz) + MyUtils.getTYString(bean.getZz()));
        }
    }

    class ItemViewHolder extends MyViewHolder {
        TextView kcmc_tv, xf_tv, skgzl_tv, xn_tv, xq_tv, zq_tv, zz_tv;
        public ItemViewHolder(View v) {
            // Both mListener and mLongClickListener are forwarded to the base holder.
            super(v, mListener, mLongClickListener);
            kcmc_tv = (TextView) v.findViewById(R.id.kcmc_tv);
            xf_tv = (TextView) v.findViewById(R.id.xf_tv);
            skgzl_tv = (TextView) v.findViewById(R.id.skgzl_tv);
            xn_tv = (TextView) v.findViewById(R.id.xn_tv);
            xq_tv = (TextView) v.findViewById(R.id.xq_tv);
            zq_tv = (TextView) v.findViewById(R.id.zq_tv);
            zz_tv = (TextView) v.findViewById(R.id.zz_tv);
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout's root params, so the next line sets MATCH_PARENT width
        // and WRAP_CONTENT height explicitly.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwjxgzl_item, null);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(item);
    }
}
