/*
 * Lists rooms in a RecyclerView. Each row shows the room name and binds a new EmptyOfClassAdapter
 * over that room's slot list into an embedded grid. The click and long-click listeners are handed
 * to MyViewHolder when a holder is constructed, so they must be set before the first holders are
 * created. insert, removeAll and Updata change the backing list and notify the view.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.EmptyRoomBean;
import com.green.weclass.other.cusView.NoScroolGridView;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class EmptyRoomAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FooterView
    private Context mContext;
    private List<EmptyRoomBean> adapterList;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener){
        this.mListener = listener;
    }
    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener){
        this.mLongClickListener = listener;
    }

    public EmptyRoomAdapter(Context mContext, List<EmptyRoomBean> adapterList) {
        this.adapterList = adapterList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is reported as TYPE_FOOTER. onCreateViewHolder ignores viewType,
        // though, so every row, the last included, gets an ItemViewHolder and is bound as a room.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public EmptyRoomBean getItem(int position){
        return adapterList.get(position);
    }

    /**
     * Replaces the list reference rather than copying it, so later insert and removeAll calls
     * change the caller's list.
     */
    public void Updata(List<EmptyRoomBean> adapterList){
        this.adapterList = adapterList;
        notifyDataSetChanged();
    }

    public List<EmptyRoomBean> getList(){
        return adapterList;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            EmptyRoomBean bean = getItem(position);

            ItemViewHolder itemviewholder = (ItemViewHolder) holder;

            itemviewholder.jsmc.setText(MyUtils.getTYString(bean.getJsmc()));

            // A new grid adapter is built on every bind, so a recycled row never shows the
            // previous room's slots.
            EmptyOfClassAdapter emptyRoomItemAdapter = new EmptyOfClassAdapter(mContext,bean.getSyqk());
            itemviewholder.jskxzt_gv.setAdapter(emptyRoomItemAdapter);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleritem_of_emptyroom, null);
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView jsmc;
        NoScroolGridView jskxzt_gv;

        /**
         * Reads mListener and mLongClickListener at construction, so listeners set later do not
         * reach holders that already exist.
         */
        public ItemViewHolder(View view) {
            // 将view和点击事件listener传送到基类中处理
            super(view, mListener, mLongClickListener);
            //findviewbyid
            jsmc = (TextView) view.findViewById(R.id.jsmc);
            jskxzt_gv = (NoScroolGridView) view.findViewById(R.id.jskxzt_gv);
        }
    }

    class FooterViewHolder extends MyViewHolder {
        public FooterViewHolder(View view) {
            super(view, mListener, mLongClickListener);
        }
    }

    public void insert(EmptyRoomBean bean, int position) {
        // The position must be between 0 and the list size, or List.add throws
        // IndexOutOfBoundsException.
        adapterList.add(position, bean);
        notifyItemInserted(position);
    }

    public void removeAll() {
        // Walking from the end keeps each remaining index valid. Each removal is announced
        // separately, and an empty list does nothing.
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

}
