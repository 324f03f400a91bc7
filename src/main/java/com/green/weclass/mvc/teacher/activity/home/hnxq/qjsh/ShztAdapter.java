/*
 * Shows review steps as a vertical timeline in a RecyclerView. The list is untyped, and each
 * element is cast to QjShStatus when it is bound. The first row shows the current state through
 * its icon, the last row shows the start icon with no connector line, and a single row is shown as
 * a lone start point.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;

import java.util.List;

public class ShztAdapter extends RecyclerView.Adapter<ShztAdapter.ItemViewHolder> {
    private List data;
    private Context mContext;

    public ShztAdapter(Context ctx, List d) {
        this.mContext = ctx;
        this.data = d;
    }

    /**
     * Refills the same list object passed to the constructor, so the caller's list changes too.
     */
    public void update(List d) {
        if (!data.isEmpty()) {
            data.clear();
        }
        data.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_of_qj_shzt_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        QjShStatus bean = (QjShStatus) data.get(position);
        if (bean == null) {
            return;
        }

        holder.nameTv.setText(bean.title);

        // A title containing 待 marks a step that has not happened yet. Its text is cleared rather
        // than skipped, because recycled rows still hold earlier values.
        if (bean.title.contains("待")){
            holder.contentTv.setText("");
            holder.timeTv.setText("");
        } else {
            holder.contentTv.setText(bean.content);
            holder.timeTv.setText(bean.shsj);
        }

        // With one row there is nothing to connect, so the line is hidden and only the start icon
        // is shown.
        if (data.size()==1){
            holder.lineView.setVisibility(View.GONE);
            holder.center_img.setImageResource(R.drawable.icon_gdks);
        } else if (data.size()>1){
            // Reset to visible, because a recycled holder may have been hidden as a last or single
            // row.
            holder.lineView.setVisibility(View.VISIBLE);
            if (position==0){
                // code must be a numeric string, or valueOf throws. A negative code such as "-35"
                // shows the rejected icon, "99" shows the finished icon, and any other code shows
                // the in-progress icon.
                Integer code = Integer.valueOf(bean.code);
                if (code < 0) {
                    holder.center_img.setImageResource(R.drawable.icon_qjbohui);
                    holder.nameTv.setText(bean.title);
                }
                else if("99".equals(bean.code))
                    holder.center_img.setImageResource(R.drawable.icon_gdjs);
                else
                    holder.center_img.setImageResource(R.drawable.icon_gdlc);
            }else if(position==data.size()-1){
                // The bottom row is the oldest step, so it gets the start icon and no line below
                // it.
                holder.center_img.setImageResource(R.drawable.icon_gdks);
                holder.lineView.setVisibility(View.GONE);
            }else{
                holder.center_img.setImageResource(R.drawable.icon_gdlc);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        TextView timeTv;
        TextView nameTv;
        TextView contentTv;
        ImageView center_img;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            lineView = itemView.findViewById(R.id.line_view);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            center_img = (ImageView) itemView.findViewById(R.id.center_img);
        }
    }
}
