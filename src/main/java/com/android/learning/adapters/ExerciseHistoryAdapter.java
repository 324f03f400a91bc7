/*
 * Binds exercise history entries to list rows showing a group label and a creation time, reusing
 * row views through a ViewCache tag. For each bound row, it looks up the exercise group by the
 * entry's pool id in Database and puts the group id before the group name.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.ExerciseGroupDB;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.db.Database;
import com.green.weclass.R;

import java.util.List;

public class ExerciseHistoryAdapter extends BaseAdapter
{
	
	private List<ExerciseKnowledgePointHistory> knowledgePointHistories;
	private LayoutInflater mInflater;
	/**
	 * One Database object per adapter, queried again every time a row is bound.
	 */
	private Database database = new Database();
	
	public ExerciseHistoryAdapter(Context contexts, List<ExerciseKnowledgePointHistory> knowledgePointHistories)
	{
		this.mInflater = LayoutInflater.from(contexts);
		this.knowledgePointHistories = knowledgePointHistories;
	}

	@Override
	public int getCount() 
	{
		// A null list shows no rows; getView itself does not check for null.
		return knowledgePointHistories == null ? 0 : knowledgePointHistories.size();
	}

	@Override
	public Object getItem(int position) 
	{		
		return knowledgePointHistories == null ? null : knowledgePointHistories.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view;
		ViewCache viewCache;
		if (convertView == null) 
		{
			viewCache = new ViewCache();
			view = this.mInflater.inflate(R.layout.learning_exercise_history_item, null);
			viewCache.exercise_history_groupname = (TextView)view.findViewById(R.id.exercise_history_groupname);
			viewCache.exercise_history_createtime = (TextView)view.findViewById(R.id.exercise_history_createtime);
			view.setTag(viewCache);
		} 
		else 
		{
			view = convertView;
			viewCache = (ViewCache) view.getTag();
		}
		
		ExerciseKnowledgePointHistory knowledgePointHistory = this.knowledgePointHistories.get(position);
		
		// This lookup runs on every bind, including when a recycled row scrolls back into view.
		ExerciseGroupDB  exerciseGroupDb =   database.getExerciseGroupByPoolno(knowledgePointHistory.getPoolId());
		
		
		// When no group matches, concatenation prints "null", e.g. "null---Chapter 1".
		String poolGroupId = (exerciseGroupDb == null ? null : exerciseGroupDb.getId());
		viewCache.exercise_history_groupname.setText(poolGroupId + "---" +knowledgePointHistory.getGroupName());
		
		viewCache.exercise_history_createtime.setText(knowledgePointHistory.getCreateTime());
		
		return view;
	}
	
	/**
	 * Holds the two row text views so a recycled row skips findViewById.
	 */
	public class ViewCache
	{
		public TextView exercise_history_groupname;
		
		public TextView exercise_history_createtime;
	}

}
