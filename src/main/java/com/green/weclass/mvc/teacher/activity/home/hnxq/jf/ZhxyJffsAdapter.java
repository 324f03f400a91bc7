/*
 * Adapter for the payment-method list of ZhxyZfzxActivity: each row is an image whose drawable id
 * is read from the activity's jffss list at the row's position. Row clicks go through the base
 * adapter's listeners to the handler the activity registers.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;

import java.util.List;

class ZhxyJffsAdapter extends BaseRecyclerAdapter {
    final ZhxyZfzxActivity activity;

    ZhxyJffsAdapter(ZhxyZfzxActivity activity, List dataList, Context context) {
        super(dataList, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Reads the activity's list rather than the adapter's own data; the activity passes
            // that same jffss list in as the data, so positions match.
            viewHolder.jffs_img.setImageResource(activity.jffss.get(position));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_of_zhxyjffs_item, null);
        itemView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends MyViewHolder {
        ImageView jffs_img;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            jffs_img = (ImageView) itemView.findViewById(R.id.jffs_img);
        }
    }
}
