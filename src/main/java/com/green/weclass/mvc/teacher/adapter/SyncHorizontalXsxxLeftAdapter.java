/*
 * Shows a student list with one text per row. Each row is a ZhxyXsxxBean from the list given to
 * BaseRecyclerAdapter, and only its getXsxm value is displayed, passed through
 * MyUtils.getTYString.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXsxxBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class SyncHorizontalXsxxLeftAdapter extends BaseRecyclerAdapter {

    /**
     * Takes context first, unlike the base constructor, and hands both on in the order (list,
     * context).
     */
    public SyncHorizontalXsxxLeftAdapter(Context context, List<ZhxyXsxxBean> list) {
        super(list, context);
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        // onMyCreateViewHolder only ever builds ItemViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof ItemViewHolder) {
            ZhxyXsxxBean zhxyXsxxBean = (ZhxyXsxxBean) getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.textView.setText(MyUtils.getTYString(zhxyXsxxBean.getXsxm()));
        }
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the full-width, wrap-height layout params are set here by
        // hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_left_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    /**
     * Passes the adapter's listener fields to MyViewHolder at construction and caches the single
     * TextView.
     */
    class ItemViewHolder extends MyViewHolder {

        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            textView = (TextView) itemView.findViewById(R.id.left_container_textview0);
        }

    }

}
