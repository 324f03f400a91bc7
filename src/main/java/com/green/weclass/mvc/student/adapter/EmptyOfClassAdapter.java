/*
 * Fills a grid of time slots for one room. Each cell shows the slot's label text and gets a green
 * background when the slot's status code equals "6", and an orange one otherwise. Cells are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.EmptyRoomSubBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class EmptyOfClassAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<EmptyRoomSubBean> syqk;

	public EmptyOfClassAdapter(Context context, List<EmptyRoomSubBean> syqk) {
		this.syqk = syqk;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return syqk.size();
	}

	@Override
	public Object getItem(int position) {
		return syqk.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh cell is inflated only when there is no view to recycle. A recycled view already
		// carries its holder, so findViewById is skipped.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.empty_of_class_item, null);
			holder = new ViewHolder();
			holder.empty_of_class_tv = (TextView) convertView
					.findViewById(R.id.empty_of_class_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.empty_of_class_tv.setText(MyUtils.getTYString(syqk.get(position).getSYJC()));
		// Calling equals on the literal is null-safe: a null status gives the orange background.
		if ("6".equals(syqk.get(position).getJSZYQKM())) {
			//空闲
			holder.empty_of_class_tv
					.setBackgroundResource(R.drawable.freeroom_green_bg);
		} else {
			holder.empty_of_class_tv
					.setBackgroundResource(R.drawable.freeroom_orange_bg);
		}
		return convertView;

	}

	class ViewHolder {
		TextView empty_of_class_tv;
	}

}
