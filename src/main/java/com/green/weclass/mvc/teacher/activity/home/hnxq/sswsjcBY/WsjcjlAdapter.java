/*
 * Binds hygiene inspection records into item_wsjc rows: room name and evaluation go into plain
 * text views, while the checker, check type and check date go into the right side of label-value
 * views. Each record row always shows its swipe background and arrow, and its container gets tag
 * 1. Holders of other types are left unbound.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyWsjcBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * des:卫生检查记录
 */

class WsjcjlAdapter extends BaseRecyclerAdapter {
    final WsjcjlActivity activity;

    WsjcjlAdapter(WsjcjlActivity activity, List beans, Context context) {
        super(beans, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Other holder types, such as the footer, are skipped.
        if (holder instanceof ItemViewHolder) {
            ZhxyWsjcBean bean = (ZhxyWsjcBean) getItem(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.ssmc_tv.setText(MyUtils.getTYString(bean.getRoomName()));
            // Every record row shows its swipe background and arrow, so any row can be swiped.
            viewHolder.rowBG.setVisibility(View.VISIBLE);
            viewHolder.arrows_iv.setVisibility(View.VISIBLE);
            viewHolder.zhxy_znbx_ll.setTag(1);
            viewHolder.wspj_tv.setText(MyUtils.getTYString(bean.getEvaluateName()));
            viewHolder.jcr_etv.setRightText(MyUtils.getTYString(bean.getCheckUser()));
            viewHolder.jclx_etv.setRightText(MyUtils.getTYString(bean.getTypeName()));
            viewHolder.jcsj_etv.setRightText(MyUtils.getTYString(bean.getCheckDate()));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, which drops the root's layout params, so width
        // MATCH_PARENT and height WRAP_CONTENT are set by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wsjc, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        LinearLayout zhxy_znbx_ll, rowBG;
        TextView ssmc_tv, wspj_tv, left_tv, right_tv;
        ImageView arrows_iv;
        ExpandTvTv jclx_etv, jcr_etv, jcsj_etv;

        public ItemViewHolder(View itemView) {
            // Passes the base adapter's click and long-click listeners to each holder.
            super(itemView, mListener, mLongClickListener);
            zhxy_znbx_ll = itemView.findViewById(R.id.zhxy_znbx_ll);
            rowBG = itemView.findViewById(R.id.rowBG);
            left_tv = itemView.findViewById(R.id.left_tv);
            right_tv = itemView.findViewById(R.id.right_tv);
            arrows_iv = itemView.findViewById(R.id.arrows_iv);
            ssmc_tv = itemView.findViewById(R.id.ssmc_tv);
            wspj_tv = itemView.findViewById(R.id.wspj_tv);
            jcr_etv = itemView.findViewById(R.id.jcr_etv);
            jclx_etv = itemView.findViewById(R.id.jclx_etv);
            jcsj_etv = itemView.findViewById(R.id.jcsj_etv);
        }
    }
}
