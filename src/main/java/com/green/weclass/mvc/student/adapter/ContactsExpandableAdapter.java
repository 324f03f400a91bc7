/*
 * Shows contacts grouped under headings in an expandable RecyclerView built on the advrecyclerview
 * expandable adapter. Each ContactsGroupItem supplies a header with its name and member count, and
 * its contacts list supplies the child rows. Each child row shows a name and college plus an edit
 * or select icon, chosen by that contact's own select status. allSecletced and allCancelSecletced
 * set every contact to the select or edit code and rebind, while child row clicks go to a
 * GroupItemClickListener with the group and child positions. Dividers are hidden under the last
 * group and under the last child of each group.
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
import com.green.weclass.mvc.student.bean.ContactsGroupItem;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
import com.green.weclass.other.utils.MyUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsExpandableAdapter extends AbstractExpandableItemAdapter<ContactsExpandableAdapter.MyGroupViewHolder, ContactsExpandableAdapter.MyChildViewHolder> {
    private static final String TAG = "MyExpandableItemAdapter";
    /**
     * The constructor replaces this with the caller's list, kept by reference, so group and child
     * counts follow that list.
     */
    private List<ContactsGroupItem> mContactsGroupItems = new ArrayList<>();
    private GroupItemClickListener mListener;
    /**
     * Used only by getStatus and setStatus. Binding reads each contact's own status instead.
     */
    private int status = EDIT_CODE;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These are the two status values a contact can hold: EDIT_CODE shows iv_edit and SELECT_CODE
     * shows iv_select.
     */
    private static final int EDIT_CODE = 0x10;
    private static final int SELECT_CODE = 0x12;



    public ContactsExpandableAdapter(List<ContactsGroupItem> mContactsGroupItems, Context mContext) {
        this.mContactsGroupItems = mContactsGroupItems;
        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods appropriately.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(GroupItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mContactsGroupItems.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Calling size() on a null contacts list throws NullPointerException, so each group must
        // carry a list, even an empty one.
        return mContactsGroupItems.get(groupPosition).getContactsInfoList().size();
    }

    public ContactsGroupItem getGroupItem(int groupPosition){
        return mContactsGroupItems.get(groupPosition);
    }

    public SelectContactsBean getChildItem(int groupPosition,int childPosition){
        return mContactsGroupItems.get(groupPosition).getContactsInfoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions: a group's id is its index, and a child's id is its index within its
        // group. The first child of every group therefore has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // There is one view type for all groups and one for all children, so every row uses the
        // same two layouts.
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating against parent with attachToRoot false keeps the layout's own root parameters
        // without adding the view yet.
        View view = mLayoutInflater.inflate(R.layout.contacts_group_item, parent, false);
        return new MyGroupViewHolder(view);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        View view = mLayoutInflater.inflate(R.layout.listitem_selectcontacts, parent, false);
        return new MyChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, final int groupPosition, int viewType) {
        ContactsGroupItem contactsGroupItem = mContactsGroupItems.get(groupPosition);
        holder.expandable_group_name_tv.setText(MyUtils.getTYString(contactsGroupItem.getZmc()));
        // The count label is the number of contacts in the group; for example, 5 contacts shows
        // "5".
        holder.expandable_unit_tv.setText(MyUtils.getTYString(contactsGroupItem.getContactsInfoList().size() + ""));
        // Marking the header clickable lets onCheckCanExpandOrCollapseGroup allow toggling it.
        holder.itemView.setClickable(true);
        final int expandState = holder.getExpandStateFlags();
        // The arrow is swapped only when the library flags the expand state as updated. Then
        // drop_down means expanded and equivalent means collapsed.
        if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                holder.drop_down_img.setImageResource(R.drawable.drop_down);
            } else {
                holder.drop_down_img.setImageResource(R.drawable.equivalent);
            }
        }
        // Hides the divider under the last header. With 3 groups, only position 2 hides it.
        if (groupPosition == getGroupCount() -1){
            holder.oa_contacts_view.setVisibility(View.GONE);
        }else {
            holder.oa_contacts_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, final int childPosition, int viewType) {
        SelectContactsBean contactsInfo = mContactsGroupItems.get(groupPosition).getContactsInfoList().get(childPosition);
        int selectStatus = contactsInfo.getSelectStatus();
        holder.tv_selectName.setText(MyUtils.getTYString(contactsInfo.getUserName()));
        holder.tv_selectCollege.setText(MyUtils.getTYString(contactsInfo.getXueyuan()));
        // A new listener is attached on every bind. A click throws NullPointerException unless
        // setOnItemClickListener was called first.
        holder.select_contacts_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v,groupPosition,childPosition);
            }
        });
        // Any status other than the two codes changes neither icon.
        switch (selectStatus){
            case EDIT_CODE:
                holder.iv_edit.setVisibility(View.VISIBLE);
                holder.iv_select.setVisibility(View.GONE);
                break;
            case SELECT_CODE:
                holder.iv_edit.setVisibility(View.GONE);
                holder.iv_select.setVisibility(View.VISIBLE);
                break;
        }
        // Hides the divider below the group's last child; for example, child 3 of a group of 4.
        if (childPosition == getChildCount(groupPosition) -1){
            holder.contacts_view.setVisibility(View.GONE);
        }else {
            holder.contacts_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Toggling is refused for a disabled or non-clickable header. Headers bound here are set
        // clickable, so this normally returns true.
        if (!holder.itemView.isEnabled() || !holder.itemView.isClickable()) {
            return false;
        }
        return true;

    }

    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {
        private ImageView drop_down_img;
        private TextView expandable_group_name_tv;
        private TextView expandable_unit_tv;
        private View oa_contacts_view;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            drop_down_img = (ImageView) itemView.findViewById(R.id.drop_down_img);
            expandable_group_name_tv = (TextView) itemView.findViewById(R.id.expandable_group_name_tv);
            expandable_unit_tv = (TextView) itemView.findViewById(R.id.expandable_unit_tv);
            oa_contacts_view = itemView.findViewById(R.id.contacts_view);
        }
    }

    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder {
        private TextView tv_selectName;
        private TextView tv_selectCollege;
        private RelativeLayout select_contacts_rl;
        private ImageView iv_edit,iv_select;
        private View contacts_view;
        public MyChildViewHolder(View itemView) {
            super(itemView);
            select_contacts_rl = (RelativeLayout) itemView.findViewById(R.id.select_contacts_rl);
            tv_selectName = (TextView) itemView.findViewById(R.id.tv_selectName);
            tv_selectCollege = (TextView) itemView.findViewById(R.id.tv_selectCollege);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            contacts_view = itemView.findViewById(R.id.contacts_view);
        }
    }
    /**
     * Marks every contact in every group with SELECT_CODE, then rebinds all rows so each one shows
     * iv_select.
     */
    public void allSecletced(){
        int groupCount = getGroupCount();
        for (int i = 0;i<groupCount;i++){
            int childCount = getChildCount(i);
            for (int j = 0;j<childCount;j++){
                mContactsGroupItems.get(i).getContactsInfoList().get(j).setSelectStatus(SELECT_CODE);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Resets every contact to EDIT_CODE and rebinds, which brings back iv_edit on every row.
     */
    public void allCancelSecletced(){
        int groupCount = getGroupCount();
        for (int i = 0;i<groupCount;i++){
            int childCount = getChildCount(i);
            for (int j = 0;j<childCount;j++){
                mContactsGroupItems.get(i).getContactsInfoList().get(j).setSelectStatus(EDIT_CODE);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * chileItem receives the child's position within its group, and groupPosition the group's
     * index.
     */
    public interface GroupItemClickListener {
        void onItemClick(View view, int groupPosition,int chileItem);
    }

    private interface Expandable extends ExpandableItemConstants {
    }

}
