/*
 * Builds the menu rows of the personal home screen. Each row's map supplies a string resource id
 * under "title" and an image resource id under "icon", and the holder kept in the view tag lets
 * recycled rows be rebound.
 */
package com.android.learning.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MineHomeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Each map must hold both "title" and "icon", and both values are resource ids, not literal
	 * values.
	 */
	private ArrayList<HashMap<String, Integer>> mData;
	private Activity ctx;
	
	public MineHomeAdapter(Activity ctx, ArrayList<HashMap<String, Integer>> mData) {
		this.mInflater = ctx.getLayoutInflater();
		this.mData = mData;
		this.ctx = ctx;
	}
	
	@Override
	public int getCount() {
		return mData == null ? 0 :mData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HashMap<String, Integer> hs = mData.get(position);
		
		innerHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.learning_mine_home_item, null);
			holder = new innerHolder();
			holder.group = (TextView) convertView.findViewById(R.id.group);
			holder.icon = (ImageView)convertView.findViewById(2131100010);
			convertView.setTag(holder);
		} else {
			holder = (innerHolder) convertView.getTag();
		}
		// The title is a string resource id resolved through ctx, so a raw number that is not a
		// string id would fail to resolve here.
		holder.group.setText(ctx.getString(hs.get("title")));
		// Rebound on every call so that a recycled row's icon matches its position.
		holder.icon.setImageResource(hs.get("icon"));
		
		return convertView;
	}
	
	final class innerHolder{
		private TextView group;
		private ImageView icon;
	}
}
