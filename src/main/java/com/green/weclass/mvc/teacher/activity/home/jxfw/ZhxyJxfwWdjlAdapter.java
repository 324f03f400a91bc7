/*
 * Binds ZhxyWdjlBean records into rows built from the list_of_zhxyjxfwwdjl_item layout.
 * onMyCreateViewHolder inflates a row and ItemViewHolder finds its five TextViews once.
 * onMyBindViewHolder sets hjmc_tv from the bare value and sets the other four views to a label
 * string resource followed by the value from MyUtils.getTYString.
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
import com.green.weclass.mvc.teacher.bean.ZhxyWdjlBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyJxfwWdjlAdapter extends BaseRecyclerAdapter {
    final ZhxyJxfwWdjlActivity activity;

    ZhxyJxfwWdjlAdapter(ZhxyJxfwWdjlActivity activity, List mDate, Context mContext) {
        super(mDate, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Holders other than ItemViewHolder, such as the footer, are skipped, so the cast is made
        // only for data rows.
        if (holder instanceof ItemViewHolder) {
            final ZhxyWdjlBean bean = (ZhxyWdjlBean) getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.hjmc_tv.setText(MyUtils.getTYString(bean.getHjmc()));
            // The label and value are joined by concatenation with no separator, so any spacing
            // must come from the resource.
            itemViewHolder.jldj_tv.setText(mContext.getResources().getString(R.string.wdjl_jldj)+ MyUtils.getTYString(bean.getJldj()));
            itemViewHolder.wc_tv.setText(mContext.getResources().getString(R.string.wdjl_wc)+ MyUtils.getTYString(bean.getWc()));
            itemViewHolder.pzjg_tv.setText(mContext.getResources().getString(R.string.wdjl_pzjg)+ MyUtils.getTYString(bean.getPzjg()));
            itemViewHolder.hjsj_tv.setText(mContext.getResources().getString(R.string.wdjl_hjsj)+ MyUtils.getTYString(bean.getHjsj()));
        }
    }

    class ItemViewHolder extends MyViewHolder {
        TextView hjmc_tv, jldj_tv, wc_tv, pzjg_tv, hjsj_tv;
        public ItemViewHolder(View v) {
            // Both click and long-click listeners are forwarded to the base holder.
            super(v, mListener, mLongClickListener);
            hjmc_tv = (TextView) v.findViewById(R.id.hjmc_tv);
            jldj_tv = (TextView) v.findViewById(R.id.jldj_tv);
            wc_tv = (TextView) v.findViewById(R.id.wc_tv);
            pzjg_tv = (TextView) v.findViewById(R.id.pzjg_tv);
            hjsj_tv = (TextView) v.findViewById(R.id.hjsj_tv);
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout's root params, so the next line sets MATCH_PARENT width
        // and WRAP_CONTENT height on the row.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwwdjl_item, null);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(item);
    }
}
