/*
 * Turns a list of ContactsGroupBean groups, each holding ContactsGroupItemBean children, into an
 * expandable RecyclerView list. Group rows show a name, the child count and an expand indicator.
 * Child rows show a name and college, plus one of two icons chosen by that child's select status.
 * Taps on a child row go to the registered GroupItemClickListener with the group and child
 * positions. allSecletced and allCancelSecletced rewrite the status of every child and then rebind
 * the whole list.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.ContactsGroupBean;
import com.green.weclass.mvc.student.bean.ContactsGroupItemBean;
import com.green.weclass.other.utils.MyUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsExpandableAdapterNew extends
		AbstractExpandableItemAdapter<ContactsExpandableAdapterNew.MyGroupViewHolder, ContactsExpandableAdapterNew.MyChildViewHolder> {
	private static final String TAG = "MyExpandableItemAdapter";
	/**
	 * The constructor replaces this empty default with the caller's list reference, so later
	 * changes to that list appear here after a notify call.
	 */
	private List<ContactsGroupBean> mContactsGroupItems = new ArrayList<ContactsGroupBean>();
	/**
	 * Defaults to 0x00000010, the value onBindChildViewHolder treats as the cancelled state. Child
	 * binding reads each item's own select status, not this field.
	 */
	private int status = 0x00000010; // 默认为取消状态
	/**
	 * Child row clicks call this listener directly, so it must be set before a child row is
	 * tapped.
	 */
	private GroupItemClickListener mListener;

	/**
	 * Receives the clicked view and the group and child positions that were captured when the row
	 * was bound.
	 */
	public interface GroupItemClickListener {
		public abstract void onItemClick(View view, int groupPosition,
				int childPosition);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setOnItemClickListener(GroupItemClickListener l) {
		mListener = l;
	}

	/**
	 * Stores the list reference without copying it. Stable ids are turned on because the
	 * expandable base adapter relies on getGroupId and getChildId.
	 */
	public ContactsExpandableAdapterNew(
			List<ContactsGroupBean> contactsGroupItems,
			Context ctx) {
		mContactsGroupItems = contactsGroupItems;
		// ExpandableItemAdapter requires stable ID, and also
		// have to implement the getGroupId()/getChildId() methods
		// appropriately.
		setHasStableIds(true);
	}

	@Override
	public int getGroupCount() {
		return mContactsGroupItems.size();
	}

	@Override
	public int getChildCount(int groupPosition) {
		// Each group must return a non-null children list; its size is the number of child rows
		// under that group.
		return mContactsGroupItems.get(groupPosition).getChildren().size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		// The group id is just its position, so an id stays tied to a group only while the groups
		// keep their order.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// The child id is its index inside its own group.
		return childPosition;
	}

	@Override
	public int getGroupItemViewType(int groupPosition) {

		// Every group uses one view type, so onCreateGroupViewHolder ignores viewType.
		return 0;
	}

	@Override
	public int getChildItemViewType(int groupPosition, int childPosition) {

		return 0;
	}

	@Override
	public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent,
			int viewType) {
		// Inflates with the parent for layout params but does not attach the view; RecyclerView
		// attaches it itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.contacts_group_item, parent, false);
		return new MyGroupViewHolder(v);
	}

	@Override
	public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.listitem_selectcontacts, parent, false);
		return new MyChildViewHolder(v);
	}

	@Override
	public void onBindGroupViewHolder(MyGroupViewHolder holder,
			int groupPosition, int viewType) {
		final ContactsGroupBean item = mContactsGroupItems.get(groupPosition);
		holder.expandable_group_name_tv.setText(MyUtils.getTYString(item
				.getZmc()));
		// Shows the child count as text, for example "3" for a group with three children.
		holder.expandable_unit_tv.setText(MyUtils.getTYString(String
				.valueOf(item.getChildren().size())));
		// mark as clickable
		holder.itemView.setClickable(true);

		// update the expand indicator
		final int expandState = holder.getExpandStateFlags();

		// The indicator is redrawn only when the state flags are marked as updated; otherwise the
		// icon from an earlier bind stays.
		if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
			boolean isExpanded = (expandState & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0;
			if (isExpanded) {
				holder.drop_down_img.setImageResource(R.drawable.drop_down);
			} else {
				holder.drop_down_img.setImageResource(R.drawable.equivalent);
			}
		}
		
		// Hides the divider under the last group. With 4 groups, position 3 hides it and positions
		// 0 to 2 show it.
		if(groupPosition == getGroupCount()-1){
			holder.oa_contacts_view.setVisibility(View.GONE);
		}else{
			holder.oa_contacts_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBindChildViewHolder(MyChildViewHolder holder,
			final int groupPosition, final int childPosition, int viewType) {
		final ContactsGroupItemBean item = mContactsGroupItems.get(groupPosition)
				.getChildren().get(childPosition);
		final int selectStatus = item.getSelectStatus();

		holder.tv_selectName.setText(MyUtils.getTYString(item.getUserName()));
		holder.tv_selectCollege.setText(MyUtils.getTYString(item.getXueyuan()));
		// A new listener is attached on every bind, and it captures the positions of this bind,
		// which are the ones passed to the callback.
		holder.select_contacts_rl
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mListener.onItemClick(v, groupPosition, childPosition);
					}
				});
		// 0x00000010 shows iv_edit and 0x00000012 shows iv_select. Any other value leaves both
		// icons as the recycled holder last had them.
		switch (selectStatus) {
		case 0x00000010: // 取消状态
			holder.iv_edit.setVisibility(View.VISIBLE);
			holder.iv_select.setVisibility(View.GONE);
			break;
		case 0x00000012: // 选中状态
			holder.iv_edit.setVisibility(View.GONE);
			holder.iv_select.setVisibility(View.VISIBLE);
			break;
		}
		
		// Hides the divider under the last child of each group. In a group of 2 children, child 1
		// hides it.
		if(childPosition == getChildCount(groupPosition)-1){
			holder.contacts_view.setVisibility(View.GONE);
		}else{
			holder.contacts_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Caches the group row views. oa_contacts_view is found by the contacts_view id.
	 */
	public static class MyGroupViewHolder extends
			AbstractExpandableItemViewHolder {
		private ImageView drop_down_img;
		private TextView expandable_group_name_tv, expandable_unit_tv;
		private View oa_contacts_view;

		public MyGroupViewHolder(View v) {
			super(v);
			drop_down_img = (ImageView) v.findViewById(R.id.drop_down_img);
			expandable_group_name_tv = (TextView) v
					.findViewById(R.id.expandable_group_name_tv);
			expandable_unit_tv = (TextView) v
					.findViewById(R.id.expandable_unit_tv);
			oa_contacts_view = v.findViewById(R.id.contacts_view);
		}
	}

	/**
	 * Caches the child row views that onBindChildViewHolder fills.
	 */
	public static class MyChildViewHolder extends
			AbstractExpandableItemViewHolder {
		private TextView tv_selectName, tv_selectCollege;
		private ImageView iv_edit, iv_select;
		private RelativeLayout select_contacts_rl;
		private View contacts_view;

		public MyChildViewHolder(View v) {
			super(v);

			select_contacts_rl = (RelativeLayout) v
					.findViewById(R.id.select_contacts_rl);
			tv_selectName = (TextView) v.findViewById(R.id.tv_selectName);
			tv_selectCollege = (TextView) v.findViewById(R.id.tv_selectCollege);

			iv_edit = (ImageView) v.findViewById(R.id.iv_edit);
			iv_select = (ImageView) v.findViewById(R.id.iv_select);
			contacts_view = v.findViewById(R.id.contacts_view);
		}
	}

	@Override
	public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder,
			int groupPosition, int x, int y, boolean expand) {
		// Tapping expands or collapses a group only while its row is enabled and clickable;
		// onBindGroupViewHolder sets it clickable on every bind.
		return (holder.itemView.isEnabled() && holder.itemView.isClickable());
	}

	/**
	 * Indexes the list directly; a position out of range throws IndexOutOfBoundsException.
	 */
	public ContactsGroupBean getGroupItem(int groupPosition) {
		return mContactsGroupItems.get(groupPosition);
	}

	public ContactsGroupItemBean getChildItem(int groupPosition,
			int childPosition) {
		return mContactsGroupItems.get(groupPosition)
				.getChildren().get(childPosition);
	}

	private interface Expandable extends ExpandableItemConstants {
	}
	
	/**
	 * Marks every child in every group with 0x00000012, which child binding shows as the iv_select
	 * icon.
	 */
	public void allSecletced(){
		int groupCount = mContactsGroupItems.size();
		for(int i=0;i<groupCount;i++){
			int childCount = mContactsGroupItems.get(i).getChildren().size();
			for(int z=0;z<childCount;z++){
				mContactsGroupItems.get(i).getChildren().get(z).setSelectStatus(0x00000012);
			}
		}
		// A full refresh is used because any child row in any group may have changed.
		notifyDataSetChanged();
	}
	
	/**
	 * Resets every child to 0x00000010 so each row shows iv_edit again, then rebinds everything.
	 */
	public void allCancelSecletced(){
		int groupCount = mContactsGroupItems.size();
		for(int i=0;i<groupCount;i++){
			int childCount = mContactsGroupItems.get(i).getChildren().size();
			for(int z=0;z<childCount;z++){
				mContactsGroupItems.get(i).getChildren().get(z).setSelectStatus(0x00000010);
			}
		}
		notifyDataSetChanged();
	}
}
