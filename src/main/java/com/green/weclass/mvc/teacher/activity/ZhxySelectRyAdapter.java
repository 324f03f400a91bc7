/*
 * Binds each student row. The name goes into a TextView; the student number, department, major and
 * class go into the right-hand text of ExpandTvTv views. Each value passes through
 * MyUtils.getTYString before display. The holder hands the adapter's click listeners to
 * MyViewHolder so ZhxySelectRyActivity receives row taps.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxySelectRyAdapter extends BaseRecyclerAdapter {
    final ZhxySelectRyActivity activity;

    ZhxySelectRyAdapter(ZhxySelectRyActivity activity, List listData, Context mContext) {
        super(listData, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only this adapter's own holders are filled; other holder types from the base adapter are
        // skipped.
        if (holder instanceof ZhxySelectRyAdapter.ItemViewHolder) {
            ZhxySelectBean bean = (ZhxySelectBean) getItem(position);
            ((ZhxySelectRyAdapter.ItemViewHolder) holder).xm_tv.setText(MyUtils.getTYString(bean.getName()));
            ((ItemViewHolder) holder).xh_tv.setRightText(MyUtils.getTYString(bean.getXsbh()));
            ((ItemViewHolder) holder).yx_ett.setRightText(MyUtils.getTYString(bean.getDepartname()));
            ((ItemViewHolder) holder).zy_ett.setRightText(MyUtils.getTYString(bean.getZymc()));
            ((ItemViewHolder) holder).bj_ett.setRightText(MyUtils.getTYString(bean.getBjmc()));
        }
    }


    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so full-width, wrap-height params are set explicitly below.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyselect_ry_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ZhxySelectRyAdapter.ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {

        TextView xm_tv;

        ExpandTvTv xh_tv;

        ExpandTvTv yx_ett;

        ExpandTvTv zy_ett;

        ExpandTvTv bj_ett;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            xm_tv = itemView.findViewById(R.id.xm_tv);
            // The student-number field is bound to the view id xh_ett.
            xh_tv = itemView.findViewById(R.id.xh_ett);
            yx_ett = itemView.findViewById(R.id.yx_ett);
            zy_ett = itemView.findViewById(R.id.zy_ett);
            bj_ett = itemView.findViewById(R.id.bj_ett);
        }
    }
}
