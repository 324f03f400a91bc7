/*
 * Feeds a list view with the given type names, one row each, and draws a separator under every row
 * except the last.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

public class ChooserTypeAdapter extends BaseAdapter {
    private Context mContext;
    private String[] types;

    public ChooserTypeAdapter(Context context, String[] types) {
        this.mContext = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        // types must not be null; there is one row per entry.
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        if (convertView == null) {
            // Inflated only for new rows; recycled rows reuse the holder stored in the tag.
            convertView = View.inflate(mContext, R.layout.chooser_type_item,
                    null);
            holder = new FolderViewHolder();
            holder.chooser_type_item_tv = (TextView) convertView.findViewById(R.id.chooser_type_item_tv);
            holder.type_jg = (TextView) convertView.findViewById(R.id.type_jg);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        holder.chooser_type_item_tv.setText(MyUtils.getTYString((String) this.getItem(position)));
        // With 4 types, only position 3 hides type_jg; setting VISIBLE in the other branch
        // restores the separator on a recycled row.
        if (position == getCount() - 1) {
            holder.type_jg.setVisibility(View.GONE);
        } else {
            holder.type_jg.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class FolderViewHolder {
        TextView chooser_type_item_tv;
        TextView type_jg;
    }
}
