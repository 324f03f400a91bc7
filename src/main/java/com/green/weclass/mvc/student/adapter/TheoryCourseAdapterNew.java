/*
 * Shows a list of TheoryCourseBean entries as an expandable list built on the advrecyclerview
 * library. Each bean is one group row and has exactly one child row, which shows more fields of
 * the same bean. The library asks for counts and ids, creates holders from
 * theory_course_group_item and theory_course_item, and binds them by group position against the
 * shared list. Row 0 is styled differently and made non-clickable, and
 * onCheckCanExpandOrCollapseGroup reads that clickable flag, so row 0 can never expand while every
 * other row can.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.TheoryCourseBean;
import com.green.weclass.other.utils.MyUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TheoryCourseAdapterNew	extends AbstractExpandableItemAdapter<TheoryCourseAdapterNew.MyGroupViewHolder, TheoryCourseAdapterNew.MyChildViewHolder> 
{
	private static final String TAG = "MyExpandableItemAdapter";

    /**
     * Holds the data; the constructor replaces this empty default with the caller's list
     * reference, so the adapter and the caller work on the same list.
     */
    private List<TheoryCourseBean> mContactsGroupItems = new ArrayList<TheoryCourseBean>();
	private Context mContext;
	
	public TheoryCourseAdapterNew(List<TheoryCourseBean> data, Context context)
	{
		this.mContactsGroupItems = data;
		this.mContext = context;
		// Stable ids are requested, but the ids returned below are plain positions, so a group's
		// id follows its index in the list rather than the course itself.
		setHasStableIds(true);
	}
	
    private interface Expandable extends ExpandableItemConstants {
    }

    /**
     * Holds the seven text views of the detail row; onBindChildViewHolder fills each one from a
     * formatted string resource.
     */
    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder 
    {
    	private TextView zy;
    	private TextView khfs;
    	private TextView zzxs;
    	private TextView syxs;
    	private TextView sjxs;
    	private TextView qtxs;
    	private TextView zxs;
    	
        public MyChildViewHolder(View v) 
        {
            super(v);
            zy = (TextView) v.findViewById(R.id.zy);
            khfs = (TextView) v.findViewById(R.id.khfs);
            zzxs = (TextView) v.findViewById(R.id.zzxs);
            syxs = (TextView) v.findViewById(R.id.syxs);
            sjxs = (TextView) v.findViewById(R.id.sjxs);
            qtxs = (TextView) v.findViewById(R.id.qtxs);
            zxs = (TextView) v.findViewById(R.id.zxs);
        }
    }

    /**
     * Holds the arrow icon and the text views of a group row, all looked up once when the holder
     * is created.
     */
    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder 
    {
        private ImageView expand_img;
        private TextView kcmc;
        private TextView bz;
        private TextView xq;
        private TextView xf;

        public MyGroupViewHolder(View v) 
        {
            super(v);
            expand_img = (ImageView) v.findViewById(R.id.expand_img);
            kcmc = (TextView) v.findViewById(R.id.kcmc);
            bz = (TextView) v.findViewById(R.id.bz);
            xq = (TextView) v.findViewById(R.id.xq);
            xf = (TextView) v.findViewById(R.id.xf);
        }
    }

    public int getGroupCount() 
    {
        return mContactsGroupItems.size();
    }

    public int getChildCount(int groupPosition) 
    {
     	// Every group has exactly one child, and that child shows the rest of the same bean's
     	// fields.
     	return 1;
    }

    @Override
    public long getGroupId(int groupPosition) 
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) 
    {
        // Child position is always 0 here, so every child reports id 0.
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) 
    {
        // Groups use a single view type and children use a single view type, so each kind has
        // exactly one holder class.
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) 
    {
        return 0;
    }

    @Override
    public TheoryCourseAdapterNew.MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) 
    {
        // The view is not attached here because RecyclerView adds holder views to the parent
        // itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theory_course_group_item, parent, false);
        return new TheoryCourseAdapterNew.MyGroupViewHolder(view);
    }

    @Override
    public TheoryCourseAdapterNew.MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) 
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theory_course_item, parent, false);
        return new TheoryCourseAdapterNew.MyChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(TheoryCourseAdapterNew.MyGroupViewHolder holder, int groupPosition, int viewType) 
    {
        final TheoryCourseBean item = this.mContactsGroupItems.get(groupPosition);
        holder.kcmc.setText(MyUtils.getTYString(item.getKcmc()));
        // The arrow changes only when the library flags the expand state as updated; otherwise the
        // holder keeps its current image. An expanded group shows arrow_gray_down and a collapsed
        // one shows arrow_gray_up.
        final int expandState = holder.getExpandStateFlags();

        if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) 
        {
        	if((expandState & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED)	!= 0)	//展开态
        	{
        		holder.expand_img.setImageResource(R.drawable.arrow_gray_down);
        	}
        	else
        	{
        		holder.expand_img.setImageResource(R.drawable.arrow_gray_up);
        	}
        }
        
        holder.xq.setText(MyUtils.getTYString(item.getXq()));
        holder.xf.setText(MyUtils.getTYString(item.getXf()));
        
        // Row 0 gets black text, no arrow and a non-clickable item view. Both branches set all
        // five properties, so a holder recycled from row 0 to another row, or back, never keeps
        // the wrong look.
        if(groupPosition == 0)
        {
        	holder.kcmc.setTextColor(MyUtils.getColor(this.mContext, R.color.black));
        	holder.expand_img.setVisibility(View.GONE);
        	holder.xq.setTextColor(MyUtils.getColor(this.mContext, R.color.black));
        	holder.xf.setTextColor(MyUtils.getColor(this.mContext, R.color.black));
        	holder.itemView.setClickable(false);
        }
        else
        {
        	holder.kcmc.setTextColor(MyUtils.getColor(this.mContext, R.color.font_black_2));
        	holder.expand_img.setVisibility(View.VISIBLE);
        	holder.xq.setTextColor(MyUtils.getColor(this.mContext, R.color.font_black_2));
        	holder.xf.setTextColor(MyUtils.getColor(this.mContext, R.color.font_black_2));
        	holder.itemView.setClickable(true);
        }
    }

    @Override
    public void onBindChildViewHolder(TheoryCourseAdapterNew.MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) 
    {
         // The child reads the same bean as its group, because a group has no separate child data.
         final TheoryCourseBean child = this.mContactsGroupItems.get(groupPosition);
         
         // Each detail line is a string resource with one format argument, for example pyfa_zy
         // filled with the bean's zy value after MyUtils.getTYString.
         holder.zy.setText(this.mContext.getString(R.string.pyfa_zy,MyUtils.getTYString(child.getZy())));
         holder.khfs.setText(this.mContext.getString(R.string.pyfa_khfs,MyUtils.getTYString(child.getKhfs())));
         holder.zzxs.setText(this.mContext.getString(R.string.pyfa_zzxs,MyUtils.getTYString(child.getZzxs())));
         holder.syxs.setText(this.mContext.getString(R.string.pyfa_syxs,MyUtils.getTYString(child.getSyxs())));
         holder.sjxs.setText(this.mContext.getString(R.string.pyfa_sjxs,MyUtils.getTYString(child.getSjxs())));
         holder.qtxs.setText(this.mContext.getString(R.string.pyfa_qtxs,MyUtils.getTYString(child.getQtxs())));
         holder.zxs.setText(this.mContext.getString(R.string.pyfa_zxs,MyUtils.getTYString(child.getZxs())));
	}

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(TheoryCourseAdapterNew.MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) 
    {
    	// Expansion is allowed only when the row is both enabled and clickable. Because
    	// onBindGroupViewHolder makes row 0 non-clickable, tapping row 0 never expands it.
    	return holder.itemView.isEnabled() && holder.itemView.isClickable();
    }

	public TheoryCourseBean getGroupItem(int groupPosition) {
		return mContactsGroupItems.get(groupPosition);
	}

	public TheoryCourseBean getChildItem(int groupPosition, int childPosition) {
		// There is no separate child bean, so this returns the group's bean whatever childPosition
		// is.
		return mContactsGroupItems.get(groupPosition);
	}


}
