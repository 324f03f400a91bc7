/*
 * Binds ZhxyCjxxBean records into rows built from the list_of_zhxycjxx_item layout.
 * onMyCreateViewHolder inflates a row and wraps it in ItemViewHolder, which finds its seven
 * TextViews once. onMyBindViewHolder then fills those views from the record at the bound position,
 * passing each value through MyUtils.getTYString.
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
import com.green.weclass.mvc.teacher.bean.ZhxyCjxxBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyCjxxAdapter extends BaseRecyclerAdapter {
    final ZhxyCjxxActivity activity;

    ZhxyCjxxAdapter(ZhxyCjxxActivity activity, List mDate, Context mContext) {
        super(mDate, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only ItemViewHolder rows are filled; any other holder the base adapter supplies, such as
        // the footer, is left alone, so getItem is never cast for it.
        if (holder instanceof ItemViewHolder) {
            final ZhxyCjxxBean bean = (ZhxyCjxxBean) getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.xn.setText(MyUtils.getTYString(bean.getXn()));
            itemViewHolder.xq.setText(MyUtils.getTYString(bean.getXq()));
            itemViewHolder.bj.setText(MyUtils.getTYString(bean.getBjmc()));
            itemViewHolder.ksrq.setText(MyUtils.getTYString(bean.getKsrq()));
            itemViewHolder.kcmc.setText(MyUtils.getTYString(bean.getKcmc()));
            itemViewHolder.ckrs.setText(MyUtils.getTYString(bean.getCkrs()));
            itemViewHolder.lrrmc.setText(MyUtils.getTYString(bean.getLrrmc()));
        }
    }

    class ItemViewHolder extends MyViewHolder {
        /**
         * View lookups are done once in the constructor, so rebinding a recycled row only sets
         * text.
         */
        TextView xn, xq, bj, ksrq, kcmc, ckrs, lrrmc;
        public ItemViewHolder(View v) {
            // mListener is forwarded so taps reach the activity's click handler; the third
            // argument is null here, while the other adapters pass mLongClickListener.
            super(v, mListener, null);
            xn = (TextView) v.findViewById(R.id.xn);
            xq = (TextView) v.findViewById(R.id.xq);
            bj = (TextView) v.findViewById(R.id.bj);
            ksrq = (TextView) v.findViewById(R.id.ksrq);
            kcmc = (TextView) v.findViewById(R.id.kcmc);
            ckrs = (TextView) v.findViewById(R.id.ckrs);
            lrrmc = (TextView) v.findViewById(R.id.lrrmc);
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root params, so the next line sets width
        // MATCH_PARENT and height WRAP_CONTENT by hand.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxycjxx_item, null);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(item);
    }
}
