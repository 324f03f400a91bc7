/*
 * Shows a paged list of dynamic posts in a pull-to-refresh RecyclerView, fetching the next page
 * when the user scrolls to the bottom, and lets the user comment on one entry through a reply bar.
 * flush resets paging and calls getData, which sends a request through UIHelper.getBeanList. The
 * answer arrives in handler: message 1 inserts rows and sets the adapter's footer state, and
 * message 3 rolls paging back after a failure. pageNum, pageSize and refreshLock are shared by the
 * scroll listener, getData and handler. Comments go through reply and reply_handler, using curBean
 * and curPosition set when the reply bar was opened.
 */
package com.green.weclass.mvc.student.activity.dt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.dt.DynamicReplyActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.PerZoneDynamicAdapter;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBean;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBeanResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Total page count as last reported by the server through getPagesize. It starts at 1 so the
     * first getData call, with pageNum 0, passes the pageSize > pageNum check.
     */
    private int pageSize = 1;

    /**
     * Number of the last page requested. getData increments it before sending, and a failed
     * load-more decrements it so the same page is requested again.
     */
    private int pageNum = 0;

    /**
     * Handed to the adapter at construction. This class never changes it directly; rows go through
     * mAdapter.insert and removeAll.
     */
    private List<PerZoneDynamicBean> data = new ArrayList<>();

    /**
     * Read from the arguments set by newInstance and sent as the "type" request parameter on every
     * page request.
     */
    private int type;

    private LinearLayout linelayout;

    private EditText et_reply;

    /**
     * Entry chosen in onPlClick. onClick sends its id with the comment.
     */
    private PerZoneDynamicBean curBean;

    /**
     * Adapter position of curBean. reply_handler uses it to bump that row's comment count after a
     * successful reply.
     */
    private int curPosition;

    private TextView rv_result_tv;

    private SwipeRefreshLayout mSwipeRefreshWidget;

    protected CommonLoadingUtils mCommonLoadingUtils;

    private LinearLayoutManager layout;

    private PerZoneDynamicAdapter mAdapter;

    /**
     * Updated in onScrolled and compared with the item count in onScrollStateChanged to detect
     * reaching the bottom.
     */
    private int lastVisibleItem;
    /**
     * False while a load-more started by scrolling is in flight, so repeated bottom-of-list events
     * send no duplicate requests. handler and offline getData set it back to true.
     */
    private boolean refreshLock = true;

    /**
     * Stores type in the arguments so it survives fragment recreation. onCreate reads it back.
     */
    public static DynamicFragment newInstance(int type) {
        DynamicFragment f = new DynamicFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @SuppressWarnings("static-access")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getArguments().getInt("type");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.f_dynamic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending messages so neither handler touches views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        reply_handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        rv_result_tv = (TextView) mRootView.findViewById(R.id.rv_result_tv);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_dynamic);
        layout = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        mAdapter = new PerZoneDynamicAdapter(data, mContext, mOnPZDClickListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load more only when scrolling stops with the last item visible. For example,
                // with an item count of 11, lastVisibleItem must be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    // Footer states 2 and 3 are the ones this class sets when no more rows can
                    // come: last page reached, or an empty list or first-page failure. Loading is
                    // skipped in those states, and state 1 marks the request as running.
                    if (refreshLock && mAdapter.getState() != 3 && mAdapter.getState() != 2) {
                        refreshLock = false;
                        // Loading goes through message 0 so getData runs from handler, which first
                        // hides the loading view.
                        handler.sendEmptyMessage(0);
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layout.findLastVisibleItemPosition();
                // Any vertical scroll over 10 pixels closes an open reply bar, discarding its text
                // and hiding the keyboard.
                if (Math.abs(dy) > 10) {
                    if (linelayout.isShown()) {
                        et_reply.setText("");
                        et_reply.setFocusable(false);
                        linelayout.setVisibility(View.GONE);
                        MyUtils.closeKeybord(et_reply, mContext);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PerZoneDynamicBean bean = (PerZoneDynamicBean) mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                intent.putExtra("position", position);
                intent.setClass(mContext, DynamicReplyActivity.class);
                // Request code 3 is checked in onActivityResult, which reloads the list on
                // RESULT_OK.
                startActivityForResult(intent, 3);
            }
        });
        linelayout = (LinearLayout) mRootView.findViewById(R.id.llayout_reply);
        linelayout.setVisibility(View.GONE);
        et_reply = (EditText) mRootView.findViewById(R.id.et_reply);
        Button btn_reply = (Button) mRootView.findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
        // Shows the spinner and loads page 1 at once. flush also creates mCommonLoadingUtils,
        // which handler needs for every message.
        mSwipeRefreshWidget.setRefreshing(true);
        flush();
    }

    /**
     * Receives both the scroll trigger (0) and the outcome of getData's request. Message 1 carries
     * a PerZoneDynamicBeanResult, 3 marks a failed request, and 4 reloads from scratch.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs for every message, so mCommonLoadingUtils must already exist; flush creates it
            // before any request is sent.
            mCommonLoadingUtils.hideLoading2();
            switch (msg.what) {
                case 0:
                    getData();
                    break;

                case 1:
                    mSwipeRefreshWidget.setRefreshing(false);
                    if (msg.obj != null) {
                        refreshLock = true;
                        PerZoneDynamicBeanResult result = (PerZoneDynamicBeanResult) msg.obj;
                        // Code "200" leads to the login prompt and "1" to the error view; any
                        // other code is treated as a page of rows.
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(result.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        } else {
                            List list = result.getResult();
                            pageSize = result.getPagesize();
                            for (int i = 0, len = list.size(); i < len; i++) {
                                // Inserting at getItemCount() - 1 puts each row before the
                                // adapter's last item, so rows keep server order above it.
                                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
                            }
                            // A count of 1 after inserting means only that last item is present,
                            // so the empty view is shown. Otherwise, with pageSize 3, page 3
                            // (pageNum 3) gives 3 <= 3 and state 2 stops loading, while page 1
                            // gives state 0 and allows more.
                            if (mAdapter.getItemCount() == 1) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                                mAdapter.setendFooter(3);
                            } else {
                                rv_result_tv.setVisibility(View.GONE);
                                if (pageSize <= pageNum) {
                                    mAdapter.setendFooter(2);
                                } else {
                                    mAdapter.setendFooter(0);
                                }
                            }
                        }
                    }
                    break;
                case 3: // 是否是网络异常了
                    refreshLock = true;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();

                    // pageNum is already incremented by getData, so it equals 1 only when the very
                    // first request failed.
                    if (pageNum == 1 && pageSize >= 1) { // 第一页就网络异常了
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else { // 加载更多数据时网络异常了
                        // Undoes getData's increment. For example, a failed page 3 sets pageNum
                        // back to 2, so the next scroll asks for page 3 again.
                        pageNum--;
                        mAdapter.setendFooter(0);
                    }
                    break;
                case 4:
                    flush();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests the next page only while the server reports more pages than have been requested,
     * and the answer arrives in handler. Offline it resets the spinner and refreshLock itself and
     * leaves pageNum unchanged, so nothing needs rolling back.
     */
    public void getData() {
        // 判断网络是否可用
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (pageSize > pageNum) {
                pageNum++;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("m", "zhxyGrkjRzxx/interfaceGetHydt?");
                map.put("token", Preferences.getZhxyToken(mContext));
                map.put("page", pageNum + "");
                map.put("type", type + "");
                UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.PerZoneDynamicBeanResult");
            } else {
                // All reported pages are loaded, so only the footer changes and no request is
                // sent.
                mCommonLoadingUtils.hideLoading2();
                mAdapter.setendFooter(2);
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            mSwipeRefreshWidget.setRefreshing(false);
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // pageNum 0 with pageSize 1 is exactly what flush leaves, so this is a first load made
            // offline and the empty view is shown.
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Offline, a pull-to-refresh keeps the current rows instead of clearing them through
        // flush.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            flush();
        } else {
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reply) {
            String comment = et_reply.getText().toString().trim();
            // curBean is set by onPlClick, the only place that makes the reply bar holding this
            // button visible.
            if (!comment.isEmpty()) {
                reply(comment, curBean.getId());
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.comment_no_null)).show();
            }
        }
    }

    /**
     * Handles the answer to reply. Code "1" only calls Preferences.setReply with null and leaves
     * the bar open. Any other code closes the bar and adds one to the comment count of the row at
     * curPosition locally, without reloading the list.
     */
    Handler reply_handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean result = (PostBean) msg.obj;
                        if ("1".equals(result.getCode())) {
                            Preferences.setReply(mContext, null);
                        } else {
                            et_reply.setText("");
                            et_reply.setFocusable(false);
                            linelayout.setVisibility(View.GONE);
                            MyUtils.closeKeybord(et_reply, mContext);

                            ((PerZoneDynamicBean) mAdapter.getItem(curPosition))
                                    .setComment(((PerZoneDynamicBean) mAdapter.getItem(curPosition)).getComment() + 1);
                            mAdapter.notifyItemChanged(curPosition);
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * nrid is the id of the entry being commented on. The request carries the token, text and id,
     * plus a "post" entry that getData's requests lack.
     */
    private void reply(String comment, String nrid) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "zhxyGrkjPlxx/interfaceAddPlxx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("content", comment);
            map.put("nrid", nrid);

            Log.i("nrid", nrid);

            map.put("post", "post");
            UIHelper.getBeanList(map, reply_handler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Removes all rows and resets paging to page 0 of 1 so getData asks for page 1. It also builds
     * a fresh CommonLoadingUtils bound to mRootView on each call.
     */
    private void flush() {
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        mAdapter.removeAll();
        pageNum = 0;
        pageSize = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the reply bar whenever the fragment pauses, discarding any unsent text.
        et_reply.setText("");
        et_reply.setFocusable(false);
        linelayout.setVisibility(View.GONE);
        MyUtils.closeKeybord(et_reply, mContext);

    }

    /**
     * Callbacks from the adapter's row views. onNrClick and onXsqwClick open DynamicReplyActivity
     * with request code 3, and onPlClick toggles the reply bar.
     */
    private PerZoneDynamicAdapter.OnPZDClickListener mOnPZDClickListener = new PerZoneDynamicAdapter.OnPZDClickListener() {

        @Override
        public void onTxClick(String path) {
            // Replaces the contents of the shared MyUtils.FDTPS list with this single picture,
            // then opens PreviewPicActivity at position 0.
            MyUtils.FDTPS.clear();
            FileItem item = new FileItem();
            item.setPath(path);
            MyUtils.FDTPS.add(item);
            Intent i = new Intent(mContext, PreviewPicActivity.class);
            Bundle b = new Bundle();
            b.putInt("POSITION", 0);
            i.putExtras(b);
            startActivity(i);
        }

        @Override
        public void onTpClick(View v, int position) {
        }

        @Override
        public void onNrClick(PerZoneDynamicBean item, int position) {
            Intent intent = new Intent();
            intent.putExtra("bean", item);
            intent.putExtra("position", position);
            intent.setClass(mContext, DynamicReplyActivity.class);
            startActivityForResult(intent, 3);
        }

        @Override
        public void onXsqwClick(PerZoneDynamicBean item, int position) {
            Intent intent = new Intent();
            intent.putExtra("bean", item);
            intent.putExtra("position", position);
            intent.setClass(mContext, DynamicReplyActivity.class);
            startActivityForResult(intent, 3);
        }

        @Override
        public void onPlClick(PerZoneDynamicBean item, int position) {
            // A second tap on any row's comment action closes the open bar. Otherwise it remembers
            // the row, then opens the bar with focus and the keyboard.
            if (linelayout.isShown()) {
                et_reply.setText("");
                et_reply.setFocusable(false);
                linelayout.setVisibility(View.GONE);
                MyUtils.closeKeybord(et_reply, mContext);
            } else {
                curBean = item;
                curPosition = position;

                linelayout.setVisibility(View.VISIBLE);
                et_reply.getText().clear();
                et_reply.setFocusable(true);
                et_reply.setFocusableInTouchMode(true);
                et_reply.requestFocus();
                MyUtils.openKeybord(et_reply, mContext);
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from the paths that open DynamicReplyActivity, and RESULT_OK
        // triggers a full reload from page 1.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            mSwipeRefreshWidget.setRefreshing(true);
            flush();
        }
    }
}
