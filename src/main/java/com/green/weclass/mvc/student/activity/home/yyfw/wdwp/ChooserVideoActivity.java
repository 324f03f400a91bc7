/*
 * Lets the user pick one video stored on the device and upload it to a chosen disk category. On
 * creation it reads the video rows from the MediaStore, after a runtime permission request on API
 * 23 and up. Every item goes into an "all videos" folder and also into one folder per parent
 * directory. Two slide-up panels share the screen: one lists those folders and refills the video
 * list when a folder is tapped, the other lists the upload categories and sets the target button's
 * text. A single-choice tap handler tracks the selected row, and upload() sends that item, the
 * chosen category and the share flag to UploadFileService.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.content.ContentResolver;
import android.content.Intent;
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

public class ChooserVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slide-up panel holding the folder list; selectAllFile toggles it, and it hides again when
     * its top strip is tapped or a folder is picked.
     */
    private LinearLayout chooser_video_ll;
    /**
     * Slide-up panel holding the upload category list; selectType toggles it.
     */
    private LinearLayout chooser_type_ll;
    private ContentResolver mContentResolver;
    /**
     * While getFileInfo scans, maps a directory's absolute path to its index in mDirPaths, so each
     * directory gets exactly one FileFloder.
     */
    private HashMap<String, Integer> tmpDir = new HashMap<String, Integer>();
    /**
     * Folders shown in the folder panel; index 0 is videoAll, and directory folders follow in the
     * order they are first seen.
     */
    private ArrayList<FileFloder> mDirPaths = new ArrayList<FileFloder>();
    /**
     * -1 means no video is selected. Otherwise it is the index of the selected video in
     * currentVideoFolder.files.
     */
    private int currentPosition = -1;
    /**
     * Row tapped last, or -1 after a folder switch; the tap handler compares each new tap against
     * it to move or toggle the selection.
     */
    private int oldPosition = -1;
    private ChooserFileAdapter mAdapter;
    /**
     * Folder that receives every scanned video, whatever its directory.
     */
    private FileFloder videoAll;
    private FolderAdapter folderAdapter;
    /**
     * Folder whose files fill the video list; upload() reads the selected item from its files.
     */
    private FileFloder currentVideoFolder;
    private Button btn_select;
    private Button disk_upload_to_btn;
    private CheckBox share_cb;
    /**
     * Category index passed by the caller as "typeIndex"; it sets the first text of the target
     * button, and the value 2 locks the category so selectType will not open its panel.
     */
    private int currentType = -1;
    /**
     * Category names from a string array; the category panel lists them and the target button
     * shows one of them.
     */
    private String[] TYPES;
    /**
     * Kept so the back key can cancel the loading shown by the last started upload.
     */
    private UploadFileService mUploadFileService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chooser_video;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        mContentResolver = getContentResolver();
        TYPES = getResources().getStringArray(R.array.net_website_disk_type_new);
        Intent intent = getIntent();
        // initView uses this value as an index into TYPES, so the caller must pass an index that
        // exists in that array.
        currentType = intent.getIntExtra("typeIndex", -1);
        initView();
    }

    /**
     * Toggles the folder panel and first closes the category panel, so only one panel is open at a
     * time; on opening it marks currentVideoFolder as the current entry in the folder list.
     */
    public void selectAllFile(View v) {
        if (chooser_type_ll.getVisibility() == View.VISIBLE) {
            hideListAnimation(chooser_type_ll);
        }
        if (chooser_video_ll.getVisibility() == View.VISIBLE) {
            hideListAnimation(chooser_video_ll);
        } else {
            chooser_video_ll.setVisibility(View.VISIBLE);
            showListAnimation(chooser_video_ll);
            folderAdapter.setCurrentFileFolder(currentVideoFolder);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void selectType(View v) {
        // With category 2 the target is fixed, so a toast is shown instead of the panel.
        if (currentType == 2) {
            Toast.makeText(mContext.getResources().getString(R.string.only_type)).show();
        } else {
            if (chooser_video_ll.getVisibility() == View.VISIBLE) {
                hideListAnimation(chooser_video_ll);
            }

            if (chooser_type_ll.getVisibility() == View.VISIBLE) {
                hideListAnimation(chooser_type_ll);
            } else {
                chooser_type_ll.setVisibility(View.VISIBLE);
                showListAnimation(chooser_type_ll);
                folderAdapter.setCurrentFileFolder(currentVideoFolder);
                folderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Slides the panel up into place over 200 ms, starting one full panel height below; callers
     * make it VISIBLE first so the motion can be seen.
     */
    public void showListAnimation(final LinearLayout lll) {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        ta.setDuration(200);
        lll.startAnimation(ta);
    }

    /**
     * Slides the panel down by its own height over 200 ms and sets it GONE only when the animation
     * ends, so it stays on screen while it moves.
     */
    public void hideListAnimation(final LinearLayout lll) {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        ta.setDuration(200);
        lll.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the upload from the selected item, the target button's text and the share box, then
     * starts it through UploadFileService.
     */
    private void upload() {
        // -1 means nothing is selected.
        if (currentPosition == -1) {
            Toast.makeText(mContext.getResources().getString(R.string.please_select_file)).show();
        } else {
            FileItem v = currentVideoFolder.files.get(currentPosition);
            String SOURCE = disk_upload_to_btn.getText().toString().trim();
            String filePath = v.getPath();
            String fileName = v.getDisplay_name();
            // The "all documents" label is swapped for the plain documents label before it is sent
            // as the source.
            if (getResources().getString(R.string.net_alldoc).equals(SOURCE)) {
                SOURCE = getResources().getString(R.string.net_doc);
            }

            // The share flag is sent as "Y" when the box is checked and "N" otherwise.
            String SHARE = "N";
            if (share_cb.isChecked()) {
                SHARE = "Y";
            }

            mUploadFileService = new UploadFileService(mContext, fileName, SOURCE, filePath, SHARE);
            mUploadFileService.upload();
        }
    }

    /**
     * Hides the category panel and leaves the chosen category as it is.
     */
    public void cancelTypeSelect(View v) {
        hideListAnimation(chooser_type_ll);
    }

    /**
     * Wires up the title bar, both lists, both panels and the buttons, then starts the video scan;
     * the video list adapter is bound to currentVideoFolder.files before the scan fills that list.
     */
    private void initView() {
        setTextView(mContext.getResources().getString(R.string.net_video));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(mContext.getResources().getString(R.string.disk_upload));
        titlebarTextRight.setOnClickListener(this);
        videoAll = new FileFloder();
        videoAll.setDir("/" + getResources().getString(R.string.all_video));
        currentVideoFolder = new FileFloder();
        // Added first, so it stays at index 0 of the folder list, ahead of every directory folder.
        mDirPaths.add(videoAll);
        Button chooser_video_ok_btn = (Button) findViewById(R.id.chooser_video_ok_btn);
        chooser_video_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                upload();
            }
        });
        btn_select = (Button) findViewById(R.id.chooser_video_select_btn);
        disk_upload_to_btn = (Button) findViewById(R.id.disk_upload_to_btn);
        disk_upload_to_btn.setText(TYPES[currentType]);
        chooser_type_ll = (LinearLayout) findViewById(R.id.chooser_type_ll);
        share_cb = (CheckBox) findViewById(R.id.share_cb);
        chooser_video_ll = (LinearLayout) findViewById(R.id.chooser_video_ll);
        LinearLayout chooser_video_top = (LinearLayout) findViewById(R.id.chooser_video_top);
        // Tapping the strip above the folder list closes the folder panel.
        chooser_video_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideListAnimation(chooser_video_ll);
            }
        });
        RecyclerView chooser_video_recycleview = (RecyclerView) findViewById(R.id.chooser_video_recycleview);
        // The adapter receives currentVideoFolder.files, the same list that getFileInfo later
        // appends to before it calls notifyDataSetChanged.
        mAdapter = new ChooserFileAdapter(mContext, currentVideoFolder.files, 0);
        chooser_video_recycleview.setHasFixedSize(true);
        chooser_video_recycleview.getItemAnimator()
                .setRemoveDuration(300);
        chooser_video_recycleview.setItemAnimator(new FadeInAnimator());
        chooser_video_recycleview.getItemAnimator().setAddDuration(300);
        chooser_video_recycleview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        chooser_video_recycleview.setAdapter(mAdapter);
        // Single-choice selection, for example: tapping row 3 first selects it; tapping row 5 then
        // clears row 3 and selects row 5; tapping row 5 again clears it and sets currentPosition
        // to -1; tapping row 5 once more selects it again.
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last adapter position is not a video row, so a tap on it changes nothing;
                // the folder switch below also inserts items before that position.
                if (position == mAdapter.getItemCount() - 1) {
                    return;
                }
                currentPosition = position;
                if (oldPosition == -1) {// 首次单击
                    mAdapter.getItem(currentPosition).setSelected(true);
                    mAdapter.notifyItemChanged(currentPosition);
                    oldPosition = position;
                    return;
                } else if (currentPosition != oldPosition) {// 单击不是同一个
                    mAdapter.getItem(oldPosition).setSelected(false);
                    mAdapter.getItem(currentPosition).setSelected(true);
                    mAdapter.notifyItemChanged(oldPosition);
                    mAdapter.notifyItemChanged(currentPosition);
                    oldPosition = position;
                    return;
                } else if (currentPosition == oldPosition) {// 单击是同一个
                    if (mAdapter.getItem(oldPosition).isSelected()) {// 以选中，取消以选中
                        mAdapter.getItem(oldPosition).setSelected(false);
                        mAdapter.notifyItemChanged(oldPosition);
                        currentPosition = -1;
                    } else {// 未选中，设为选中
                        mAdapter.getItem(oldPosition).setSelected(true);
                        mAdapter.notifyItemChanged(oldPosition);
                    }
                    oldPosition = position;
                    return;
                }
            }
        });

        ListView chooser_video_listview = (ListView) findViewById(R.id.chooser_video_listview);
        folderAdapter = new FolderAdapter(mContext, mDirPaths);
        folderAdapter.setCurrentFileFolder(currentVideoFolder);
        chooser_video_listview.setAdapter(folderAdapter);
        chooser_video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                // Switching folders clears the old selection and copies the new folder's files
                // into the adapter.
                currentVideoFolder = mDirPaths.get(position);
                Log.d("ChooserVideoActivity", position + "-------" + currentVideoFolder.getName() + "----" + currentVideoFolder.files.size());
                hideListAnimation(chooser_video_ll);
                // The same item objects sit in videoAll and in their directory folder, so the flag
                // is cleared before the rows are removed; otherwise the item would still show as
                // selected in the other folder.
                if (oldPosition != -1) {
                    mAdapter.getItem(oldPosition).setSelected(false);
                }
                currentPosition = -1;
                oldPosition = -1;
                mAdapter.removeAll();
                for (int i = 0; i < currentVideoFolder.files.size(); i++) {
                    // Each item goes in just before the last position, which keeps the folder's
                    // file order.
                    mAdapter.insert(currentVideoFolder.files.get(i), mAdapter.getItemCount() - 1);
                }
                // A count above 1 means there is at least one video besides the last row;
                // otherwise the empty view zwnr is shown.
                if (mAdapter.getItemCount() > 1) {
                    findViewById(R.id.zwnr).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
                }
                btn_select.setText(MyUtils.getTYString(currentVideoFolder.getName()));
            }
        });

        ListView chooser_type_listview = (ListView) findViewById(R.id.chooser_type_listview);
        ChooserTypeAdapter csa = new ChooserTypeAdapter(mContext, TYPES);
        chooser_type_listview.setAdapter(csa);
        // Picking a category closes its panel and puts the name on the target button, where
        // upload() reads it back.
        chooser_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                if (chooser_type_ll.getVisibility() == View.VISIBLE) {
                    hideListAnimation(chooser_type_ll);
                }
                disk_upload_to_btn.setText(TYPES[position]);
            }
        });
        // From Android 6.0 (API 23) storage access is granted at run time, so the scan waits for
        // the permission callback; older versions grant it at install time and scan at once.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            readExternalStorage();
        } else {
            getFileInfo();
        }
    }

    /**
     * Besides the base handling, the right-hand title text works as an upload button, just like
     * the OK button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_text_right:
                upload();
                break;
        }
    }

    public void back(View v) {
        // 返回上一页
        onBackPressed();
    }

    private final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Columns requested from the MediaStore; the scan reads back the path, display name, date
     * added and size.
     */
    private final String[] projection = new String[]{MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE};

    /**
     * Scans the external video table and fills videoAll, currentVideoFolder and one FileFloder per
     * parent directory, then refreshes the list and the empty view.
     */
    private void getFileInfo() {
        Cursor mCursor =
                mContentResolver.query(contentUri, projection, null, null, null);
        // A null cursor or an empty table skips the loop, so the video lists stay empty and the
        // empty view is shown.
        if (mCursor != null && mCursor.moveToFirst()) {
            int dataIndex = mCursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int sizeIndex = mCursor.getColumnIndex(MediaStore.Video.Media.SIZE);
            int nameIndex = mCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            int dateadd = mCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
            do {
                String path = mCursor.getString(dataIndex);// 路径
                String name = mCursor.getString(nameIndex);
                String date_added = mCursor
                        .getString(dateadd);
                String size = mCursor.getString(sizeIndex);
                // Size and date added are kept as the strings the cursor returns; the same
                // FileItem object goes into the all-videos list, the current list and its
                // directory folder.
                final FileItem fileItem = new FileItem(path, name, size, date_added, false, 8);
                videoAll.files.add(fileItem);
                currentVideoFolder.files.add(fileItem);
                // A path with no parent directory stays only in the all-videos lists.
                File parentFile = new File(path).getParentFile();
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                // Example: /sdcard/DCIM/a.mp4 creates a folder for /sdcard/DCIM at index 1, since
                // index 0 is videoAll; /sdcard/DCIM/b.mp4 then finds index 1 in tmpDir and joins
                // that folder.
                FileFloder floder = null;
                // 利用一个HashMap防止多次扫描同一个文件夹
                if (tmpDir.containsKey(dirPath)) {
                    // 获取已经保存的某个文件夹
                    floder = mDirPaths.get(tmpDir.get(dirPath));
                } else {
                    floder = new FileFloder();
                    floder.setDir(dirPath);
                    // The first video found in a directory is recorded as that folder's first file
                    // path.
                    floder.setFirstFilePath(path);
                    mDirPaths.add(floder);
                    tmpDir.put(dirPath, mDirPaths.indexOf(floder));
                }
                floder.files.add(fileItem);
            } while (mCursor.moveToNext());
        }
        if (mCursor != null) {
            mCursor.close();
        }
        // The adapter's list already holds the new items, so only a refresh is needed.
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getItemCount() > 1) {
            findViewById(R.id.zwnr).setVisibility(View.GONE);
        } else {
            findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
        }

        // The directory index is needed only during the scan and is released afterwards.
        tmpDir = null;
    }

    /**
     * On the back key, any loading shown by a started upload is cancelled before the default key
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            if (mUploadFileService != null) {
                mUploadFileService.cancleLoading();
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks for the request made under code 7: a grant starts the scan, and a refusal goes to
     * mAppManager.removeActivity().
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    getFileInfo();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    mAppManager.removeActivity();
                    break;
            }
        }
    };

    /**
     * Asks PermissionUtils for the permission tied to code 7; the answer arrives through
     * mPermissionGrant.
     */
    public void readExternalStorage() {
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    /**
     * Passes the system's answer to PermissionUtils, which reports it to mPermissionGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
