/*
 * Lists news items using the same row layout as NoticeAdapter: title, subtitle and display date,
 * each rendered as HTML after Tools.escapeTag. The holder also keeps the bound NewsInfo, so code
 * that reads a row's tag can reach the item that row currently shows.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.NewsInfo;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * A null list is treated as empty by getCount.
	 */
	private List<NewsInfo> list;

	public NewsAdapter(Context context, List<NewsInfo> list) {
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

		NewsInfo newsInfo = list.get(position);
		// Replaced on every bind, so after a row is recycled its tag points to the new item and
		// not the old one.
		holder.news = newsInfo;
		holder.title.setText(Html.fromHtml(Tools.escapeTag(newsInfo.getTitle())));
		holder.subtitle.setText(Html.fromHtml(Tools.escapeTag(newsInfo.getSubtitle())));
		// A display date equal to the text "false" is shown as empty. getDisplayDate must not
		// return null, because equals is called on it.
		holder.time.setText(Html.fromHtml(Tools.escapeTag(newsInfo.getDisplayDate().equals("false") ? "" : newsInfo.getDisplayDate())));
		return convertView;
	}

	public class ViewHolder {
		public TextView title;
		public TextView subtitle;
		public TextView time;
		/**
		 * The item most recently bound to this row.
		 */
		public NewsInfo news;
	}
}
