/*
 * Shows one category of a user's network-disk files as a paged, pull-to-refresh list and runs file
 * actions on the items the user selects. The type extra picks the category, the filetype value
 * sent to the server and which bottom toolbar is shown. Pages come back through
 * UIHelper.getBeanList into a Handler that inserts rows ahead of the adapter's footer. Each file
 * action posts to its own Handler, and on success most of them call clearStatus and then
 * pageRestart to reload from page one. Selection state is shared through count, selectPosition,
 * mNetDiskBean and each bean's select status, and each toolbar button's tag decides whether a
 * click acts.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.NetdiskDescAdapter;
import com.green.weclass.mvc.student.bean.GenerateLinkBean;
import com.green.weclass.mvc.student.bean.GenerateLinkBeanResult;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.mvc.student.bean.NetDiskResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.MoreWindow;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.DownLoadFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BaseActivity drives the screen through baseSetContentView and getLayoutId, and routes view
 * clicks to the onClick override below. Implementing OnRefreshListener lets the swipe gesture call
 * onRefresh, which reloads from page one.
 */
public class NetWebsiteDiskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read once from the launching intent in initView and never changed afterwards. The values 6
     * and 7 each have their own toolbar, enabling rules and clearStatus branch; every other value
     * uses the general toolbar.
     */
    private int type;//文件类型（0:全部文件；1：文件；2：视频；3：音乐；4：照片；5：其他；6：回收站；7：共享文件）

    /**
     * Maps type to the filetype string sent with the list request in getData and with the unshare
     * request. A type with no entry makes SparseArray.get return null, and that null goes into the
     * request map as the parameter value.
     */
    private static SparseArray<String> fileType = new SparseArray<>();

    static {
        fileType.put(0, "70");
        fileType.put(1, "30");
        fileType.put(2, "10");
        fileType.put(3, "20");
        fileType.put(4, "40");
        fileType.put(5, "50");
        fileType.put(6, "60");
        fileType.put(7, "80");
    }

    private RecyclerView mRecyclerView;
    private LinearLayoutManager layout;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private NetdiskDescAdapter mAdapter;
    private TextView rv_result_tv;
    private MoreWindow mMoreWindow;

    /**
     * Handed to the adapter in initData. selectFile reads select statuses straight from this list
     * rather than through mAdapter.
     */
    ArrayList<NetDiskBean> arrayList = new ArrayList<NetDiskBean>();
    /**
     * Bean of the item last toggled, or the one pointAtSelected settles on after a deselect. The
     * download/open label is computed from its rowkey. The select-all and cancel loops also reuse
     * this field as their loop variable.
     */
    private NetDiskBean mNetDiskBean;
    /**
     * Number of items whose select status is 18. Taps and long presses move it by one. Select-all
     * sets it to the adapter count minus the footer, and clearStatus and cancel set it back to 0.
     */
    private int count = 0;
    /**
     * Adapter index that single-item actions (move, rename, download, restore, unshare) read from;
     * -1 means no item. Move, rename and link generation set it back to -1 once they have started.
     */
    private int selectPosition = -1;
    /**
     * Refreshed on every scroll event so the idle check can tell whether the footer, which is the
     * last adapter position, is on screen.
     */
    private int lastVisibleItem;
    /**
     * Guards against stacking load-more requests. It is cleared when a page load is scheduled, and
     * set again when the handler receives a non-null result or a failure, or when getData finds no
     * network.
     */
    private boolean refreshLock = true;

    private TextView disk_share_tv, disk_download_tv, disk_more_tv, disk_share_g_tv, disk_rename_tv, disk_move_tv, disk_trash_tv;

    private TextView disk_reduction_tv, disk_remove_completely_tv;

    private TextView disk_dump_tv, disk_noshare_tv, disk_noshare_rename_tv, disk_noshare_download_tv;

    private TextView disk_list_jj_bottom;
    private LinearLayout disk_list_more_bottom;

    private DownLoadFileService downLoadFileService;

    /**
     * pageNum is the page last requested and pageSize is the page count reported by the server.
     * Starting at 0 and 1 makes the first getData request page 1, because 1 > 0.
     */
    private int pageNum = 0;
    private int pageSize = 1;

    /**
     * Request codes for the choosers. The picture and other choosers use REQUEST_PICK and the rest
     * use FILE_RESULT_CODE. No branch in onActivityResult matches either code, so both fall
     * through to its final RESULT_OK branch.
     */
    private static final int FILE_RESULT_CODE = 100;
    private static final int REQUEST_PICK = 0;
    private File openFile;


    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Order matters here. downLoadFile needs the service, initData uses the views found in
        // initView, and pageRestart needs the adapter created in initData.
        downLoadFileService = new DownLoadFileService(mContext);
        initView();
        initData();
        pageRestart();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        // Defaults to 0 (all files) when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        setTextView(title);
        displayLoading();
        mRecyclerView = (RecyclerView) findViewById(R.id.netdisk_rv);
        rv_result_tv = (TextView) findViewById(R.id.rv_result_tv);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        TextView disk_upload_tv = (TextView) findViewById(R.id.disk_upload_tv);
        disk_upload_tv.setOnClickListener(this);
        disk_share_tv = (TextView) findViewById(R.id.disk_share_tv);
        disk_share_tv.setOnClickListener(this);
        // Tag 0 marks a toolbar button as inactive and tag 1 as active; setDrawableTop rewrites
        // the tag. onClick checks it before acting, and every action button starts at 0 until
        // something is selected.
        disk_share_tv.setTag(0);
        disk_download_tv = (TextView) findViewById(R.id.disk_download_tv);
        disk_download_tv.setOnClickListener(this);
        disk_download_tv.setTag(0);
        disk_more_tv = (TextView) findViewById(R.id.disk_more_tv);
        disk_more_tv.setOnClickListener(this);
        disk_more_tv.setTag(0);
        disk_share_g_tv = (TextView) findViewById(R.id.disk_share_g_tv);
        disk_share_g_tv.setOnClickListener(this);
        disk_share_g_tv.setTag(0);
        disk_rename_tv = (TextView) findViewById(R.id.disk_rename_tv);
        disk_rename_tv.setOnClickListener(this);
        disk_rename_tv.setTag(0);
        disk_move_tv = (TextView) findViewById(R.id.disk_move_tv);
        disk_move_tv.setOnClickListener(this);
        disk_move_tv.setTag(0);
        disk_trash_tv = (TextView) findViewById(R.id.disk_trash_tv);
        disk_trash_tv.setOnClickListener(this);
        disk_trash_tv.setTag(0);

        disk_reduction_tv = (TextView) findViewById(R.id.disk_reduction_tv);
        disk_reduction_tv.setOnClickListener(this);
        disk_reduction_tv.setTag(0);
        disk_remove_completely_tv = (TextView) findViewById(R.id.disk_remove_completely_tv);
        disk_remove_completely_tv.setOnClickListener(this);
        disk_remove_completely_tv.setTag(0);

        LinearLayout disk_list_trash_bottom = (LinearLayout) findViewById(R.id.disk_list_trash_bottom);
        LinearLayout disk_list_other_bottom = (LinearLayout) findViewById(R.id.disk_list_other_bottom);
        disk_list_jj_bottom = (TextView) findViewById(R.id.disk_list_jj_bottom);
        disk_list_more_bottom = (LinearLayout) findViewById(R.id.disk_list_more_bottom);
        LinearLayout disk_list_share_bottom = (LinearLayout) findViewById(R.id.disk_list_share_bottom);
        disk_noshare_rename_tv = (TextView) findViewById(R.id.disk_noshare_rename_tv);
        disk_noshare_rename_tv.setOnClickListener(this);
        disk_noshare_rename_tv.setTag(0);
        disk_noshare_download_tv = (TextView) findViewById(R.id.disk_noshare_download_tv);
        disk_noshare_download_tv.setOnClickListener(this);
        disk_noshare_download_tv.setTag(0);
        disk_dump_tv = (TextView) findViewById(R.id.disk_dump_tv);
        disk_dump_tv.setOnClickListener(this);
        disk_dump_tv.setTag(0);
        disk_noshare_tv = (TextView) findViewById(R.id.disk_noshare_tv);
        disk_noshare_tv.setOnClickListener(this);
        disk_noshare_tv.setTag(0);
        // Exactly one bottom bar is made visible per type. The "more" row and the extra row under
        // it stay hidden until the more button toggles them.
        if (type == 6) {
            disk_list_trash_bottom.setVisibility(View.VISIBLE);
            disk_list_other_bottom.setVisibility(View.GONE);
            disk_list_more_bottom.setVisibility(View.GONE);
            disk_list_jj_bottom.setVisibility(View.GONE);
            disk_list_share_bottom.setVisibility(View.GONE);
        } else if (type == 7) {
            disk_list_trash_bottom.setVisibility(View.GONE);
            disk_list_other_bottom.setVisibility(View.GONE);
            disk_list_more_bottom.setVisibility(View.GONE);
            disk_list_jj_bottom.setVisibility(View.GONE);
            disk_list_share_bottom.setVisibility(View.VISIBLE);
        } else {
            disk_list_other_bottom.setVisibility(View.VISIBLE);
            disk_list_trash_bottom.setVisibility(View.GONE);
            disk_list_more_bottom.setVisibility(View.GONE);
            disk_list_jj_bottom.setVisibility(View.GONE);
            disk_list_share_bottom.setVisibility(View.GONE);
        }

        // The selection header stays hidden until a long press. Tag 0 on selectRight means its
        // next click selects all items.
        selectRl.setVisibility(View.GONE);
        selectRight.setTag(0);
    }

    private void initData() {
        layout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layout);
        // New rows fade in over 300 ms as the result handler inserts them one by one.
        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mAdapter = new NetdiskDescAdapter(arrayList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling has stopped and the last visible position is
                // the footer. For example, 20 rows plus a footer give 21 items, and
                // lastVisibleItem 20 gives 20 + 1 == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    // Footer state 2 is set once the last page has loaded and state 3 when the
                    // list is empty or errored; in either case no further page is requested.
                    if (refreshLock && mAdapter.getState() != 3 && mAdapter.getState() != 2) {
                        refreshLock = false;
                        // Message 0 reaches the handler after 500 ms and calls getData. Footer
                        // state 1 is shown in the meantime.
                        handler.sendEmptyMessageDelayed(0, 500);
                        mAdapter.setendFooter(1);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layout.findLastVisibleItemPosition();

            }
        });
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The last adapter position is the footer, not a file, so taps on it are ignored.
                if (position == mAdapter.getItemCount() - 1)
                    return;
                // Adapter status 17 comes from a long press and 19 from select-all; in either
                // state a tap toggles the item. Any other status opens the file's detail screen.
                if (mAdapter.getStatus() == 17 || mAdapter.getStatus() == 19) {
                    //现在处于选择状态
                    mNetDiskBean = (NetDiskBean) mAdapter.getItem(position);
                    // Select status 17 is unselected and 18 is selected. count tracks the number
                    // of selected items. selectPosition keeps the item most recently selected, or a
                    // still-selected item after a deselect, and single-item actions use it.
                    switch (mNetDiskBean.getSelectStatus()) {
                        case 17:
                            mNetDiskBean.setSelectStatus(18);
                            count++;
                            selectPosition = position;
                            break;
                        case 18:
                            mNetDiskBean.setSelectStatus(17);
                            count--;
                            pointAtSelected();
                            break;
                        default:
                            break;
                    }
                    // The buttons are re-enabled from the new count. At 0 the selection is
                    // dropped. At 1 every button is active. Above 1 the single-item buttons are
                    // greyed out with tag 0. For example, with two items picked in the general
                    // list, share, download, rename and move go inactive, while more, link and
                    // trash stay active.
                    if (count == 0) {
                        clearStatus();
                    } else if (count == 1) {
                        if (type == 6) {
                            setDrawableTop(disk_reduction_tv, R.drawable.disk_move, R.color.black, 1);
                            setDrawableTop(disk_remove_completely_tv, R.drawable.disk_trash, R.color.black, 1);
                        } else if (type == 7) {
                            setDrawableTop(disk_dump_tv, R.drawable.disk_dump, R.color.black, 1);
                            setDrawableTop(disk_noshare_tv, R.drawable.disk_share, R.color.black, 1);
                            setDrawableTop(disk_noshare_download_tv, R.drawable.disk_download, R.color.black, 1);
                            setDrawableTop(disk_noshare_rename_tv, R.drawable.disk_rename, R.color.black, 1);
                        } else {
                            setDrawableTop(disk_share_tv, R.drawable.disk_share, R.color.black, 1);
                            setDrawableTop(disk_download_tv, R.drawable.disk_download, R.color.black, 1);
                            setDrawableTop(disk_more_tv, R.drawable.disk_more, R.color.black, 1);
                            setDrawableTop(disk_share_g_tv, R.drawable.disk_share_g, R.color.black, 1);
                            setDrawableTop(disk_rename_tv, R.drawable.disk_rename, R.color.black, 1);
                            setDrawableTop(disk_move_tv, R.drawable.disk_move, R.color.black, 1);
                            setDrawableTop(disk_trash_tv, R.drawable.disk_trash, R.color.black, 1);
                        }
                    } else if (count > 1) {
                        if (type == 6) {
                            setDrawableTop(disk_reduction_tv, R.drawable.disk_move_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_remove_completely_tv, R.drawable.disk_trash, R.color.black, 1);
                        } else if (type == 7) {
                            setDrawableTop(disk_dump_tv, R.drawable.disk_dump, R.color.black, 1);
                            setDrawableTop(disk_noshare_tv, R.drawable.disk_share_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_noshare_download_tv, R.drawable.disk_download_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_noshare_rename_tv, R.drawable.disk_rename_nor, R.color.font_black_2, 0);
                        } else {
                            setDrawableTop(disk_share_tv, R.drawable.disk_share_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_download_tv, R.drawable.disk_download_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_more_tv, R.drawable.disk_more, R.color.black, 1);
                            setDrawableTop(disk_share_g_tv, R.drawable.disk_share_g, R.color.black, 1);
                            setDrawableTop(disk_rename_tv, R.drawable.disk_rename_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_move_tv, R.drawable.disk_move_nor, R.color.font_black_2, 0);
                            setDrawableTop(disk_trash_tv, R.drawable.disk_trash, R.color.black, 1);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // If Preferences holds a saved local path for this rowkey and that file
                    // exists, the label becomes the "open" string; otherwise it reads "download".
                    // onClick compares this label text to choose between opening and downloading.
                    if (Preferences.getFilePathFromRowkey(mContext, mNetDiskBean.getRowkey()) != null) {
                        openFile = new File(Preferences.getFilePathFromRowkey(mContext, mNetDiskBean.getRowkey()));
                        if (openFile.exists()) {
                            disk_download_tv.setText(getResources().getString(R.string.disk_open));
                        } else {
                            disk_download_tv.setText(getResources().getString(R.string.disk_download));
                        }
                    } else {
                        disk_download_tv.setText(getResources().getString(R.string.disk_download));
                    }
                    // The header shows the running count, for example "3" after three taps.
                    selectContent.setText(getString(R.string.select_more, String.valueOf(count)));
                } else {
                    //现在处于正常状态，打开文件详情
                    NetDiskBean item = (NetDiskBean) mAdapter.getItem(position);
                    // The detail screen gets the bean and type. A RESULT_OK from it makes
                    // onActivityResult reload the list.
                    Intent intent = new Intent(NetWebsiteDiskListActivity.this, NetWebsiteDiskDescActivity.class);
                    intent.putExtra("NetDiskBean", item);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, FILEINFO_CODE);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press enters selection mode (adapter status 17) and toggles the pressed
                // item. count follows the toggle.
                mAdapter.setStatus(17);
                selectPosition = position;
                mNetDiskBean = (NetDiskBean) mAdapter.getItem(position);
                switch (mNetDiskBean.getSelectStatus()) {
                    case 17:
                        mNetDiskBean.setSelectStatus(18);
                        count++;
                        break;
                    case 18:
                        mNetDiskBean.setSelectStatus(17);
                        count--;
                        pointAtSelected();
                        break;
                    default:
                        break;
                }
                mAdapter.notifyDataSetChanged();
                // A long press marks every toolbar button for the current type active, whatever
                // count reaches after the toggle.
                if (type == 6) {
                    setDrawableTop(disk_reduction_tv, R.drawable.disk_move, R.color.black, 1);
                    setDrawableTop(disk_remove_completely_tv, R.drawable.disk_trash, R.color.black, 1);
                } else if (type == 7) {
                    setDrawableTop(disk_dump_tv, R.drawable.disk_dump, R.color.black, 1);
                    setDrawableTop(disk_noshare_tv, R.drawable.disk_share, R.color.black, 1);
                    setDrawableTop(disk_noshare_download_tv, R.drawable.disk_download, R.color.black, 1);
                    setDrawableTop(disk_noshare_rename_tv, R.drawable.disk_rename, R.color.black, 1);
                } else {
                    setDrawableTop(disk_share_tv, R.drawable.disk_share, R.color.black, 1);
                    setDrawableTop(disk_download_tv, R.drawable.disk_download, R.color.black, 1);
                    setDrawableTop(disk_more_tv, R.drawable.disk_more, R.color.black, 1);
                    setDrawableTop(disk_share_g_tv, R.drawable.disk_share_g, R.color.black, 1);
                    setDrawableTop(disk_rename_tv, R.drawable.disk_rename, R.color.black, 1);
                    setDrawableTop(disk_move_tv, R.drawable.disk_move, R.color.black, 1);
                    setDrawableTop(disk_trash_tv, R.drawable.disk_trash, R.color.black, 1);
                }

                // If the long press deselected the only selected item, selection mode ends here,
                // before the header animation starts.
                if (count == 0) {
                    clearStatus();
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                if (Preferences.getFilePathFromRowkey(mContext, mNetDiskBean.getRowkey()) != null) {
                    openFile = new File(Preferences.getFilePathFromRowkey(mContext, mNetDiskBean.getRowkey()));
                    if (openFile.exists()) {
                        disk_download_tv.setText(getResources().getString(R.string.disk_open));
                    } else {
                        disk_download_tv.setText(getResources().getString(R.string.disk_download));
                    }
                } else {
                    disk_download_tv.setText(getResources().getString(R.string.disk_download));
                }

                // The header slides in over 250 ms and is set visible only when the animation
                // ends.
                Animation loadAnimation = AnimationUtils.loadAnimation(selectRl.getContext(), R.anim.top_in);
                loadAnimation.setInterpolator(com.green.weclass.other.tSnackbar.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                loadAnimation.setDuration(250);
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        selectRl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                selectRl.startAnimation(loadAnimation);
                selectContent.setText(getString(R.string.select_more, String.valueOf(count)));
            }
        });

        // Each broadcast from the download service clears the selection and reloads the list.
        // onDestroy unregisters the receiver.
        mFileDoenloadFinishReceiver = new FileDoenloadFinishReceiver();
        IntentFilter intentFilter = new IntentFilter(DownLoadFileService.ACTION_DOWNLOAD);
        registerReceiver(mFileDoenloadFinishReceiver, intentFilter);
    }


    /**
     * Handles page loads. what 0 runs getData, what 1 carries a NetDiskResult, and what 3 marks a
     * failed page. The swipe spinner is stopped on every message before the switch.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    hideLoading();
                    // A null result returns here with refreshLock still false.
                    if (msg.obj == null) {
                        return;
                    }
                    refreshLock = true;
                    NetDiskResult mNetDiskResult = (NetDiskResult) msg.obj;
                    // Code "200" hands off to MyUtils.tipLogin, and code "1" is treated as a load
                    // error that shows the empty text. Any other code is read as a page of
                    // results.
                    if ("200".equals(mNetDiskResult.getCode())) {
                        MyUtils.tipLogin(mContext);
                    } else if ("1".equals(mNetDiskResult.getCode())) {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                    } else {
                        List<?> mList = mNetDiskResult.getResult();
                        // The server's page count replaces pageSize on every page, so the
                        // end-of-list check below uses the latest value.
                        pageSize = mNetDiskResult.getPagesize();
                        int listSize = mList.size();
                        for (int i = 0; i < listSize; i++) {
                            // Each row goes in just before the footer, which keeps the footer
                            // last. With only the footer present (count 1) the first row lands at
                            // index 0, then the next at 1, and so on.
                            mAdapter.insert((BaseBean) mList.get(i), mAdapter.getItemCount() - 1);
                        }
                        // More than one item means at least one real row besides the footer.
                        if (mAdapter.getItemCount() > 1) {
                            rv_result_tv.setVisibility(View.GONE);
                            // After page 3 of a 3-page result, pageSize 3 <= pageNum 3, so the
                            // footer switches to state 2 and scrolling stops requesting pages.
                            if (pageSize <= pageNum) {
                                mAdapter.setendFooter(2);
                            } else {
                                mAdapter.setendFooter(0);
                            }
                            disk_share_tv.setVisibility(View.VISIBLE);
                            disk_download_tv.setVisibility(View.VISIBLE);
                            disk_more_tv.setVisibility(View.VISIBLE);
                            disk_share_g_tv.setVisibility(View.VISIBLE);
                            disk_rename_tv.setVisibility(View.VISIBLE);
                            disk_move_tv.setVisibility(View.VISIBLE);
                            disk_trash_tv.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.setendFooter(3);
                            rv_result_tv.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    refreshLock = true;
                    // If the first page fails, the empty state is shown. On later pages pageNum is
                    // stepped back, so the next load-more asks for the same page again. For
                    // example, a failed page 3 leaves pageNum at 2, and getData raises it to 3
                    // again.
                    if (pageNum == 1 && pageSize >= 1) {
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else {
                        pageNum--;
                        mAdapter.setendFooter(0);
                    }
                    break;
            }

        }

    };

    /**
     * Requests the next page only while pages remain, and raises pageNum before sending so the
     * request carries the new number. With no network, refreshLock is reset so a later scroll can
     * retry. The empty state is shown only while nothing has been requested yet (pageNum 0,
     * pageSize 1).
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (pageSize > pageNum) {
                pageNum++;
                HashMap<String, String> mMap = new HashMap<>();
                // "m" carries the endpoint path. The result is parsed into the named bean class
                // and posted to handler.
                mMap.put("m", "grwp/interfaceGetAllWjxx?");
                mMap.put("token", Preferences.getZhxyToken(mContext));
                mMap.put("page", pageNum + "");
                mMap.put("filetype", fileType.get(type));
                UIHelper.getBeanList(mMap, handler, "com.green.weclass.mvc.student.bean.NetDiskResult");
            } else {
                mSwipeRefreshWidget.setRefreshing(false);
                // No pages remain, so the footer is set to state 2 and no request is made.
                mAdapter.hidenFooter();
                mAdapter.setendFooter(2);
            }
        } else {
            hideLoading();
            mSwipeRefreshWidget.setRefreshing(false);
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }


    /**
     * Restyles one toolbar button. setCompoundDrawables needs bounds already set on the drawable,
     * so they are set to its minimum size first. The tag argument becomes the active flag that
     * onClick checks.
     */
    private void setDrawableTop(TextView textView, int drawableId, int colorId, int tag) {
        textView.setTextColor(MyUtils.getColor(mContext, colorId));
        Drawable disk_send_p_draw = getResources().getDrawable(drawableId);
        disk_send_p_draw.setBounds(0, 0, disk_send_p_draw.getMinimumWidth(),
                disk_send_p_draw.getMinimumHeight());
        textView.setCompoundDrawables(null, disk_send_p_draw, null, null);
        textView.setTag(tag);
    }

    /**
     * Raised by one per download so each call to doDownLoad gets its own id.
     */
    int notifyId = 0;


    /**
     * Dispatches by view id. For a button with tag 0, the hint is select_single when an item is
     * selected (the button was greyed out for multiple items) and long_select when nothing is
     * selected.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.disk_upload_tv) {
            // Upload opens the chooser menu for "all files" (type 0). Other types set flag 1 so
            // viewTip opens the chooser for this category. The recycle bin (type 6) does nothing.
            if (type == 0) {
                //上传按钮
                showMoreWindow(view);
            } else if (type != 6) {
                //以下为文件类型分类

                flag = 1;
                // On API 23 and above, storage permission is requested at runtime and viewTip runs
                // from the grant callback. Below that, viewTip is called directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    readExternalStorage();
                } else {
                    viewTip();
                }
            }
        } else if (id == R.id.disk_share_tv) {
            //公开
            if ((int) view.getTag() == 0) {
                Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
            } else {
                if (selectPosition == -1) {
                } else {
                    shareFile();
                }
            }
        } else if (id == R.id.disk_download_tv) {
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                // Branches on the label set during selection: the "download" text starts a
                // download (after the write permission on API 23+), and the "open" text launches
                // openFile.
                if (getResources().getString(R.string.disk_download).equals(disk_download_tv.getText().toString())) {
                    //下载
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        writeExternalStorage();
                    } else {
                        downLoadFile();
                    }
                } else if (getResources().getString(R.string.disk_open).equals(disk_download_tv.getText().toString())) {
                    try {
                        mContext.startActivity(MyUtils.openFile(mContext, openFile));
                    } catch (Exception e) {
                        Toast.makeText(mContext.getResources().getString(R.string.open_file_fail)).show();
                    }
                }
            }
        } else if (id == R.id.disk_more_tv) {
            if ((int) view.getTag() == 0) {
                Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
            } else {
                //更多
                if (selectPosition == -1) {
                } else {
                    // Toggles the extra action row and its strip together.
                    if (disk_list_more_bottom.isShown()) {
                        disk_list_more_bottom.setVisibility(View.GONE);
                        disk_list_jj_bottom.setVisibility(View.GONE);
                    } else {
                        disk_list_more_bottom.setVisibility(View.VISIBLE);
                        disk_list_jj_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (id == R.id.disk_move_tv) {
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                if (selectPosition == -1) {
                } else {
                    // Move acts only on the item at selectPosition. The index is cleared after the
                    // move screen starts, and a RESULT_OK from that screen reloads the list.
                    NetDiskBean item = (NetDiskBean) mAdapter.getItem(selectPosition);
                    Intent intent = new Intent(NetWebsiteDiskListActivity.this, NetWebsiteMoveActivity.class);
                    intent.putExtra("bean", item);
                    intent.putExtra("type", type - 1);
                    startActivityForResult(intent, MOVE_CODE);
                    selectPosition = -1;
                }
            }
        } else if (id == R.id.disk_share_g_tv) {
            //分享
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                if (selectPosition == -1) {
                } else {
                    // generateLink collects every selected rowkey through selectFile, so the
                    // single index is not needed and is cleared first.
                    selectPosition = -1;
                    generateLink();
                }
            }
        } else if (id == R.id.disk_rename_tv) {
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                if (selectPosition == -1) {
                } else {
                    NetDiskBean item = (NetDiskBean) mAdapter.getItem(selectPosition);
                    Intent intent = new Intent(NetWebsiteDiskListActivity.this, NetWebsiteDiskRenameActivity.class);
                    intent.putExtra("bean", item);
                    startActivityForResult(intent, RENAME_CODE);
                    selectPosition = -1;
                }
            }
        } else if (id == R.id.disk_trash_tv) {
            if ((int) view.getTag() == 0) {
                Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
            } else {
                deleteItem();
            }
        } else if (id == R.id.disk_reduction_tv) {
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                // Restore is active in the trash list only with exactly one selection, and it
                // sends that item's rowkey with the "还原" label as the toast prefix.
                String wjbh = ((NetDiskBean) mAdapter.getItem(selectPosition)).getRowkey();
                updeteOrDelete("grwp/wjxx_hy_transit?", wjbh, "还原");
            }
        } else if (id == R.id.disk_remove_completely_tv) {
            if ((int) view.getTag() == 0) {
                Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
            } else {
                // Permanent delete asks for confirmation first. The positive button collects the
                // selected rowkeys joined by "_" at the moment the user confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("系统提示");
                builder.setMessage("数据删除后不可恢复，确认删除？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Acts on every selected item, read when the user confirms.
                        String wjbhs = selectFile("_");
                        updeteOrDelete("grwp/cd_scwjxx_transit?", wjbhs, "彻底删除");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else if (id == R.id.disk_noshare_rename_tv) {
            //重命名
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                if (selectPosition == -1) {
                } else {
                    NetDiskBean item = (NetDiskBean) mAdapter.getItem(selectPosition);
                    Intent intent = new Intent(NetWebsiteDiskListActivity.this, NetWebsiteDiskRenameActivity.class);
                    intent.putExtra("bean", item);
                    startActivityForResult(intent, RENAME_CODE);
                    selectPosition = -1;
                }
            }
        } else if (id == R.id.disk_noshare_download_tv) {
            //下载
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                if (getResources().getString(R.string.disk_download).equals(disk_download_tv.getText().toString())) {
                    //下载
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        writeExternalStorage();
                    } else {
                        downLoadFile();
                    }
                } else if (getResources().getString(R.string.disk_open).equals(disk_download_tv.getText().toString())) {
                    try {
                        mContext.startActivity(MyUtils.openFile(mContext, openFile));
                    } catch (Exception e) {
                        Toast.makeText(mContext.getResources().getString(R.string.open_file_fail)).show();
                    }
                }
            }
        } else if (id == R.id.disk_noshare_tv) {
            //取消公开
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                // Unshare goes ahead only when the item's xgh matches the one stored in
                // Preferences; otherwise a toast says the operation is for the user's own items
                // only.
                String xgh = Preferences.getZhxyXgh();
                String xgh2 = ((NetDiskBean) mAdapter.getItem(selectPosition)).getXgh();
                if (xgh.equals(xgh2)) {
                    noShareFile();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.select_self_caozuo)).show();
                }
            }
        } else if (id == R.id.disk_dump_tv) {
            if ((int) view.getTag() == 0) {
                if (selectPosition != -1) {
                    Toast.makeText(mContext.getResources().getString(R.string.select_single)).show();
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
                }
            } else {
                dumpFile();
            }
        } else if (id == R.id.select_ib) {
            // Cancel resets every row except the footer to unselected, then drops selection mode
            // and redraws.
            count = 0;
            for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
                mNetDiskBean = (NetDiskBean) mAdapter.getItem(i);
                mNetDiskBean.setSelectStatus(17);
            }
            clearStatus();
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.select_right) {
            // Tag 0 on this button means select all and tag 1 means clear all. Selecting all sets
            // adapter status 19, and the tap handler treats 19 as selection mode as well.
            if ((int) selectRight.getTag() == 0) {
                selectRight.setTag(1);
                selectRight.setText(getString(R.string.select_not_all));
                for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
                    mNetDiskBean = (NetDiskBean) mAdapter.getItem(i);
                    mNetDiskBean.setSelectStatus(18);
                }
                // the last adapter item is the footer
                count = mAdapter.getItemCount() - 1;
                selectContent.setText(getString(R.string.select_more, String.valueOf(count)));
                mAdapter.setStatus(19);
                mAdapter.notifyDataSetChanged();
            } else {
                count = 0;
                selectRight.setTag(0);
                selectRight.setText(getString(R.string.select_all));
                for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
                    mNetDiskBean = (NetDiskBean) mAdapter.getItem(i);
                    mNetDiskBean.setSelectStatus(17);
                }
                clearStatus();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Downloads the item at selectPosition by rowkey and fm, giving each download a new id. It is
     * reached either directly or from the write-permission grant callback.
     */
    private void downLoadFile() {
        NetDiskBean item = (NetDiskBean) mAdapter.getItem(selectPosition);
        String rowkey = item.getRowkey();
        String fm = item.getFm();

        downLoadFileService.doDownLoad(rowkey, fm, notifyId++);

    }


    /**
     * Result of sharing. Code "1" is shown as a failure; any other code clears the selection and
     * reloads. what 3 only hides the loading view.
     */
    Handler shareHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();

                    if (msg.obj == null) {
                        return;
                    }
                    NetDiskResult mNetDiskResult = (NetDiskResult) msg.obj;
                    if ("1".equals(mNetDiskResult.getCode())) {
                        Toast.makeText(mContext.getResources().getString(R.string.failed_to_share)).show();
                    } else {
                        clearStatus();
                        pageRestart();
                        Toast.makeText(mContext.getResources().getString(R.string.disk_share_suc)).show();
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }

        }

    };

    private void shareFile() {
        displayLoading();
        // Shares every selected item at once, joined by "#". displayLoading is shown before the
        // network check.
        String wjbhs = selectFile("#");
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("m", "grwp/interfaceShare?");
            mMap.put("token", Preferences.getZhxyToken());
            mMap.put("id", wjbhs);
            UIHelper.getBeanList(mMap, shareHandler, "com.green.weclass.mvc.student.bean.NetDiskResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Result of unsharing. Code "1" is shown as a failure; any other code clears the selection and
     * reloads.
     */
    Handler noShareHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();

                    if (msg.obj == null) {
                        return;
                    }
                    NetDiskResult mNetDiskResult = (NetDiskResult) msg.obj;
                    if ("1".equals(mNetDiskResult.getCode())) {
                        Toast.makeText(mContext.getResources().getString(R.string.failed_to_cancel_share)).show();
                    } else {
                        clearStatus();
                        pageRestart();
                        Toast.makeText(mContext.getResources().getString(R.string.disk_noshare_suc)).show();
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }

        }

    };

    /**
     * Sends the rowkey, fm and this category's filetype for the item at selectPosition, with sfgx
     * set to "N".
     */
    private void noShareFile() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("m", "grwp/xgwjxx_transit?");
            mMap.put("token", Preferences.getZhxyToken());
            mMap.put("id", ((NetDiskBean) mAdapter.getItem(selectPosition)).getRowkey());
            mMap.put("fm", ((NetDiskBean) mAdapter.getItem(selectPosition)).getFm());
            mMap.put("ft", fileType.get(type));
            mMap.put("sfgx", "N");
            UIHelper.getBeanList(mMap, noShareHandler, "com.green.weclass.mvc.student.bean.NetDiskResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * On a result whose code is not "1", the list is reloaded, then a dialog shows the link and
     * extraction code built from the GenerateLinkBean, and the same text is copied to the
     * clipboard.
     */
    Handler generateLinkHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();

                    if (msg.obj == null) {
                        return;
                    }
                    GenerateLinkBeanResult mNetDiskResult = (GenerateLinkBeanResult) msg.obj;

                    if ("1".equals(mNetDiskResult.getCode())) {
                        Toast.makeText(mContext.getResources().getString(R.string.failed_to_link)).show();
                    } else {

                        clearStatus();
                        pageRestart();

                        Toast.makeText(mContext.getResources().getString(R.string.success_to_link)).show();

                        GenerateLinkBean result = mNetDiskResult.getResult();
                        final String copy = getResources().getString(R.string.link_url) + result.getShareUrl() + "\n" + getResources().getString(R.string.extraction_code) + result.getSharePassword();

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("系统提示");
                        builder.setMessage(copy);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();

                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(copy);

                        Toast.makeText(mContext.getResources().getString(R.string.success_to_link2)).show();
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }

        }

    };

    private void generateLink() {
        // Selected rowkeys are joined with "," and sent as bh.
        String wjbhs = selectFile(",");
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("m", "grwp/interfaceGeturl?");
            mMap.put("token", Preferences.getZhxyToken());
            mMap.put("bh", wjbhs);
            mMap.put("post", "post");

            UIHelper.getBeanList(mMap, generateLinkHandler, "com.green.weclass.mvc.student.bean.GenerateLinkBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Result of the dump action. Unlike the other action handlers, success only clears the
     * selection and redraws; it does not reload the list.
     */
    Handler dumpHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();

                    if (msg.obj == null) {
                        return;
                    }

                    NetDiskResult mNetDiskResult = (NetDiskResult) msg.obj;

                    if ("1".equals(mNetDiskResult.getCode())) {
                        Toast.makeText(mContext.getResources().getString(R.string.failed_to_dump)).show();
                    } else {
                        clearStatus();
                        mAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext.getResources().getString(R.string.success_to_dump)).show();
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }

        }

    };

    private void dumpFile() {
        // Selected rowkeys are joined with "," and sent as wjbh.
        String wjbhs = selectFile(",");

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("m", "grwp/interfaceZcwd?");
            mMap.put("token", Preferences.getZhxyToken());
            mMap.put("wjbh", wjbhs);
            mMap.put("post", "post");

            UIHelper.getBeanList(mMap, dumpHandler, "com.green.weclass.mvc.student.bean.NetDiskResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Runs when an item in the upload menu is tapped. It stores the tapped id and sets flag 2 so
     * viewTip opens the chooser for that id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            onclickId = v.getId();
            flag = 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                readExternalStorage();
            } else {
                viewTip();
            }
        }
    };

    /**
     * The menu is built and initialised on first use, then reused for later taps.
     */
    private void showMoreWindow(View view) {
        // 展示上传列表的弹出框
        if (null == mMoreWindow) {
            mMoreWindow = new MoreWindow(this, mOnClickListener);
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(view, 10);
    }


    /**
     * Joins the rowkeys of every item whose select status is 18, walking the list handed to the
     * adapter from the end. For example, with selected rowkeys a, b, c at indices 0, 1, 2 and
     * separator "#", the result is "c#b#a". It returns null when nothing is selected. Each
     * endpoint gets its own separator: "#" for sharing, "," for links and dumps, "_" for batch
     * delete and permanent delete.
     */
    private String selectFile(String str) {
        String wjbhs = null;
        int length = arrayList.size();
        String rowkey;
        for (int i = length - 1; i >= 0; i--) {
            if (arrayList.get(i).getSelectStatus() == 18) {
                if (wjbhs == null) {
                    wjbhs = arrayList.get(i).getRowkey();
                } else {
                    rowkey = arrayList.get(i).getRowkey();
                    wjbhs = wjbhs + str + rowkey;
                }
            }
        }
        return wjbhs;
    }

    /**
     * After a deselect, moves selectPosition and mNetDiskBean to the highest-index item still
     * selected. For example, with items 1, 4 and 7 selected, deselecting 7 leaves selectPosition
     * at 4. If none remain, both keep their old values, and the caller's count == 0 check then
     * clears selectPosition through clearStatus.
     */
    private void pointAtSelected() {
        for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
            if (((NetDiskBean) mAdapter.getItem(i)).getSelectStatus() == 18) {
                selectPosition = i;
                mNetDiskBean = (NetDiskBean) mAdapter.getItem(i);
            }
        }
    }

    /**
     * 删除操作
     */
    public void deleteItem() {
        // selectFile returns null when nothing is selected, and then no request is sent.
        String wjbhs = selectFile("_");
        if (wjbhs != null) {
            updeteOrDelete("grwp/interfaceDeletePl?", wjbhs, "删除");
        }
    }

    /**
     * Shared by batch delete, restore and permanent delete. Success here is code "0", unlike the
     * other handlers, which treat "1" as failure. Each toast starts with the label stored in
     * message.
     */
    Handler updateOrDeleteHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    if (msg.obj == null) {
                        return;
                    }

                    NetDiskResult mNetDiskResult = (NetDiskResult) msg.obj;
                    if ("0".equals(mNetDiskResult.getCode())) {
                        Toast.makeText(message + mContext.getResources().getString(R.string.success)).show();
                        clearStatus();
                        pageRestart();
                    } else {
                        Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
                    }
                    break;
                case 3:
                    Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
                    break;
            }

        }

    };

    /**
     * Label of the latest updeteOrDelete call. It is set only when a request is actually sent, and
     * the handler reads it when the result arrives.
     */
    private String message;

    /**
     * id is either one rowkey or several joined by "_", and mod names the endpoint.
     */
    private void updeteOrDelete(String mod, String id, String messages) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            message = messages;
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("m", mod);
            mMap.put("token", Preferences.getZhxyToken(mContext));
            mMap.put("id", id);
            UIHelper.getBeanList(mMap, updateOrDeleteHandler, "com.green.weclass.mvc.student.bean.NetDiskResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Empties the adapter and resets the counters to 1 and 0, so getData fetches page 1. Refresh,
     * successful actions, activity results, the download broadcast and onResume all reload through
     * here.
     */
    public void pageRestart() {
        mAdapter.removeAll();
        pageSize = 1;
        pageNum = 0;
        getData();
    }


    private static final int RENAME_CODE = 1;
    private static final int FILEINFO_CODE = 2;
    private static final int MOVE_CODE = 3;

    /**
     * Any RESULT_OK, from these request codes or the choosers, clears the selection and reloads
     * the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RENAME_CODE && resultCode == RESULT_OK) {
            clearStatus();
            pageRestart();
        } else if (requestCode == FILEINFO_CODE && resultCode == RESULT_OK) {
            clearStatus();
            pageRestart();
        } else if (requestCode == MOVE_CODE && resultCode == RESULT_OK) {
            clearStatus();
            pageRestart();
        } else if (resultCode == RESULT_OK) {
            clearStatus();
            pageRestart();
        }
    }


    /**
     * Leaves selection mode. It zeroes count, clears selectPosition, greys out and deactivates
     * this type's buttons, hides the extra row, slides the header out and sets adapter status 16.
     * It does not reset each bean's select status; callers that keep the list, such as the cancel
     * and clear-all branches, reset them first.
     */
    private void clearStatus() {
        count = 0;
        selectPosition = -1;
        if (type == 6) {
            setDrawableTop(disk_reduction_tv, R.drawable.disk_move_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_remove_completely_tv, R.drawable.disk_trash_nor, R.color.font_black_2, 0);
        } else if (type == 7) {
            setDrawableTop(disk_noshare_tv, R.drawable.disk_share_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_noshare_download_tv, R.drawable.disk_download_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_noshare_rename_tv, R.drawable.disk_rename_nor, R.color.font_black_2, 0);
        } else {
            setDrawableTop(disk_share_tv, R.drawable.disk_share_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_download_tv, R.drawable.disk_download_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_more_tv, R.drawable.disk_more_nor, R.color.font_black_2, 0);
            disk_list_more_bottom.setVisibility(View.GONE);
            disk_list_jj_bottom.setVisibility(View.GONE);
            setDrawableTop(disk_share_g_tv, R.drawable.disk_share_g_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_rename_tv, R.drawable.disk_rename_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_move_tv, R.drawable.disk_move_nor, R.color.font_black_2, 0);
            setDrawableTop(disk_trash_tv, R.drawable.disk_trash_nor, R.color.font_black_2, 0);
        }

        // The header slides out over 250 ms and becomes GONE when the animation ends.
        Animation loadAnimation = AnimationUtils.loadAnimation(selectRl.getContext(), R.anim.top_out);
        loadAnimation.setInterpolator(com.green.weclass.other.tSnackbar.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        loadAnimation.setDuration(250);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                selectRl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        selectRl.startAnimation(loadAnimation);
        disk_list_more_bottom.setVisibility(View.GONE);
        disk_list_jj_bottom.setVisibility(View.GONE);
        mAdapter.setStatus(16);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A "TokenFailure" value of "2" is reset to "0" and the list is reloaded, so the screen
        // refetches when it comes back to the foreground.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            pageRestart();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages on all six handlers, including any pending delayed load-more, so
        // none of them run against this activity's views after it is destroyed. Then the download
        // receiver is unregistered.
        handler.removeCallbacksAndMessages(null);
        shareHandler.removeCallbacksAndMessages(null);
        noShareHandler.removeCallbacksAndMessages(null);
        generateLinkHandler.removeCallbacksAndMessages(null);
        dumpHandler.removeCallbacksAndMessages(null);
        updateOrDeleteHandler.removeCallbacksAndMessages(null);
        if (mFileDoenloadFinishReceiver != null) {
            unregisterReceiver(mFileDoenloadFinishReceiver);
        }
    }

    /**
     * onclickId holds the upload-menu item that was tapped; -1 means none yet. flag records which
     * path asked for a chooser: 1 for the category upload button and 2 for the upload menu.
     */
    private int onclickId = -1;
    private int flag = -1;


    /**
     * Opens the chooser matching flag. Flag 1 passes this screen's type as typeIndex (types 1 to
     * 5), and flag 2 passes 0 for the tapped menu item. The picture and other choosers use
     * REQUEST_PICK.
     */
    private void viewTip() {
        if (flag == 1) {
            if (type == 1) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserDocActivity.class).putExtra("typeIndex", type), FILE_RESULT_CODE);
            } else if (type == 2) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserVideoActivity.class).putExtra("typeIndex", type), FILE_RESULT_CODE);
            } else if (type == 3) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserMusicActivity.class).putExtra("typeIndex", type), FILE_RESULT_CODE);
            } else if (type == 4) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserPictureActivity.class).putExtra("typeIndex", type), REQUEST_PICK);
            } else if (type == 5) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserOtherActivity.class).putExtra("typeIndex", type), REQUEST_PICK);
            }
        } else if (flag == 2) {
            if (onclickId == -1) {
                return;
            } else if (onclickId == R.id.more_window_doc) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserDocActivity.class).putExtra("typeIndex", 0), FILE_RESULT_CODE);
            } else if (onclickId == R.id.more_window_video) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserVideoActivity.class).putExtra("typeIndex", 0), FILE_RESULT_CODE);
            } else if (onclickId == R.id.more_window_music) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserMusicActivity.class).putExtra("typeIndex", 0), FILE_RESULT_CODE);
            } else if (onclickId == R.id.more_window_picture) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserPictureActivity.class).putExtra("typeIndex", 0), REQUEST_PICK);
            } else if (onclickId == R.id.more_window_other) {
                startActivityForResult(new Intent(NetWebsiteDiskListActivity.this, ChooserOtherActivity.class).putExtra("typeIndex", 0), REQUEST_PICK);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page one.
        pageRestart();
    }

    /**
     * 读SD卡中的文件
     */
    public void readExternalStorage() {
        // Request code 7 marks a read request, and mPermissionGrant maps it to viewTip when
        // granted.
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }


    /**
     * 写入存储设备内容
     */
    public void writeExternalStorage() {
        // Request code 8 marks a write request, and mPermissionGrant maps it to downLoadFile when
        // granted.
        PermissionUtils.requestPermission(this, 8, mPermissionGrant);
    }


    /**
     * Receives permission outcomes by request code. A grant of 7 opens the chooser and a grant of
     * 8 starts the download. A denial shows a toast asking the user to grant the permission.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    viewTip();
                    break;
                case 8:
                    downLoadFile();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText("无法访问媒体设备，请授权应用许可后再进行此操作").show();
                    break;
                case 8:
                    Toast.makeText("获取写入权限失败，请授权应用许可后再进行此操作！").show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's permission result to PermissionUtils, which reports back through
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    private FileDoenloadFinishReceiver mFileDoenloadFinishReceiver;


    /**
     * Registered for DownLoadFileService.ACTION_DOWNLOAD in initData. Any matching broadcast
     * clears the selection and reloads the list.
     */
    class FileDoenloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearStatus();
            pageRestart();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies the list, refresh widget and bottom bars looked up in initView.
        return R.layout.activity_net_website_disk_list;
    }

}
