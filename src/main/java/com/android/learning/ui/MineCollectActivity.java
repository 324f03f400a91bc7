/*
 * Shows the current user's collected items of one kind (courseware, course or question), chosen by
 * the "type" extra, in a paged pull-to-refresh list. Pages of 10 are requested through
 * UIHelper.getCollectCourse with mHandler as the reply target; when offline, a background thread
 * reads all saved collections from the local database and posts them to the same handler. mHandler
 * fills collectionDBList, getFillData resolves matching course or courseware records, and
 * handleFooterMore stores a paging state in the list's tag that the scroll listener reads. In edit
 * mode, checked items are tracked in the static CollectAdapter.isCheckeds map together with
 * deleteCount. Deleting counts down one reply per item, and at zero the screen finishes with
 * result code 6 and the isChange flag.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.CollectAdapter;
import com.android.learning.bean.CollectCourseResult;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.collect.net.SynCollect;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PullToRefreshListView;
import com.green.weclass.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MineCollectActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Raw collection rows in load order. The question list is shown from these rows directly,
	 * while the other types resolve them into the two lists below.
	 */
	private ArrayList<CollectionDB> collectionDBList = new ArrayList<CollectionDB>();
	/**
	 * Filled only by getFillData for the courseware type, from local database rows whose ids match
	 * collectionDBList.
	 */
	private ArrayList<CoursewareDB> coursewareDBList = new ArrayList<CoursewareDB>();
	private ArrayList<CourseDB> courseDBList = new ArrayList<CourseDB>();
	private PullToRefreshListView collect_list;
	private CollectAdapter collectAdapter;
	private LinearLayout collect_operator_layout;
	private TextView collect_all_select;
	private TextView collect_delete;
	private TextView empty_data_text;
	private TextView foot_more;
	private ProgressBar foot_progress;
	private View footer;
	private String title = "";
	private String type = "";
	private String pool_id = "";
	/**
	 * Number of rows already loaded, sent as the "offset" parameter. It is 0 for a first load or
	 * refresh and equals collectionDBList.size() for a load-more.
	 */
	private int offset = 0;

	private Intent intentData;
	private DatabaseCourseware database;
	private ProgressDialog progressDialog;
	/**
	 * Number of checked items. The checkbox callbacks raise or lower it by one, select-all sets it
	 * to the size of isCheckeds, and each delete reply lowers it by one.
	 */
	private int deleteCount = 0;
	private Boolean isAllSelect = false;
	private Boolean isChange = false;
	/**
	 * Set when a request starts and cleared by any handler message, so only one load-more runs at
	 * a time.
	 */
	private Boolean loading = false;
	private LinearLayout load_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_collect);
		setTitle();
		initView();
		initData();
	}
	
	private void setTitle(){
		setTitleBar(findViewById(R.id.title_bar));
		showRight();
		hideTitleTab();
		titleLeft.setOnClickListener(this);
		titleRight.setText(R.string.learning_edit);
		titleRight.setBackgroundColor(getResources().getColor(R.color.learning_title_btn_bg));
		titleRight.setOnClickListener(this);
	}
	
	private void initView(){
		collect_operator_layout = (LinearLayout)findViewById(R.id.collect_operator_layout);
		collect_all_select = (TextView)findViewById(R.id.collect_all_select);
		collect_all_select.setOnClickListener(this);
		collect_delete = (TextView)findViewById(R.id.collect_delete);
		collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
		collect_delete.setOnClickListener(this);
		empty_data_text = (TextView)findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout)findViewById(R.id.load_layout);
		setListView();
	}
	
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//滚动状态改变时
			collect_list.onScrollStateChanged(view, scrollState);
			// With nothing loaded there is no page to extend, so scrolling never triggers paging.
			if(collectionDBList.size() == 0){
				return;
			}
			boolean scrollEnd = false;
			try {
				// The footer counts as reached when its adapter position equals the last visible
				// position. Any exception is treated as not reached.
				if(view.getPositionForView(footer) == view.getLastVisiblePosition()){
					scrollEnd = true;
				}
			} catch (Exception e) {
				scrollEnd = false;
			}
			// The tag is written by handleFooterMore, and a missing tag converts through
			// StringUtils.toInt.
			int lvDataState = StringUtils.toInt(collect_list.getTag());
			// Only load more when the footer is visible, the last response filled a whole page
			// (tag 4) or failed (tag 7), and no request is pending.
			if(scrollEnd && (lvDataState == 4 || lvDataState == 7) && !loading){
				foot_more.setText(R.string.learning_loading);
				foot_progress.setVisibility(View.VISIBLE);
				showLoadProgress(true);
				// Paging continues from what is already held. For example, after two full pages of
				// 10 the next request asks for offset 20 with loadType 2, which appends.
				offset = collectionDBList.size();
				getCollectData(type, offset, 2);
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			collect_list.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	};
	
	private void setListView(){
		footer  = getLayoutInflater().inflate(R.layout.learning_list_footer, null);
		foot_more = (TextView)footer.findViewById(R.id.cbNext);
		foot_progress = (ProgressBar)footer.findViewById(R.id.cbTitle);
		collect_list = (PullToRefreshListView)findViewById(R.id.collect_list);
		collect_list.addFooterView(footer);
		collect_list.setOnRefreshListener(refreshListener);
		collect_list.setOnScrollListener(scrollListener);
		collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is ignored, and each later position maps to data index position - 1.
				// The position one past the data size is the footer added in setListView and is
				// ignored too.
				if(position == 0){
					return;
				}
				int dataPostion = position - 1;
				if(type.equals("courseware")){
					if(position == coursewareDBList.size() + 1){
						return;
					}
					// Media courseware opens the video player; any other cw_type opens its video
					// URL as a PDF.
					if(coursewareDBList.get(dataPostion).getCw_type().equals("media")){
						//跳转到视频界面
						Intent intent = new Intent(self, VideoPlayerActivity.class);
						intent.putExtra("courseware", coursewareDBList.get(dataPostion));
						startActivityForResult(intent, 0);
					}else{
						showPDF(coursewareDBList.get(dataPostion).getVideourl(), coursewareDBList.get(dataPostion).getTitle());
					}
				}else if(type.equals("course")){
					if(position == courseDBList.size() + 1){
						return;
					}
					CourseDB curDBCourse = courseDBList.get(dataPostion);
					Intent intent = new Intent(MineCollectActivity.this, CourseDetailMainActivity.class);
					intent.putExtra("course", curDBCourse);
					startActivity(intent);
				}else if(type.equals("question")){
					if(position == collectionDBList.size() + 1){
						return;
					}
					Intent intent = new Intent(MineCollectActivity.this,MineCollectDetailActivity.class);
					intent.putExtra("collectdb", (Serializable) collectionDBList.get(dataPostion));
					// Request code 6 is what onActivityResult checks to reload questions after one
					// is removed in the detail screen.
					startActivityForResult(intent,6);
				}
				
			}
		});
	}

	
	private void initData(){
		database = new DatabaseCourseware();
		intentData = getIntent();
		title = intentData.getStringExtra("title");
		type = intentData.getStringExtra("type");
		// A pool_id is read only for questions and is sent with the request only in that case.
		if(type.equals("question")){
			pool_id = intentData.getStringExtra("pool_id");
		}
		setTitleText(title);
		collectAdapter = new CollectAdapter(MineCollectActivity.this, coursewareDBList, courseDBList, collectionDBList,type);
		// isEdit and isCheckeds are static and shared with the adapter, so both are reset here to
		// keep an earlier screen's edit mode and selection from leaking in.
		CollectAdapter.isEdit = false;
		CollectAdapter.isCheckeds.clear();
		collect_list.setAdapter(collectAdapter);
		collectAdapter.setOnCollectItemClickListener(new CollectAdapter.OnCollectItemClickListener() {
			
			@Override
			public void onCheckBoxClick(CoursewareDB coursewareDB, CourseDB courseDB,
					CollectionDB collectionDB,String type) {
				// Each type keys isCheckeds by a different id: ware id for courseware, course code
				// for courses, and ref id for questions.
				if(type.equals("courseware")){
					deleteCount = deleteCount + 1;
					CollectAdapter.isCheckeds.put(coursewareDB.getWareId(), true);
				}else if(type.equals("course")){
					deleteCount = deleteCount + 1;
					CollectAdapter.isCheckeds.put(courseDB.getCourse_code(), true);
				}else if(type.equals("question")){
					deleteCount = deleteCount + 1;
					CollectAdapter.isCheckeds.put(collectionDB.getRef_id(), true);
				}
				collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
			}
			
			@Override
			public void removeCheckBox(CoursewareDB coursewareDB, CourseDB courseDB,
					CollectionDB collectionDB, String type) {
				if(type.equals("courseware")){
					deleteCount = deleteCount - 1;
					CollectAdapter.isCheckeds.put(coursewareDB.getWareId(), false);
				}else if(type.equals("course")){
					deleteCount = deleteCount - 1;
					CollectAdapter.isCheckeds.put(courseDB.getCourse_code(), false);
				}else if(type.equals("question")){
					deleteCount = deleteCount - 1;
					CollectAdapter.isCheckeds.put(collectionDB.getRef_id(), false);
				}
				collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
			}
		});
		// Online loads start at offset 0 as a first load (loadType 1).
		if(NetworkUtil.isNetworkAvailable(self)){
			offset = 0;
			getCollectData(type, offset, 1);
		}else{
			//没网络时
			new Thread(){

				@Override
				public void run() {
					CollectCourseResult result = new CollectCourseResult();
					result.setCollectList(database.getAllCollection(type));
					Message msg = new Message();
					// what 1 with arg2 1 makes the handler treat the local rows exactly like a
					// first network page. arg1 stays 0, so it is not taken for a delete reply.
					msg.what = 1;
					msg.arg2 = 1;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * The offset parameter shadows the field. A value of 0 clears the loaded rows before the
	 * request, so a refresh starts from an empty list.
	 */
	private void getCollectData(String itemType, int offset, final int loadType){
		loading = true;
		if(offset == 0){
			collectionDBList.clear();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("item_type", itemType);
		if(type.equals("question")){
			params.put("pool_id", pool_id);
		}
		params.put("offset", String.valueOf(offset));
		// The page size of 10 must match the threshold in handleFooterMore that decides whether
		// more pages may exist.
		params.put("page_size", String.valueOf(10));
		UIHelper.getCollectCourse(params, mHandler, type, loadType);
	}
	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Cleared first, so any reply, even a failure, unblocks the next load-more.
			loading = false;
			switch (msg.what) {
			case 1:
				if(msg.obj != null){
					// arg1 17 marks a delete reply carrying a SuccessReslut. Only code 1 counts
					// the item as deleted; when the count reaches zero the screen closes,
					// otherwise removeCollect runs again over the items still checked.
					if(msg.arg1 == 17){
						if(((SuccessReslut)msg.obj).getCode() == 1){
							deleteCount = deleteCount - 1;
							collectAdapter.notifyDataSetChanged();
							collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
							if(deleteCount <= 0){
								isChange = true;
								Toast.makeText(MineCollectActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.putExtra("isChange", isChange);
								setResult(6, intent);
								finish();
							}else{
								removeCollect();
							}
						}
					}else{
						CollectCourseResult collectCourseResult = (CollectCourseResult)msg.obj;
						// arg2 echoes the loadType: 1 (first load) and 3 (refresh) replace the
						// rows, and 2 (load-more) appends them.
						switch (msg.arg2) {
						case 1:
							collectionDBList.clear();
							collectionDBList.addAll(collectCourseResult.getCollectList());
							getFillData();
							handleFooterMore(collectCourseResult.getCollectList(), msg.arg2);
							break;
						case 2:
							collectionDBList.addAll(collectCourseResult.getCollectList());
							getFillData();
							handleFooterMore(collectCourseResult.getCollectList(), msg.arg2);
							break;
						case 3:
							collectionDBList.clear();
							collectionDBList.addAll(collectCourseResult.getCollectList());
							getFillData();
							handleFooterMore(collectCourseResult.getCollectList(), msg.arg2);
							break;
						default:
							break;
						}
						dismissDialog();
					}
				}
				break;
			case 2:
			// These replies carry no data, so the footer is marked as failed.
			case 3:
				handleFooterMore(null, msg.arg2);
				break;
			default:
				break;
			}
			
			// After every message the footer spinner is hidden, and the empty-data text shows
			// exactly when no rows are held.
			foot_progress.setVisibility(View.GONE);
			showLoadProgress(false);
			if(collectionDBList.size() == 0){
				empty_data_text.setVisibility(View.VISIBLE);
			}else{
				empty_data_text.setVisibility(View.GONE);
			}
			Tools.hideInputMethod(self);
		}
	};
	
	/**
	 * Rebuilds both resolved lists from the whole of collectionDBList each time. After a load-more
	 * from 10 to 20 rows, all 20 are looked up again. Rows with no local record are skipped, and
	 * every key seen is set unchecked.
	 */
	private void getFillData() {
		// On an empty result the resolved lists keep their previous contents.
		if(collectionDBList.size() == 0){
			return;
		}
		coursewareDBList.clear();
		courseDBList.clear();
		for (CollectionDB collectionDB : collectionDBList) {
			if(type.equals("courseware")){
				CoursewareDB coursewareDB = database.getCoursewareDBWareById(collectionDB.getRef_id(), collectionDB.getUser_id());
				if(coursewareDB != null){
					CollectAdapter.isCheckeds.put(coursewareDB.getWareId(), false);
					coursewareDBList.add(coursewareDB);
				}
			}else if(type.equals("course")){
				CourseDB courseDB = database.getCourseById(collectionDB.getRef_id(), collectionDB.getUser_id());
				if(courseDB != null){
					CollectAdapter.isCheckeds.put(courseDB.getCourse_code(), false);
					courseDBList.add(courseDB);
				}
			}else if(type.equals("question")){
				CollectAdapter.isCheckeds.put(collectionDB.getRef_id(), false);
			}
		}
		collectAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The parameter is the page just received, and this.collectionDBList is everything loaded so
	 * far. Fewer than 10 rows means the last page (tag 5), exactly 10 means more may follow (tag
	 * 4), no list (a failed request) tag 7, and an empty list gets tag 6.
	 */
	private void handleFooterMore(ArrayList<CollectionDB> collectionDBList,int datatype){
		// -1 stands for a null page, which is how a failed request is told apart from an empty
		// one.
		int size = -1;
		if(collectionDBList != null){
			size = collectionDBList.size();
		}
		if(this.collectionDBList.size() > 0){
			if(size >= 0 && size < 10){
				collect_list.setTag(5);
				collectAdapter.notifyDataSetChanged();
				foot_more.setText(R.string.learning_load_full);
			}else if(size == 10){
				// A full page moves offset to the total held. For example, 30 rows after three
				// full pages gives offset 30.
				offset = this.collectionDBList.size();
				collect_list.setTag(4);
				collectAdapter.notifyDataSetChanged();
				foot_more.setText(R.string.learning_load_more);
			}else if(size == -1){
				collect_list.setTag(7);
				foot_more.setText(R.string.learning_load_error);
			}
		}else{
			// Nothing is held, so tag 6 is set when the adapter is also empty or the page came
			// back empty, and the footer text is hidden. A failed first load with a non-empty
			// adapter leaves the tag unchanged.
			if(collectAdapter.getCount() == 0){
				collect_list.setTag(6);
				foot_more.setText(R.string.learning_load_empty);
				foot_more.setVisibility(View.GONE);
			}else if(size == 0){
				collect_list.setTag(6);
				foot_more.setText(R.string.learning_load_empty);
				foot_more.setVisibility(View.GONE);
			}
		}
		foot_progress.setVisibility(View.GONE);
		showLoadProgress(false);
		// Only a pull-to-refresh (loadType 3) closes the refresh header with a timestamp and
		// scrolls back to the top.
		if(datatype == 3){
			collect_list.onRefreshComplete(getString(R.string.learning_last_updated)+new Date().toLocaleString());
			collect_list.setSelection(0);
		}
	}
	
	private void showLoadProgress(boolean isLoad){
		if(isLoad){
			foot_progress.setVisibility(View.VISIBLE);
		}else{
			foot_progress.setVisibility(View.GONE);
		}
	}
	
	private PullToRefreshListView.OnRefreshListener refreshListener = new PullToRefreshListView.OnRefreshListener() {
		
		@Override
		public void onRefresh() {
			// A refresh always restarts at offset 0 with loadType 3, so its reply replaces the
			// list.
			offset = 0;
			getCollectData(type,offset,3);
		}
	};
	
	private void dismissDialog(){
		load_layout.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The title back button returns the same result as the hardware back key: code 6 with
		// isChange.
		case R.id.title_left:
			Intent intent = new Intent();
			intent.putExtra("isChange", isChange);
			setResult(6, intent);
			finish();
			break;
		case R.id.title_right:
			// Leaving edit mode clears the count, restores the select-all label and unchecks every
			// key in isCheckeds.
			if(CollectAdapter.isEdit){
				CollectAdapter.isEdit = false;
				titleRight.setText(R.string.learning_edit);
				collect_operator_layout.setVisibility(View.GONE);
				deleteCount = 0;
				collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
				isAllSelect = false;
				collect_all_select.setText(R.string.learning_select_all);
				for(String i : CollectAdapter.isCheckeds.keySet()){
					CollectAdapter.isCheckeds.put(i, isAllSelect);
				}
			}else{
				CollectAdapter.isEdit = true;
				titleRight.setText(R.string.learning_cancel);
				collect_operator_layout.setVisibility(View.VISIBLE);
			}
			collectAdapter.notifyDataSetChanged();
			break;
		case R.id.collect_all_select:
			if(!isAllSelect){//全选
				// Select-all counts every key in isCheckeds, which holds every item seen since
				// initData cleared the map, not only the rows now in view.
				deleteCount = CollectAdapter.isCheckeds.size();
				collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
				isAllSelect = true;
				collect_all_select.setText(R.string.learning_select_none);
			}else{//全不选
				deleteCount = 0;
				collect_delete.setText(getString(R.string.learning_delete_count, String.valueOf(deleteCount)));
				isAllSelect = false;
				collect_all_select.setText(R.string.learning_select_all);
			}
			for(String i : CollectAdapter.isCheckeds.keySet()){
				CollectAdapter.isCheckeds.put(i, isAllSelect);
			}
			collectAdapter.notifyDataSetChanged();
			break;
		case R.id.collect_delete:
			removeCollect();
			break;
		default:
			break;
		}
	}

	/**
	 * 删除收藏内容
	 */
	private void removeCollect() {
		// A zero count only shows a prompt. Otherwise a progress dialog opens and each loaded row
		// whose ref id is checked is deleted locally and then sent to SynCollect.
		if(deleteCount != 0){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("删除收藏中...");
			progressDialog.show();
			
			String refId = null;
			for (int j = 0; j < collectionDBList.size(); j++) {
				refId = collectionDBList.get(j).getRef_id();
				// containsKey is checked first because get on a missing key returns null, and
				// unboxing that Boolean would throw.
				if(CollectAdapter.isCheckeds.containsKey(refId)){
					if(CollectAdapter.isCheckeds.get(refId)){
						//修改数据库
						database.deleteCollectDBByItemIdAndType(refId, type, ExamApplication.getInstance().userId + "");
						deleteCollect(type, refId);
					}
				}
			}
		}else{
			Toast.makeText(self, "请选择您要删除的项", Toast.LENGTH_SHORT).show();
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		}
	}
	
	/**
	 * Each item has its own callback, and every reply lowers deleteCount whatever its content. For
	 * example, with 3 items checked, the third reply brings the count to 0, dismisses the dialog
	 * and finishes the screen with result 6 and isChange true.
	 */
	private void deleteCollect(String itemType, String itemId) {
		SynCollect.dealCollect(new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				deleteCount = deleteCount - 1;
				if(deleteCount == 0){
					progressDialog.dismiss();
					isChange = true;
					Toast.makeText(MineCollectActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("isChange", isChange);
					setResult(6, intent);
					finish();
				}
				return true;
			}
		}), itemType, itemId,false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the question detail screen (request 6) returning result 6 with isRemove true marks
		// a change and reloads the questions from offset 0.
		if(requestCode == 6 && resultCode == 6){
			Boolean isRemove = data.getBooleanExtra("isRemove", false);
			if(isRemove){
				isChange = true;
				offset = 0;
				getCollectData("question", offset, 1);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with a repeat count of 0, is handled. It returns the same
		// result as the title back button and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("isChange", isChange);
			setResult(6, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
