/*
 * Shows a list of RemindInfo records as rows inflated from learning_notice_item. Each row's three
 * TextViews are looked up once and kept in a ViewHolder stored as the row's tag, so a recycled row
 * reuses them without another lookup. For each row the title view is hidden, the content goes to
 * the subtitle view and the send time to the time view, both passed through Tools.escapeTag and
 * rendered with Html.fromHtml.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.RemindInfo;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;

public class RemindAdapter extends BaseAdapter {
	
	public class ViewHolder{
		public TextView title;
		public TextView subtitle;
		public TextView time;
	}
	
	private LayoutInflater inflater;
	private ArrayList<RemindInfo> list;
	
	public RemindAdapter(Context context, ArrayList<RemindInfo> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row it could not read.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null){
			convertView = inflater.inflate(R.layout.learning_notice_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.alertTitle);
			holder.subtitle = (TextView) convertView.findViewById(R.id.textView2);
			holder.time = (TextView) convertView.findViewById(R.id.textView3);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		RemindInfo mInfo = list.get(position);
		
		// Set on every bind, since a recycled row keeps whatever visibility it had before.
		holder.title.setVisibility(View.GONE);
		holder.subtitle.setText(Html.fromHtml(Tools.escapeTag(mInfo.getContent())));
		// a send time of "false" means no time is set
		String date = "";
		if (!mInfo.getSend_time().equals("false")){
			date = mInfo.getSend_time();
	    }
		holder.time.setText(Html.fromHtml(Tools.escapeTag(date)));
	    	
	    return convertView;
	}

}
