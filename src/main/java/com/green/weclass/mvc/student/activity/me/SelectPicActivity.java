/*
 * Lets the user pick pictures from the device's MediaStore image collection, take a new one with
 * the camera or, in single-pick mode, send the chosen one to an external editor, then returns the
 * result to the caller. Once storage permission is granted, getThumbnail reads every image row
 * into an all-pictures folder (slot 0 of mDirPaths) plus one folder per parent directory, and the
 * folder list swaps which folder's files the grid adapter shows. Grid taps keep each FileItem's
 * selected flag and the shared selectList in step, with MAX_COUNT switching between a capped
 * multi-select and a single-select mode tracked by oldPosition. Confirming returns selectList
 * under "LIST".
 */
package com.green.weclass.mvc.student.activity.me;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.FolderAdapter;
import com.green.weclass.mvc.student.adapter.HeaderUploadAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileFloder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SelectPicActivity extends BaseActivity {

    private HeaderUploadAdapter mHeaderUploadAdapter;
    /**
     * Maps a directory's absolute path to that folder's index in mDirPaths while getThumbnail
     * scans, so each directory gets exactly one FileFloder; it is set to null once the scan
     * finishes.
     */
    private HashMap<String, Integer> tmpDir = new HashMap<String, Integer>();
    /**
     * Folders shown in the drop-down list; imageAll is added in initView before any scan adds
     * directories, so list position 0 always means all pictures.
     */
    private ArrayList<FileFloder> mDirPaths = new ArrayList<>();
    private FileFloder imageAll;
    /**
     * Folder whose files the grid shows; it starts as a separate empty folder that getThumbnail
     * fills, then becomes whichever folder is picked from the list.
     */
    private FileFloder currentImageFolder;
    private FolderAdapter folderAdapter;
    private Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private ContentResolver mContentResolver;
    /**
     * Of these columns, getThumbnail reads DATA, DISPLAY_NAME, DATE_ADDED and SIZE.
     */
    private String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
    /**
     * These three are set by getOutputMediaFileUri just before the camera starts and read back in
     * onActivityResult for request code 1 to build the new FileItem.
     */
    private String cameraPath = "";
    private String cameraDateAdded = "";
    private String cameraDisplayName = "";
    /**
     * Overwritten from the MAX_COUNT intent extra; the value 1 switches every selection path to
     * single-select handling and shows the edit button.
     */
    private int MAX_COUNT = 9;
    /**
     * Kept in step with each FileItem's selected flag; it can hold items from folders other than
     * the one shown.
     */
    private ArrayList<FileItem> selectList = new ArrayList<>();
    /**
     * True while the all-pictures folder (list position 0) is shown, so a camera photo is put into
     * the grid only then.
     */
    private boolean isAllTp = true;
    /**
     * Used only when MAX_COUNT is 1; oldPosition is the grid position of the selected item in the
     * current folder, or -1 when none is there.
     */
    private int currentPosition = -1;
    private int oldPosition = -1;
    @BindView(R.id.header_upload_recycleview)
    RecyclerView header_upload_recycleview;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.header_upload_ll)
    LinearLayout header_upload_ll;
    @BindView(R.id.header_upload_listview)
    ListView header_upload_listview;
    @BindView(R.id.header_upload_top)
    View header_upload_top;
    @BindView(R.id.header_camera_fab)
    FloatingActionButton header_camera_fab;
    @BindView(R.id.yl_tv)
    TextView yl_tv;
    private MyViewHolder.MyItemClickListener onMyItemClickListener = new MyViewHolder.MyItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // Single-select has three cases: with no selected item in this grid, any leftover
            // selection (possibly from another folder) is cleared and the tapped item selected; a
            // different item moves the selection; the same item toggles it.
            if (MAX_COUNT == 1) {
                currentPosition = position;
                if (oldPosition == -1) {
                    for (FileItem selected : selectList) {
                        selected.setSelected(false);
                    }
                    selectList.clear();
                    FileItem fileItem = mHeaderUploadAdapter.getItem(currentPosition);
                    fileItem.setSelected(true);
                    mHeaderUploadAdapter.notifyItemChanged(currentPosition);
                    oldPosition = position;
                    selectList.add(fileItem);
                } else {
                    // For example, with item 2 selected, tapping 5 deselects 2, selects 5 and sets
                    // oldPosition to 5.
                    if (currentPosition != oldPosition) {
                        FileItem oldFileItem = mHeaderUploadAdapter.getItem(oldPosition);
                        FileItem currentFileItem = mHeaderUploadAdapter.getItem(currentPosition);
                        oldFileItem.setSelected(false);
                        currentFileItem.setSelected(true);
                        mHeaderUploadAdapter.notifyItemChanged(oldPosition);
                        mHeaderUploadAdapter.notifyItemChanged(currentPosition);
                        oldPosition = position;
                        selectList.remove(oldFileItem);
                        selectList.add(currentFileItem);
                    } else {
                        // Tapping 5 again empties selectList, but oldPosition stays 5 so a third
                        // tap on 5 selects it again through this same branch.
                        if (currentPosition == oldPosition) {
                            FileItem oldFileItem = mHeaderUploadAdapter.getItem(oldPosition);
                            if (oldFileItem.isSelected()) {
                                oldFileItem.setSelected(false);
                                selectList.remove(oldFileItem);
                            } else {
                                oldFileItem.setSelected(true);
                                selectList.add(oldFileItem);
                            }
                            mHeaderUploadAdapter.notifyItemChanged(oldPosition);
                            oldPosition = position;
                        }
                    }
                }
            } else {
                // Multi-select: with MAX_COUNT 9 and nine items chosen, tapping an unselected
                // tenth stops at the toast, while tapping any chosen one removes it and the
                // counter falls to 8/9.
                FileItem item = mHeaderUploadAdapter.getItem(position);
                // only block new selections once the limit is reached; deselecting stays possible
                if (!item.isSelected() && selectList.size() >= MAX_COUNT) {
                    Toast.makeText("超过最大选择个数").show();
                    return;
                }
                if (item.isSelected()) {
                    item.setSelected(false);
                    selectList.remove(item);
                } else {
                    item.setSelected(true);
                    selectList.add(item);
                }
                mHeaderUploadAdapter.notifyItemChanged(position);
                setRightText();
            }
        }
    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                isAllTp = true;
            } else {
                isAllTp = false;
            }
            currentImageFolder = mDirPaths.get(position);
            Log.d("SelectPicActivity", position + "-------" + currentImageFolder.getName() + "----" + currentImageFolder.files.size());
            hideListAnimation(header_upload_ll);
            // Refills the grid from the chosen folder, inserting each item at the current count so
            // the folder's order is kept.
            mHeaderUploadAdapter.removeAll();
            for (int x = 0; x < currentImageFolder.files.size(); x++) {
                mHeaderUploadAdapter.insert(currentImageFolder.files.get(x), mHeaderUploadAdapter.getItemCount());
            }
            // Re-finds the single selected item in the new folder; if it lives elsewhere indexOf
            // gives -1, so the next tap takes the first-selection path and replaces it.
            if (MAX_COUNT == 1) {
                oldPosition = selectList.isEmpty() ? -1 : currentImageFolder.files.indexOf(selectList.get(0));
            }
            titlebarContent.setText(MyUtils.getTYString(currentImageFolder.getName()));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_header_upload;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Read before initView, which already uses MAX_COUNT for the button text and the edit
        // button.
        MAX_COUNT = getIntent().getIntExtra("MAX_COUNT", MAX_COUNT);
        mContentResolver = getContentResolver();
        initView();
    }

    private void initView() {
        setTextView(getResources().getString(R.string.all_picture));
        setRightText();
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        setContentType(false);
        titlebarContent.setOnClickListener(this);
        // The all-pictures folder gets a directory name built from the string resource, and is
        // registered first so it sits at list position 0.
        imageAll = new FileFloder();
        imageAll.setDir("/" + getResources().getString(R.string.all_picture));
        currentImageFolder = new FileFloder();
        mDirPaths.add(imageAll);
        header_camera_fab.setOnClickListener(this);
        if (MAX_COUNT == 1) {
            edit_tv.setVisibility(View.VISIBLE);
        } else {
            edit_tv.setVisibility(View.GONE);
        }
        header_upload_top.setOnClickListener(this);
        yl_tv.setOnClickListener(this);
        // getThumbnail later prepends the scanned images to currentImageFolder.files, the list
        // handed to the adapter here.
        mHeaderUploadAdapter = new HeaderUploadAdapter(mContext, currentImageFolder.files, MyUtils.getWidthPixels(this));
        MyUtils.setRecyclerView(mContext, header_upload_recycleview, 1);
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        header_upload_recycleview.setLayoutManager(manager1);
        header_upload_recycleview.setAdapter(mHeaderUploadAdapter);
        mHeaderUploadAdapter.setOnItemClickListener(onMyItemClickListener);
        folderAdapter = new FolderAdapter(mContext, mDirPaths);
        header_upload_listview.setAdapter(folderAdapter);
        header_upload_listview.setOnItemClickListener(onItemClickListener);
        // From Android M on, reading images waits for the runtime permission callback (code 7);
        // earlier versions scan at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            readExternalStorage();
        } else {
            getThumbnail();
        }
    }

    private void setRightText() {
        // Multi-select shows the running count, for example 确定(3/9) with three of nine chosen.
        if (MAX_COUNT == 1) {
            titlebarTextRight.setText("确定");
        } else {
            titlebarTextRight.setText("确定(" + selectList.size() + "/" + MAX_COUNT + ")");
        }
    }

    /**
     * Records the arrow state in the title view's tag (1 up, 0 down), which onClick reads to
     * toggle; initView sets it before the click listener is attached.
     */
    private void setContentType(boolean isUp) {
        Drawable drawable;
        if (isUp) {
            titlebarContent.setTag(1);
            drawable = getResources().getDrawable(R.drawable.arrow_gray_up);
        } else {
            titlebarContent.setTag(0);
            drawable = getResources().getDrawable(R.drawable.arrow_gray_down);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titlebarContent.setCompoundDrawables(null, null, drawable, null);
        titlebarContent.setCompoundDrawablePadding(3);
    }

    public void selectAllFile(View v) {
        // Toggles the folder panel; when opening it, passes the folder now shown to the list
        // adapter before refreshing it.
        if (header_upload_ll.getVisibility() == View.VISIBLE) {
            hideListAnimation(header_upload_ll);
        } else {
            header_upload_ll.setVisibility(View.VISIBLE);
            showListAnimation(header_upload_ll);
            folderAdapter.setCurrentFileFolder(currentImageFolder);
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void showListAnimation(LinearLayout linearLayout) {
        // Slides the panel in from one own height above its place down to its place over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(200);
        linearLayout.startAnimation(translateAnimation);
    }

    public void hideListAnimation(LinearLayout relativeLayout) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(200);
        relativeLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation only moves the drawing, so the panel is set to GONE when
                // the slide ends; otherwise it would reappear in place.
                relativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void selectPic(String imagePath, int type) {
        // The extension is whatever follows the last dot: for photo.JPG it is JPG, lowercased to
        // jpg for the MIME lookup; with no dot the whole path is used.
        String extension = imagePath.substring(imagePath.lastIndexOf('.') + 1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
        if (mimeType == null) {
            mimeType = "unknown";
        }
        File file = new File(imagePath);
        Intent intent = new Intent(Intent.ACTION_EDIT);
        Uri uri;
        // From Android N on, file URIs go through the app's FileProvider, whose authority is the
        // package name plus .fileprovider, with a read grant; older versions pass a plain file
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Asks the editor to write into a new EDIT_ file that keeps the source image's extension.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaUri(extension));
        // type becomes the request code; onClick passes 4, which onActivityResult handles
        // separately from permission code 4 in mPermissionGrant.
        startActivityForResult(Intent.createChooser(intent, "Edit with"), type);
    }

    protected void goCamare() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getOutputMediaFileUri also records the target path and names that onActivityResult reads
        // for request code 1.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUri(cameraIntent));
        startActivityForResult(cameraIntent, 1);
    }

    protected Uri getOutputMediaUri(String extension) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("zh", "CN"));
        String timeStamp = sdf.format(new Date());
        // The name is EDIT_ plus a yyyyMMdd_HHmmss timestamp, with a leading separator so it
        // appends directly to the image directory path.
        String displayName = File.separator + "EDIT_" + timeStamp + "." + extension;
        String path = MyUtils.getImagePath(mContext);
        File mediaFile = new File(path + displayName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mediaFile);
        } else {
            return Uri.fromFile(mediaFile);
        }
    }

    protected Uri getOutputMediaFileUri(Intent pcIntent) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("zh", "CN"));
        // cameraDateAdded keeps this formatted timestamp rather than a MediaStore seconds value,
        // and cameraDisplayName keeps the leading separator; both go into the FileItem built for
        // the photo.
        cameraDateAdded = sdf.format(new Date());
        cameraDisplayName = File.separator + "CAMERA_" + cameraDateAdded + ".jpg";
        String path = MyUtils.getImagePath(mContext);
        File mediaFile = new File(path + cameraDisplayName);
        cameraPath = mediaFile.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mediaFile);
            pcIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri;
        } else {
            return Uri.fromFile(mediaFile);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.titlebar_text_right) {
            // Confirm returns selectList serialized under LIST with RESULT_OK; an empty selection
            // only shows a toast.
            if (selectList.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LIST", selectList);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                mAppManager.removeActivity();
            } else {
                Toast.makeText("请选中后再进行此操作").show();
            }
        } else if (view.getId() == R.id.titlebar_content) {
            // Tag 0 means the arrow points down, so the click flips it before toggling the panel.
            if ((Integer) view.getTag() == 0) {
                setContentType(true);
            } else {
                setContentType(false);
            }
            selectAllFile(view);
        } else if (view.getId() == R.id.header_camera_fab) {
            // On M and later the camera waits for camera, then write-storage permission, see
            // mPermissionGrant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showCamera();
            } else {
                goCamare();
            }
        } else if (view.getId() == R.id.header_upload_top) {
            setContentType(false);
            hideListAnimation(header_upload_ll);
        } else if (view.getId() == R.id.yl_tv) {
            if (selectList.size() > 0) {
                // Preview receives the selection through the static MyUtils.FDTPS list, replaced
                // here; the bundle carries only the start position 0.
                MyUtils.FDTPS.clear();
                MyUtils.FDTPS.addAll(selectList);
                Intent intent = new Intent(mContext, PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText("请选中后再进行此操作").show();
            }
        } else if (view.getId() == R.id.edit_tv) {
            if (selectList.size() > 0) {
                // The edit button is visible only in single-select mode, so the first entry is the
                // one chosen image.
                selectPic(selectList.get(0).getPath(), 4);
            } else {
                Toast.makeText("请选中后再进行此操作").show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 camera, 3 a returned content URI, 4 edit.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && cameraPath != null) {
            File file = new File(cameraPath);
            if (file.exists() && file.isFile()) {
                // The new photo is created already selected.
                FileItem fileItem = new FileItem(cameraPath, cameraDisplayName, file.length() + "", cameraDateAdded, true);
                // The grid holds the photo only when all pictures are shown; in single-select mode
                // the old grid selection is cleared and, as the photo lands at position 0,
                // oldPosition becomes 0.
                if (isAllTp) {
                    if (MAX_COUNT == 1) {
                        if (oldPosition != -1) {
                            mHeaderUploadAdapter.getItem(oldPosition).setSelected(false);
                        }
                        currentPosition = 0;
                        oldPosition = currentPosition;
                    }
                    mHeaderUploadAdapter.insert(fileItem, 0);
                    mHeaderUploadAdapter.notifyDataSetChanged();
                }
                // imageAll gets the photo in every case, so it is there when the user switches
                // back to all pictures.
                imageAll.files.add(0, fileItem);
                // Single-select keeps just the photo: earlier picks are deselected and, when
                // another folder is shown, oldPosition is reset because the photo is not in that
                // grid.
                if (MAX_COUNT == 1) {
                    for (FileItem selected : selectList) {
                        selected.setSelected(false);
                    }
                    selectList.clear();
                    if (!isAllTp) {
                        oldPosition = -1;
                        mHeaderUploadAdapter.notifyDataSetChanged();
                    }
                }
                // In multi-select the photo is appended to the existing selection.
                selectList.add(fileItem);
                setRightText();
            } else {
                Toast.makeText("拍照异常").show();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            Intent intent = new Intent();
            if (data == null) {
                intent.putExtra("path", "");
                setResult(Activity.RESULT_CANCELED, intent);
            } else {
                Uri uri = data.getData();
                // MyUtils.getPath turns the returned content URI into a file path for the caller.
                intent.putExtra("path", MyUtils.getPath(mContext, uri));
                setResult(Activity.RESULT_OK, intent);
            }
            mAppManager.removeActivity();
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 3) {
            Intent intent = new Intent();
            // A cancelled request 3 still reports cameraPath, which stays empty unless a camera
            // capture was started earlier.
            intent.putExtra("path", cameraPath);
            setResult(Activity.RESULT_CANCELED, intent);
            mAppManager.removeActivity();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            Intent intent = new Intent();
            // An edit result with no intent or no URI is passed on as cancelled with an empty
            // path.
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    intent.putExtra("path", "");
                    setResult(Activity.RESULT_CANCELED, intent);
                } else {
                    intent.putExtra("path", MyUtils.getPath(mContext, uri));
                    setResult(Activity.RESULT_OK, intent);
                }
            } else {
                intent.putExtra("path", "");
                setResult(Activity.RESULT_CANCELED, intent);
            }
            mAppManager.removeActivity();
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    private void getThumbnail() {
        // No selection and no sort order, so every image row comes in the provider's default
        // order.
        Cursor mCursor = mContentResolver.query(contentUri, projection, null, null, null);
        // moveToFirst fails on an empty result, leaving only the empty all-pictures folder; the
        // cursor is closed either way.
        if (mCursor.moveToFirst()) {
            // Column indexes are looked up once, outside the row loop.
            int indexData = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int indexSize = mCursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            int indexDisplayName = mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            int indexDateAdded = mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            do {
                String data = mCursor.getString(indexData);
                String displayName = mCursor.getString(indexDisplayName);
                String dateAdded = mCursor.getString(indexDateAdded);
                String size = mCursor.getString(indexSize);
                FileItem fileInfo = new FileItem(data, displayName, size, dateAdded, false);
                // Each row is prepended to every list, so they end in reverse cursor order: rows
                // A, B, C show as C, B, A.
                imageAll.files.add(0, fileInfo);
                currentImageFolder.files.add(0, fileInfo);
                File parentFile = new File(data).getParentFile();
                // An image whose path has no parent stays in all pictures but joins no directory
                // folder.
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                FileFloder folderBean;
                // The first row seen in a directory creates its folder and sets its first file
                // path; the stored index is the new last slot, e.g. 1 for the first directory
                // after imageAll.
                if (!tmpDir.containsKey(dirPath)) {
                    folderBean = new FileFloder();
                    folderBean.setDir(dirPath);
                    folderBean.setFirstFilePath(data);
                    mDirPaths.add(folderBean);
                    tmpDir.put(dirPath, mDirPaths.indexOf(folderBean));
                } else {
                    folderBean = mDirPaths.get(tmpDir.get(dirPath));
                }
                folderBean.files.add(0, fileInfo);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        tmpDir = null;
    }

    public void showCamera() {
        PermissionUtils.requestPermission(this, 4, mPermissionGrant);
    }

    public void readExternalStorage() {
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    public void writeExternalStorage() {
        PermissionUtils.requestPermission(this, 8, mPermissionGrant);
    }

    // request codes: 4 camera, 7 read storage, 8 write storage
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Code 7 loads the images; camera (4) on M and later chains to write storage (8), and
            // only that grant opens the camera.
            switch (requestCode) {
                case 7:
                    getThumbnail();
                    break;
                case 8:
                    goCamare();
                    break;
                case 4:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        writeExternalStorage();
                    } else {
                        goCamare();
                    }
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                // Without read permission there is nothing to show, so the activity is removed
                // through mAppManager; the other denials only show a toast.
                case 7:
                    Toast.makeText("获取读取权限失败，请授权应用许可后再进行此操作").show();
                    mAppManager.removeActivity();
                    break;
                case 8:
                    Toast.makeText("获取写入存储权限失败，请授权应用许可后再进行此操作").show();
                    break;
                case 4:
                    Toast.makeText("获取使用相机权限失败，请授权应用许可后再进行此操作").show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result with mPermissionGrant to PermissionUtils, so the callbacks
        // above receive grants and denials.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
