/*
 * Lists exams by title, reusing row views through the innerHolder tag so that findViewById runs
 * only when a row is first inflated. Every row shows the same icon resource and hides its status
 * view.
 */
package com.android.learning.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.bean.ExamInfoDB;
import com.green.weclass.R;

import java.util.ArrayList;

public class ExamListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<ExamInfoDB> mData;

	public ExamListAdapter(Activity activity, ArrayList<ExamInfoDB> data) {
		this.mInflater = activity.getLayoutInflater();
		mData = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list never asks getView for a row and mData is not
		// read.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the ExamInfoDB, so callers get the index back
		// and must read mData with it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		innerHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.learning_exam_list_item, null);
			holder = new innerHolder();
			holder.group = (TextView) convertView.findViewById(R.id.group);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.status = convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (innerHolder) convertView.getTag();
		}

		String title = mData.get(position).getTitle();
		holder.group.setText(title);
		holder.icon.setImageResource(2130837639);
		holder.status.setVisibility(View.GONE);
		return convertView;
	}

	final class innerHolder {
		private TextView group;
		private View status;
		private ImageView icon;
	}
}
