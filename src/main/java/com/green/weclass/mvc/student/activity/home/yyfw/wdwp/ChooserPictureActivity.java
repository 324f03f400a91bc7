/*
 * Lets the user pick one picture from the device's media store, or take a new one with the camera,
 * and upload it with a chosen category and a share flag. On start, after a storage permission
 * check on Android M and later, getThumbnail queries the images, grouping each into an "all
 * pictures" folder and one folder per parent directory. The grid shows the current folder, with
 * position 0 as the camera cell, so picture i sits at adapter position i + 1. Grid selection is
 * tracked in currentPosition and oldPosition, and upload reads currentPosition to find the chosen
 * item.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ChooserTypeAdapter;
import com.green.weclass.mvc.student.adapter.FolderAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.PictureAdapter;
import com.green.weclass.mvc.student.bean.FileFloder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UploadFileService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 上传图片Activity
 *
 */
public class ChooserPictureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Declared public but not read anywhere in this class.
     */
    public static final String INTENT_SELECTED_PICTURE = "intent_selected_picture";
    private ContentResolver mContentResolver;
    private PictureAdapter mPictureAdapter;
    public static final int TAKE_PICTURE = 10;
    private LinearLayout chooser_picture_ll;
    private LinearLayout chooser_type_ll;
    private UploadFileService mUploadFileService;
    private FileFloder imageAll;
    /**
     * Maps a directory's absolute path to that folder's index in mDirPaths so each directory
     * becomes one FileFloder; only used during getThumbnail, which sets it to null when done.
     */
    private HashMap<String, Integer> tmpDir = new HashMap<String, Integer>();
    /**
     * Index 0 is always imageAll, added in initView before the scan appends one entry per
     * directory.
     */
    private ArrayList<FileFloder> mDirPaths = new ArrayList<FileFloder>();
    private FileFloder currentImageFolder;// 当前选择照片集对象
    private Button btn_select;
    private Button disk_upload_to_btn;
    private CheckBox share_cb;
    private String[] TYPES;
    private FolderAdapter folderAdapter;
    /**
     * Grid positions, not list indexes: -1 means nothing selected, otherwise the data item is at
     * position - 1 because position 0 is the camera cell.
     */
    private int currentPosition = -1;
    private int oldPosition = -1;
    /**
     * Index into TYPES taken from the "typeIndex" extra; the value 4 locks the upload category.
     */
    private int currentType = -1;

    private Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * "date_added" is given as a literal column name and is read back under the same name in
     * getThumbnail.
     */
    private String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, "date_added", MediaStore.Images.Media.SIZE};
    /**
     * Set by getOutputMediaFileUri before the camera starts and read in onActivityResult to build
     * the new FileItem.
     */
    private String cameraPath = null;
    private String cameraDisplayName = "";
    private String cameraDateAdded = "";

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        mContentResolver = getContentResolver();
        TYPES = getResources().getStringArray(R.array.net_website_disk_type_new);
        // Callers must pass a "typeIndex" inside TYPES' bounds, since initView indexes TYPES with
        // it directly and the -1 default would throw there.
        currentType = getIntent().getIntExtra("typeIndex", -1);
        initView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chooser_picture;
    }

    /**
     * Toggles the folder panel; the type panel is closed first so at most one panel is open at a
     * time.
     */
    public void selectAllFile(View v) {
        if (chooser_type_ll.getVisibility() == View.VISIBLE) {
            hideListAnimation(chooser_type_ll);
        }
        if (chooser_picture_ll.getVisibility() == View.VISIBLE) {
            hideListAnimation(chooser_picture_ll);
        } else {
            chooser_picture_ll.setVisibility(View.VISIBLE);
            showListAnimation(chooser_picture_ll);
            // Marks the folder being shown before the list redraws.
            folderAdapter.setCurrentFileFolder(currentImageFolder);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void selectType(View v) {
        // With type 4 the panel never opens and the category chosen in initView stays fixed.
        if (currentType == 4) {// 此类型不可选择上传类型
            Toast.makeText(mContext.getResources().getString(R.string.only_type)).show();
        } else {
            if (chooser_picture_ll.getVisibility() == View.VISIBLE) {
                hideListAnimation(chooser_picture_ll);
            }
            if (chooser_type_ll.getVisibility() == View.VISIBLE) {
                hideListAnimation(chooser_type_ll);
            } else {
                chooser_type_ll.setVisibility(View.VISIBLE);
                showListAnimation(chooser_type_ll);
                folderAdapter.setCurrentFileFolder(currentImageFolder);
                folderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Slides the panel up from one full own height below its place to its place in 200 ms; the
     * caller makes it visible first.
     */
    public void showListAnimation(LinearLayout listview) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(200);
        listview.startAnimation(translateAnimation);

    }

    /**
     * Slides the panel down by its own height, and only sets it GONE when the animation ends, so
     * it stays visible while moving.
     */
    public void hideListAnimation(final LinearLayout listview) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(200);
        listview.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                listview.setVisibility(View.GONE);
            }
        });
    }

    private void upload() {
        // -1 covers both "never picked" and "picked then tapped again to deselect".
        if (currentPosition == -1) {
            Toast.makeText(mContext.getResources().getString(R.string.please_select_file)).show();
        } else {
            FileItem mItem = mPictureAdapter.getItem(
                    currentPosition - 1);
            String type = disk_upload_to_btn.getText().toString().trim();
            // When the button shows the net_alldoc label, the net_doc label is sent as the type
            // instead.
            if (getResources().getString(R.string.net_alldoc).equals(type)) {
                type = getResources().getString(R.string.net_doc);
            }
            String shareString = "N";
            if (share_cb.isChecked()) {
                shareString = "Y";
            }

            // Kept in a field so onKeyDown can call cancleLoading on it when the user presses
            // back.
            mUploadFileService = new UploadFileService(mContext, mItem.getDisplay_name(), type, mItem.getPath(), shareString);
            mUploadFileService.upload("pic");
        }
    }

    public void cancelTypeSelect(View v) {
        hideListAnimation(chooser_type_ll);
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.net_picture));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(mContext.getResources().getString(
                R.string.disk_upload));
        titlebarTextRight.setOnClickListener(this);

        imageAll = new FileFloder();
        // The "all pictures" folder has no real directory; its dir is a slash plus a localized
        // label.
        imageAll.setDir("/" + getResources().getString(R.string.all_picture));
        // Starts empty and is the list handed to PictureAdapter below, so getThumbnail fills the
        // grid by adding to it.
        currentImageFolder = new FileFloder();
        mDirPaths.add(imageAll);
        Button chooser_picture_ok_btn = (Button) findViewById(R.id.chooser_picture_ok_btn);
        chooser_picture_ok_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                upload();
            }
        });
        btn_select = (Button) findViewById(R.id.btn_select);
        disk_upload_to_btn = (Button) findViewById(R.id.disk_upload_to_btn);

        // Shows the category passed by the caller; the type list can change it later.
        disk_upload_to_btn.setText(TYPES[currentType]);

        chooser_type_ll = (LinearLayout) findViewById(R.id.chooser_type_ll);
        share_cb = (CheckBox) findViewById(R.id.share_cb);
        chooser_picture_ll = (LinearLayout) findViewById(R.id.chooser_picture_ll);
        findViewById(R.id.chooser_picture_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideListAnimation(chooser_picture_ll);
            }
        });
        //照片
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.chooser_picture_recycleview);
        mPictureAdapter = new PictureAdapter(mContext, currentImageFolder.files, MyUtils.getWidthPixels(this));
        mRecyclerView.setHasFixedSize(true);
        // This sets the remove duration on the default animator, which is replaced on the next
        // line, so only the add duration of FadeInAnimator is set.
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {// 点击事件，
                // 如果点击的是拍照
                if (position == 0) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showCamera();
                    } else {
                        goCamare();
                    }
                } else {
                    // 点击选中
                    currentPosition = position;
                    // Tapping position 3 first selects item 2 and sets oldPosition to 3; tapping 5
                    // next deselects item 2, selects item 4 and redraws both cells; tapping 5
                    // again deselects item 4 and resets currentPosition to -1; a fourth tap on 5
                    // selects it again.
                    if (oldPosition == -1) {
                        mPictureAdapter.getItem(currentPosition - 1).setSelected(true);
                        mPictureAdapter.notifyItemChanged(currentPosition);
                        oldPosition = position;
                    } else if (currentPosition != oldPosition) {
                        mPictureAdapter.getItem(oldPosition - 1).setSelected(false);
                        mPictureAdapter.getItem(currentPosition - 1).setSelected(true);
                        mPictureAdapter.notifyItemChanged(oldPosition);
                        mPictureAdapter.notifyItemChanged(currentPosition);
                        oldPosition = position;
                    } else if (currentPosition == oldPosition) {
                        if (mPictureAdapter.getItem(oldPosition - 1).isSelected()) {
                            mPictureAdapter.getItem(oldPosition - 1).setSelected(false);
                            currentPosition = -1;
                            mPictureAdapter.notifyItemChanged(oldPosition);
                        } else {
                            mPictureAdapter.getItem(oldPosition - 1).setSelected(true);
                            mPictureAdapter.notifyItemChanged(oldPosition);
                        }
                        oldPosition = position;
                    }
                }
            }
        });

        // 文件夹
        ListView mListView = (ListView) findViewById(R.id.chooser_picture_listview);
        folderAdapter = new FolderAdapter(mContext, mDirPaths);
        mListView.setAdapter(folderAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                currentImageFolder = mDirPaths.get(position);
                // From here on, the shown folder is the one from mDirPaths, and the grid is
                // rebuilt from it.
                Log.d("picker", position + "-------" + currentImageFolder.getName() + "----" + currentImageFolder.files.size());
                hideListAnimation(chooser_picture_ll);
                // FileItem objects are shared between imageAll and the directory folders, so the
                // old item's flag is cleared here or it would still show as selected when another
                // folder lists it.
                if (oldPosition != -1) {
                    mPictureAdapter.getItem(oldPosition - 1).setSelected(false);
                }
                currentPosition = -1;
                oldPosition = -1;
                mPictureAdapter.removeAll();
                // Each file of the chosen folder is inserted at getItemCount() - 1, which stays
                // the next slot as long as every insert adds one item.
                for (int i = 0; i < currentImageFolder.files.size(); i++) {
                    mPictureAdapter.insert(currentImageFolder.files.get(i),
                            mPictureAdapter.getItemCount() - 1);
                }
                // A count of one or less means only the camera cell is left, so the empty-content
                // view is shown.
                if (mPictureAdapter.getItemCount() > 1) {
                    findViewById(R.id.zwnr).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
                }
                btn_select.setText(MyUtils
                        .getTYString(currentImageFolder.getName()));
            }
        });
        // 文件类型
        ListView chooser_type_listview = (ListView) findViewById(R.id.chooser_type_listview);
        chooser_type_listview.setAdapter(new ChooserTypeAdapter(mContext,
                TYPES));
        chooser_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                if (chooser_type_ll.getVisibility() == View.VISIBLE) {
                    hideListAnimation(chooser_type_ll);
                }
                // Only the button label changes; upload reads this label to decide the type.
                disk_upload_to_btn.setText(TYPES[position]);
            }
        });
        // On M and later the scan runs only after the storage permission is granted; a denial runs
        // mAppManager.removeActivity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            readExternalStorage();
        } else {
            getThumbnail();
        }


    }

    /**
     * EXTRA_OUTPUT asks the camera to write the full-size photo to the file chosen in
     * getOutputMediaFileUri.
     */
    protected void goCamare() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动MediaStore图形界面

        Uri fileUri = getOutputMediaFileUri(intent); // 获取文件的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // 告诉相机拍摄完毕输出图片到指定的Uri
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Builds Pictures/Night/IMG_<yyyyMMdd_HHmmss>.jpg and stores its path, name and timestamp in
     * the camera fields; returns null if the directory cannot be created.
     */
    protected Uri getOutputMediaFileUri(Intent intent) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Night");
        if (!mediaStorageDir.exists()) {// 如果目录不存在
            if (!mediaStorageDir.mkdirs()) {// 创建目录
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // The timestamp is both the file name part and the date stored on the new FileItem, so two
        // shots in the same second get the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("zh", "CN"));
        cameraDateAdded = simpleDateFormat.format(new Date());

        // 创建照片文件
        cameraDisplayName = File.separator + "IMG_" + cameraDateAdded + ".jpg";
        File mediaFile = new File(mediaStorageDir.getPath() + cameraDisplayName);
        cameraPath = mediaFile.getAbsolutePath();
        Uri fileUri = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mediaFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(mediaFile);
        }
        return fileUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result with a prepared camera path is handled; the request code is not checked.
        if (resultCode == RESULT_OK && cameraPath != null) {
            FileItem item = new FileItem(cameraPath, cameraDisplayName, "", cameraDateAdded, true);
            // The photo goes first in the "all pictures" folder and is also inserted into the grid
            // at 0.
            imageAll.files.add(0, item);
            if (oldPosition != -1) {
                mPictureAdapter.getItem(oldPosition - 1).setSelected(false);
            }
            mPictureAdapter.insert(item, 0);
            mPictureAdapter.notifyDataSetChanged();
            // The new photo becomes the selection, and position 1 is the first picture after the
            // camera cell; the last constructor argument is true, as with the pre-selected item.
            oldPosition = 1;
            currentPosition = 1;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own title-bar clicks before the right-hand text is checked
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_text_right:
                upload();
                break;
            default:
                break;
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    private void getThumbnail() {
        Cursor cursor = mContentResolver.query(contentUri, projection, null, null, null);

        // An empty result leaves the lists empty, and only the empty-content check below runs.
        if (cursor != null && cursor.moveToFirst()) {
            // 获取各列的索引
            final int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            final int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            final int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            final int dateAddedIndex = cursor.getColumnIndex("date_added");

            do {
                // 获取图片的路径
                String path = cursor.getString(dataIndex);
                String fileName = cursor.getString(displayNameIndex);
                String addedTime = cursor.getString(dateAddedIndex);
                String fileSize = cursor.getString(sizeIndex);
                FileItem item = new FileItem(path, fileName, fileSize,
                        addedTime, false);
                // Each image is added to three lists: the all-pictures folder, the grid's backing
                // list and its directory's folder.
                imageAll.files.add(item);
                currentImageFolder.files.add(item);
                // 获取该图片的父路径名
                File parentFile = new File(path).getParentFile();
                // A path without a parent still appears in the all-pictures folder and grid, but
                // in no directory folder.
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                FileFloder filefloder = null;
                // 利用一个HashMap防止多次扫描同一个文件夹
                if (tmpDir.containsKey(dirPath)) {
                    // 获取已经保存的某个文件夹
                    filefloder = mDirPaths.get(tmpDir.get(dirPath));
                } else {
                    filefloder = new FileFloder();
                    filefloder.setDir(dirPath);
                    // Only the first image met in a directory is recorded as its first file path.
                    filefloder.setFirstFilePath(path);
                    mDirPaths.add(filefloder);
                    // indexOf finds the entry just appended, so the stored value equals the list's
                    // last index.
                    tmpDir.put(dirPath, mDirPaths.indexOf(filefloder));
                }
                filefloder.files.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // The adapter's list was filled directly, so one full refresh makes the grid show it.
        mPictureAdapter.notifyDataSetChanged();
        if (mPictureAdapter.getItemCount() > 1) {
            findViewById(R.id.zwnr).setVisibility(View.GONE);
        } else {
            findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
        }
        tmpDir = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops any upload's loading state before the normal back handling, which runs
            // either way.
            if (mUploadFileService != null) {
                mUploadFileService.cancleLoading();
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request code 4 is the camera permission and 7 is storage; PermissionUtils calls back with
     * these codes.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    goCamare();
                    break;
                case 7:
                    getThumbnail();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    // A refused camera permission just skips taking a photo.
                    break;
                case 7:
                    // Without storage access the picture list cannot be built, so removeActivity
                    // is called.
                    mAppManager.removeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求相机权限
     */
    public void showCamera() {
        PermissionUtils.requestPermission(this, 4, mPermissionGrant);
    }

    public void readExternalStorage() {
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to PermissionUtils, which reports it through mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
