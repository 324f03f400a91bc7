/*
 * Lists the course center's courses in a pull-to-refresh list, filtered by category and keyword,
 * and requests them in pages of 10 through UIHelper.getCourseCenterList. When the network is down,
 * it reads them from the local Database on a background thread instead. Both paths post to
 * mHandler, which appends to tempAllCourseData, the list the adapter holds, and updates the empty
 * and loading views. A search, a category change or a restart resets offset to 0, which clears the
 * list and the local course table before requesting; a pull uses the current item count as offset,
 * so the results are appended. Tapping a row opens CourseCenterDetailMainActivity, and the
 * adapter's collect buttons change the local collection table before telling the server.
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
import com.android.learning.adapters.CourseCenterAdapter;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseCenterListResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshBase;
import com.android.learning.widgets.PullToRefreshListBottomView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe: 课程中心(课程列表)
 */
@SuppressLint("HandlerLeak")
public class CourseCenterListActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText course_search_edit;// 查询框
	private PullToRefreshListBottomView coursecenter_pull_refresh_list;// 所有课程列表
	private Database database;
	private LinearLayout load_layout;// 加载提示
	private TextView empty_data_text;
	/**
	 * Given to the adapter through setList, so changing it and calling notifyDataSetChanged
	 * updates the rows; item clicks index into it by position.
	 */
	private ArrayList<CourseDB> tempAllCourseData = new ArrayList<CourseDB>();
	private CourseCenterAdapter allCourseAdapter;

	/**
	 * Index of the first course to request; 0 means a fresh load that replaces the list.
	 */
	private int offset = 0;
	private String searchKeyword = "";
	/**
	 * -1 means all categories and is sent as an empty category_id.
	 */
	private int curr_category_id = -1;
	private String category_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_course_center_list);
		setTitle();
		initView();
		initData();
	}

	/**
	 * 设置标题栏
	 */
	@SuppressWarnings("deprecation")
	private void setTitle() {
		// 获得标题栏布局
		setTitleBar(findViewById(R.id.title_bar));
		// 显示左键，设置监听
		hideRight();
		hideTitleTab();
		titleLeft.setOnClickListener(this);
		setTitleText(res.getString(R.string.learning_course_center));
		showRight();
		// The right button shows the category name, which initData replaces with the saved one;
		// tapping it opens the category picker.
		setTitleRight(res.getString(R.string.learning_all_categories));
		titleRight.setBackgroundColor(getResources().getColor(
				R.color.learning_title_btn_bg));
		titleRight.setOnClickListener(this);
	}

	private void initView() {
		course_search_edit = (EditText) findViewById(R.id.course_search_edit);
		// Any editor action, such as the keyboard's search or enter key, starts a search;
		// returning true consumes the event.
		course_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				searchContent();
				return true;
			}
		});
		course_search_edit.clearFocus();

		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);

		coursecenter_pull_refresh_list = (PullToRefreshListBottomView) findViewById(R.id.coursecenter_pull_refresh_list);
		coursecenter_pull_refresh_list.setLayoutAnimation(Tools
				.getListLayoutAnim());
		coursecenter_pull_refresh_list
				.setOnRefreshListener(onRefreshListener);
		coursecenter_pull_refresh_list.getRefreshableView()
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> view, View itemView,
							int position, long id) {
						// The position indexes tempAllCourseData, the same list the adapter shows,
						// and that course is passed whole to the detail screen.
						CourseDB courseDb = tempAllCourseData.get(position);
						Intent intent = new Intent(CourseCenterListActivity.this,
								CourseCenterDetailMainActivity.class);
						intent.putExtra("course", courseDb);
						startActivity(intent);
					}
				});
	}

	PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// A pull loads the next page after the items already shown, for example 20 loaded
			// gives offset 20. The keyword of the last search is kept.
			offset = tempAllCourseData.size();
			getCourseCenterListData(searchKeyword, offset);
		}

	};

	private void initData() {
		// Restores the saved category, defaulting to -1 and the all-categories label, so the first
		// request uses it.
		curr_category_id = getIntValue("course_category_id", -1);
		category_name = getStringValue("course_category_name", getString(R.string.learning_all_categories));
		setTitleRight(category_name);
		database = new Database();
		allCourseAdapter = new CourseCenterAdapter(this);
		allCourseAdapter.setOnCourseBtnClick(new CourseCenterAdapter.OnCourseBtnClick() {

			@Override
			public void courseRemoveCollect(CollectionDB collectionDb) {
				// Deletes the local record by ref_id, type "course" and the current user id,
				// redraws the rows, then asks the server to remove it; mHandler shows a toast for
				// the answer.
				database.deleteCollectDBByItemIdAndType(
						collectionDb.getRef_id(), "course",
						String.valueOf(ExamApplication.getInstance().userId));
				allCourseAdapter.notifyDataSetChanged();

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("item_type", "course");
				map.put("item_id", collectionDb.getRef_id());
				UIHelper.removeCollect(0, map, mHandler);
			}

			@Override
			public void courseCollect(CourseDB courseDb) {
				// The course code is stored as both cid and ref_id, so the remove path can find
				// this record by ref_id.
				CollectionDB collectionDb = new CollectionDB();
				collectionDb.setCid(courseDb.getCode());
				collectionDb.setCtype("course");
				collectionDb.setUser_id(ExamApplication.getInstance().userId);
				collectionDb.setUser_name(getStringValue("username", ""));
				collectionDb.setTitle(courseDb.getTitle());
				collectionDb.setCtime(Tools.formatDateTimeNow());
				collectionDb.setCstatus(0);
				collectionDb.setIscollect(1);
				collectionDb.setRef_id(courseDb.getCode());
				database.saveCollectDB(collectionDb);
				allCourseAdapter.notifyDataSetChanged();

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("item_type", "course");
				map.put("item_id", courseDb.getCode());
				UIHelper.addCollect(map, mHandler);
			}
		});
		coursecenter_pull_refresh_list.getRefreshableView().setAdapter(
				allCourseAdapter);

		allCourseAdapter.setList(tempAllCourseData);

		load_layout.setVisibility(View.VISIBLE);
		// The offline branch wraps the cached courses in a CourseCenterListResult and posts it as
		// what 1, arg1 18, the same shape as a network reply, so mHandler treats both alike.
		if (NetworkUtil.isNetworkAvailable(self)) {
			getCourseCenterListData("", offset);
		} else {
			new Thread() {
				public void run() {
					CourseCenterListResult listResult = new CourseCenterListResult();
					listResult.setAllCourseDBList(database.getCourseList("",
							ExamApplication.getInstance().userId));
					Message message = new Message();
					message.what = 1;
					message.arg1 = 18;
					message.obj = listResult;
					mHandler.sendMessage(message);
				};
			}.start();
		}
	}

	public void getCourseCenterListData(String keyword, int offset) {
		// A fresh load deletes the local course table and the in-memory list before requesting, so
		// the new first page replaces the old list instead of being added to it.
		if (offset == 0) {
			database.deleteCourse("");
			tempAllCourseData.clear();
			allCourseAdapter.notifyDataSetChanged();
		}
		// 请求获取课程列表
		HashMap<String, String> map = new HashMap<String, String>();
		// For example, curr_category_id 5 sends "5", while -1 sends "". page_size is fixed at 10,
		// so pulls step forward by the number of items already shown.
		map.put("category_id", curr_category_id > -1 ? String.valueOf(curr_category_id) : "");
		map.put("keyword", keyword);
		map.put("offset", String.valueOf(offset));
		map.put("page_size", String.valueOf(10));
		UIHelper.getCourseCenterList(map, mHandler);
	}

	/**
	 * Re-attaches the adapter and points it at the shared list again before redrawing.
	 */
	private void fillListData() {
		coursecenter_pull_refresh_list.getRefreshableView().setAdapter(
				allCourseAdapter);
		allCourseAdapter.setList(tempAllCourseData);
		allCourseAdapter.notifyDataSetChanged();
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 18:
					if (msg.obj != null) {
						// Clears again on offset 0, which also covers the offline load, where
						// getCourseCenterListData was not called. For example, with 10 shown, a
						// pull sets offset 10 and the reply is appended, giving 20.
						if (offset == 0) {
							tempAllCourseData.clear();
						}
						CourseCenterListResult result = (CourseCenterListResult) msg.obj;
						tempAllCourseData.addAll(result.getAllCourseDBList());
						allCourseAdapter.notifyDataSetChanged();
					}
					// Runs even with a null result, so the refresh indicator always stops.
					coursecenter_pull_refresh_list.onRefreshComplete();
					coursecenter_pull_refresh_list.scrollTo(0, 0);
					break;
				case 16:
					SuccessReslut collectResult = (SuccessReslut) msg.obj;
					if (collectResult.getCode() == 1) {
						Toast.makeText(self, "收藏成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(self, "收藏失败", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case 17:
					SuccessReslut removeResult = (SuccessReslut) msg.obj;
					if (removeResult.getCode() == 1) {
						Toast.makeText(self, "取消收藏成功",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(self, "取消收藏失败",
								Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
			// Runs after every message, whatever its codes: shows the empty text when no courses
			// are held, hides the loading view and hides the keyboard.
			if (tempAllCourseData.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			load_layout.setVisibility(View.GONE);

			Tools.hideInputMethod(self);
		}
	};

	private void searchContent() {
		load_layout.setVisibility(View.VISIBLE);
		// A new search restarts at offset 0, and the keyword is kept for later pulls and restarts.
		offset = 0;
		searchKeyword = course_search_edit.getText().toString();
		getCourseCenterListData(searchKeyword, offset);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			// 进入课程中心的分类
			Intent intent = new Intent(CourseCenterListActivity.this,
					CourseCategoryActivity.class);
			// The category screen answers with result code 603, which onActivityResult requires
			// before applying a new category.
			startActivityForResult(intent, 603);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 603) {
			if (resultCode == 603) {
				// A missing category_id falls back to -1, which means all categories. The keyword
				// and offset are then reset, so the list reloads from the start under the new
				// category.
				curr_category_id = data.getIntExtra("category_id", -1);
				category_name = data.getStringExtra("category_name");
				setTitleRight(category_name);
				tempAllCourseData.clear();
				offset = 0;
				searchKeyword = "";
				getCourseCenterListData(searchKeyword, offset);
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from offset 0 with the last search's keyword, so the list is rebuilt.
		offset = 0;
		if (NetworkUtil.isNetworkAvailable(self)) {
			getCourseCenterListData(searchKeyword, offset);
		} else {
			new Thread() {
				public void run() {
					CourseCenterListResult listResult = new CourseCenterListResult();
					listResult.setAllCourseDBList(database.getCourseList("",
							ExamApplication.getInstance().userId));
					Message message = new Message();
					message.what = 1;
					message.arg1 = 18;
					message.obj = listResult;
					mHandler.sendMessage(message);
				};
			}.start();
		}
	}
}
