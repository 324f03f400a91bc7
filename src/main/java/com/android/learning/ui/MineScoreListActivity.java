/*
 * Shows the user's exam scores as a pull-to-refresh list that grows one page at a time. onCreate
 * binds the views, then initData attaches the adapter to the shared examScoreListData list and
 * asks for the first page through getData. getData sends the request with mHandler as the callback
 * target, and handleMessage appends the returned page, hides the loading view and toggles the
 * empty text. Each pull-to-refresh asks for the next page by setting offset to the number of
 * scores already held. Tapping a row opens its detail screen only when the score's flags allow it.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.MineScoreListAdapter;
import com.android.learning.bean.ScoreBean;
import com.android.learning.bean.ScoreListResult;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshBase;
import com.android.learning.widgets.PullToRefreshListBottomView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MineScoreListActivity extends BaseActivity implements View.OnClickListener {
	private TextView empty_data_text;
	private LinearLayout load_layout;
	private PullToRefreshListBottomView exam_score_list;
	
	/**
	 * Index of the first score to request, sent as the offset parameter; the refresh listener sets
	 * it to the list size before each further request.
	 */
	private int offset = 0;
	/**
	 * Score category sent as the type parameter; initData overwrites it from the score_type extra,
	 * falling back to 3 when the extra is missing.
	 */
	private int scoretype = 3;
	private MineScoreListAdapter examadapter = null;

	/**
	 * Backs the adapter and is indexed directly by row position on click; it only grows by
	 * appending in handleMessage and is never cleared.
	 */
	private ArrayList<ScoreBean> examScoreListData = new ArrayList<ScoreBean>();	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_score_list);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		titleLeft.setOnClickListener(this);
	}
	
	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		exam_score_list = (PullToRefreshListBottomView) findViewById(R.id.exam_score_list);
		exam_score_list.setOnRefreshListener(listener);
		exam_score_list.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ScoreBean scoretemp = examScoreListData.get(position);
				// A row opens MineScoreInventActivity only when results are not disabled and the
				// score is either always shown (1), or shown after a set time (2) and already
				// released; for example disabled 0, show 2, release 0 ends in the toast instead.
				if (scoretemp.getResults_disabled() == 0) {
					// Results_disabled值为1时不能查看所有考试
					if (scoretemp.getIs_show_score() == 1) {
						// Is_show_score值为1时表示一直显示，所以可以查看
						Intent intent = new Intent(self, MineScoreInventActivity.class);
						intent.putExtra("examScore", scoretemp);
						startActivity(intent);
					} else if (scoretemp.getIs_show_score() == 2) {
						// Is_show_score值为2时表示到指定时间后显示，所以在显示时间以前不可以查看
						if (scoretemp.getIs_release_score() == 1) {
							Intent intent = new Intent(self, MineScoreInventActivity.class);
							intent.putExtra("examScore", scoretemp);
							startActivity(intent);
						} else {
							Toast.makeText(MineScoreListActivity.this, "暂时不能查看！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(MineScoreListActivity.this, "暂时不能查看！", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(MineScoreListActivity.this, "暂时不能查看！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reset before the result is checked, so the refresh header stops even when the
			// request failed or returned no data.
			exam_score_list.resetHeader();
			if (msg.what == 1 && msg.obj != null) {
				ScoreListResult listres = (ScoreListResult) msg.obj;
				// Appends rather than replaces: with 10 scores held, a refresh requests offset 10
				// and the new page lands after the first ten rows.
				examScoreListData.addAll(listres.getExamScoreListData());
				examadapter.notifyDataSetChanged();
			}
			if(examScoreListData.size()==0)
				empty_data_text.setVisibility(View.VISIBLE);
			else
				empty_data_text.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		}
	};

	private void initData() {
		// The title extra holds a string resource id, not text; when it is absent the exam score
		// title is used.
		setTitleText(getString(getIntent().getIntExtra("title", R.string.learning_exam_score)));
		scoretype = getIntent().getIntExtra("score_type", 3);
		// The adapter must exist before getData runs, because handleMessage calls
		// notifyDataSetChanged on it.
		examadapter = new MineScoreListAdapter(this, examScoreListData);
		exam_score_list.getRefreshableView().setAdapter(examadapter);
		offset=0;
		load_layout.setVisibility(View.VISIBLE);
		getData();
	}
	
	private void getData() {
		// Without a network no request is sent. The header is reset, the loading view is hidden,
		// and the empty text is shown if nothing has loaded yet.
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("keyword",	"");
			map.put("time",	String.valueOf(System.currentTimeMillis()));
			map.put("type",	String.valueOf(scoretype));
			map.put("offset",	String.valueOf(offset));
			// Pages are fixed at 10 scores; with offset 20 this asks for the 21st to 30th scores.
			map.put("page_size",String.valueOf(10));
			map.put("user_id", ExamApplication.getInstance().userId + "");
			map.put("username", getStringValue("username", ""));
			map.put("token", ExamApplication.getInstance().sessionId);
			// The result comes back to mHandler, which expects what 1 with a ScoreListResult in
			// obj.
			UIHelper.getExamScoreList(map, mHandler);
		} else {
			exam_score_list.resetHeader();
			if(examScoreListData.size()==0)
				empty_data_text.setVisibility(View.VISIBLE);
			else
				empty_data_text.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
		}
	}

	PullToRefreshBase.OnRefreshListener listener= new PullToRefreshBase.OnRefreshListener(){
		@Override
		public void onRefresh() {
			// Asks for the page after the rows already shown rather than reloading from zero.
			offset=examScoreListData.size();
			getData();
		}
	};
	
	@Override
	public void onClick(View v) {
		// Only the title bar's left button is wired to this listener, and it closes the screen.
		switch(v.getId()){
		case R.id.title_left:
			finish();
			break;
		default:break;
		}
	}
}
