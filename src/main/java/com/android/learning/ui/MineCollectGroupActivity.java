/*
 * Lists the user's collected-question groups and opens MineCollectActivity for a tapped group.
 * initData reads "title" and "type" from the Intent, binds groupList to a MineGroupAdapter and
 * calls getGroupData. getGroupData either requests the groups through UIHelper or, offline, posts
 * an empty message so that mHandler still runs. mHandler refills groupList on a what 1 message,
 * toggles the empty-data text and hides the loading view. When the child returns result code 6
 * with isChange true, the list is reloaded.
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

import com.android.learning.adapters.MineGroupAdapter;
import com.android.learning.bean.CollectGroupListResult;
import com.android.learning.bean.ExerciseGroupDB;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;

/***
 * 我的收藏分组
 * 
 * @ClassName: MineCollectGroupActivity
 */

@SuppressLint("HandlerLeak")
public class MineCollectGroupActivity extends BaseActivity {

	private String title = "";
	private String type = "";
	private TextView empty_data_text;
	private LinearLayout load_layout;
	
	private MineGroupAdapter mineGroupAdapter;
	/**
	 * Shared by the adapter and the click listener; a list position maps directly to the entry at
	 * the same index here.
	 */
	private ArrayList<ExerciseGroupDB> groupList=new ArrayList<ExerciseGroupDB>();
	private ListView mine_group_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_collect_group);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		hideRight();
		showLeft();
	}

	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);

		mine_group_list = (ListView) findViewById(R.id.mine_group_list);
		mine_group_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ExerciseGroupDB item = groupList.get(position);
				Intent intent=new Intent();
				intent.setClass(MineCollectGroupActivity.this, MineCollectActivity.class);
				intent.putExtra("title", item.getPoolName());
				intent.putExtra("type", type);
				intent.putExtra("pool_id", item.getId());
				// Request code 6 pairs with the check in onActivityResult; the "type" received by
				// this screen is passed on unchanged.
				startActivityForResult(intent, 6);
			}
		});
	}

	private void initData() {
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		setTitleText(title);
		mineGroupAdapter = new MineGroupAdapter(this, groupList);
		mine_group_list.setAdapter(mineGroupAdapter);

		load_layout.setVisibility(View.VISIBLE);
		// load_layout is hidden only in mHandler, which also runs when no request can be sent.
		getGroupData();
	}

	private void getGroupData() {
		// Cleared and notified before the request so that stale groups are neither shown nor
		// clickable while loading.
		groupList.clear();
		mineGroupAdapter.notifyDataSetChanged();
		if (NetworkUtil.isNetworkAvailable(self)) {
			UIHelper.getCollectQuestionGroup(mHandler);
		} else {
			// what 0 skips the refill in mHandler but still runs the empty check and hides the
			// loader, so offline the empty-data text appears.
			mHandler.sendEmptyMessage(0);
		}
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only a what 1 message with a non-null result replaces the list; any other message
			// keeps the current contents, which getGroupData has already cleared.
			if (msg.what == 1&&msg.obj!=null) {
				groupList.clear();
				CollectGroupListResult result = (CollectGroupListResult) msg.obj;
				groupList.addAll(result.getExerciseList());
				mineGroupAdapter.notifyDataSetChanged();
			}

			if (groupList.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}

			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(requestCode==6&&resultCode==6){
			// isChange defaults to false when the extra is missing, in which case the list is not
			// reloaded.
			Boolean isChange=data.getBooleanExtra("isChange", false);
			if(isChange){
				getGroupData();
			}
		}
	}
}
