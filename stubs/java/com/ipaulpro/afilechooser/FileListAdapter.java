/*
 * Stand-in for aFileChooser's FileListAdapter (not served by a registry): one row per file, its name.
 */
package com.ipaulpro.afilechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<File> mData = new ArrayList<File>();

    public FileListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setListItems(List<File> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public File getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The library's adapter inflates its own row layout with a folder or file icon; this one
        // uses a plain text row and marks a folder with a trailing slash.
        View row = convertView != null ? convertView
                : mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        File file = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        return row;
    }
}
