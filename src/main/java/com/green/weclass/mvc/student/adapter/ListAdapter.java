/*
 * Shows a list of exercise groups in a list view, setting only each group's name on a row inflated
 * from the exercise-main layout.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.ItemsBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
	private ArrayList<ItemsBean> lists;
	/**
	 * Created once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater;
	private View findViewById;

	public ListAdapter(Context context, ArrayList<ItemsBean> lists) {
		this.lists = lists;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public ItemsBean getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ItemsBean item = getItem(position);
		// Inflates and looks up the views only when no recycled view is given; otherwise the
		// holder saved in the view's tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_of_exercisemain, null);
			holder.image = (ImageView) convertView.findViewById(R.id.testbank_group_arrow_indicator);
			holder.name = (TextView) convertView.findViewById(R.id.testbank_group_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The arrow image found above keeps whatever the layout defines; only the name is updated
		// on each bind.
		holder.name.setText(MyUtils.getTYString(item.getName()));
		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		private TextView name;
	}

}
