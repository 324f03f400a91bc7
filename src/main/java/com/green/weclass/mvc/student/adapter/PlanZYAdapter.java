/*
 * Adapter that shows MajorBean names in one of two row styles, fixed by the type passed at
 * construction: a drop-down style when type is 0, and a boxed style for any other value.
 * checkItemPosition marks one highlighted row, which gets the selected text color and, in the
 * boxed style, a blue background instead of a gray one. setCheckItem moves the highlight and
 * rebinds every row. A value of -1 turns styling off, so rows keep whatever colors their recycled
 * holders last had.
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
import com.green.weclass.mvc.student.bean.MajorBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class PlanZYAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<MajorBean> adapterList;
    private Context mContext;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setCheckItem is called.
     */
    private int checkItemPosition = 0;
    private int type;

    public PlanZYAdapter(List<MajorBean> adapterList, Context context, int type) {
        this.adapterList = adapterList;
        this.mContext = context;
        this.type = type;
    }

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    public List<MajorBean> getList() {
        return adapterList;
    }

    public void setCheckItem(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        // A full rebind is needed because both the old and the new highlighted rows must be
        // restyled.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public MajorBean getItem(int postion) {
        return adapterList.get(postion);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type never changes after construction, so every holder in a given adapter has the
        // same class and viewType is not consulted.
        if (type == 0) {
            // 初始化子列表容器View
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_drop_down, null);
            // 宽度填满，高度自适应
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LYItemViewHolder(v);
        } else {
            // 初始化子列表容器View
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constellation_layout, null);
            // 宽度填满，高度自适应
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LXItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (type == 0) {
            // The instanceof check makes the bind skip holders of the other style.
            if (holder instanceof LYItemViewHolder) {
                final MajorBean bean = adapterList.get(position);
                LYItemViewHolder holder1 = (LYItemViewHolder) holder;
                holder1.text.setText(MyUtils.getTYString(bean.getDwmc()));
                // With -1, text color is not reset, so a recycled row keeps the color from its
                // last binding.
                if (checkItemPosition != -1) {
                    if (checkItemPosition == position) {
                        holder1.text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_selected));
                        // The selection icon is hidden in both branches; only the text color marks
                        // the chosen row.
                        holder1.select_img.setVisibility(View.GONE);
                    } else {
                        holder1.text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_unselected));
                        holder1.select_img.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (holder instanceof LXItemViewHolder) {
                final MajorBean bean = adapterList.get(position);
                LXItemViewHolder holder1 = (LXItemViewHolder) holder;
                holder1.text.setText(MyUtils.getTYString(bean.getDwmc()));
                if (checkItemPosition != -1) {
                    if (checkItemPosition == position) {
                        holder1.text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_selected));
                        // In the boxed style, the background also changes: blue for the chosen
                        // row, gray for the rest.
                        holder1.text.setBackgroundResource(R.drawable.blue_bg_p2);
                    } else {
                        holder1.text.setTextColor(MyUtils.getColor(mContext, R.color.drop_down_unselected));
                        holder1.text.setBackgroundResource(R.drawable.gray_bg_p2);
                    }
                }
            }
        }
    }

    class LYItemViewHolder extends MyViewHolder {
        TextView text;
        ImageView select_img;

        public LYItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            text = (TextView) itemView.findViewById(R.id.information_tv);
            select_img = (ImageView) itemView.findViewById(R.id.select_img);
        }
    }

    class LXItemViewHolder extends MyViewHolder {
        TextView text;

        public LXItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            text = (TextView) itemView.findViewById(R.id.information_tv);
        }
    }

    /**
     * checkItemPosition is not shifted on insert. If row 2 is highlighted and a bean is inserted
     * at 0, position 2 now holds the bean that was at 1, so that bean shows as highlighted.
     */
    public void insert(MajorBean bean, int postion) {
        adapterList.add(postion, bean);
        notifyItemInserted(postion);
    }

    public void removeAll() {
        // Removing from the end keeps each notified index valid at the time it is sent;
        // checkItemPosition is left as it was.
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }
}
