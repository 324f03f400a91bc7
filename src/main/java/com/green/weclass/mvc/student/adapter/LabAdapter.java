/*
 * Binds laboratory bookings to RecyclerView rows: room name, start time, end time and location,
 * each passed through MyUtils.getTYString. The list given to the constructor is held by reference.
 * insert and removeAll edit it in place, while Updata replaces it and refreshes all rows. Click
 * and long-click listeners are stored here and passed to each holder as it is built.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.LaboratoryBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class LabAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private List<LaboratoryBean> adapterList;
    /**
     * Each holder takes these values when it is constructed, so they need to be set before the
     * first holders are created.
     */
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    public void setOnItemClickListener(
            MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public List<LaboratoryBean> getList() {
        return adapterList;
    }

    public LabAdapter(List<LaboratoryBean> adapterList, Context context) {
        this.adapterList = adapterList;
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position is reported as the footer type; with five items, position 4 gets
        // 1 and positions 0 to 3 get 0.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public Object getItem(int position) {
        return adapterList.get(position);
    }

    public void Updata(List<LaboratoryBean> adapterList) {
        this.adapterList = adapterList;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every holder built by onCreateViewHolder is an ItemViewHolder, so this branch runs for
        // every row, the last one included.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.sysmc.setText(MyUtils.getTYString(adapterList.get(position).getSysmc()));
            itemViewHolder.kssj.setText(MyUtils.getTYString(adapterList.get(position).getKssj()));
            itemViewHolder.jssj.setText(MyUtils.getTYString(adapterList.get(position).getJssj()));
            itemViewHolder.lab_place.setText(MyUtils.getTYString(adapterList.get(position).getSzwz()));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted here; the row fills the parent's width and wraps its height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleritem_of_lab_room, null, true);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }


    public void insert(LaboratoryBean data, int position) {
        // position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        adapterList.add(position, data);
        notifyItemInserted(position);
    }

    public void removeAll() {
        // Walks backwards so each index still exists when it is removed, and sends one removal
        // notice per row; on an empty list the loop body never runs.
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

    class ItemViewHolder extends MyViewHolder {
        TextView sysmc;
        TextView kssj;
        TextView jssj;
        private View letfview;
        private LinearLayout centerview;
        private final TextView lab_place;


        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            sysmc = (TextView) itemView.findViewById(R.id.sysmc);
            kssj = (TextView) itemView.findViewById(R.id.kssj);
            jssj=(TextView)itemView.findViewById(R.id.jssj);
            this.lab_place = (TextView) itemView.findViewById(R.id.tv_lab_place);
            centerview = (LinearLayout) itemView.findViewById(R.id.lab_centerview);
        }

    }

    class FooterViewHolder extends MyViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
        }
    }
}
