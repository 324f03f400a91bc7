/*
 * Lists the attempts at an in-class test. Each ScoreInventBean fills four TextViews, each
 * formatted through a string resource: attempt number, start time, score, and the paper's full
 * score. A null list gives an empty view, and rows are recycled through a ViewHolder kept in the
 * tag.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.ScoreInventBean;
import com.green.weclass.R;

import java.util.ArrayList;

/**
 * 内测考试记录适配器
 * 
 */
public class MineScoreInventAdapter extends BaseAdapter {

	/**
	 * Read by index in getView; a null list is treated as empty by getCount.
	 */
	private ArrayList<ScoreInventBean> list;
	private Context context;
	private LayoutInflater inflater;

	public MineScoreInventAdapter(Context context,
			ArrayList<ScoreInventBean> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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

	/**
	 * The holder is built once per inflated row and reused, so only the text is set on later
	 * calls.
	 */
	@Override
	public View getView(final int p, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.learning_mine_score_invent_item,
					null);
			holder = new ViewHolder();
			holder.invent_exam_seqno = (TextView) convertView
					.findViewById(R.id.invent_exam_seqno);
			holder.invent_exam_time = (TextView) convertView
					.findViewById(R.id.invent_exam_time);
			holder.invent_exam_score = (TextView) convertView
					.findViewById(R.id.invent_exam_score);
			holder.invent_exam_score_100 = (TextView) convertView
					.findViewById(R.id.invent_exam_score_100);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ScoreInventBean mine = list.get(p);
		// getString(id, args) fills the resource's format placeholders with the bean value; for
		// example, index 2 produces the attempt-number text with 2 in place.
		holder.invent_exam_seqno.setText(context.getString(
				R.string.learning_attempt_index, mine.getIndex()));
		holder.invent_exam_time.setText(context.getString(
				R.string.learning_attempt_time, mine.getStart_date()));
		// The result is turned into a String with + "" before formatting, so the placeholder
		// receives text whatever numeric type getResult returns.
		holder.invent_exam_score.setText(context.getString(
				R.string.learning_attempt_score, mine.getResult()+""));
		// The paper's full score is shown beside the attempt's score so the two can be compared.
		holder.invent_exam_score_100.setText(context.getString(
				R.string.learning_paper_score, mine.getPaper_score()));
		return convertView;
	}

	public class ViewHolder {
		public TextView invent_exam_seqno;
		public TextView invent_exam_time;
		public TextView invent_exam_score;
		public TextView invent_exam_score_100;
	}

}
