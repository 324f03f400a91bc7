/*
 * Expandable list adapter from the advrecyclerview library that shows one group row per
 * PracticeLinkBean. Each group has exactly one child row, which shows further fields of the same
 * bean. Group 0 is styled as a header: black text, no arrow, and not clickable, so
 * onCheckCanExpandOrCollapseGroup refuses to expand or collapse it. Group IDs are group positions,
 * and the library needs stable IDs for expanding. The group arrow is redrawn only when the library
 * marks the expand state as updated.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.PracticeLinkBean;
import com.green.weclass.other.utils.MyUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeLinkAdapterNew
        extends AbstractExpandableItemAdapter<PracticeLinkAdapterNew.MyGroupViewHolder, PracticeLinkAdapterNew.MyChildViewHolder> 
        {
    
    private static final String TAG = "MyExpandableItemAdapter";

    /**
     * The empty list is replaced by the constructor's list, which the adapter then uses and
     * changes directly.
     */
    private List<PracticeLinkBean> mContactsGroupItems = new ArrayList<>();

    private Context mContext;

    public PracticeLinkAdapterNew(List<PracticeLinkBean> items, Context context) {
        this.mContactsGroupItems = items;
        this.mContext = context;
        setHasStableIds(true); // this is required for expandable feature.
    }

    private interface Expandable extends ExpandableItemConstants {
    }

    @Override
    public int getGroupCount() {
        return mContactsGroupItems.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Every group has exactly one child, so the child index is always 0.
        return 1;
    }


    public PracticeLinkBean getGroupItem(int groupPosition) {
        return mContactsGroupItems.get(groupPosition);
    }

    /**
     * The child shows the group's own bean, so childPosition is ignored.
     */
    public PracticeLinkBean getChildItem(int groupPosition, int childPosition) {
        return mContactsGroupItems.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Using the position as the ID keeps IDs stable only while groups are not inserted or
        // reordered; removeAll sidesteps this with a full data set change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Because each group has one child, this returns 0 for every group.
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public PracticeLinkAdapterNew.MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching keeps the layout params defined in the
        // group layout.
        final View v = inflater.inflate(R.layout.practice_link_group_item, parent, false);
        return new PracticeLinkAdapterNew.MyGroupViewHolder(v);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.practice_link_item, parent, false);
        return new MyChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(PracticeLinkAdapterNew.MyGroupViewHolder holder, int groupPosition, int viewType) {
        final PracticeLinkBean item = mContactsGroupItems.get(groupPosition);
        holder.kcmc.setText(MyUtils.getTYString(item.getKcmc()));
        // When STATE_FLAG_IS_UPDATED is clear, the arrow is left as the holder last showed
        // it.
        final int expandState = holder.getExpandStateFlags();

        // 展开状态已更新时，按是否展开切换箭头
        if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                // An expanded group shows the down arrow, and a collapsed group shows the up
                // arrow.
                holder.expand_img.setImageResource(R.drawable.arrow_gray_down);
            } else {
                holder.expand_img.setImageResource(R.drawable.arrow_gray_up);
            }
        }
        holder.xq.setText(MyUtils.getTYString(item.getXq()));
        holder.xf.setText(MyUtils.getTYString(item.getXf()));
        // Row 0 serves as a header: black text and no arrow. Making it unclickable also makes the
        // expand check below return false for it.
        if (groupPosition == 0) {
            holder.kcmc.setTextColor(MyUtils.getColor(mContext, R.color.black));
            holder.expand_img.setVisibility(View.GONE);
            holder.xq.setTextColor(MyUtils.getColor(mContext, R.color.black));
            holder.xf.setTextColor(MyUtils.getColor(mContext, R.color.black));
            holder.itemView.setClickable(false);
        } else {
            // Every field is restored for other rows because a holder recycled from the header
            // would otherwise keep the black text, the hidden arrow and the unclickable state.
            holder.kcmc.setTextColor(MyUtils.getColor(mContext, R.color.font_black_2));
            holder.expand_img.setVisibility(View.VISIBLE);
            holder.xq.setTextColor(MyUtils.getColor(mContext, R.color.font_black_2));
            holder.xf.setTextColor(MyUtils.getColor(mContext, R.color.font_black_2));
            holder.itemView.setClickable(true);
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        final PracticeLinkBean item = mContactsGroupItems.get(groupPosition);
        // Each line fills a string resource template with the field's text from
        // MyUtils.getTYString.
        holder.zy.setText(mContext.getString(R.string.pyfa_zy, MyUtils.getTYString(item.getZy())));
        holder.khfs.setText(mContext.getString(R.string.pyfa_khfs, MyUtils.getTYString(item.getKhfs())));
        holder.xxnj.setText(mContext.getString(R.string.pyfa_xxnj, MyUtils.getTYString(item.getXxnj())));
        holder.xn.setText(mContext.getString(R.string.pyfa_xn, MyUtils.getTYString(item.getXn())));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(PracticeLinkAdapterNew.MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // A group can expand or collapse only while its row view is both enabled and clickable,
        // which rules out the header row set up in onBindGroupViewHolder.
        return holder.itemView.isEnabled() && holder.itemView.isClickable();
    }

    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {
        private ImageView expand_img;
        private TextView kcmc;
        private TextView bz;
        private TextView xq;
        private TextView xf;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            this.expand_img = itemView.findViewById(R.id.expand_img);
            this.kcmc = itemView.findViewById(R.id.kcmc);
            this.bz = itemView.findViewById(R.id.bz);
            this.xq = itemView.findViewById(R.id.xq);
            this.xf = itemView.findViewById(R.id.xf);
        }
    }
    
    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder {
        private TextView zy;
        private TextView xxnj;
        private TextView xn;
        private TextView khfs;


        public MyChildViewHolder(View itemView) {
            super(itemView);
            this.zy = itemView.findViewById(R.id.zy);
            this.xxnj = itemView.findViewById(R.id.xxnj);
            this.xn = itemView.findViewById(R.id.xn);
            this.khfs = itemView.findViewById(R.id.khfs);
        }
    }

    public void removeAll() {
        // The expandable wrapper reads a removed position as a flat row, which a group index is not
        // once an earlier group is expanded, so the removals are told as one data set change.
        for (int i = mContactsGroupItems.size() - 1; i >= 0; i--) {
            // Removing from the end keeps every remaining index valid during the loop.
            mContactsGroupItems.remove(i);
        }
        notifyDataSetChanged();
    }
}
