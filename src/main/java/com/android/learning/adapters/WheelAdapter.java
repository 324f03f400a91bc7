/*
 * Supplies a wheel widget with a fixed set of strings: the item count is the number of strings,
 * and the text at an index is the string at that position.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.learning.widget.adapters.AbstractWheelTextAdapter;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.List;

public class WheelAdapter extends AbstractWheelTextAdapter {
	
	private List<String> mDatas;

    public WheelAdapter(Context context, String[] datas) {
        super(context, 2130903160, 0);
        setItemTextResource(R.id.title);
        
        // Copies the array into a new list, so later writes to the caller's array don't change the
        // items; a null array throws NullPointerException in this loop.
        List<String> datasList = new ArrayList<String>();
        for (String s : datas) {
        	datasList.add(s);
		}
        mDatas = datasList;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    public int getItemsCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return mDatas == null ? null : mDatas.get(index);
    }

}
