/*
 * Shows NodeBean entries as plain drop-down rows in a RecyclerView, each labelled with its Mc
 * value. A single selected index, starting at the first row, picks the selected text colour at
 * bind time, and setCheckItem moves it and rebinds all rows. Holders receive the click listeners
 * when they are created. insert and removeAll edit the caller's list in place with matching
 * notifications.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.teacher.bean.NodeBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

//下拉列表适配器
public class ComNodeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<NodeBean> adapterList;
    private Context mContext;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * 0 highlights the first row initially, and -1 makes binding skip recolouring.
     */
    private int checkItemPosition = 0;
    private int type;

    /**
     * Keeps the caller's list by reference, so the adapter and the caller see the same items.
     */
    public ComNodeAdapter(List<NodeBean> adapterList, Context mContext) {
        this.adapterList = adapterList;
        this.mContext = mContext;
    }

    /**
     * Holders read this in their constructor, so set it before rows are first created.
     */
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public List<NodeBean> getList() {
        return adapterList;
    }

    /**
     * A full rebind also returns the previously highlighted row to the unselected colour.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public NodeBean getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder instanceof ComNodeAdapter.LYItemViewHolder) {
            ((ComNodeAdapter.LYItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getMc()));
            // Colour alone shows the selection, because select_img is hidden in both branches.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    ((ComNodeAdapter.LYItemViewHolder) holder).text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_selected));
                    ((ComNodeAdapter.LYItemViewHolder) holder).select_img.setVisibility(View.GONE);
                } else {
                    ((ComNodeAdapter.LYItemViewHolder) holder).text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_unselected));
                    ((ComNodeAdapter.LYItemViewHolder) holder).select_img.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // With a null root the layout's own root parameters are dropped, hence the explicit
            // MATCH_PARENT / WRAP_CONTENT params on the next line.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_drop_down, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ComNodeAdapter.LYItemViewHolder(view);
    }

    //一般条目
    class LYItemViewHolder extends MyViewHolder {
        TextView text;
        ImageView select_img;

        public LYItemViewHolder(View v) {
            super(v, mListener, mLongClickListener);
            text = (TextView) v.findViewById(R.id.information_tv);
            select_img = (ImageView) v.findViewById(R.id.select_img);
        }
    }

    /**
     * 插入数据
     *
     * @param item     数据对象（实体类）
     * @param position 插入的位置
     */
    public void insert(NodeBean item, int position) {
        // Valid positions are 0 to size. Any other position makes List.add throw before the notify
        // call.
        adapterList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 清空列表数据
     */
    public void removeAll() {
        int size = adapterList.size();
        // Walking backwards keeps lower indices stable, so each removal is reported at its true
        // position. An empty list does nothing.
        for (int i = size - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }
}
