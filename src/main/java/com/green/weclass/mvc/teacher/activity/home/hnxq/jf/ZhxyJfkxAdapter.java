/*
 * Adapter for the list of items to pay on ZhxyZfzxActivity: each row shows a bean's name and
 * amount, hides its checkbox and puts a clear icon to the right of the amount. Tapping the amount
 * removes that row through the base adapter and asks the activity to recompute the total shown,
 * which setZFJE sums from the activity's beans, the same list passed here as data.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyJfkxAdapter extends BaseRecyclerAdapter {
    final ZhxyZfzxActivity activity;

    ZhxyJfkxAdapter(ZhxyZfzxActivity activity, List dataList, Context context) {
        super(dataList, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ZhxyJfBean bean = (ZhxyJfBean) getItem(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.mc_tv.setText(bean.getJfmc());
            viewHolder.je_tv.setText(bean.getJfje());
            // The row layout's checkbox is hidden for every row of this list.
            viewHolder.xz_cb.setVisibility(View.GONE);
            viewHolder.je_tv.setCompoundDrawables(null, null, MyUtils.getDrawable(mContext, R.drawable.login_clear), null);
            viewHolder.je_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound; setZFJE runs after
                    // removeItem so it sums the list as removeItem leaves it.
                    removeItem(position);
                    activity.setZFJE();
                }
            });
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's layout params are set on the next statement.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_of_zhxyjf_item, null);
        itemView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView je_tv, mc_tv;
        CheckBox xz_cb;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            je_tv = (TextView) itemView.findViewById(R.id.je_tv);
            mc_tv = (TextView) itemView.findViewById(R.id.mc_tv);
            xz_cb = (CheckBox) itemView.findViewById(R.id.xz_cb);
        }
    }
}
