/*
 * Adapter for the payment-history rows: each bound row is cast to ZhxyJfBean, its name, amount and
 * date go through MyUtils.getTYString into three text views, and its payment-way code picks one of
 * the three MyUtils.ZFFS images. Rows are inflated from list_of_zhxyjfjl_item and get click and
 * long-click listeners from the base adapter.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyJfjlAdapter extends BaseRecyclerAdapter {
    final ZhxyJfjlActivity activity;

    ZhxyJfjlAdapter(ZhxyJfjlActivity activity, List dataList, Context context) {
        super(dataList, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The data list must hold ZhxyJfBean objects here; any other type fails the cast.
            ZhxyJfBean bean = (ZhxyJfBean) getItem(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.jfmc_tv.setText(MyUtils.getTYString(bean.getJfmc()));
            viewHolder.jfje_tv.setText(MyUtils.getTYString(bean.getJfje()));
            viewHolder.jfrq_tv.setText(MyUtils.getTYString(bean.getJfrq()));
            // Code "0" picks ZFFS[0], "1" picks ZFFS[1], and any other value, "2" included, picks
            // ZFFS[2]; a null code throws because equals is called on it.
            if (bean.getJffs().equals("0")) {
                viewHolder.jffs_img.setImageResource(MyUtils.ZFFS[0]);
            } else if (bean.getJffs().equals("1")) {
                viewHolder.jffs_img.setImageResource(MyUtils.ZFFS[1]);
            } else {
                viewHolder.jffs_img.setImageResource(MyUtils.ZFFS[2]);
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full-width, wrap-height params are set on the row by hand.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_of_zhxyjfjl_item, null);
        itemView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView jfmc_tv, jfje_tv, jfrq_tv;
        ImageView jffs_img;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            jfmc_tv = (TextView) itemView.findViewById(R.id.jfmc_tv);
            jfje_tv = (TextView) itemView.findViewById(R.id.jfje_tv);

            jfrq_tv = (TextView) itemView.findViewById(R.id.jfrq_tv);

            jffs_img = (ImageView) itemView.findViewById(R.id.jffs_img);
        }
    }
}
