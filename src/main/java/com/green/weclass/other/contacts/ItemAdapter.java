/*
 * Backs a RecyclerView contact list where adapter position 0 is a caller-supplied header view, the
 * last position is an inflated footer, and each position between maps to list index position minus
 * one. User rows show the name and load a photo through ImageLoader from picUrl plus the photo id.
 * A letter heading appears only on the first user whose sort letter starts with that character.
 * The header view and click listeners must be set before holders are created, since each holder
 * gets them in its constructor.
 */
package com.green.weclass.other.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private static final int TYPE_ITEM = 0;//普通Item View
    private static final int TYPE_FOOTER = 1;//底部FootView
    private static final int TYPE_HEADER = 2;//顶部HeaderView

    private View hearderView;
    private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();
    private List<WcMessageUser> adapterList;
    /**
     * Base photo address built by the two-argument constructor from URLUtils.getPicUrl, the
     * current token and fixed query parameters; each row appends its own id.
     */
    private String picUrl;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    public void setHearderView(View hearderView) {
        this.hearderView = hearderView;
    }
    public ItemAdapter(List<WcMessageUser> adapterList) {
        this.adapterList = adapterList;
    }
    public ItemAdapter(List<WcMessageUser> adapterList,Context context) {
        this.adapterList = adapterList;
        picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx";
    }
    public View getHearderView() {
        return hearderView;
    }
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }
    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }
    public List<WcMessageUser> getList() {
        return adapterList;
    }
    /**
     * 获取Item总数量
     */
    @Override
    public int getItemCount() {
        // Two extra slots for header and footer, so three users give five positions (0 header, 1
        // to 3 users, 4 footer), and an empty list still gives two.
        return adapterList.size() + 2;
    }

    /**
     * 获取不同的Item类型(在此作为区分顶部FootView)
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    /**
     * Takes a list index, not an adapter position; callers subtract the header slot first.
     */
    public WcMessageUser getItem(int position) {
        return adapterList.get(position);
    }
    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header and footer both use FooterViewHolder, so only user rows are bound.
        if (holder instanceof ItemViewHolder) {
            // Shift past the header: adapter position 1 becomes list index 0.
            position--;
            int section = getSectionForPosition(position);
            // The heading shows only when this row is the first index whose upper-cased sort
            // letter matches this row's first character. With sort letters A, A, B, index 1 finds
            // index 0 and hides its heading, while index 2 finds itself and shows B.
            if(position == getPositionForSection(section)){
                ((ItemViewHolder)holder).tvLetter.setVisibility(View.VISIBLE);
                ((ItemViewHolder)holder).tvLetter.setText(MyUtils.getTYString(getItem(position).getSortLetters()));
            }else{
                ((ItemViewHolder)holder).tvLetter.setVisibility(View.GONE);
            }
            ((ItemViewHolder)holder).tvTitle.setText(MyUtils.getTYString( adapterList.get(position).getRealName()));
            String url = picUrl + "&id=" + getItem(position).getPhotoid();
            ((ItemViewHolder)holder).iv_head.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url, ((ItemViewHolder)holder).iv_head,MyUtils.getHeadImageOptions(),animateFirstListener);
        }
    }

    /**
     * 创建View
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // 头部View
                return new FooterViewHolder(hearderView);
            case TYPE_FOOTER:
                // 底部View
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview_msg, null);
                // Inflating with a null root drops the layout's own size attributes, so full width
                // and content height are set here.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FooterViewHolder(view);
            case TYPE_ITEM:
                // Item
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
        }
        return null;
    }
    /**
     * The row holder receives the listeners in effect when it is created, so a later setter call
     * does not change rows that already exist.
     */
    class ItemViewHolder extends MyViewHolder {
        TextView tvLetter;
        RoundImageView iv_head;
        TextView tvTitle;
        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);
            tvLetter = (TextView) view.findViewById(R.id.tvLetter);
            iv_head = (RoundImageView) view.findViewById(R.id.iv_head);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    class FooterViewHolder extends MyViewHolder {

        public FooterViewHolder(View view) {
            super(view, mListener, mLongClickListener);
        }
    }

    /**
     * 插入数据
     */
    public void insert(WcMessageUser msg, int position) {
        // position is an adapter position, so the list index is one lower because of the header;
        // inserting at adapter position 1 puts msg at the start of the list.
        adapterList.add(position - 1, msg);
        notifyItemInserted(position);
    }

    /**
     * 删除所有数据
     */
    public void removeAll() {
        // Removes from the end so earlier indices stay valid, notifying adapter position i + 1 to
        // skip the header; a list of two yields removals at adapter positions 2 then 1.
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i + 1);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first character of the sort letters as an int, without upper-casing it.
        return adapterList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan returning the first list index whose upper-cased first character equals
        // section, or -1 when none matches.
        for (int i = 0; i < adapterList.size(); i++) {
            String sortStr = adapterList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
