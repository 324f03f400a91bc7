/*
 * Lists every attempt at one exam with summary statistics and opens a tapped attempt in
 * MineScoreDetailActivity. initData reads the ScoreBean passed as "examScore", attaches the
 * adapter to the shared inventList and requests the attempts by exam id. mHandler fills the
 * summary labels and appends the rows. The empty-text and loading views are settled in initData
 * when offline, or in mHandler after any reply.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.learning.adapters.MineScoreInventAdapter;
import com.android.learning.bean.ScoreBean;
import com.android.learning.bean.ScoreDetailBean;
import com.android.learning.bean.ScoreInventBean;
import com.android.learning.bean.ScoreInventResult;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MineScoreInventActivity extends BaseActivity {

	private TextView invent_final_score;
	private TextView invent_count;
	private TextView invent_score;

	private ListView mine_score_invent_list;
	private MineScoreInventAdapter inventAdapter = null;

	/**
	 * Shared with the adapter and appended to by mHandler, so each change needs
	 * notifyDataSetChanged. Row clicks index into it by position.
	 */
	private ArrayList<ScoreInventBean> inventList = new ArrayList<ScoreInventBean>();
	private LinearLayout load_layout;
	
	private ScoreBean scoreBean;
	
	private ScoreDetailBean scoreDetailBean;
	private TextView empty_data_text;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_score_invent);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		// initData replaces this with the exam's own title.
		setTitleText(res.getString(R.string.learning_score_invent));
	}

	private void initView() {

		invent_final_score = (TextView) findViewById(R.id.invent_final_score);
		invent_count = (TextView) findViewById(R.id.invent_count);
		invent_score = (TextView) findViewById(R.id.invent_score);

		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		mine_score_invent_list = (ListView) findViewById(R.id.mine_score_invent_list);

		mine_score_invent_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ScoreInventBean scoreInventBean = inventList.get(position);
						Intent intent=new Intent(MineScoreInventActivity.this,MineScoreDetailActivity.class);
						intent.putExtra("track_id", scoreInventBean.getTrack_id());
						// track_id comes from the tapped row and exam_id from the exam; together
						// they identify one attempt for the detail screen.
						intent.putExtra("exam_id", scoreBean.getExam_id());
						startActivity(intent);
					}
				});
	}

	private void initData() {
		// The caller must pass this extra, because the title and every request read it.
		scoreBean=(ScoreBean) getIntent().getSerializableExtra("examScore");
		setTitleText(scoreBean.getExam_title());
		inventAdapter = new MineScoreInventAdapter(this, inventList);
		mine_score_invent_list.setAdapter(inventAdapter);
		if (NetworkUtil.isNetworkAvailable(self)) {
			getScoreInventData();
		} else {
			// Offline, nothing has been added yet, so this branch shows the empty text.
			if (inventList.size()==0) {
				empty_data_text.setVisibility(View.VISIBLE);							
			}else{
				empty_data_text.setVisibility(View.GONE);			
			}
			load_layout.setVisibility(View.GONE);
		}
	}

	private void getScoreInventData() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("exam_id", scoreBean.getExam_id());
		UIHelper.getScoreInventList(hashMap, mHandler);
	}

	private void setDetail() {
		// Null when the reply carried no score detail; the labels then keep their layout text.
		if (scoreDetailBean!=null) {
			invent_final_score.setText(getString(R.string.learning_final_score,scoreDetailBean.getFinal_score()));
			invent_count.setText(getString(R.string.learning_score_rank, scoreDetailBean.getResult_order()+"", scoreDetailBean.getAttempt_user_count()+""));
			invent_score.setText(getString(R.string.learning_score_stat,scoreDetailBean.getMax_score()+"", scoreDetailBean.getMin_score()+"", scoreDetailBean.getAvg_score()+""));
		}
	}
	
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A null obj skips the data, but still falls through to the empty-text and loading
				// updates below.
				if (msg.obj != null) {
					ScoreInventResult scoreInventResult = (ScoreInventResult) msg.obj;
					scoreDetailBean=scoreInventResult.getScoreDetail();
					setDetail();
					// addAll appends, so a second reply would add its rows after the existing
					// ones.
					inventList.addAll(scoreInventResult.getScoreInventList());
					inventAdapter.notifyDataSetChanged();
				}
			}
			if (inventList.size()==0) {
				empty_data_text.setVisibility(View.VISIBLE);							
			}else{
				empty_data_text.setVisibility(View.GONE);			
			}
			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		}
	};
}
