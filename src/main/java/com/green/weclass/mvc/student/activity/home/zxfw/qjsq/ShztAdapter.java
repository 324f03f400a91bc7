/*
 * Renders a list of QjShStatus entries as a vertical timeline, one row per entry. The caller
 * passes the list at construction and later replaces its contents through update, which refills
 * that same list object and redraws every row. Binding picks the node icon and the connecting line
 * from the entry's position and, for the first entry only, from its code. The list order therefore
 * decides which entry gets the code-based icon and which gets the closing icon.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;

import java.util.List;

public class ShztAdapter extends RecyclerView.Adapter<ShztAdapter.ItemViewHolder> {

    /**
     * Held by reference and not copied, so update changes the caller's list in place.
     */
    private List data;
    private Context mContext;

    public ShztAdapter(Context context, List data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Clearing and then adding keeps the adapter bound to the same list instance;
     * notifyDataSetChanged then rebinds every row, since no finer change is reported.
     */
    public void update(List data) {
        if (!this.data.isEmpty()) {
            this.data.clear();
        }
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_of_qj_shzt_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        QjShStatus mData = (QjShStatus) data.get(position);
        if (mData == null)
            return;
        holder.nameTv.setText(mData.title);
        // 待审核的节点不显示内容和时间
        if (mData.title.contains("待")) {
            // Texts are blanked rather than left alone because holders are recycled and would
            // otherwise show an earlier entry's content and time.
            holder.contentTv.setText("");
            holder.timeTv.setText("");
        } else {
            holder.contentTv.setText(mData.content);
            holder.timeTv.setText(mData.shsj);
        }
        // Icon choice by size and position, e.g. with three entries index 0 gets an icon picked
        // from its code, index 1 gets icon_gdlc, and index 2 gets icon_gdks with its line hidden;
        // a single entry gets icon_gdks and no line.
        if (data.size() == 1) {
            holder.lineView.setVisibility(View.GONE);
            holder.center_img.setImageResource(R.drawable.icon_gdks);
        } else if (data.size() > 1) {
            // Set visible again because a recycled holder may still carry GONE from an earlier
            // last or single row.
            holder.lineView.setVisibility(View.VISIBLE);
            // Only the first entry looks at code, which must parse as an integer; a negative value
            // such as -10 picks icon_qjbohui before the "99" check is reached.
            if (position == 0) {
                // 撤销（审批退回）
                if (Integer.valueOf(mData.code) < 0) {
                    holder.center_img.setImageResource(R.drawable.icon_qjbohui);
                    holder.nameTv.setText(mData.title);
                }
                // 已結束
                else if ("99".equals(mData.code)) {
                    holder.center_img.setImageResource(R.drawable.icon_gdjs);
                }
                else {
                    holder.center_img.setImageResource(R.drawable.icon_gdlc);
                }
            } else if (position == data.size() - 1) {
                holder.center_img.setImageResource(R.drawable.icon_gdks);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.center_img.setImageResource(R.drawable.icon_gdlc);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the five child views once per inflated row, so binding only sets text, images and
     * visibility.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;

        View lineView;

        TextView nameTv;

        TextView contentTv;

        ImageView center_img;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            lineView = itemView.findViewById(R.id.line_view);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            center_img = (ImageView) itemView.findViewById(R.id.center_img);
        }
    }
}
