/*
 * Adapter for the meeting-room list. It inflates list_of_hys_item rows and fills each with the
 * room's name, passed through MyUtils.getTYString, and the room's place. Each holder receives the
 * base class's mListener and mLongClickListener at creation, which is how the activity's
 * item-click callback reaches rows.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ByhysBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class HyslbAdapter extends BaseRecyclerAdapter{

    /**
     * Kept as given; nothing in this adapter reads it.
     */
    final HyslbActivity activity;

    HyslbAdapter(HyslbActivity hyslbActivity, List list, Context context) {
        super(list, context);
        this.activity = hyslbActivity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only ItemViewHolder rows are filled here; holders of other types are left untouched by
        // this method.
        if(holder instanceof ItemViewHolder){
            ByhysBean bean = (ByhysBean) getItem(position);
            //在这里进行最基本的条目赋值
            ((ItemViewHolder) holder).hysmc_tv.setText(MyUtils.getTYString(bean.getMR_NAME()));
            ((ItemViewHolder) holder).zb_ett.setRightText(bean.getMR_PLACE());
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params set on the next line are what give each
        // row full width and wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_hys_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView hysmc_tv;//会议室名称
        ExpandTvTv zb_ett;//会议室坐标

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            hysmc_tv = itemView.findViewById(R.id.hysmc_tv);
            zb_ett = itemView.findViewById(R.id.zb_ett);
        }
    }
}
