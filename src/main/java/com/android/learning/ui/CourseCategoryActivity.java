/*
 * Lists course categories and returns the one the user picks. Offline, initData reads categories
 * from the local Database on a background thread and posts them to mHandler with what 1. Online,
 * it passes mHandler to UIHelper. mHandler rebuilds the list only for what 1 with a non-null
 * result, and it prepends an all-courses entry whose count sums the others. A tap saves the choice
 * to preferences and finishes with result code 603, carrying the category id and name as extras.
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

import com.android.learning.adapters.CourseCategoryAdapter;
import com.android.learning.bean.CourseCategoryDB;
import com.android.learning.bean.CourseCategoryResult;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程分类
 *
 */
@SuppressLint("HandlerLeak")
public class CourseCategoryActivity extends BaseActivity {
	private CourseCategoryAdapter adapter =null;
	private ListView listview_category;
	private ArrayList<CourseCategoryDB> categoryList=new ArrayList<CourseCategoryDB>();
	private LinearLayout load_layout;
	private int is_fetch_count=1;
	private TextView empty_data_text;
	private Database database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_course_category); 
        setTitle();
        initView();
        initData();
	}
	private void setTitle(){
		this.setTitleBar(this.findViewById(R.id.title_bar));
		this.setTitleText(this.getString(R.string.learning_course_category));
		// Replaces the finish listener that setTitleBar installed with an equivalent one.
		this.titleLeft.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();				
			}			
		});
	}
	private void initView() {
		this.empty_data_text =(TextView) this.findViewById(R.id.empty_data_text);
		this.load_layout =(LinearLayout) this.findViewById(R.id.load_layout);
		this.listview_category = (ListView) this.findViewById(R.id.listview_category);
		this.listview_category.setLayoutAnimation(Tools.getListLayoutAnim());
		this.listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes categoryList directly, so position 0 is the all-courses entry
				// with id -1, which is saved and returned like any other entry.
				CourseCategoryDB categoryDB = categoryList.get(position);
				CourseCategoryActivity.this.saveIntValue("course_category_id", categoryDB.getCategory_id());
				CourseCategoryActivity.this.saveStringValue("course_category_name", categoryDB.getCategory_name());
				Intent intent=new Intent();
				intent.putExtra("category_id", categoryDB.getCategory_id());
				intent.putExtra("category_name", categoryDB.getCategory_name());
				CourseCategoryActivity.this.setResult(603,intent);
				CourseCategoryActivity.this.finish();
			}
		});
	}
	private void initData(){
		// Created before the offline thread starts, because that thread reads it.
		database = new Database();
		adapter = new CourseCategoryAdapter(this, categoryList);
		listview_category.setAdapter(adapter);
		load_layout.setVisibility(View.VISIBLE);
		if (!NetworkUtil.isNetworkAvailable(self)) {
			new Thread(){
				@Override
				public void run() {
					Message msg = new Message();
					CourseCategoryResult result = new CourseCategoryResult();
					result.setCategoryList(database.getCourseCategoryList());
					msg.what=1;
					msg.obj = result;
					mHandler.sendMessage(msg);
				};
			}.start();
		} else {
			HashMap<String,String> param =new HashMap<String,String>();
			param.put("is_fetch_count", String.valueOf(is_fetch_count));
			UIHelper.getCourseCategoryList(param, mHandler);
		}
	}
	Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
		// Clears and rebuilds the list on each valid message. For example, categories with counts
		// 3 and 5 give [all courses (8), 3, 5]. Because the all-courses entry is always added, the
		// empty notice appears only when no valid message has arrived.
		if(msg.what==1 && msg.obj!=null){
			categoryList.clear();
			CourseCategoryResult result =(CourseCategoryResult)msg.obj;
			ArrayList<CourseCategoryDB> list = result.getCategoryList();
			int count_total = 0;
			for (CourseCategoryDB courseCategoryDB : list) {
				count_total += courseCategoryDB.getCount();
			}
			CourseCategoryDB allCategoryDB = new CourseCategoryDB();
			allCategoryDB.setCategory_id(-1);
			allCategoryDB.setCategory_name("全部课程");
			allCategoryDB.setCount(count_total);
			categoryList.add(allCategoryDB);
			categoryList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		if(categoryList.size()==0){
			empty_data_text.setVisibility(View.VISIBLE);
		}else{
			empty_data_text.setVisibility(View.GONE);
		}
		// Runs for every message, valid or not, so the loader is hidden even when no list was
		// built.
		load_layout.setVisibility(View.GONE);
		Tools.hideInputMethod(self);
		}		
	};
}
