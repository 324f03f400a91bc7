/*
 * Lists notices with the shared notice row layout, showing title, subtitle and display date. Each
 * value is rendered as HTML after Tools.escapeTag, and rows are recycled through a ViewHolder kept
 * in the view tag.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.NoticeInfo;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * A null list is treated as empty by getCount.
	 */
	private ArrayList<NoticeInfo> list;

	public NoticeAdapter(Context context, ArrayList<NoticeInfo> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.learning_notice_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.alertTitle);
			holder.subtitle = (TextView) convertView.findViewById(2131100025);
			holder.time = (TextView) convertView.findViewById(2131100026);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position is within range because getCount reports the list's size.
		NoticeInfo notice = list.get(position);
		holder.title.setText(Html.fromHtml(Tools.escapeTag(notice.getTitle())));
		holder.subtitle.setText(Html.fromHtml(Tools.escapeTag(notice.getSubtitle())));
		// The text "false" as a display date means no date, so an empty string is shown.
		// getDisplayDate must be non-null because equals is called on it.
		holder.time.setText(Html.fromHtml(Tools.escapeTag(notice.getDisplayDate().equals("false") ? "" : notice.getDisplayDate())));
		return convertView;
	}

	public class ViewHolder {
		public TextView title;
		public TextView subtitle;
		public TextView time;
	}
}
