/*
 * Feeds a list or grid view from a map of teacher HomeItems whose keys are positions. Rows are
 * reused through a ViewHolder kept as the view's tag, and each row shows an icon with a background
 * and a name passed through MyUtils.getTYString.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.teacher.bean.HomeItems;
import com.green.weclass.other.utils.MyUtils;

import java.util.Map;

public class HomeViewAdapter extends BaseAdapter {
	private Context mContext;
	private Map<Integer, Object> maps;

	public HomeViewAdapter(Context context, Map<Integer, Object> maps) {
		mContext = context;
		this.maps = maps;
	}

	@Override
	public int getCount() {
		// Logs the size on every call, and the view calls this often.
		Log.e("kui count=",""+maps.size());
		return maps.size();
	}

	@Override
	public HomeItems getItem(int position) {

		// The position is boxed to an Integer key, so the map must hold keys 0 to size-1; for
		// example, three items need keys 0, 1 and 2.
		return (HomeItems) maps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HomeItems item = getItem(position);
		ViewHolder holder = null;
		View view = convertView;
		// A recycled view already carries its ViewHolder as a tag, so only new views are inflated
		// and searched for their children.
		if (null == convertView) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.list_of_home_item, null);
			holder.text = (TextView) view.findViewById(R.id.menuitem_text);
			holder.image = (ImageView) view.findViewById(R.id.menuitem_icon);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Unlike HomeMapAdapter, this also sets a background resource and shows no badge.
		holder.image.setBackgroundResource(item.getImaBackground());
		holder.image.setImageResource(item.getImaSrc());
		holder.text.setText(MyUtils.getTYString(item.getName()));
		return view;
	}

	class ViewHolder {
		private TextView text;
		private ImageView image;
	}

}
