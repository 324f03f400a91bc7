/*
 * Lets the user pick one audio file from the device's media store and upload it to a chosen
 * network-disk category. At start it scans the MediaStore audio table (after a runtime permission
 * grant on Android 6.0 and later), filling an "all music" folder, one folder per parent directory
 * and the file list. Two sliding panels, folders and categories, are toggled by selectAllFile and
 * selectType. Picking a folder refills the file list and clears the selection. upload combines the
 * selected position, the category text on disk_upload_to_btn and the share checkbox, and passes
 * them to UploadFileService.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ChooserFileAdapter;
import com.green.weclass.mvc.student.adapter.ChooserTypeAdapter;
import com.green.weclass.mvc.student.adapter.FolderAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileFloder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UploadFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择音乐
 * 
 */
public class ChooserMusicActivity extends BaseActivity {

	/**
	 * 已选中的图片路径
	 */
	public static final String INTENT_SELECTED_PICTURE = "intent_selected_picture";

	private ContentResolver mContentResolver;

	/**
	 * Maps a directory's absolute path to its index in mDirPaths so each directory gets a single
	 * FileFloder; it is set to null once getFileInfo finishes, so it only serves that one scan.
	 */
	private HashMap<String, Integer> tmpDir = new HashMap<String, Integer>();
	/**
	 * Index 0 is always musicAll, added in initView before the scan, followed by one folder per
	 * distinct parent directory in the order the cursor first meets them.
	 */
	private ArrayList<FileFloder> mDirPaths = new ArrayList<FileFloder>();

	// 音乐
	private FileFloder musicAll;
	/**
	 * Starts as an unnamed empty folder that getFileInfo fills with every scanned item; a folder
	 * click replaces it with an entry of mDirPaths, and upload indexes its files by
	 * currentPosition.
	 */
	private FileFloder currentMusicFolder;

	// 适配器
	private ChooserFileAdapter mAdapter;
	private FolderAdapter folderAdapter;

	/**
	 * Index of the selected file in the list, or -1 when nothing is selected; oldPosition is the
	 * last clicked index, or -1 after a reset.
	 */
	private int currentPosition = -1;
	private int oldPosition = -1;
	/**
	 * Category index from the "typeIndex" extra, used to index TYPES; the value 3 locks the
	 * category.
	 */
	private int currentType = -1;

	private String[] TYPES;

	private Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	/**
	 * Only DATA, DISPLAY_NAME, DATE_ADDED and SIZE are read back in getFileInfo.
	 */
	private String[] projection = { MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.SIZE };

	private LinearLayout chooser_type_ll;
	private LinearLayout chooser_music_ll;
	private CheckBox share_cb;
	private Button btn_select,disk_upload_to_btn;

