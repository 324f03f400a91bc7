/*
 * Builds an expandable help list from two string arrays read by the same index, one for titles and
 * one for descriptions. Each row's expanded state lives in MineHelpAdapter's static isShows map,
 * keyed by position. initData starts every row collapsed, and a click flips one row and redraws
 * the list.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.learning.adapters.MineHelpAdapter;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MineHelpActivity extends BaseActivity {

	private ListView help_list;
	private MineHelpAdapter helpAdapter;
	private ArrayList<HashMap<String, String>> datas;
	
	public MineHelpActivity() {
		datas = new ArrayList<HashMap<String,String>>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_help);
		setTitle();
        initView();
        initData();
	}
	
	private void setTitle(){
		View title_bar = findViewById(R.id.title_bar);
		setTitleBar(title_bar);
		hideRight();
		setTitleText(this.getString(R.string.learning_help));
	}
	
	private void initView(){
		help_list = (ListView) findViewById(R.id.help_list);
	}
	
	private void initData() {
		// The loop runs over the first array, so the second must be at least as long for each
		// index to find a description.
		String[] help_count = getResources().getStringArray(2131034119);
		String[] help_description = getResources().getStringArray(2131034120);
		for (int i = 0; i < help_count.length; i ++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("title", help_count[i]);
			item.put("description", help_description[i]);
			datas.add(item);
			// isShows is static, so the states are reset to collapsed here each time the screen is
			// built.
			MineHelpAdapter.isShows.put(i, false);
		}
		helpAdapter = new MineHelpAdapter(this, datas);
		help_list.setAdapter(helpAdapter);
		help_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 切换该项说明的展开状态
				if (MineHelpAdapter.isShows.get(position)) {
					MineHelpAdapter.isShows.put(position, false);
				} else {
					MineHelpAdapter.isShows.put(position, true);
				}
				// The adapter reads isShows when it redraws, so the flipped row changes on this
				// refresh.
				helpAdapter.notifyDataSetChanged();
			}
		});
	}
}
