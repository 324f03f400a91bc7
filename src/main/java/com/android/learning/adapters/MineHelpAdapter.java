/*
 * Drives an expandable help list in which each row shows a title and a description taken from a
 * string map. The static isShows map, keyed by row position, decides whether a row is expanded or
 * collapsed. An expanded row shows the description and one arrow image; a collapsed row hides the
 * description and shows the other arrow. Because isShows is static, this state is shared by every
 * instance and outlives the adapter, and it must hold a Boolean for every position that is shown.
 */
package com.android.learning.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays") 
public class MineHelpAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	/**
	 * Keyed by list position; true means the row is expanded. The state lives on after the data
	 * changes, so it has to be reset by whoever replaces the list.
	 */
	public static HashMap<Integer, Boolean> isShows = new HashMap<Integer, Boolean>();
	
	private ArrayList<HashMap<String, String>> datas;

	public MineHelpAdapter(Context context, ArrayList<HashMap<String, String>> datas) {
		this.datas = datas;
			
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// There is no null check, so datas must be non-null.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, this returns the row's map rather than its position.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public class ViewCache {
		public TextView help_name;
		public TextView help_description;
		public ImageView help_arrow;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewCache viewCache;
		if (convertView == null) {
			viewCache = new ViewCache();
			convertView = inflater.inflate(R.layout.learning_mine_help_item, null);
			viewCache.help_name = (TextView) convertView
					.findViewById(R.id.help_name);
			viewCache.help_description = (TextView) convertView
					.findViewById(R.id.help_description);
			viewCache.help_arrow = (ImageView) convertView
					.findViewById(R.id.help_arrow);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		
		HashMap<String, String> map = datas.get(position);
		
        // The keys are "title" and "description"; a missing key gives the TextView null text.
        viewCache.help_name.setText(map.get("title"));
        viewCache.help_description.setText(map.get("description"));
		
        // GONE takes the description out of the layout, so a collapsed row shrinks to its title.
        if (isShows.get(position)) {
        	viewCache.help_arrow.setImageResource(2130837530);
        	viewCache.help_description.setVisibility(View.VISIBLE);
		} else {
			viewCache.help_arrow.setImageResource(2130837529);
			viewCache.help_description.setVisibility(View.GONE);
		}
		return convertView;
	}

	
}
