/*
 * Shows courseware files that are downloading or paused, lets the user pause, resume or retry each
 * through the shared WareDownload instance, and in edit mode select and delete entries. Unlike the
 * downloaded tab, selection here is key presence in DownloadingAdapter.isCheckeds: an id is
 * selected only while its key exists, and deleteCount tracks the number of keys. A broadcast with
 * action "com.android.learning.ui" and an "id" extra removes the matching item from the list. The
 * receiver is registered at the end of onCreate, after initData, and unregistered in onDestroy
 * right after WareDownload.updateDownload.
 */
package com.android.learning.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.adapters.DownloadingAdapter;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.download.WareDownload;
import com.android.learning.utils.DataCleanManager;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;

/**
 * 下载中的文件
 */
public class MineDownloadingActivity extends BaseActivity implements
		View.OnClickListener, MineDownloadMainActivity.OnRefreshListerer {
	private LinearLayout load_layout;
	private ListView downloader_list;
	private LinearLayout download_operator_layout;
	private TextView download_all_select, download_delete;
	
	/** 无数据时的提示 */
	private TextView empty_data_text;
	
	/**
	 * Adapter's backing list; getData refills it in place, and the receiver and delete() remove
	 * items from it.
	 */
	private ArrayList<CoursewareFile> downloadList = new ArrayList<CoursewareFile>();
	private BroadcastReceiver downloadReceiver;
	/**
	 * Shared download manager used to start, pause, continue and finish tasks.
	 */
	private WareDownload wareDownload;
	/** 下载中的记录  */
	private DownloadingAdapter downloadAdapter;
	
	private DatabaseCourseware databaseCourseware;

	/**
	 * Number of keys in isCheckeds, shown on the delete button; it is reset to zero whenever edit
	 * mode toggles.
	 */
	private int deleteCount = 0;

	private Boolean isAllSelect = false;
	
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_downloaded);
		wareDownload = WareDownload.getInstance();
		initView();
		initData();
		downloadReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("com.android.learning.ui")) {
					String wareId = intent
							.getStringExtra("id");
					// An empty id skips the search but still refreshes the list and the empty
					// state.
					if(!StringUtils.isEmpty(wareId)){						
						for(CoursewareFile file : downloadList){
							if (wareId.equals(file.getWareId())) {
								// Break follows the removal because continuing a for-each after a
								// structural change would throw ConcurrentModificationException.
								downloadList.remove(file);
								// The count drops only if the removed item was selected; its key
								// is removed either way so it cannot be counted later.
								if (DownloadingAdapter.isCheckeds.containsKey(file.getWareId()) && deleteCount > 0) {
									deleteCount--;
								}
								DownloadingAdapter.isCheckeds.remove(file.getWareId());
								download_delete.setText(getString(
										R.string.learning_delete_count, String.valueOf(deleteCount)));
								
								break;
							}
						}
					}
					downloadAdapter.notifyDataSetChanged();
					if (downloadList.size() == 0) {
						empty_data_text.setVisibility(View.VISIBLE);
					}
				}
			}

		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.android.learning.ui");
		registerReceiver(downloadReceiver, intentFilter);
	}

	private void initView() {
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
		downloader_list = (ListView) findViewById(R.id.downloader_list);
		// Rows have no click action here; controls inside the adapter drive each download.
		downloader_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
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
		downloadAdapter = new DownloadingAdapter(this, downloadList);
		// The static edit flag is reset on every create so the list starts without checkboxes.
		DownloadingAdapter.isEdit = false;
		downloader_list.setAdapter(downloadAdapter);
		downloadAdapter
				.setOnDownloadCheckBoxListener(new DownloadingAdapter.onDownloadCheckBoxListener() {

					@Override
					public void removeCheckBox(String wareId) {
						// Only a selected id lowers the count, so a repeated uncheck event changes
						// nothing; removing the key is what deselects.
						if (DownloadingAdapter.isCheckeds.containsKey(wareId)) {
							deleteCount--;
							DownloadingAdapter.isCheckeds.remove(wareId);
							download_delete.setText(getString(
									R.string.learning_delete_count,
									String.valueOf(deleteCount)));

						}
					}

					@Override
					public void onCheckBoxClick(String wareId) {
						// Likewise a repeated check event for an id already selected does not
						// raise the count again.
						if (!DownloadingAdapter.isCheckeds.containsKey(wareId)) {
							deleteCount++;
							DownloadingAdapter.isCheckeds.put(wareId,
									true);
							download_delete.setText(getString(
									R.string.learning_delete_count,
									String.valueOf(deleteCount)));

						}

					}

					@Override
					public void onDownloadClick(CoursewareFile file, Boolean bln) {
						// An item in error is retried from the start whatever bln says, with its
						// error flag cleared first.
						if (file.getIsError() == 1) {
							file.setIsError(0);
							DownloadingAdapter.isDownloads.put(file.getWareId(), true);
							wareDownload.startDownload(file);
						} else {
							// For other items bln true pauses and false continues; isDownloads
							// records the new running state for the adapter to draw.
							if (bln) {
								DownloadingAdapter.isDownloads.put(file.getWareId(), false);
								wareDownload.pauseDownload(file);
							} else {
								DownloadingAdapter.isDownloads.put(file.getWareId(), true);
								wareDownload.continueDownload(file);
							}
						}
						downloadAdapter.notifyDataSetChanged();

					}
				});
		getData();
		// Items in DOWNLOADING state are started again; all others are only passed to wareDownload
		// with addCoursewareFile.
		for(CoursewareFile file : downloadList){
			if(file.getIsDownload() == CoursewareFile.DOWNLOADING){
				wareDownload.startDownload(file);
			}else{				
				wareDownload.addCoursewareFile(file);
			}
		}

	}

	private void getData() {
		databaseCourseware = new DatabaseCourseware();
		downloadList.clear();
		// Downloading records come first, then paused ones, each group in the order the database
		// returns.
		downloadList.addAll(databaseCourseware.getCourseWareFileList(CoursewareFile.DOWNLOADING));
		downloadList.addAll(databaseCourseware.getCourseWareFileList(CoursewareFile.PAUSE));
		
		for (CoursewareFile file : downloadList) {
			// Errored items are marked not running and get no isWait entry; others are marked not
			// waiting and running unless paused, e.g. a paused item gets isWait false and
			// isDownloads false.
			if (file.getIsError() == 1) {
					DownloadingAdapter.isDownloads.put(file.getWareId(), false);
			} else {
				DownloadingAdapter.isWait.put(file.getWareId(), false);
				if (file.getIsDownload() == CoursewareFile.PAUSE) {
					DownloadingAdapter.isDownloads.put(file.getWareId(), false);
				} else {
					DownloadingAdapter.isDownloads.put(file.getWareId(), true);
				}
			}
		}
		downloadAdapter.notifyDataSetChanged();
		if (downloadList.size() == 0) {
			empty_data_text.setVisibility(View.VISIBLE);
		} else {
			empty_data_text.setVisibility(View.GONE);
		}
		load_layout.setVisibility(View.GONE);
	}

	@Override
	public void onRefreshLayout() {
		if (DownloadingAdapter.isEdit) {
			DownloadingAdapter.isEdit = false;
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
			// any key present counts as selected, so leaving edit mode drops all keys
			DownloadingAdapter.isCheckeds.clear();

		} else {
			DownloadingAdapter.isEdit = true;
			((MineDownloadMainActivity) getParent())
					.setTitleText(R.string.learning_cancel);
			download_operator_layout.setVisibility(View.VISIBLE);
			deleteCount = 0;
			download_delete.setText(getString(
					R.string.learning_delete_count,
					String.valueOf(deleteCount)));
		}
		title = ((MineDownloadMainActivity) getParent()).getTitleText();
		downloadAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.download_all_select:
			if (!isAllSelect) {
				// Select all adds every listed id as a key, so the count becomes the map size,
				// e.g. three rows give 3.
				for (CoursewareFile file : downloadList) {
					DownloadingAdapter.isCheckeds.put(file.getWareId(), true);
				}
				deleteCount = DownloadingAdapter.isCheckeds.size();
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
				// Clearing the map is what deselects, because selection is key presence.
				DownloadingAdapter.isCheckeds.clear();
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

	private void removeDownload() {
		if (deleteCount != 0) {
			// This pass deletes the stored record, ends the task and removes the saved file for
			// each selected id but leaves the list intact; delete() removes the rows afterwards.
			for (int i = 0; i < downloadList.size(); i++) {
				CoursewareFile cf = downloadList.get(i);
				String wareId = cf.getWareId();
				Boolean b = DownloadingAdapter.isCheckeds.get(wareId);
				// Any non-null value counts as selected, matching the key-presence rule.
				if (b != null) {
					deleteCount--;
					download_delete.setText(getString(
							R.string.learning_delete_count,
							String.valueOf(deleteCount)));
					databaseCourseware.deleteCourseWareFileByWareId(wareId);
					WareDownload.getInstance().finishTask(wareId);
					DataCleanManager.deleteFile(cf.getFileSavePath());
				}
			}
			delete();
			if (downloadList.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			load_layout.setVisibility(View.GONE);
			downloadAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(self, "请选择您要删除的项", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/** 从列表中移除已选中的项，每次移除后重新遍历 */
	public void delete() {
		for (CoursewareFile file : downloadList) {
			Boolean b = DownloadingAdapter.isCheckeds.get(file.getWareId());
			if (b != null) {
				// Removing and then breaking before the iterator advances avoids
				// ConcurrentModificationException; each recursive call removes one more selected
				// row, so the depth equals the number selected.
				downloadList.remove(file);
				DownloadingAdapter.isCheckeds.remove(file.getWareId());
				delete();
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// After the base resume, the parent gets this tab's saved title; the cast requires a
		// MineDownloadMainActivity parent.
		super.onResume();
		((MineDownloadMainActivity) getParent())
				.setTitleText(title);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// updateDownload runs on destroy before the broadcast receiver is unregistered.
		WareDownload.getInstance().updateDownload();
		unregisterReceiver(downloadReceiver);
	}
	

}
