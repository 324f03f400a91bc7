/*
 * Fills a grid of home items, each with an image resource and a name, from a map keyed by
 * position.
 */
package com.green.weclass.mvc.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.utils.MyUtils;

import java.util.Map;

public class GridAdapter
        extends BaseAdapter {
    /**
     * Keys must run from 0 to size - 1 and map to HomeItems. A missing key yields null, which
     * fails in getView, and a value of another type fails the cast in getItem.
     */
    private Map<Integer, Object> maps;

    public GridAdapter(Map<Integer, Object> maps) {
        this.maps = maps;
    }

    /**
     * Unlike the other adapters, a null map is not handled here and fails on size().
     */
    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public HomeItems getItem(int position) {
        return (HomeItems) maps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeItems item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_school, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_picture);
            holder.name = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(MyUtils.getTYString(item.getName()));
        // getImaSrc must return a drawable resource id.
        holder.image.setImageResource(item.getImaSrc());
        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView name;
    }

}
