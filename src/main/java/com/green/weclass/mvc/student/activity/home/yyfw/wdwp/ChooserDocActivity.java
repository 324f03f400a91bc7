/*
 * Scans external storage on a background thread for files whose names end in one of the configured
 * document suffixes, lists them, and lets the user pick one file and an upload category before
 * handing both to UploadFileService. baseSetContentView loads the category and suffix arrays and
 * the "typeIndex" extra, then initView wires the views, shows the loading animation and starts
 * AsyncConvenienceDoc. The task fills foundList in the background; onPostExecute copies it into
 * docList, refreshes the adapter and hides the loading view. The selected row is tracked in
 * oldPosition and currentPosition, which the click listener writes and upload() reads.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ChooserFileAdapter;
import com.green.weclass.mvc.student.adapter.ChooserTypeAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UploadFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *@Describe  选择文档
 */
public class ChooserDocActivity extends BaseActivity {
    /**
     * TYPES holds the category labels shown in the type list and on the upload button; DOC_TYPE
     * holds file-name suffixes, and a match's index in it becomes the item's docTypeId.
     */
    private String[] TYPES, DOC_TYPE;
    /**
     * Index into TYPES taken from the launching intent; the value 1 also locks the category in
     * selectType.
     */
    private int currentType = -1;
    private ChooserFileAdapter mAdapter;
    /**
     * Backing list of the adapter; it is only written on the main thread in onPostExecute.
     */
    private List<FileItem> docList = new ArrayList<FileItem>();
    /**
     * Filled by the recursive scan on the background thread, then copied into docList once the
     * scan ends.
     */
    private List<FileItem> foundList = new ArrayList<FileItem>();
    private ImageView iv_loading;
    /**
     * Set to null by hideLoading after stopping, so displayLoading fetches the drawable again.
     */
    private AnimationDrawable _animaition;
    private RelativeLayout rl_loading;
    private LinearLayout chooser_type_ll;
    private Button disk_upload_to_btn;
    private CheckBox share_cb;
    /**
     * Both use -1 for no row; currentPosition is the row upload() sends, oldPosition the row
     * clicked last.
     */
    private int oldPosition = -1, currentPosition = -1;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        TYPES = getResources().getStringArray(R.array.net_website_disk_type_new);
        DOC_TYPE = getResources().getStringArray(R.array.net_website_doc_type);
        currentType = getIntent().getIntExtra("typeIndex", -1);
        initView();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.net_doc));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(mContext.getResources().getString(R.string.disk_upload));
        disk_upload_to_btn = (Button) findViewById(R.id.disk_upload_to_btn);
        // The button text starts as the category for currentType and is what upload() later reads
        // as the target type.
        disk_upload_to_btn.setText(TYPES[currentType]);
        chooser_type_ll = (LinearLayout) findViewById(R.id.chooser_type_ll);
        share_cb = (CheckBox) findViewById(R.id.share_cb);


        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.chooser_doc_recycleview);
        mAdapter = new ChooserFileAdapter(mContext, docList, 2);
        mRecyclerView.setHasFixedSize(true);
        //动画
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A click on the adapter's last position is ignored and changes no selection.
                if (postion == mAdapter.getItemCount() - 1) {
                    return;
                }
                currentPosition = postion;
                // First click ever: select the row and remember it.
                if (oldPosition == -1) {
                    mAdapter.getItem(currentPosition).setSelected(true);
                    mAdapter.notifyItemChanged(currentPosition);
                    oldPosition = postion;
                    return;
                } else {
                    // A different row: clear the old row, select the new one and redraw both, so
                    // at most one row is selected.
                    if (currentPosition != oldPosition) {
                        mAdapter.getItem(oldPosition).setSelected(false);
                        mAdapter.getItem(currentPosition).setSelected(true);
                        mAdapter.notifyItemChanged(oldPosition);
                        mAdapter.notifyItemChanged(currentPosition);
                        oldPosition = postion;
                        return;
                    } else {
                        // Clicking the same row again toggles its selection. currentPosition is
                        // cleared when the row is deselected.
                        if (currentPosition == oldPosition) {
                            // Same row again flips its state. Trace: click 3 selects it; click 3
                            // clears it and sets currentPosition to -1; click 3 once more selects
                            // it and leaves currentPosition at 3.
                            if (mAdapter.getItem(oldPosition).isSelected()) {
                                mAdapter.getItem(oldPosition).setSelected(false);
                                mAdapter.notifyItemChanged(oldPosition);
                                currentPosition = -1;
                            } else {
                                mAdapter.getItem(oldPosition).setSelected(true);
                                mAdapter.notifyItemChanged(oldPosition);
                            }
                            oldPosition = postion;
                            return;
                        }
                    }
                }
            }
        });
        ListView mListView = (ListView) findViewById(R.id.chooser_type_listview);
        mListView.setAdapter(new ChooserTypeAdapter(mContext, this.TYPES));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category closes the panel if it is open; the label then goes on the
                // button, which upload() reads.
                if (chooser_type_ll.getVisibility() == View.VISIBLE) {
                    hideListAnimation(chooser_type_ll);
                }
                disk_upload_to_btn.setText(TYPES[position]);
            }
        });

        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading2);
        // The background drawable is the frame animation; setOneShot(false) makes it loop until
        // hideLoading stops it.
        iv_loading.setBackgroundResource(R.drawable.loading);
        _animaition = (AnimationDrawable) iv_loading.getBackground();
        _animaition.setOneShot(false);
        rl_loading.setVisibility(View.GONE);
        displayLoading();
        // Scans only when external storage is mounted; otherwise the loading view is hidden at
        // once and a message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();    // /sdcard/
            AsyncConvenienceDoc acd = new AsyncConvenienceDoc();
            acd.execute(path);
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.no_sd_card)).show();
        }
    }

    /**
     * 获取指定路径下所有文件
     *
     * @param path
     */
    private void getAllFiles(File path) {
        // This runs on the AsyncTask background thread and appends into foundList. onPostExecute
        // copies it into docList, the list the adapter shows, and tells the adapter.
        File[] files = path.listFiles();        //返回路径下的FILE对象
        // listFiles returns null for an unreadable directory or an I/O error, and such a directory
        // is skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {   //判断是否是目录
                    getAllFiles(file);      //递归遍历
                } else {
                    String fileName = file.getName();
                    // Suffixes are compared with endsWith, which is case-sensitive, and the index
                    // i of the matching suffix is kept as the type id.
                    for (int i = 0; i < DOC_TYPE.length; i++) {
                        if (fileName.endsWith(DOC_TYPE[i])) {
                            FileItem item = new FileItem();
                            item.setDisplay_name(fileName);
                            // Size in bytes and last-modified time in epoch milliseconds are
                            // stored as decimal strings.
                            item.setFile_size("" + file.length());
                            item.setDate_added("" + file.lastModified());
                            item.setPath(file.getPath());
                            item.setDocTypeId(i);
                            foundList.add(item);
                        }
                    }
                    // Prints the path of every non-directory file reached, matched or not.
                    System.out.println(file);
                }
            }
        }
    }

    class AsyncConvenienceDoc extends AsyncTask<File, String, List<FileItem>> {
        protected List<FileItem> doInBackground(File... param) {
            // Returns null; onPostExecute ignores its argument and reads foundList, which the scan
            // has filled by then.
            getAllFiles(param[0]);
            return null;
        }

        protected void onPostExecute(List<FileItem> result) {
            super.onPostExecute(result);
            hideLoading();
            // Runs on the main thread, so the adapter's list is only changed where the adapter is
            // notified.
            docList.addAll(foundList);
            mAdapter.notifyDataSetChanged();
            // More than one item means at least one real row besides the last position, so the
            // empty placeholder is hidden.
            if (mAdapter.getItemCount() > 1) {
                findViewById(R.id.zwnr).setVisibility(View.GONE);
            } else {
                findViewById(R.id.zwnr).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        // The drawable is only stopped and dropped when it is running; the loading layout is
        // hidden in every case.
        if (_animaition != null && _animaition.isRunning()) {
            _animaition.stop();
            _animaition = null;
        }
        rl_loading.setVisibility(View.GONE);
    }

    @Override
    public void displayLoading() {
        rl_loading.setVisibility(View.VISIBLE);
        // After hideLoading has nulled the field, the drawable is read again from the ImageView.
        if (_animaition == null) {
            _animaition = (AnimationDrawable) iv_loading.getBackground();
            _animaition.setOneShot(false);
        }
        // Stopping a running animation first makes start() replay it from the first frame.
        if (_animaition.isRunning()) {
            _animaition.stop();
        }
        _animaition.start();
    }

    /**
     * 上传文件
     */
    private void upload() {
        // -1 means nothing is selected, including after the selected row is clicked again.
        if (currentPosition == -1) {
            Toast.makeText(mContext.getResources().getString(R.string.please_select_file)).show();
        } else {
            FileItem item = mAdapter.getItem(currentPosition);
            String typeTemp = disk_upload_to_btn.getText().toString().trim();
            // When the button shows the "all documents" label, the plain document label is sent as
            // the type instead.
            if(getResources().getString(R.string.net_alldoc).equals(typeTemp)){
                typeTemp = getResources().getString(R.string.net_doc);
            }
            // The share check box becomes the flag "Y" or "N" passed to the upload service.
            String shareTemp = share_cb.isChecked()?"Y":"N";
            UploadFileService ufs = new UploadFileService(mContext, item.getDisplay_name(), typeTemp, item.getPath(),shareTemp);
            ufs.upload();
        }
    }

    /**
     * Takes a View, so it can be bound as a click handler; the panel toggles open or shut on each
     * call.
     */
    public void selectType(View view) {
        // A currentType of 1 means the caller fixed the category, so the panel is not opened.
        if (currentType == 1) {
            //指定了上传类型
            Toast.makeText(mContext.getResources().getString(R.string.only_type)).show();
        } else {
            if (chooser_type_ll.getVisibility() == View.VISIBLE) {
                hideListAnimation(chooser_type_ll);
            } else {
                // The panel is made visible before the animation starts so that the slide-in can
                // be seen.
                chooser_type_ll.setVisibility(View.VISIBLE);
                showListAnimation(chooser_type_ll);
            }
        }
    }

    /**
     * 显示listview动画
     */
    public void showListAnimation(LinearLayout relativeLayout) {
        // Slides in from one panel height below its place up to its laid-out position.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);// 设置动画持续时间
        relativeLayout.startAnimation(animation);
    }

    /**
     * 隐藏listview动画
     */
    public void hideListAnimation(final LinearLayout relativeLayout) {
        // Slides the panel down by its own height; it only becomes GONE in onAnimationEnd, so it
        // stays visible while it moves.
        TranslateAnimation animation = new TranslateAnimation(
                //TranslateAnimateion.RELATIVE_TO_SELF, 起始X偏移量(起点距离左方的位置),
                // TranslateAnimateion.RELATIVE_TO_SELF, 结束X偏移量(终点距离左方的位置),
                // TranslateAnimateion.RELATIVE_TO_SELF, 起始Y偏移量 (起点距离顶部的位置),
                // TranslateAnimateion.RELATIVE_TO_SELF, 结束Y偏移量 (终点距离顶部的位置)
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        // TranslateAnimation(float fromXDelta,float toXDelta,float fromYDelta,float
        // toYDelta)这个函数，参数分别是目标对象的X,Y坐标的开始位置和结束位置(相对自身坐标来说)。
        animation.setDuration(200);// 设置动画持续时间
        relativeLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relativeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the panel without checking whether it is visible.
     */
    public void cancelTypeSelect(View view) {
        hideListAnimation(chooser_type_ll);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right-hand title text starts upload().
            case R.id.titlebar_text_right:
                upload();
                break;
        }
    }

    /**
     * Takes a View so it can be bound as a click handler; it acts like the system back key.
     */
    public void back(View v) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.activity_chooser_doc;
    }

}
