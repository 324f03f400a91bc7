/*
 * Shows a list of ComDDMBean entries as a RecyclerView drop-down menu, in one of two looks fixed
 * by the constructor's type: 0 gives plain list rows, and any other value gives constellation
 * cells. onCreateViewHolder and onBindViewHolder both branch on that same type, so each bound
 * holder passes its branch's instanceof check. One selected index, shared by every row, decides
 * the selected colours, and setCheckItem moves it and rebinds everything. The caller's list is
 * kept by reference, and insert and removeAll edit it in place while announcing each change.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

//下拉列表适配器
public class ComDDMAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<ComDDMBean> adapterList;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * Index of the highlighted row. Starting at 0 marks the first entry, and -1 makes binding
     * leave row colours untouched.
     */
    private int checkItemPosition = 0;
    /**
     * 0 selects plain list rows. Every other value selects the constellation layout, for both
     * creation and binding.
     */
    private int type;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * rebind.
     */
    public ComDDMAdapter(List<ComDDMBean> adapterList, Context mContext, int type) {
        this.adapterList = adapterList;
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Holders read this only in their constructor, so set it before the list is first laid out.
     * Holders already built keep the listener they got.
     */
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    /**
     * Returns the backing list. Edits made through it are not announced to the RecyclerView.
     */
    public List<ComDDMBean> getList() {
        return adapterList;
    }

    /**
     * notifyDataSetChanged rebinds every visible row. This both colours the new row and returns
     * the previous one to the unselected colour.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public ComDDMBean getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (type == 0) {
            if (holder instanceof LYItemViewHolder) {
                // The label is the first non-empty value of name, Bmmc, SJMC, then Mc, and
                // TextUtils.isEmpty counts null as empty. For example, with name null and Bmmc "A"
                // the row shows "A". If all four are empty, Mc is still passed to getTYString.
                if (!TextUtils.isEmpty(adapterList.get(position).getName())) {
                    ((LYItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getName()));
                } else if (!TextUtils.isEmpty(adapterList.get(position).getBmmc())) {
                    ((LYItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getBmmc()));
                } else if (!TextUtils.isEmpty(adapterList.get(position).getSJMC())) {
                    ((LYItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getSJMC()));
                } else {
                    ((LYItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getMc()));
                }
                if (checkItemPosition != -1) {
                    // Only the text colour marks the selection, because select_img is hidden in
                    // both branches.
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
                if (!TextUtils.isEmpty(adapterList.get(position).getName())) {
                    ((LXItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getName()));
                } else if (!TextUtils.isEmpty(adapterList.get(position).getBmmc())) {
                    ((LXItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getBmmc()));
                } else if (!TextUtils.isEmpty(adapterList.get(position).getSJMC())) {
                    ((LXItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getSJMC()));
                } else {
                    ((LXItemViewHolder) holder).text.setText(MyUtils.getTYString(adapterList.get(position).getMc()));
                }
                if (checkItemPosition != -1) {
                    // Constellation cells also swap backgrounds: blue_bg_p2 for the selected cell
                    // and gray_bg_p2 for the others.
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
            // Inflating with a null root drops the root's layout_ attributes from the XML, so the
            // next line sets full width and wrap-content height explicitly.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_drop_down, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ComDDMAdapter.LYItemViewHolder(view);
        } else {//星座
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constellation_layout, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ComDDMAdapter.LXItemViewHolder(view);
        }
    }

    /**
     * Constellation cell holder with only a text view. It is created only when type is not 0.
     */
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

        /**
         * Plain row holder. Besides the text it looks up select_img, which binding always hides.
         */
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
    public void insert(ComDDMBean item, int position) {
        // List.add accepts positions 0 to size inclusive. Any other position throws
        // IndexOutOfBoundsException before the notification is sent.
        adapterList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 清空列表数据
     */
    public void removeAll() {
        int size = adapterList.size();
        // Removing from the last index down keeps the indices of the remaining items unchanged, so
        // each notifyItemRemoved(i) names the right row. On an empty list the loop does not run.
        for (int i = size - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }
}
