/*
 * Shows the network disk home screen: a two-column grid of category tiles, each opening a list
 * screen or the share screen, plus a pop-up window for choosing a local file to upload. A tap in
 * the pop-up records the clicked id and gets storage permission on API 23 and up. viewTip then
 * opens the matching chooser activity with typeIndex 0. onActivityResult uploads a file that comes
 * back as a data URI under a handled request code.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.teacher.adapter.HomeMapAdapter;
import com.green.weclass.other.cusView.MoreWindow;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UploadFileService;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网盘界面
 */
public class NetWebsiteDiskActivityNew extends BaseActivity {
    private MoreWindow mMoreWindow;
    private HomeMapAdapter mAdapter;
    /**
     * Tile data keyed by position; initView replaces it with the TreeMap from getMaps, which keeps
     * the keys in ascending order.
     */
    private Map<Integer, Object> maps = new Hashtable<Integer, Object>();
    private File uploadFile;

    /**
     * Request codes: the picture and other choosers use REQUEST_PICK, while the document, video
     * and music choosers use FILE_RESULT_CODE.
     */
    private static final int REQUEST_PICK = 0;
    private static final int FILE_RESULT_CODE = 100;
    private static final int OTHER_RESULT_CODE = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_website_disk_new;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView("网盘");
        titlebarTextRight.setText("详情");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setOnClickListener(this);
        ((ImageView) findViewById(R.id.net_website_disk_img)).setOnClickListener(this);
        maps = getMaps();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.net_website_disk_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new HomeMapAdapter(maps, mContext);
        recyclerView.setAdapter(mAdapter);
        // Tile 8 opens the share screen; any other tile opens the list screen with the tile's
        // title and its position as "type".
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                if (position == 8) {
                    intent.setClass(NetWebsiteDiskActivityNew.this, NetWebsiteShareActivity.class);
                } else {
                    intent.setClass(NetWebsiteDiskActivityNew.this, NetWebsiteDiskListActivity.class);
                    intent.putExtra("title", ((HomeItems) maps.get(position)).getName());
                    intent.putExtra("type", position);
                }
                startActivity(intent);
            }
        });
    }

    // 初始化list数据
    public TreeMap<Integer, Object> getMaps() {
        // Titles and icons are paired by index, so the title array must not have more entries than
        // the nine icons listed here.
        String[] titles = getResources().getStringArray(R.array.net_website_disk_type);
        int[] imgs = new int[]{R.drawable.net_all, R.drawable.net_doc, R.drawable.net_video, R.drawable.net_music,
                R.drawable.net_picture, R.drawable.net_other, R.drawable.net_trash,
                R.drawable.net_share, R.drawable.net_share_g};
        TreeMap<Integer, Object> apps = new TreeMap<Integer, Object>();
        HomeItems homeItems = null;
        for (int i = 0; i < titles.length; i++) {
            homeItems = new HomeItems();
            homeItems.setName(titles[i]);
            homeItems.setImaSrc(imgs[i]);
            apps.put(i, homeItems);
        }
        return apps;
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.net_website_disk_img:
                showMoreWindow(v);
                break;
            case R.id.titlebar_text_right:
                Intent intent = new Intent(this, NetWebsiteUseDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The window is built and initialised on first use, then reused.
     */
    private void showMoreWindow(View parent) {
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this, mOnClickListener);
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(parent, 10);
    }

    /**
     * View id of the last tap in the pop-up, or -1 before any tap; viewTip reads it after the
     * permission step.
     */
    private int onclickId = -1;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onclickId = v.getId();
            // On API 23 and up, viewTip runs from the permission callback; older versions run it
            // at once.
            if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
                readExternalStorage();
            } else {
                viewTip();
            }
        }
    };

    private void viewTip() {
        // No pop-up item has been tapped yet, so there is nothing to open.
        if (onclickId == -1) {
            return;
        }
        // Each chooser gets typeIndex 0, which sets its initial upload category to the first entry
        // of its type list.
        if (onclickId == R.id.more_window_doc) {
            Intent intent = new Intent(this, ChooserDocActivity.class);
            intent.putExtra("typeIndex", 0);
            startActivityForResult(intent, FILE_RESULT_CODE);
        } else if (onclickId == R.id.more_window_video) {
            Intent intent = new Intent(this, ChooserVideoActivity.class);
            intent.putExtra("typeIndex", 0);
            startActivityForResult(intent, FILE_RESULT_CODE);
        } else if (onclickId == R.id.more_window_music) {
            Intent intent = new Intent(this, ChooserMusicActivity.class);
            intent.putExtra("typeIndex", 0);
            startActivityForResult(intent, FILE_RESULT_CODE);
        } else if (onclickId == R.id.more_window_picture) {
            Intent intent = new Intent(this, ChooserPictureActivity.class);
            intent.putExtra("typeIndex", 0);
            startActivityForResult(intent, REQUEST_PICK);
        } else if (onclickId == R.id.more_window_other) {
            Intent intent = new Intent(this, ChooserOtherActivity.class);
            intent.putExtra("typeIndex", 0);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes with a non-null data URI lead to an upload; results for
        // REQUEST_PICK are ignored here.
        if ((requestCode == OTHER_RESULT_CODE || requestCode == FILE_RESULT_CODE) && data != null && data.getData() != null) {
            // The category is "30" by default and "50" for OTHER_RESULT_CODE.
            String type = "30";
            if (requestCode == OTHER_RESULT_CODE) {
                type = "50";
            }
            Uri uri = data.getData();
            // The URI's path is used directly as the file path, giving both the name and the path
            // passed to the upload.
            File file = new File(uri.getPath());
            UploadFileService ufs = new UploadFileService(mContext, file.getName(), type, file.getPath(), false);
            ufs.upload();
        }
    }

    /**
     * Callbacks for request code 7: a grant opens the chooser for the recorded tap, and a refusal
     * shows a toast asking the user to grant access first.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    viewTip();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText("无法访问媒体设备，请授权应用许可后再进行此操作").show();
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
