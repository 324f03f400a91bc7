/*
 * Binds the home screen's function grid: each cell shows one HomeItems entry from an index-keyed
 * map with an icon, a title and an unread-count badge. SHomeFragmentWeb builds that map in
 * initData and attaches the item click handler to this adapter.
 */
package com.green.weclass.mvc.student.activity.home.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseMapRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.cusView.BadgeView;
import com.green.weclass.other.utils.MyUtils;

import java.util.Map;

/**
 * A grid adapter whose data map and context go to BaseMapRecyclerAdapter. The owning fragment is
 * kept in a field.
 */
class HomeServiceAdapter extends BaseMapRecyclerAdapter {
    final SHomeFragmentWeb fragment;

    HomeServiceAdapter(SHomeFragmentWeb fragmentWeb, Map data, Context context) {
        super(data, context);
        fragment = fragmentWeb;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Only ItemViewHolder instances are filled in; any other holder type the base class
        // supplies is left untouched.
        if (myViewHolder instanceof ItemViewHolder) {
            HomeItems bean = (HomeItems) getItem(position);
            ItemViewHolder holder = (ItemViewHolder) myViewHolder;
            holder.image.setImageResource(bean.getImaSrc());
            holder.text.setText(MyUtils.getTYString(bean.getName()));
            // TextUtils.isEmpty is true for both null and "", so the badge is hidden in either
            // case. initData sets every count to "", so badges start hidden.
            if (TextUtils.isEmpty(bean.getNoreadCount())) {
                holder.home_item_message_count.setVisibility(View.GONE);
            } else {
                holder.home_item_message_count.setVisibility(View.VISIBLE);
                holder.home_item_message_count.setText(bean.getNoreadCount());
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, which gives the root view no layout params. The
        // next step sets full width and content height explicitly.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_of_home_item, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    /**
     * ItemViewHolder
     */
    class ItemViewHolder extends MyViewHolder {
        ImageView image;
        TextView text;
        BadgeView home_item_message_count;

        public ItemViewHolder(View itemView) {
            // The base adapter's click and long-click listeners are read as each holder is built
            // and passed to MyViewHolder.
            super(itemView, mListener, mLongClickListener);
            image = (ImageView) itemView.findViewById(R.id.menuitem_icon);
            text = (TextView) itemView.findViewById(R.id.menuitem_text);
            home_item_message_count = (BadgeView) itemView
                    .findViewById(R.id.home_item_message_count);
        }
    }
}
