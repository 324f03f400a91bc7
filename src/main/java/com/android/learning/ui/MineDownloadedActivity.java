/*
 * Lists downloaded courseware files whose saved file still exists on disk, opens a tapped item in
 * the video player or as a PDF, and in edit mode lets the user select and delete entries.
 * Selection lives in the adapter's static isCheckeds map keyed by ware id, where true means
 * selected and false means listed but unselected, while deleteCount mirrors the number selected
 * for the delete button label. The parent MineDownloadMainActivity toggles edit mode through
 * onRefreshLayout and asks for a reload through onRefreshData. getData must run after initData has
 * built the adapter, because it notifies that adapter.
 */
package com.android.learning.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.DownloadedAdapter;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.DataCleanManager;
import com.green.weclass.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已下载的文件
 */
public class MineDownloadedActivity extends BaseActivity implements View.OnClickListener, MineDownloadMainActivity.OnRefreshListerer{
	private LinearLayout load_layout;
	private ListView downloader_list;
	private LinearLayout download_operator_layout;
	private TextView download_all_select, download_delete;
	
	/** 无数据时的提示 */
	private TextView empty_data_text;
	/** 下载完成的记录 */
	private DownloadedAdapter downloadAdapter;
	/**
	 * Backing list shared with downloadAdapter; getData refills it in place so the adapter keeps
	 * the same reference.
	 */
	private ArrayList<CoursewareFile> downloadList = new ArrayList<CoursewareFile>();
	/**
	 * Number of selected rows shown in the delete label; removeDownload treats zero as nothing
	 * selected.
	 */
	private int deleteCount = 0;
	/**
	 * Whether the select-all toggle is in its all-selected state; the button text flips between
	 * select all and select none with it.
	 */
	private Boolean isAllSelect = false;
	
