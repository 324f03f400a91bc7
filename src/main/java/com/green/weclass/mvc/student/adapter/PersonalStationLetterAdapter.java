/*
 * Adapter that turns mail list entries into RecyclerView rows, reusing the list (mList) and the
 * mode value (status) it inherits from BaseRecyclerAdapter. Each row shows the receiver or the
 * sender, picked by the entry's type, plus an openStatus icon, a title and a send time. The
 * inherited status switches rows between a plain mode (16) and an edit mode (17), where each row
 * shows an edit icon or, for entries whose mail status is 18, a select icon. removeItem() with no
 * argument then deletes every entry marked 18.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.bean.MailListBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class PersonalStationLetterAdapter extends BaseRecyclerAdapter {
    public PersonalStationLetterAdapter(List<MailListBean> adapterList, Context context) {
        super(adapterList, context);
    }

    @Override
    public List<MailListBean> getList() {
        return mList;
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the item layout's own root params, so the next line
        // sets full width and content height explicitly.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_station_letter_item, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            MailListBean bean = (MailListBean) getItem(position);
            String type = bean.getType();
            // type为1时显示收件人，否则显示发件人
            if (type.equals("1")) {
                ((ItemViewHolder) holder).mail.setText(MyUtils.getTYString(bean.getReceiver().trim()));
            } else {
                ((ItemViewHolder) holder).mail.setText(MyUtils.getTYString(bean.getSender().trim()));
            }
            // type为0且状态为N时显示openStatus
            if ("0".equals(type) && "N".equals(bean.getStatus())) {
                ((ItemViewHolder) holder).openStatus.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).openStatus.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).title.setText(MyUtils.getTYString(bean.getTitle().trim()));
            ((ItemViewHolder) holder).time.setText(MyUtils.getTYString(bean.getSendTime().trim()));
            // 根据状态设置
            switch (status) {
                // Plain mode hides both icons but leaves openStatus as the type and status check
                // above set it.
                case 16:
                    ((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);
                    break;
                // Edit mode always hides openStatus and starts from the edit icon; an entry whose
                // mail status is 18 swaps it for the select icon.
                case 17:
                    ((ItemViewHolder) holder).iv_edit.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).openStatus.setVisibility(View.GONE);
                    // 已选中的条目
                    if (bean.getMailStatus() == 18) {
                        ((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_select.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any other status leaves both icons as the recycled holder last had them.
                default:
                    break;
            }
        }
    }

    @Override
    public void removeItem(int position) {
        // The position must be a valid index into mList; notifyItemRemoved shifts the later rows
        // with an animation instead of rebinding the whole list.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItem() {
        // Walking from the end keeps the indexes still to be visited stable. With entries 1 and 2
        // of four marked 18, index 2 goes first, then 1; a forward loop would shift the old index
        // 2 down to 1 and skip it.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (((MailListBean) mList.get(i)).getMailStatus() == 18) {
                removeItem(i);
            }
        }
    }

    /**
     * Holder that looks up the row's six views once and hands the adapter's click and long-click
     * listeners to MyViewHolder.
     */
    class ItemViewHolder extends MyViewHolder {
        ImageView openStatus;
        TextView title;
        TextView mail;
        TextView time;
        ImageView iv_edit;
        ImageView iv_select;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            openStatus = (ImageView) itemView.findViewById(R.id.openStatus);
            title = (TextView) itemView.findViewById(R.id.personal_station_letter_item_title);
            mail = (TextView) itemView.findViewById(R.id.personal_station_letter_item_mail);
            time = (TextView) itemView.findViewById(R.id.personal_station_letter_item_time);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
