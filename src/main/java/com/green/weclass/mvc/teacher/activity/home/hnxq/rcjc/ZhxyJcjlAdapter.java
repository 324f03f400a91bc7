/*
 * Binds inspection records into list rows. onMyCreateViewHolder inflates each row and wraps it in
 * an ItemViewHolder. That holder finds the three text views and receives the base adapter's click
 * listeners, which is how the activity's item click listener reaches the rows. onMyBindViewHolder
 * fills the texts through MyUtils.getTYString and colors the status by jczt.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcjlBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyJcjlAdapter extends BaseRecyclerAdapter {
    final ZhxyJcjlActivity activity;

    ZhxyJcjlAdapter(ZhxyJcjlActivity activity, List data, Context mContext) {
        super(data, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder mHolder, int position) {
        // Any holder that is not an ItemViewHolder is left untouched here.
        if (mHolder instanceof ItemViewHolder) {
            ZhxyRcjcJcjlBean mBean;
            mBean = (ZhxyRcjcJcjlBean) getItem(position);

            ItemViewHolder holder = (ItemViewHolder) mHolder;
            holder.jcxm_tv.setText(MyUtils.getTYString(mBean.getSjbw()));
            holder.jczt_tv.setText(MyUtils.getTYString(mBean.getJcztmc()));
            holder.jcrq_etv.setLeftText(MyUtils.getTYString(mBean.getJcsj()));
            // A jczt of "1" shows the status in black; every other value, including null, shows it
            // in red.
            if ("1".equals(mBean.getJczt())) {
                holder.jczt_tv.setTextColor(MyUtils.getColor(mContext,R.color.font_black_1));
            } else {
                holder.jczt_tv.setTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the view without layout params, so the next line
        // sets full-width, wrap-height params explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjcjl_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView jcxm_tv;
        TextView jczt_tv;
        ExpandTvTv jcrq_etv;

        public ItemViewHolder(View itemView) {
            // The base adapter's click listeners are passed in, so taps reach the listener set
            // through setOnItemClickListener.
            super(itemView, mListener, mLongClickListener);
            jcxm_tv = (TextView) itemView.findViewById(R.id.jcxm_tv);
            jczt_tv = (TextView) itemView.findViewById(R.id.jczt_tv);
            jcrq_etv = (ExpandTvTv) itemView.findViewById(R.id.jcrq_etv);
        }
    }

}
