/*
 * Lists class exam records. Each ScoreBean fills a title, a time and a score, and a completion
 * mark appears only when the score reaches the pass score. A null list gives an empty view, and
 * rows are recycled through a ViewHolder kept in the tag.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.bean.ScoreBean;
import com.green.weclass.R;

import java.util.ArrayList;

/**
 * 班级考试记录适配器
 * 
 */
public class MineScoreListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ScoreBean> list;

	public MineScoreListAdapter(Context context, ArrayList<ScoreBean> list) {
		context.getResources();
		this.inflater = LayoutInflater.from(context);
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
	public View getView(final int p, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.learning_mine_score_list_item,
					null);
			holder = new ViewHolder();
			holder.mine_score_title = (TextView) convertView
					.findViewById(R.id.mine_score_title);
			holder.mine_score_time = (TextView) convertView
					.findViewById(R.id.mine_score_time);
			holder.mine_score_score = (TextView) convertView
					.findViewById(R.id.mine_score_score);
			holder.mine_score_completed = (ImageView) convertView
					.findViewById(R.id.mine_score_completed);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ScoreBean mine = list.get(p);
		holder.mine_score_title.setText(mine.getExam_title());
		holder.mine_score_time.setText(mine.getExam_time());
		// + "" turns the score into text; TextView.setText(int) would treat a bare int as a string
		// resource id.
		holder.mine_score_score.setText(mine.getExam_score() + "");
		// The test is inclusive: a score of 60 with a pass score of 60 shows the mark, and 59
		// hides it. INVISIBLE rather than GONE keeps the mark's space, so the rows stay aligned.
		if (mine.getExam_score() >= mine.getPass_score()) {
			holder.mine_score_completed.setVisibility(View.VISIBLE);
		} else {
			holder.mine_score_completed.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView mine_score_title;
		public TextView mine_score_time;
		public TextView mine_score_score;
		public ImageView mine_score_completed;
	}

}
