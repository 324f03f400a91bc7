/*
 * Binds disciplinary records into list_of_zhxywjcf_item rows and maps the status code to a label.
 * Status 99, -99 and 70 show a fixed label with the swipe background and arrow hidden and tag 0.
 * Status 90 and any other value, including null, show the pending label with the swipe background
 * and arrow visible and tag 1. Name, punishment type, major plus class, reporter and report date
 * fill the remaining fields.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.wjcf;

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
import com.green.weclass.mvc.teacher.bean.ZhxyWjcfBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * des:违纪处分
 */

class ZhxyWjcfAdapter extends BaseRecyclerAdapter {
    final ZhxyWjcfActivity activity;

    ZhxyWjcfAdapter(ZhxyWjcfActivity activity, List beans, Context context) {
        super(beans, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only record rows are bound; other holder types are skipped.
        if (holder instanceof ItemViewHolder) {
            ZhxyWjcfBean bean = (ZhxyWjcfBean) getItem(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Resets visibility and tag first so a recycled view that last showed a pending row
            // does not keep its swipe background when it shows a closed status.
            viewHolder.rowBG.setVisibility(View.INVISIBLE);
            viewHolder.zhxy_lhkh_ll.setTag(0);
            viewHolder.arrows_iv.setVisibility(View.INVISIBLE);
            // equals is called on the literal, so a null status does not throw and falls through
            // to the final branch.
            if ("90".equals(bean.getShzt())) {
                viewHolder.rowBG.setVisibility(View.VISIBLE);
                viewHolder.arrows_iv.setVisibility(View.VISIBLE);
                viewHolder.zhxy_lhkh_ll.setTag(1);
                viewHolder.shzt_etv.setRightText("待审核");
            } else if ("99".equals(bean.getShzt())) {
                viewHolder.shzt_etv.setRightText("审核通过");
            } else if ("-99".equals(bean.getShzt())) {
                viewHolder.shzt_etv.setRightText("审核不通过");
            } else if ("70".equals(bean.getShzt())) {
                viewHolder.shzt_etv.setRightText("已解除");
            } else {
                // Any unlisted status is shown the same way as 90, swipeable and labeled pending.
                viewHolder.rowBG.setVisibility(View.VISIBLE);
                viewHolder.arrows_iv.setVisibility(View.VISIBLE);
                viewHolder.zhxy_lhkh_ll.setTag(1);
                viewHolder.shzt_etv.setRightText("待审核");
            }
            viewHolder.bcfr_tv.setText(MyUtils.getTYString(bean.getXm()));
            viewHolder.cflx_etv.setRightText(MyUtils.getTYString(bean.getCflxmc()));
            // Major and class names are joined with no separator.
            viewHolder.zybj_etv.setRightText(MyUtils.getTYString(bean.getZymc())+MyUtils.getTYString(bean.getBjmc()));
            viewHolder.sbr_etv.setRightText(MyUtils.getTYString(bean.getSbrxm()));
            viewHolder.sbsj_etv.setRightText(MyUtils.getTYString(bean.getSbrq()));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent loses the root's layout params, so the full-width,
        // wrap-height params are set explicitly below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxywjcf_item, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        LinearLayout zhxy_lhkh_ll, rowBG;
        TextView bcfr_tv;

        ExpandTvTv cflx_etv, zybj_etv, sbr_etv, sbsj_etv, shzt_etv;
        ImageView arrows_iv;

        public ItemViewHolder(View itemView) {
            // Hands the base adapter's click and long-click listeners to the holder.
            super(itemView, mListener, mLongClickListener);
            zhxy_lhkh_ll = itemView.findViewById(R.id.zhxy_lhkh_ll);
            rowBG = itemView.findViewById(R.id.rowBG);
            arrows_iv = itemView.findViewById(R.id.arrows_iv);
            bcfr_tv = itemView.findViewById(R.id.bcfr_tv);
            cflx_etv = itemView.findViewById(R.id.cflx_etv);
            zybj_etv = itemView.findViewById(R.id.zybj_etv);
            sbr_etv = itemView.findViewById(R.id.sbr_etv);
            shzt_etv = itemView.findViewById(R.id.shzt_etv);
            sbsj_etv = itemView.findViewById(R.id.sbsj_etv);
        }
    }
}
