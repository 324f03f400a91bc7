/*
 * Lists exercise groups, one text row per ExerciseGroupDB showing its pool name, and recycles rows
 * through a holder kept in the view tag.
 */
package com.android.learning.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.ExerciseGroupDB;
import com.green.weclass.R;

import java.util.ArrayList;

public class MineGroupAdapter extends BaseAdapter {
	
	private ArrayList<ExerciseGroupDB> mData;
	private LayoutInflater mInflater;
	
	public MineGroupAdapter(Activity ctx, ArrayList<ExerciseGroupDB> mData) {
		super();
		this.mInflater = ctx.getLayoutInflater();
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not asked for any row.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean, so a caller that needs the group must read mData
		// itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int p, View convertView, ViewGroup parent) {
		
		// p is always below mData.size() because getCount reports that size.
		ExerciseGroupDB emd = mData.get(p);
		
		innerHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.learning_mine_group_item, null);
			holder = new innerHolder();
			holder.group = (TextView) convertView.findViewById(R.id.group);
			convertView.setTag(holder);
		} else {
			holder = (innerHolder) convertView.getTag();
		}
		// Set on every call so that a recycled row shows the current group, not the old one.
		holder.group.setText(emd.getPoolName());
		
		
		return convertView;
	}
	
	final class innerHolder{
		private TextView group;
	}
}