	private DatabaseCourseware databaseCourseware;
	/**
	 * Title pushed to the parent on each resume; it starts as the edit label and is read back from
	 * the parent after each edit-mode toggle.
	 */
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_downloaded);
		initView();
		initData();
	}

	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		downloader_list = (ListView) findViewById(R.id.downloader_list);
		downloader_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				CoursewareFile cf = downloadList.get(position);
				// The database record is looked up per click by ware id and current user, and its
				// type and URL decide how the item opens.
				CoursewareDB courseware = databaseCourseware.getCoursewareDBWareById(cf.getWareId(), ExamApplication.getInstance().userId);
				// Media items go to the in-app player with the local path; request code 0 makes
				// onActivityResult reload the list afterwards.
				if(courseware.getCw_type().equals("media")){
					Intent intent = new Intent(MineDownloadedActivity.this, VideoPlayerActivity.class);
					intent.putExtra("courseware", courseware);
					intent.putExtra("isLocal", true);
					intent.putExtra("filePath", cf.getFileSavePath());
					startActivityForResult(intent, 0);
				}else{					
					// Any other type is shown as a PDF from the record's videourl, not from the
					// local saved path.
					showPDF(courseware.getVideourl(), courseware.getTitle());
				}	
				
			}
		});
		download_operator_layout = (LinearLayout) findViewById(R.id.download_operator_layout);

		download_all_select = (TextView) findViewById(R.id.download_all_select);
		download_all_select.setOnClickListener(this);
		download_delete = (TextView) findViewById(R.id.download_delete);
		download_delete.setOnClickListener(this);
		
		title = this.getResources().getString(R.string.learning_edit);

	}

	private void initData() {
		downloadAdapter = new DownloadedAdapter(this, downloadList);
		// The static edit flag is reset on every create so the adapter starts without checkboxes.
		DownloadedAdapter.isEdit = false;
		downloader_list.setAdapter(downloadAdapter);
		downloadAdapter
				.setOnDownloadCheckBoxListener(new DownloadedAdapter.onDownloadCheckBoxListener() {

					@Override
					public void removeCheckBox(String wareId) {
						// The guard keeps the count from going below zero.
						if (deleteCount > 0) {
							deleteCount--;
						}
						// Unchecking stores false rather than removing the key, so every listed
						// file keeps an entry.
						DownloadedAdapter.isCheckeds.put(wareId, false);
						download_delete.setText(getString(
								R.string.learning_delete_count,
								String.valueOf(deleteCount)));
					}

					@Override
					public void onCheckBoxClick(String wareId) {
						deleteCount++;
						DownloadedAdapter.isCheckeds.put(wareId, true);
						download_delete.setText(getString(
								R.string.learning_delete_count,
								String.valueOf(deleteCount)));

					}
				});
		getData();
	}

	/**
	 * 下载完成数据
	 */
	private void getData() {
		// A new DatabaseCourseware is created on each load and kept for click handling and
		// deletion, so getData must run before either.
		databaseCourseware = new DatabaseCourseware();
		downloadList.clear();
		List<CoursewareFile> courseWareFileList = databaseCourseware.getCourseWareFileList(CoursewareFile.DOWNLOADED);
		if(courseWareFileList != null && courseWareFileList.size() > 0){
			for(CoursewareFile file : courseWareFileList){
				// Records whose saved file no longer exists are skipped; e.g. three downloaded
				// records with one file gone give two rows.
				File cf = new File(file.getFileSavePath());
				if(cf.exists()){
					downloadList.add(file);
				}
			}
		}
		
		// Each listed id starts unchecked; select all later takes the size of this map as the
		// count.
		for (CoursewareFile file : downloadList) {
			DownloadedAdapter.isCheckeds.put(file.getWareId(), false);
		}
		downloadAdapter.notifyDataSetChanged();
		if (downloadList.size() == 0) {
			empty_data_text.setVisibility(View.VISIBLE);
		} else {
			empty_data_text.setVisibility(View.GONE);
		}
		// The loading view is hidden after the synchronous load whether or not rows were found.
		load_layout.setVisibility(View.GONE);
	}
	
	private void goVideo(String filePath){
		// Builds a file URI from the raw path and starts a view intent for mp4 video.
		Uri uri = Uri.parse("file://" + filePath);  
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);  
		intent.putExtra("configchange", 0);  
		// setDataAndType is used because setting data alone clears the MIME type; it replaces the
		// constructor's URI with the same value.
		intent.setDataAndType(uri, "video/mp4");  
		startActivity(intent);
	}
	

	@Override
	protected void onResume() {
		// After the base resume, the parent gets this tab's saved title; the cast requires this
		// activity to be hosted under a MineDownloadMainActivity.
		super.onResume();
		((MineDownloadMainActivity) getParent())
				.setTitleText(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.download_all_select:
			if (!isAllSelect) {
				// Select all counts every key in isCheckeds, e.g. five listed files give a delete
				// count of 5.
				deleteCount = DownloadedAdapter.isCheckeds.size();
				download_delete.setText(getString(
						R.string.learning_delete_count,
						String.valueOf(deleteCount)));
				isAllSelect = true;
				download_all_select.setText(R.string.learning_select_none);
			} else {
				deleteCount = 0;
				download_delete.setText(getString(
						R.string.learning_delete_count,
						String.valueOf(deleteCount)));
				isAllSelect = false;
				download_all_select
						.setText(R.string.learning_select_all);
			}
			// The same loop sets every key to the new state: true after selecting all, false after
			// clearing.
			for (String key : DownloadedAdapter.isCheckeds.keySet()) {
				DownloadedAdapter.isCheckeds.put(key, isAllSelect);
			}
			downloadAdapter.notifyDataSetChanged();
			break;
		case R.id.download_delete:
			removeDownload();
			break;

		default:
			break;
		}

	}

	/** 删除下载完成数据 */
	private void removeDownload() {
		if (deleteCount != 0) {
			for (int i = 0; i < downloadList.size(); i++) {
				CoursewareFile cf = downloadList.get(i);
				String wareId = cf.getWareId();
				// containsKey guards the unboxing of get, which would fail for an id with no
				// entry.
				if (DownloadedAdapter.isCheckeds.containsKey(wareId)) {
					if (DownloadedAdapter.isCheckeds.get(wareId)) {
						downloadList.remove(cf);
						// Stepping the index back after the remove makes the loop visit the
						// element that shifted into slot i.
						i--;
						if (deleteCount > 0) {
							deleteCount--;
						}
						download_delete.setText(getString(
								R.string.learning_delete_count,
								String.valueOf(deleteCount)));
						// The stored record and the saved file are removed after the row leaves
						// the list.
						databaseCourseware.deleteCourseWareFileByWareId(wareId);
						DataCleanManager.deleteFile(cf.getFileSavePath());
					}
				}

			}
			downloadAdapter.notifyDataSetChanged();
			if (downloadList.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			}
		} else {
			Toast.makeText(self, "请选择您要删除的项", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onRefreshLayout() {
		// Leaving edit mode hides the delete bar and resets count, select-all state and every
		// checkbox; entering shows the bar with a count of zero.
		if (DownloadedAdapter.isEdit) {
			DownloadedAdapter.isEdit = false;
			((MineDownloadMainActivity) getParent())
					.setTitleText(R.string.learning_edit);
			download_operator_layout.setVisibility(View.GONE);
			deleteCount = 0;
			download_delete.setText(getString(
					R.string.learning_delete_count,
					String.valueOf(deleteCount)));
			isAllSelect = false;
			download_all_select
					.setText(R.string.learning_select_all);
			for (String key : DownloadedAdapter.isCheckeds.keySet()) {
				DownloadedAdapter.isCheckeds.put(key, isAllSelect);
			}

		} else {
			DownloadedAdapter.isEdit = true;
			((MineDownloadMainActivity) getParent())
					.setTitleText(R.string.learning_cancel);
			download_operator_layout.setVisibility(View.VISIBLE);
			deleteCount = 0;
			download_delete.setText(getString(
					R.string.learning_delete_count,
					String.valueOf(deleteCount)));
		}
		// The title is read back from the parent so onResume restores the current edit or cancel
		// label.
		title = ((MineDownloadMainActivity) getParent()).getTitleText();
		downloadAdapter.notifyDataSetChanged();
	}

	public void onRefreshData() {
		getData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is used only for the player, so returning from it reloads the list.
		if(requestCode == 0){
			getData();
		}
	}
}
