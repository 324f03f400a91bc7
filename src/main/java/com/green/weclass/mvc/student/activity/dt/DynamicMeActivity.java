/*
 * Shows a paged list of posts, fetched with the stored token, in a RecyclerView with
 * pull-to-refresh, load-more on scroll and an inline comment box. flush clears the adapter and
 * resets the counters, and getData requests the next page through UIHelper.getBeanList. handler
 * merges each result into the adapter and sets the footer state; scrolling to the end posts
 * message 0 to handler, which calls getData again. pageNum, pageSize and refreshLock are shared by
 * these steps and gate the scroll-triggered requests. Tapping a post's comment control opens the
 * reply box for that post; sending posts the comment, and reply_handler then bumps that post's
 * comment count.
 */
package com.green.weclass.mvc.student.activity.dt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.PerZoneDynamicAdapter;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBean;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBeanResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicMeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private PerZoneDynamicAdapter mAdapter;
    private List<PerZoneDynamicBean> data = new ArrayList<PerZoneDynamicBean>();
    /**
     * Adapter position of the last visible row, refreshed in onScrolled and compared with the item
     * count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Starts false and turns true once handler gets a page result or failure, or getData finds no
     * network; the scroll listener only requests another page while it is true and clears it
     * before sending, so a second fling cannot queue a parallel request.
     */
    private boolean refreshLock;
    private LinearLayoutManager layout;
    /**
     * Total page count taken from each response's getPagesize; it starts at 1 so that the first
     * getData call, with pageNum 0, passes the pageSize > pageNum check and asks for page 1.
     */
    private int pageSize = 1;
    /**
     * Number of the last page requested; getData increments it before sending, and handler's what
     * 3 steps it back so the same page is asked for again.
     */
    private int pageNum = 0;
    private LinearLayout linelayout;
    private EditText et_reply;
    private TextView rv_result_tv;
    /**
     * Post chosen in onPlClick, kept with curPosition; the send button uses curBean's id and
     * reply_handler updates the row at curPosition.
     */
    private PerZoneDynamicBean curBean;
    private int curPosition;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages from both handlers so none is handled after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        reply_handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_me;
    }

    private void initView() {
        setTextView("我的动态");
        ImageView view = (ImageView) findViewById(R.id.titlebar_image_right);
        view.setImageResource(R.drawable.add_online);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_me);
        rv_result_tv = (TextView) findViewById(R.id.rv_result_tv);
        layout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layout);
        mAdapter = new PerZoneDynamicAdapter(data, mContext, mOnPZDClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the adapter's last item visible,
                // e.g. with 11 items (positions 0-10) and lastVisibleItem 10, 10 + 1 == 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    // Footer states 2 and 3 are set when no pages remain or nothing can be shown,
                    // so no request is made then; refreshLock blocks a request while one is
                    // pending.
                    if (refreshLock && mAdapter.getState() != 3 && mAdapter.getState() != 2) {
                        refreshLock = false;
                        // The load runs later on the main looper through handler's what 0, so
                        // footer 1 is set first and is replaced once the result, or getData's own
                        // outcome, decides the state.
                        handler.sendEmptyMessage(0);
                        mAdapter.setendFooter(1);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layout.findLastVisibleItemPosition();
                // Any vertical movement of more than 10 pixels in one callback closes an open
                // comment box and its keyboard, discarding the typed text.
                if (Math.abs(dy) > 10) {
                    if (linelayout.isShown()) {
                        //隐藏评论框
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
            public void onItemClick(View view, int position) {
                PerZoneDynamicBean bean = (PerZoneDynamicBean) mAdapter.getItem(position);
                Intent mIntent = new Intent();
                mIntent.putExtra("bean", bean);
                mIntent.putExtra("position", position);
                mIntent.setClass(mContext, DynamicReplyActivity.class);
                DynamicMeActivity.this.startActivityForResult(mIntent, 3);
            }
        });
        linelayout = (LinearLayout) findViewById(R.id.llayout_reply);
        linelayout.setVisibility(View.GONE);
        et_reply = (EditText) findViewById(R.id.et_reply);
        Button btn_reply = (Button) findViewById(R.id.btn_reply);

        btn_reply.setOnClickListener(this);
        // Shows the spinner for the initial load; handler's what 1 and 3 and getData's offline
        // branch turn it off.
        mSwipeRefreshWidget.setRefreshing(true);
        flush();
    }

    /**
     * Receives both internal triggers and page results: what 0 fetches the next page, 1 carries a
     * PerZoneDynamicBeanResult, 3 rolls back after a failed page and 4 reloads from page one.
     * hideLoading runs first for every message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            PerZoneDynamicBeanResult bean;
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    mSwipeRefreshWidget.setRefreshing(false);
                    if (msg.obj != null) {
                        refreshLock = true;
                        bean = (PerZoneDynamicBeanResult) msg.obj;
                        // Code "200" shows the login prompt, "1" shows the empty-result text with
                        // footer 3, and any other code is read as a page of posts.
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            Log.i(mContext.getResources().getString(
                                    R.string.get_data_exception_tag), mContext
                                    .getResources().getString(
                                            R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        } else {
                            List backList = bean.getResult();
                            // The page count is refreshed from every response, so the end-of-list
                            // check below uses the latest value.
                            pageSize = bean.getPagesize();
                            int len = backList.size();
                            for (int i = 0; i < len; i++) {
                                // Inserting at getItemCount() - 1 keeps each new post ahead of the
                                // adapter's last slot, in server order.
                                mAdapter.insert((BaseBean) backList.get(i), mAdapter.getItemCount() - 1);
                            }
                            // Only the trailing slot left after inserting means nothing was
                            // loaded, so the empty text and footer 3 are shown.
                            if (mAdapter.getItemCount() == 1)
                            {
                                rv_result_tv.setVisibility(View.VISIBLE);
                                mAdapter.setendFooter(3);
                            }
                            else
                            {
                                rv_result_tv.setVisibility(View.GONE);
                                // Footer 2 once the last page is in, e.g. pageSize 3 and pageNum
                                // 3; footer 0 while pages remain, which lets the scroll listener
                                // request more.
                                if (pageSize <= pageNum) {
                                    mAdapter.setendFooter(2);

                                } else {
                                    mAdapter.setendFooter(0);

                                }
                            }
                        }
                    }
                    break;
                case 3:
                    rv_result_tv.setVisibility(View.VISIBLE);
                    refreshLock = true;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // A failed first page (pageNum 1) shows the empty state; for a later page
                    // pageNum is decremented, e.g. from 4 to 3, so the next getData asks for page
                    // 4 again.
                    if (pageNum == 1 && pageSize >= 1) {
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else {
                        pageNum--;
                        mAdapter.setendFooter(0);
                    }
                    break;
                case 4:
                    flush();
                    break;
            }
        }

    };
    /**
     * Handles the outcome of reply: what 1 carries a PostBean and what 3 shows the network error
     * toast; page counters are not touched here.
     */
    Handler reply_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PostBean bean;
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        bean = (PostBean) msg.obj;
                        // Code "1" only clears the stored reply preference; any other code closes
                        // the box, adds one to the comment count of the post at curPosition and
                        // redraws that row.
                        if ("1".equals(bean.getCode())) {
                            Preferences.setReply(mContext, null);
                        } else {
                            //清空评论框
                            et_reply.setText("");
                            et_reply.setFocusable(false);
                            linelayout.setVisibility(View.GONE);
                            MyUtils.closeKeybord(et_reply, mContext);
                            ((PerZoneDynamicBean) mAdapter.getItem(curPosition)).setComment(((PerZoneDynamicBean) mAdapter.getItem(curPosition)).getComment() + 1);
                            mAdapter.notifyItemChanged(curPosition);
                        }
                    }
                    break;

                case 3:

                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();

                    break;
            }
        }

    };
    //	获取数据
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Requests the next page only while pages remain; after flush (pageSize 1, pageNum 0)
            // this asks for page 1, otherwise the footer is marked finished and nothing is sent.
            if (pageSize > pageNum) {
                pageNum++;
                Map<String, String> map = new HashMap<String, String>();
                map.put("m", "zhxyGrkjRzxx/interfaceGetGrdtByXgh?");
                map.put("token", Preferences.getZhxyToken(mContext));
                map.put("page", pageNum + "");
                // The class name tells UIHelper which result type to build, and the result goes to
                // handler.
                UIHelper.getBeanList(map, handler,
                        "com.green.weclass.mvc.student.bean.PerZoneDynamicBeanResult");

            } else {
                hideLoading();
                mAdapter.setendFooter(2);
            }

        } else {
            // Offline: the spinner stops and refreshLock is released so a later scroll can retry.
            hideLoading();
            mSwipeRefreshWidget.setRefreshing(false);
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // Nothing has been requested yet, the state flush leaves, so the empty state is shown
            // instead of a load-more footer.
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_image_right:
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, NewArticle.class);
                // Request code 3 is shared with the reply screens, so onActivityResult reloads the
                // list when NewArticle returns RESULT_OK.
                DynamicMeActivity.this.startActivityForResult(mIntent, 3);
                break;
            case R.id.btn_reply:
                // Blank or whitespace-only input is rejected with a toast; otherwise the comment
                // goes to the post recorded in onPlClick.
                String et_content = et_reply.getText().toString().trim();
                if (!et_content.isEmpty()) {
                    reply(et_content, curBean.getId());
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.comment_no_null)).show();
                }
                break;
        }
    }

    /**
     * 回复
     */
    private void reply(String plnr, String nr_id) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("m", "zhxyGrkjPlxx/interfaceAddPlxx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("content", plnr);
            map.put("nrid", nr_id);
            Log.i("nrid", nr_id);
            map.put("post", "post");
            // The PostBean result goes to reply_handler rather than handler, so paging state is
            // left alone.
            UIHelper.getBeanList(map, reply_handler,
                    "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("OnRestart", "reStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("OnResume", "resume");
        // A TokenFailure value of "2" is reset to "0" and the next page is fetched; pageNum is not
        // reset, so loading continues from where it stopped.
        String tokenFailure = Preferences.getSharedPreferences(mContext, "TokenFailure");
        if ("2".equals(tokenFailure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    /**
     * Restarts paging from scratch: clears the adapter, then sets pageNum 0 and pageSize 1 so that
     * getData asks for page 1.
     */
    private void flush() {
        displayLoading();
        mAdapter.removeAll();
        pageNum = 0;
        pageSize = 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // Offline pull-to-refresh keeps the current list and only stops the spinner.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            flush();
        } else {
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    private PerZoneDynamicAdapter.OnPZDClickListener mOnPZDClickListener = new PerZoneDynamicAdapter.OnPZDClickListener() {

        @Override
        public void onTxClick(String path) {
            // Replaces the contents of the shared MyUtils.FDTPS list with this one path, so index
            // 0 passed to PreviewPicActivity is this image.
            MyUtils.FDTPS.clear();
            FileItem fileItem = new FileItem();
            fileItem.setPath(path);
            MyUtils.FDTPS.add(fileItem);
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onTpClick(View v, int position) {

        }

        @Override
        public void onNrClick(PerZoneDynamicBean bean, int position) {
            Intent mIntent = new Intent();
            mIntent.putExtra("bean", bean);
            mIntent.putExtra("position", position);
            mIntent.setClass(mContext, DynamicReplyActivity.class);
            DynamicMeActivity.this.startActivityForResult(mIntent, 3);
        }

        @Override
        public void onXsqwClick(PerZoneDynamicBean bean, int position) {
            Intent mIntent = new Intent();
            mIntent.putExtra("bean", bean);
            mIntent.putExtra("position", position);
            mIntent.setClass(mContext, DynamicReplyActivity.class);
            DynamicMeActivity.this.startActivityForResult(mIntent, 3);
        }

        @Override
        public void onPlClick(PerZoneDynamicBean bean, int position) {
            // Acts as a toggle: a tap while the box is open closes it without sending, even for a
            // different post; otherwise it records the target post and opens the box with focus
            // and keyboard.
            if (linelayout.isShown()) {
                //隐藏评论框
                et_reply.setText("");
                et_reply.setFocusable(false);
                linelayout.setVisibility(View.GONE);
                MyUtils.closeKeybord(et_reply, mContext);
            } else {
                curBean = bean;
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
    public void onPause() {
        super.onPause();
        // Leaving the screen discards any unsent comment text and hides the box and keyboard.
        et_reply.setText("");
        et_reply.setFocusable(false);
        linelayout.setVisibility(View.GONE);
        MyUtils.closeKeybord(et_reply, mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three child screens use request code 3; any of them returning RESULT_OK reloads from
        // page one with the spinner shown.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            mSwipeRefreshWidget.setRefreshing(true);
            flush();
        }

    }
}
