/*
 * Shows CommonDDMBean entries as a RecyclerView drop-down, labelling each row with its code name.
 * The constructor's type picks the look: 0 builds plain list rows and any other value builds
 * constellation cells. Creation and binding branch on that same value, so each holder passes its
 * instanceof check. A shared selected index, starting at the first row, decides the selected
 * colours and, for cells, the background; setCheckItem moves it and rebinds every row. insert and
 * removeAll edit the caller's list in place with per-item notifications.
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
import com.green.weclass.mvc.student.bean.CommonDDMBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class CommonDDMAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<CommonDDMBean> adapterList;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * -1 means no row is recoloured at bind time. 0 highlights the first entry until setCheckItem
     * is called.
     */
    private int checkItemPosition = 0;
    /**
     * 0 means plain rows and anything else means constellation cells. It is fixed at construction.
     */
    private int type;

    public CommonDDMAdapter(List<CommonDDMBean> adapterList, Context mContext, int type) {
        this.adapterList = adapterList;
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * This is passed into each holder's constructor, so it must be set before rows are created in
     * order to reach them.
     */
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    /**
     * Returns the live backing list. Changes made through it bypass adapter notifications.
     */
    public List<CommonDDMBean> getList() {
        return adapterList;
    }

    /**
     * Rebinding all rows also clears the highlight from the row chosen before.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public CommonDDMBean getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (type == 0) {
            if (holder instanceof LYItemViewHolder) {
                ((LYItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getCode_name()));
                // For plain rows only the text colour differs, because select_img is hidden either
                // way.
                if (checkItemPosition != -1) {
                    if (checkItemPosition == position) {
                        ((LYItemViewHolder) holder).text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_selected));
                        ((LYItemViewHolder) holder).select_img.setVisibility(View.GONE);
                    } else {
                        ((LYItemViewHolder) holder).text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_unselected));
                        ((LYItemViewHolder) holder).select_img.setVisibility(View.GONE);
                    }
                }
            }
        } else {//星座
            if (holder instanceof LXItemViewHolder) {
                ((LXItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getCode_name()));
                if (checkItemPosition != -1) {
                    // The selected cell gets the selected colour on blue_bg_p2, and the rest get
                    // the unselected colour on gray_bg_p2.
                    if (checkItemPosition == position) {
                        ((LXItemViewHolder) holder).text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_selected));
                        ((LXItemViewHolder) holder).text.setBackgroundResource(R.drawable.blue_bg_p2);
                    } else {
                        ((LXItemViewHolder) holder).text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_unselected));
                        ((LXItemViewHolder) holder).text.setBackgroundResource(R.drawable.gray_bg_p2);
                    }
                }
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 0) {
            View view;
            // A null root drops the root's layout_ attributes from the XML, so width and height
            // are set explicitly on the next line.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_drop_down, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LYItemViewHolder(view);
        } else {//星座
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constellation_layout, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CommonDDMAdapter.LXItemViewHolder(view);
        }
    }

    class LXItemViewHolder extends MyViewHolder {
        TextView text;

        public LXItemViewHolder(View v) {
            super(v, mListener, mLongClickListener);
            text = (TextView) v.findViewById(R.id.information_tv);
        }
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
    public void insert(CommonDDMBean item, int position) {
        // position must lie between 0 and size. Otherwise List.add throws and no notification is
        // sent.
        adapterList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 清空列表数据
     */
    public void removeAll() {
        int size = adapterList.size();
        // Removing from the end keeps earlier indices valid, so each notifyItemRemoved names the
        // right row. Nothing happens on an empty list.
        for (int i = size - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }
}
