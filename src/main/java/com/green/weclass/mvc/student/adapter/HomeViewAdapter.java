/*
 * Feeds home menu entries, each with an icon resource, a title and an optional unread badge, to a
 * list view from a map keyed by row position.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.cusView.BadgeView;
import com.green.weclass.other.utils.MyUtils;

import java.util.Map;

public class HomeViewAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Keys are positions: every key from 0 to size-1 must map to a HomeItems, since getItem casts
	 * the value and getView uses it at once.
	 */
	private Map<Integer,Object> maps;

	public HomeViewAdapter(Context mContext,
						   Map<Integer,Object> maps) {
		this.mContext=mContext;
		this.maps=maps;
	}

	@Override
	public int getCount() {
		Log.e("kui count=",maps.size()+"");
		return maps.size();
	}

	@Override
	public HomeItems getItem(int position) {
		return (HomeItems) maps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated only when no recycled view is offered; the holder stored in the tag
		// saves the lookups on later calls.
		HomeItems favorite = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.list_of_home_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.menuitem_text);
			holder.image = (ImageView) convertView
					.findViewById(R.id.menuitem_icon);
			holder.home_item_message_count=(BadgeView)convertView.findViewById(R.id.home_item_message_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.image.setImageResource(favorite.getImaSrc());
		holder.text.setText(MyUtils.getTYString(favorite.getName()));

		//badgeview设置
		if (TextUtils.isEmpty(getItem(position).getNoreadCount())){
			holder.home_item_message_count.setVisibility(View.GONE);
		}else{
			holder.home_item_message_count.setVisibility(View.VISIBLE);
			holder.home_item_message_count.setText(getItem(position).getNoreadCount());
		}


		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		private TextView text;
		private BadgeView home_item_message_count;
	}

}
