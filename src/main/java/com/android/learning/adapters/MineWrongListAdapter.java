/*
 * Lists the questions in the wrong-answer book. Each ExamQuestionInfo's name is passed through
 * Tools.escapeTag and then rendered as HTML in one TextView. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;

/**
 * 错题本适配器
 * 
 */
public class MineWrongListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ExamQuestionInfo> list;

	public MineWrongListAdapter(Context context, ArrayList<ExamQuestionInfo> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position; the question must be read from the list by index.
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
					R.layout.learning_mine_wrong_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(2131100017);
			holder.icon = (ImageView) convertView.findViewById(2131100016);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ExamQuestionInfo question = list.get(position);
		// The output of Tools.escapeTag is parsed by Html.fromHtml, so any markup that survives it
		// shows as formatting and HTML entities show as characters.
		holder.name.setText(Html.fromHtml(Tools.escapeTag(question
				.getQuestionName())));
		return convertView;
	}

	public class ViewHolder {
		public TextView name;
		public ImageView icon;
	}
}
