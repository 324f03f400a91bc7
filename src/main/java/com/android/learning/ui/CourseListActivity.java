/*
 * Lists the user's courses in a pull-to-refresh list. With a network it pages through
 * UIHelper.getMyCourseList 10 items at a time; without one it reads courses stored locally with
 * status "Applied" on a background thread. Both paths send a CourseListResult to mHandler as what
 * 1, arg1 18, and mHandler appends the items to tempMyCourseData, the list behind the adapter.
 * Searching sets offset back to 0 and remembers the keyword, pulling to refresh uses the loaded
 * count as the offset, and onRestart reloads from the start. The collect buttons update the local
 * Database and then notify the server, and the arg1 16 and 17 branches report the outcome.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.CourseAdapter;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CourseListResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshBase;
import com.android.learning.widgets.PullToRefreshListBottomView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * mHandler is an anonymous inner Handler, which is what the HandlerLeak lint warning is about.
 */
@SuppressLint("HandlerLeak")
public class CourseListActivity extends BaseActivity implements View.OnClickListener {


	
	private EditText course_search_edit;
	
	private TextView empty_data_text;
	private LinearLayout load_layout;
	private PullToRefreshListBottomView mycourse_pull_refresh_list;
	private CourseAdapter myCourseAdapter;
	/**
	 * This one list is shared by the adapter, the handler that fills it and the item click
	 * listener, which reads it by row position.
	 */
	private ArrayList<CourseDB> tempMyCourseData = new ArrayList<CourseDB>();
	private Database database;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_course_list);
		// 标题栏设置
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		hideRight();
		hideTitleTab();
		setTitleText(getString(R.string.learning_my_course));
		titleLeft.setOnClickListener(this);
	}

	/**
	 * Number of courses already loaded, sent to the server as the paging offset.
	 */
	private int offset = 0;
	/**
	 * Kept so that pull-to-refresh and onRestart repeat the last search instead of an unfiltered
	 * query.
	 */
	private String searchKeyword = "";
	private void initView() {
		course_search_edit = (EditText) findViewById(R.id.course_search_edit);
		// Any editor action, not only the search key, runs a search. Returning true consumes the
		// event.
		course_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				searchContent();
				return true;
			}
		});
		course_search_edit.clearFocus();
		
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		
		mycourse_pull_refresh_list = (PullToRefreshListBottomView) findViewById(R.id.mycourse_pull_refresh_list);
		mycourse_pull_refresh_list
				.setLayoutAnimation(Tools.getListLayoutAnim());
		mycourse_pull_refresh_list.setOnRefreshListener(onRefreshListener);
		mycourse_pull_refresh_list.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
							// The clicked row position is used directly as an index into
							// tempMyCourseData.
							CourseDB course=tempMyCourseData.get(position);
							Tools.log("你点击了"+course.getTitle());
							Intent intent=new Intent(CourseListActivity.this,CourseDetailMainActivity.class);
							intent.putExtra("course", course);
							startActivity(intent);
					}
				});
	}

	private void initData() {
		database =new Database();
		myCourseAdapter = new CourseAdapter(this, tempMyCourseData);
		myCourseAdapter.setOnCourseBtnClick(new CourseAdapter.OnCourseBtnClick() {
			
			@Override
			public void courseCollect(CourseDB courseDB) {
				// Builds a local collection record for the course. The course code is used as both
				// cid and ref_id, and the record is saved before the server is asked.
				CollectionDB collectionDB=new CollectionDB();
				collectionDB.setCid(courseDB.getCourse_code());
				collectionDB.setCtype("course");
				collectionDB.setUser_id(ExamApplication.getInstance().userId);
				collectionDB.setUser_name(getStringValue("username", ""));
				collectionDB.setTitle(courseDB.getTitle());
				collectionDB.setCtime(courseDB.getCreation_time());
				collectionDB.setCstatus(0);
				collectionDB.setIscollect(1);
				collectionDB.setRef_id(courseDB.getCourse_code());
				database.saveCollectDB(collectionDB);
				myCourseAdapter.notifyDataSetChanged();
				
				HashMap<String, String> params=new HashMap<String,String>();
				params.put("item_type", "course");
				params.put("item_id", courseDB.getCourse_code());
				UIHelper.addCollect(params,mHandler);
			}

			@Override
			public void courseRemoveCollect(CollectionDB collectionDB) {
				// Deletes the local record by ref_id, the type "course" and the user id as a
				// string, then redraws and sends the removal to the server.
				database.deleteCollectDBByItemIdAndType(collectionDB.getRef_id(), "course", String.valueOf(ExamApplication.getInstance().userId));
				myCourseAdapter.notifyDataSetChanged();	
				HashMap<String, String> params=new HashMap<String,String>();
				params.put("item_type", "course");
				params.put("item_id", collectionDB.getRef_id());
				UIHelper.removeCollect(0,params,mHandler);
			}
		});
		mycourse_pull_refresh_list.getRefreshableView().setAdapter(
				myCourseAdapter);
		load_layout.setVisibility(View.VISIBLE);
		// Offline, the list is cleared and the local query runs off the UI thread. The result is
		// posted in the same shape as a network reply, so a single handler branch handles both
		// paths.
		if(NetworkUtil.isNetworkAvailable(self)){	
			getMyCourseData("", "", offset);
		}else{
			tempMyCourseData.clear();
			myCourseAdapter.notifyDataSetChanged();
			new Thread(){

				@Override
				public void run() {
					CourseListResult courseListResult=new CourseListResult();
					courseListResult.setCourseDBList(database.getCourseList("Applied", getIntValue("userId", 0)));
					Message msg = new Message();
					msg.what = 1;
					msg.obj = courseListResult;	
					msg.arg1 = 18;
					mHandler.sendMessage(msg);			
				}
				
			}.start();
			
		}	
		
	}
	
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// what 1 selects a reply. arg1 then chooses the branch: 18 for the course list, 16 for
			// collect, 17 for remove collect.
			switch (msg.what) {
			case 1: {
				switch (msg.arg1) {

				case 18:
					if (msg.obj != null) {
						CourseListResult mCourseListResult = (CourseListResult) msg.obj;
						// An empty message means success and the courses are appended. A non-empty
						// message is shown as a toast, and nothing is added.
						if (StringUtils
								.isEmpty(mCourseListResult.getMessage())) {
							tempMyCourseData.addAll(mCourseListResult
									.getCourseDBList());
							myCourseAdapter.notifyDataSetChanged();
						} else {
							Toast.makeText(self,
									mCourseListResult.getMessage(),
									Toast.LENGTH_SHORT).show();
						}

					}
					// This runs even when obj is null, so the pull indicator always stops.
					mycourse_pull_refresh_list.onRefreshComplete();
					mycourse_pull_refresh_list.scrollTo(0, 0);
					break;
				case 16:
				{
					SuccessReslut result=(SuccessReslut) msg.obj;	
					if (result.getCode() == 1) {
						Toast.makeText(self, "收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(self, "收藏失败", Toast.LENGTH_SHORT).show();
					}
					
				}
					break;
					
					
				case 17:
				{					
					SuccessReslut result=(SuccessReslut) msg.obj;				
					if (result.getCode() == 1) {
						Toast.makeText(self, "取消收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(self, "取消收藏失败", Toast.LENGTH_SHORT).show();
					}
					
				}
					break;
				}
				break;
			}

			}

			// This runs after every message, including collect replies, so the empty-data text
			// always reflects the current list size.
			if (tempMyCourseData.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {

				empty_data_text.setVisibility(View.GONE);
			}

			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);

		}

	};

	
	/**
	 * 获取我的课程
	 */
	public void getMyCourseData(String searchCouresName, String learn_status,
			int offset) {
		// An offset of 0 starts a new query, so old rows are dropped. Larger offsets append to
		// what is already loaded.
		if(offset==0){
			tempMyCourseData.clear();
		}	
		HashMap<String, String> params=new HashMap<String,String>();
		params.put("keyword", searchCouresName);
		// The learn_status argument is not passed on; the request always sends an empty
		// learn_status.
		params.put("learn_status", "");
		params.put("reqcrs", "");
		params.put("category_id", "");
		params.put("offset", offset+"");
		// Pages hold 10 items, so after two full pages the next offset is 20.
		params.put("page_size", 10+"");
		params.put("user_id", getIntValue("userId", 0)+"");
		params.put("username", getStringValue("username",""));
		params.put("token", getStringValue("sessionId","0"));
		UIHelper.getMyCourseList(params,mHandler);
	}

	PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Appends the next page after what is loaded. The keyword of the last search is sent,
			// so a search filter is kept when paging.
			offset = tempMyCourseData.size();
			getMyCourseData(searchKeyword, "", offset);
		}
	};

	/**
	 * Shows the loading view and restarts paging at offset 0 with the text currently in the box.
	 */
	private void searchContent() {
		load_layout.setVisibility(View.VISIBLE);
		offset = 0;
		searchKeyword = course_search_edit.getText().toString();
		getMyCourseData(searchKeyword, "", offset);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;

		default:
			break;
		}

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen always reloads from offset 0, keeping the last search keyword.
		offset = 0;
		tempMyCourseData.clear();
		myCourseAdapter.notifyDataSetChanged();
		if(NetworkUtil.isNetworkAvailable(self)){	
			getMyCourseData(searchKeyword, "", offset);
		}else{
			new Thread(){

				@Override
				public void run() {
					CourseListResult courseListResult=new CourseListResult();
					courseListResult.setCourseDBList(database.getCourseList("Applied", getIntValue("userId", 0)));
					Message msg = new Message();
					msg.what = 1;
					msg.obj = courseListResult;	
					msg.arg1 = 18;
					mHandler.sendMessage(msg);			
				}
				
			}.start();
			
		}
	}
}
