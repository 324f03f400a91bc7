/*
 * Lists exercise groups by pool name, inflating a row only when no recycled view is passed in and
 * caching its text view in an innerHolder tag.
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

public class ExerciseMainAdapter extends BaseAdapter{	
	
	private ArrayList<ExerciseGroupDB> mData;
	private LayoutInflater mInflater; 
	
	public ExerciseMainAdapter(Activity context, ArrayList<ExerciseGroupDB> mData) {
		super();
		this.mInflater = context.getLayoutInflater();
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a row and does not index the
		// null list.
		return (mData == null) ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the group; callers must look up the group in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		innerHolder holder = null;
		ExerciseGroupDB trainingPlanInfo = mData.get(position);
		if (convertView == null) {			
			convertView = mInflater.inflate(R.layout.learning_exercise_main_item, null);
			holder = new innerHolder();			
			holder.group = (TextView) convertView.findViewById(R.id.pcgl_item_name);			
			convertView.setTag(holder);
		} else {
			holder = (innerHolder) convertView.getTag();
		}	
		holder.group.setText(trainingPlanInfo.getPoolName());		
		return convertView;
	}	

	/**
	 * Row holder stored as the view tag; it holds only the pool name label.
	 */
	final class innerHolder {	
		private TextView group;		
	}
}