	private UploadFileService mUploadFileService;

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		mContentResolver = getContentResolver();
		TYPES = getResources().getStringArray(R.array.net_website_disk_type_new);
		// Read before initView, which uses it to set the category button text.
		currentType = getIntent().getIntExtra("typeIndex", -1);
		initView();
	}

	/**
	 * 全部文件夹
	 * 
	 * @param view
	 */
	public void selectAllFile(View view) {
		// Opening the folder panel first closes the category panel so only one is shown; tapping
		// again while it is open slides it away.
		if (chooser_type_ll.getVisibility() == View.VISIBLE) {
			hideListAnimation(chooser_type_ll);
		}
		if (chooser_music_ll.getVisibility() == View.VISIBLE) {
			hideListAnimation(chooser_music_ll);
		} else {
			chooser_music_ll.setVisibility(View.VISIBLE);
			showListAnimation(chooser_music_ll);
			folderAdapter.setCurrentFileFolder(currentMusicFolder);
			folderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 选择类型
	 * 
	 * @param view
	 */
	public void selectType(View view) {
		// With type index 3 the category cannot change, so a message appears instead of the panel.
		if (currentType == 3) {
			Toast.makeText(mContext.getResources().getString(R.string.only_type)).show();
		} else {
			if (chooser_music_ll.getVisibility() == View.VISIBLE) {
				hideListAnimation(chooser_music_ll);
			}
			if (chooser_type_ll.getVisibility() == View.VISIBLE) {
				hideListAnimation(chooser_type_ll);
			} else {
				chooser_type_ll.setVisibility(View.VISIBLE);
				showListAnimation(chooser_type_ll);
				folderAdapter.setCurrentFileFolder(currentMusicFolder);
				folderAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 显示动画
	 * 
	 * @param layout
	 */
	public void showListAnimation(final LinearLayout layout) {
		// Slides up from one full own height below to the laid-out position in 200 ms; callers set
		// the view VISIBLE before calling.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(200);
		layout.startAnimation(mHiddenAction);
	}

	/**
	 * 隐藏动画
	 * 
	 * @param layout
	 */
	public void hideListAnimation(final LinearLayout layout) {
		// Slides down by the view's own height; it becomes GONE only in onAnimationEnd, so for
		// those 200 ms it still counts as VISIBLE and a toggle tap then slides it out again.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(200);
		layout.startAnimation(mHiddenAction);

		mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * 上传
	 * 
	 */
	private void upload() {
		if (currentPosition == -1) { // 没有选择任何文件
			Toast.makeText(mContext.getResources().getString(R.string.please_select_file)).show();
		} else {
			// currentPosition matches the folder's indices because files sit before the adapter's
			// one trailing extra item.
			FileItem f = currentMusicFolder.files.get(currentPosition);
			String type = disk_upload_to_btn.getText().toString().trim();
			// A category equal to net_alldoc is sent as net_doc; any other category is sent as its
			// displayed text.
			if(getResources().getString(R.string.net_alldoc).equals(type)){
				type = getResources().getString(R.string.net_doc);
			}
			String isPublic="N";
			if (share_cb.isChecked()) {
				isPublic = "Y";
			} else {
				isPublic = "N";
			}
			// 启动上传服务
			mUploadFileService = new UploadFileService(mContext, f.getDisplay_name(),
					type, f.getPath(), isPublic);
			mUploadFileService.upload();
		}
	}

	/**
	 * 取消类型选择
	 * 
	 * @param view
	 */
	public void cancelTypeSelect(View view) {
		hideListAnimation(chooser_type_ll);
	}

	private void initView() {
		setTextView(mContext.getResources().getString(R.string.net_music));
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setText(mContext.getResources().getString(R.string.disk_upload));
		titlebarTextRight.setOnClickListener(this);

		// 音乐
		musicAll = new FileFloder();
		// Named with a leading "/" and added first, so it is position 0 in the folder list.
		musicAll.setDir("/" + getResources().getString(R.string.all_music));
		currentMusicFolder = new FileFloder();
		mDirPaths.add(musicAll);

		// 上传按钮
		Button chooser_picture_ok_btn = (Button) findViewById(R.id.chooser_music_ok_btn);
		chooser_picture_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upload();
			}
		});

		// 选择按钮
		btn_select = (Button) findViewById(R.id.chooser_music_select_btn);
		disk_upload_to_btn=(Button) findViewById(R.id.disk_upload_to_btn);
		// currentType must be a valid index into TYPES at this point.
		disk_upload_to_btn.setText(TYPES[currentType]);
		// 传到网盘的目录和共享
		chooser_type_ll = (LinearLayout) findViewById(R.id.chooser_type_ll);
		share_cb = (CheckBox) findViewById(R.id.share_cb);

		// 文件夹列表展示
		chooser_music_ll = (LinearLayout) findViewById(R.id.chooser_music_ll);
		LinearLayout chooser_music_top = (LinearLayout) findViewById(R.id.chooser_music_top);
		chooser_music_top.setOnClickListener(new View.OnClickListener() {// 隐藏
					@Override
					public void onClick(View v) {
						hideListAnimation(chooser_music_ll);
					}
				});

		// 文件列表
		RecyclerView mRecyclerView = (RecyclerView) ChooserMusicActivity.this
				.findViewById(R.id.chooser_music_recycleview);
		mAdapter = new ChooserFileAdapter(mContext, currentMusicFolder.files, 1);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.getItemAnimator().setRemoveDuration(300);
		mRecyclerView.setItemAnimator(new FadeInAnimator());
		mRecyclerView.getItemAnimator().setAddDuration(300);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The last adapter item is the trailing extra entry, not a file, so clicks on it
				// are ignored.
				if ((position == mAdapter.getItemCount() - 1)) {
					return;
				}
				// Single selection, for example: tap 2 selects 2; tap 5 clears 2 and selects 5;
				// tap 5 again clears it and sets currentPosition to -1; a fourth tap on 5
				// reselects it through the else branch.
				currentPosition = position;
				if (oldPosition == -1) { // 第一次点击
					mAdapter.getItem(currentPosition).setSelected(true);
					mAdapter.notifyItemChanged(currentPosition);
					oldPosition = position;
				} else if (currentPosition != oldPosition) {// 之前选中过，不是同一个
					mAdapter.getItem(oldPosition).setSelected(false);
					mAdapter.getItem(currentPosition).setSelected(true);
					mAdapter.notifyItemChanged(oldPosition);
					mAdapter.notifyItemChanged(currentPosition);
					oldPosition = position;
				} else if (currentPosition == oldPosition) {// 之前选中过，就是同一个
					if (mAdapter.getItem(oldPosition).isSelected()) {
						mAdapter.getItem(oldPosition).setSelected(false);
						mAdapter.notifyItemChanged(oldPosition);
						currentPosition = -1;
					} else {
						mAdapter.getItem(oldPosition).setSelected(true);
						mAdapter.notifyItemChanged(oldPosition);
					}
					oldPosition = position;
				}
			}
		});

		// 文件夹列表
		ListView chooser_music_listview = (ListView) findViewById(R.id.chooser_music_listview);
		folderAdapter = new FolderAdapter(mContext, mDirPaths);
		folderAdapter.setCurrentFileFolder(currentMusicFolder);
		chooser_music_listview.setAdapter(folderAdapter);
		chooser_music_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
						// The click position indexes mDirPaths directly; position 0 is musicAll.
						currentMusicFolder = mDirPaths.get(position);
						Log.d("dbg", position + "-------"
								+ currentMusicFolder.getName() + "----"
								+ currentMusicFolder.files.size());

						hideListAnimation(chooser_music_ll);

						// The same FileItem objects are shared by musicAll and the directory
						// folders, so the flag is cleared before switching or the item would still
						// show as selected in another folder.
						if (oldPosition != -1) {
							mAdapter.getItem(oldPosition).setSelected(false);
						}
						currentPosition = -1;
						oldPosition = -1;
						mAdapter.removeAll();
						for (int i = 0; i < currentMusicFolder.files.size(); i++) {
							// Inserting at getItemCount() - 1 keeps the files in order ahead of
							// the trailing item.
							mAdapter.insert(currentMusicFolder.files.get(i),
									mAdapter.getItemCount() - 1);
						}
						// More than one item means at least one file besides the trailing entry;
						// otherwise the empty-content view zwnr is shown.
						if (mAdapter.getItemCount() > 1) {
							findViewById(R.id.zwnr).setVisibility(View.GONE);
						} else {
							findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
						}
						btn_select.setText(MyUtils.getTYString(currentMusicFolder.getName()));
					}
				});

		// 网盘类别列表
		ListView chooser_type_listview = (ListView) findViewById(R.id.chooser_type_listview);
		ChooserTypeAdapter adapter = new ChooserTypeAdapter(mContext, TYPES);
		chooser_type_listview.setAdapter(adapter);
		chooser_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
						if (chooser_type_ll.getVisibility() == View.VISIBLE) {
							hideListAnimation(chooser_type_ll);
						}
						// upload reads the category back from this button's text.
						disk_upload_to_btn.setText(TYPES[position]);
					}
				});

		// On API 23 and later the scan runs only from the permission grant callback; on older
		// versions it runs at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 兼容6.0动态申请 SD卡读取权限
			readExternalStorage();
		} else {
			getFileInfo();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The title-bar text does the same as the OK button.
		case R.id.titlebar_text_right:
			upload();
			break;
		}
	}

	public void back(View v){
		onBackPressed();
	}

	/**
	 * 获取指定内容信息
	 * 
	 */
	private void getFileInfo() {
		// Queries the whole external audio table with no selection or sort order, so rows come in
		// whatever order the provider returns.
		Cursor c = mContentResolver.query(contentUri, projection, null, null,
				null);
		if (c != null && c.moveToFirst()) {

			int dataIndex = c.getColumnIndex(MediaStore.Audio.Media.DATA);
			int sizeIndex = c.getColumnIndex(MediaStore.Audio.Media.SIZE);
			int displayNameIndex = c
					.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
			int addDateIndex = c
					.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);

			// Each row becomes one FileItem added to musicAll, currentMusicFolder and its
			// directory folder, all sharing the same object.
			do {
				String data = c.getString(dataIndex);
				String displayName = c.getString(displayNameIndex);
				String addDate = c.getString(addDateIndex);
				String size = c.getString(sizeIndex);

				// 9: 音乐类型
				FileItem fileItem = new FileItem(data, displayName, size,
						addDate, false, 9);
				musicAll.files.add(fileItem);
				currentMusicFolder.files.add(fileItem);

				File parentFile = new File(data).getParentFile();
				// A path with no parent directory is listed under all music but in no directory
				// folder.
				if (parentFile == null) {
					continue;
				}

				String dirPath = parentFile.getAbsolutePath();
				FileFloder fileFloder = null;
				// Example: /a/x.mp3 then /a/y.mp3; the first creates a folder for /a at index 1
				// with firstFilePath /a/x.mp3 and stores /a→1, and the second finds index 1 and
				// adds y to it.
				if (tmpDir.containsKey(dirPath)) {
					fileFloder = mDirPaths.get(tmpDir.get(dirPath));
				} else {
					fileFloder = new FileFloder();
					fileFloder.setDir(dirPath);
					fileFloder.setFirstFilePath(data);
					mDirPaths.add(fileFloder);
					tmpDir.put(dirPath, mDirPaths.indexOf(fileFloder));
				}
				fileFloder.files.add(fileItem);
			} while (c.moveToNext());
		}
		if (c != null) {
			c.close();
		}
		// Runs even when the cursor was null or empty, so the empty-content view is still updated.
		mAdapter.notifyDataSetChanged();
		if (mAdapter.getItemCount() > 1) {
			findViewById(R.id.zwnr).setVisibility(View.GONE);
		} else {
			findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
		}
		tmpDir = null;
	}

	
	 //取消上传
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Back cancels any running upload, then default key handling continues either way.
	 if (keyCode == KeyEvent.KEYCODE_BACK) {

	 if (mUploadFileService != null) {
	 mUploadFileService.cancleLoading();
	 }
	 return super.onKeyDown(keyCode, event);
	 }
	 return super.onKeyDown(keyCode, event);
	 }
	 

	/**
	 * 读取外部存储 needs run on 23
	 */
	public void readExternalStorage() {
		// Request code 7 must match the cases in mPermissionGrant; the result comes back through
		// onRequestPermissionsResult.
		PermissionUtils.requestPermission(this, 7,
                mPermissionGrant);
	}

	/**
	 * 权限动态申请回调
	 */
	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			switch (requestCode) {
			case 7:// sd卡读取权限
				// Permission granted: the scan runs now, filling the lists.
				getFileInfo();
				break;
			default:
				break;
			}
		}

		@Override
		public void onPermissionNoGranted(int requestCode) {
			switch (requestCode) {
			case 7:// sd卡读取权限
				// On denial mAppManager.removeActivity is called and no scan happens.
				mAppManager.removeActivity();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Hands the system result to PermissionUtils together with mPermissionGrant, which
		// receives the grant or denial for code 7.
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                mPermissionGrant);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_chooser_music;
	}
}
