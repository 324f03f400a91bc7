/*
 * Lists the user's wrong-question banks and opens MineWrongListActivity for the one tapped.
 * initData attaches the adapter to wrongBankList, then either requests the banks from the server
 * with mHandler as the callback target or, without a network, reads them from the local Database
 * on a background thread. Both paths end in mHandler, which replaces the list contents, refreshes
 * the adapter, hides the loading view and shows the empty text when no banks were found.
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

import com.android.learning.ExamApplication;
import com.android.learning.adapters.WrongBankAdapter;
import com.android.learning.bean.WrongBank;
import com.android.learning.bean.WrongBankListResult;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 错题库
 */
@SuppressLint("HandlerLeak")
public class MineWrongBankActivity extends BaseActivity {
	private ListView wrong_bank_list;
	private TextView empty_data_text;
	private LinearLayout load_layout;
	
	private WrongBankAdapter wrongBankAdapter;
	private Database database;
	private ArrayList<WrongBank> wrongBankList = new ArrayList<WrongBank>();	
	
	/**
	 * 1、从数据库取
	 * 2、从网络上获取*/
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Handler was created on the main thread with the activity, so it runs there; this
			// lets the offline thread hand over its result before any view is touched.
			if (msg.what == 1 && msg.obj != null) {
				WrongBankListResult listres = (WrongBankListResult) msg.obj;
				// Clears before adding, so each load replaces the list instead of appending to it.
				wrongBankList.clear();
				wrongBankList.addAll(listres.getWrongBankList());
				wrongBankAdapter.notifyDataSetChanged();
			}
			if(wrongBankList.size()==0)
				empty_data_text.setVisibility(View.VISIBLE);
			else
				empty_data_text.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_wrong_bank);
		setTitle();
		initView();
		initData();
	}
	
	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(getString(R.string.learning_wrong_bank));
	}
	
	private void initView() {
		wrong_bank_list = (ListView) findViewById(R.id.wrong_bank_list);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		wrong_bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes wrongBankList directly, and the tapped bank is passed whole as
				// the wrongBank extra.
				WrongBank wb=wrongBankList.get(position);
				Intent intent = new Intent();
				intent.setClass(MineWrongBankActivity.this, MineWrongListActivity.class);
				intent.putExtra("wrongBank", wb);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// Created here, before the offline branch below reads from it on another thread.
		database=new Database();
		wrongBankAdapter = new WrongBankAdapter(this, wrongBankList);
		wrong_bank_list.setAdapter(wrongBankAdapter);
		
		if(NetworkUtil.isNetworkAvailable(self)){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("user_id", ExamApplication.getInstance().userId + "");
			map.put("username", getStringValue("username", ""));
			map.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getWrongBankList(map, mHandler);
		}else {
			// Offline: load the wrong banks from the local database
			Thread thread=new Thread(){
				@Override
				public void run() {
					// Using what 1 with a WrongBankListResult in obj matches the form
					// handleMessage expects from the network path, so both sources share one
					// display path.
					Message msg = new Message();
					WrongBankListResult listres=new WrongBankListResult();
					listres.setWrongBankList(database.getAllWrongBank());
					msg.what = 1;
					msg.obj = listres;
					mHandler.sendMessage(msg);
				}
			};
			thread.start();
		}
	}
}
