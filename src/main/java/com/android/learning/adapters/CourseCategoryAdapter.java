/*
 * Lists course categories with their name and item count, and shows a check mark on the row whose
 * category id equals the "course_category_id" int saved in the host activity's SharedPreferences.
 * The preference is read again on every bind, so saving a new id and redrawing the list moves the
 * mark.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.CourseCategoryDB;
import com.android.learning.ui.BaseActivity;
import com.green.weclass.R;

import java.util.ArrayList;

public class CourseCategoryAdapter extends BaseAdapter {

    private ArrayList<CourseCategoryDB> list;
    private LayoutInflater inflater;
    /**
     * Taken from the host activity rather than opened here, so reads see the same preferences that
     * activity writes.
     */
    private SharedPreferences sp;

    public CourseCategoryAdapter(Context context, ArrayList<CourseCategoryDB> list) {
        // The context is cast to BaseActivity, so any other kind of Context throws
        // ClassCastException here.
        sp=((BaseActivity)context).sharePreference;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the category; callers look the item up in their own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.learning_course_category_item, null);
            holder = new ViewHolder();
            holder.categoryname = (TextView) convertView.findViewById(R.id.categoryname);
            holder.counter = (TextView) convertView.findViewById(R.id.counter);
            holder.checker = convertView.findViewById(R.id.checker);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseCategoryDB item = list.get(position);
        // Falls back to -1 when nothing is saved, so no row is checked unless some category has id
        // -1.
        int category_id=sp.getInt("course_category_id",-1);
        
        if (item.getCategory_id()==category_id) {
            holder.checker.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still takes up layout space, so unchecked rows keep the same layout as the
            // checked one.
            holder.checker.setVisibility(View.INVISIBLE);
        }
        holder.categoryname.setText(item.getCategory_name());
        // The count is turned into a String first, because setText with a plain int is read as a
        // string resource id.
        holder.counter.setText(String.valueOf(item.getCount()));
        return convertView;
    }

    public class ViewHolder {
        public TextView categoryname;
        public TextView counter;
        public View checker;
    }

}
