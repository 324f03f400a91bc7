/*
 * Shows the replies under one forum post as a paged RecyclerView and lets the user answer an
 * entry. The post arrives as a serialized SchoolForumBean under the extra "BEAN".
 * UIHelper.getBeanList fetches pages of ten into handler, which appends them to the adapter built
 * over beans. Scrolling to the last row posts a delayed message that fetches the next page, and
 * refreshLock stops loads from overlapping. An entry's reply action opens the input bar;
 * publishContent sends the reply to commentHandler, whose success path calls pageRestart. Both
 * title-bar back and the back key set RESULT_OK.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.xylt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ListOfZhxySchoolForumSubAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.SchoolForumBean;
import com.green.weclass.mvc.student.bean.SchoolForumSubBean;
import com.green.weclass.mvc.student.bean.SchoolForumSubBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 校园论坛
 */
public class SchoolForumSubActivity extends BaseActivity implements ListOfZhxySchoolForumSubAdapter
        .OnItemKJClickListener {
    /**
     * The post whose replies are shown; its id is sent as "id" in both the list request and the
     * reply request.
     */
    private SchoolForumBean mSchoolForumBean;
    private RecyclerView rv_result_list;
    private ListOfZhxySchoolForumSubAdapter listOfZhxySchoolForumSubAdapter;
    /**
     * Passed to the adapter; onItemKJClick reads entries from it by adapter position, which relies
     * on the adapter holding this same list.
     */
    private List<SchoolForumSubBean> beans = new ArrayList<>();
    /**
     * True when no page load is pending; the scroll listener sets it false before scheduling a
     * load, and response handling or the offline path sets it back to true.
     */
    private boolean refreshLock = true;
    /**
     * getData fetches only while pageSize > pageNum; starting at 1 makes the first call request
     * page one, and later server replies replace it.
     */
    private int pageSize = 1;
    /**
     * Number of pages requested so far; 0 means none yet.
     */
    private int pageNum = 0;
    /**
     * Shared by every list request, so each call overwrites the same keys.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Server message from a successful reply; handler shows it once after the reload that follows,
     * then clears it.
     */
    private String commitResult = "";
    private EditText publish_content_et;
    private LinearLayout publish_ll;
    /**
     * Both are set by onItemKJClick and sent by publishContent, so they are null until an entry's
     * reply action has been tapped.
     */
    private String pl_title;
    private String pl_post_id;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * item count when scrolling stops.
     */
    private int lastVisibleItem;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The bean is read before getData runs, because getData puts its id into the request.
        mSchoolForumBean = (SchoolForumBean) getIntent().getSerializableExtra("BEAN");
        initView();
        initData();
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Also removes the delayed page-load message queued by the scroll listener, so nothing
        // runs after destruction.
        commentHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        displayLoading();
        setTextView(getResources().getString(R.string.school_forum_sub));
        rv_result_list = (RecyclerView) findViewById(R.id.rv_result_list);
        publish_ll = (LinearLayout) findViewById(R.id.publish_ll);
        TextView publish_tv = (TextView) findViewById(R.id.publish_tv);
        publish_tv.setOnClickListener(this);
        publish_content_et = (EditText) findViewById(R.id.publish_content_et);
//        滑动到底部加载更多
        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last row visible; for example,
                // with 11 items, lastVisibleItem 10 plus 1 equals getItemCount 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) ==
                        listOfZhxySchoolForumSubAdapter.getItemCount()) {
                    if (refreshLock) {
                        refreshLock = false;
                        // Message 0 reaches handler after 500 ms and calls getData; the lock stops
                        // a second stop-at-bottom from queuing another load.
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // A scroll of more than 10 pixels in one step hides and empties the reply bar and
                // closes the keyboard, dropping any half-typed reply.
                if (Math.abs(dy) > 10) {
                    publish_content_et.setText("");
                    publish_content_et.setFocusable(false);
                    publish_ll.setVisibility(View.GONE);
                    MyUtils.closeKeybord(publish_content_et, mContext);
                }
            }
        });
        rv_result_list.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        /*设置布局管理器*/
        rv_result_list.setLayoutManager(mLayoutManager);
        rv_result_list.setItemAnimator(new FadeInAnimator());//移除数据渐变动画加更好的移除数据体验
        rv_result_list.getItemAnimator().setAddDuration(300);
        rv_result_list.getItemAnimator().setRemoveDuration(300);
    }

    private void initData() {
        // This activity is passed as the OnItemKJClickListener, so reply taps on an entry reach
        // onItemKJClick.
        listOfZhxySchoolForumSubAdapter = new ListOfZhxySchoolForumSubAdapter(beans, mContext, this);
        rv_result_list.setAdapter(listOfZhxySchoolForumSubAdapter);
        listOfZhxySchoolForumSubAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    //    获取数据
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Example: pageSize 1 and pageNum 0 give pageNum 1 and offset (1-1)*10 = 0; if the
            // server then raised pageSize, the next call sends offset 10. Once pageNum reaches
            // pageSize, no request is sent and the loading indicator is hidden.
            if (pageSize > pageNum) {
                pageNum++;
                params.put("m", "get_forum_sub_list");
                params.put("c", "App.Course");
                params.put("offset", "" + (pageNum - 1) * 10 + "");
                params.put("page_size", "10");
                params.put("id", mSchoolForumBean.getId());
                params.put("username", Preferences.getZhxyUseName(mContext));
                params.put("token", Preferences.getToken(this));
                params.put("interfaceType", "LmsLoginSSS");
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.SchoolForumSubBeanResult");
            } else {
                hideLoading();
            }
        } else {
            // Offline, the lock is released so a later scroll to the bottom can try again.
            refreshLock = true;
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears and hides the reply bar before finishing with RESULT_OK.
        if (id == R.id.titlebar_left) {
            publish_content_et.setText("");
            publish_content_et.setFocusable(false);
            publish_ll.setVisibility(View.GONE);
            MyUtils.closeKeybord(publish_content_et, mContext);
            setResult(Activity.RESULT_OK);
            mAppManager.removeActivity();
        } else if (id == R.id.publish_tv) {
            // Sends the typed reply for the entry chosen in onItemKJClick, with reply type "0".
            publishContent("0");
        }
    }

    /**
     * Receives list pages: what 1 carries a SchoolForumSubBeanResult in obj, 0 is the delayed
     * next-page request from the scroll listener, and 3 is a failed fetch that releases the lock.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        refreshLock = true;
                        SchoolForumSubBeanResult result = (SchoolForumSubBeanResult) msg.obj;
                        // Code "107" asks the user to log in and returns before the commitResult
                        // check, so any pending reply message stays stored.
                        if ("107".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if (!"1".equals(result.getCode())) {
                            // The server's page count times ten becomes the bound for pageNum in
                            // getData; for example, getPagesize 2 gives pageSize 20.
                            pageSize = result.getPagesize() * 10;
                            List<SchoolForumSubBean> list = result.getResult();
                            int num = list.size();
                            for (int i = 0; i < num; i++) {
                                // Each entry is inserted at one less than the adapter's item
                                // count, which is read again on every pass.
                                listOfZhxySchoolForumSubAdapter.insert(list.get(i), listOfZhxySchoolForumSubAdapter
                                        .getItemCount() - 1);
                            }
                        } else {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext
                                    .getResources().getString(R.string.get_data_exception));
                        }
                    }
                    // A stored reply message is shown after the reload that pageRestart started,
                    // then cleared so it appears only once.
                    if (!"".equals(commitResult)) {
                        Toast.makeText(commitResult).show();
                        commitResult = "";
                    }
                    break;
                case 0:
                    getData();
                    break;
                case 3:
                    hideLoading();
                    refreshLock = true;
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext
                            .getResources().getString(R.string.get_data_exception));
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Empties the adapter and resets both paging counters to their starting values, so getData
     * requests page one again.
     */
    private void pageRestart() {
        listOfZhxySchoolForumSubAdapter.removeAll();
        pageSize = 1;
        pageNum = 0;
        getData();
    }

    /**
     * 回复贴子
     **/
    private void publishContent(String type) {
        displayLoading();
        String content = publish_content_et.getText().toString().trim();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            displayLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "reply_forum_post");
            params.put("c", "App.Course");
            params.put("username", Preferences.getZhxyUseName(mContext));
            params.put("user_id", Preferences.getUseId(mContext));
            params.put("type", type);
            // pl_title and pl_post_id are whatever the last onItemKJClick recorded.
            params.put("title", pl_title);
            params.put("content", content);
            params.put("token", Preferences.getToken(mContext));
            params.put("interfaceType", "LmsLoginSSS");
            params.put("id", mSchoolForumBean.getId());
            params.put("post_id", pl_post_id);
            UIHelper.getBeanList(params, commentHandler, "com.green.weclass.mvc.student.bean" +
                    ".SchoolForumSubBeanResult");
        } else {
            refreshLock = true;
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Handles the reply outcome: any code but "1" counts as success. The input is cleared, the
     * server message is kept in commitResult, and pageRestart reloads the list; handler hides the
     * loading indicator when that page arrives.
     */
    Handler commentHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        SchoolForumSubBeanResult result = (SchoolForumSubBeanResult) msg.obj;
                        if (!"1".equals(result.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.success_to_comment)).show();
                            publish_content_et.setText("");
                            publish_content_et.setFocusable(false);
                            publish_ll.setVisibility(View.GONE);
                            MyUtils.closeKeybord(publish_content_et, mContext);
                            commitResult = result.getMessage();
                            pageRestart();
                        } else {
                            hideLoading();
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_comment)).show();
                        }
                    } else {
                        hideLoading();
                    }
                    break;
                case 0:
                    break;
                case 3:
                    hideLoading();
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onItemKJClick(View view, int position) {
        // Opens the reply bar with focus and keyboard, then records the chosen entry's title and
        // id for publishContent; position indexes beans directly.
        publish_ll.setVisibility(View.VISIBLE);
        publish_content_et.getText().clear();
        publish_content_et.setFocusable(true);
        publish_content_et.setFocusableInTouchMode(true);
        publish_content_et.requestFocus();
        MyUtils.openKeybord(publish_content_et, mContext);
        SchoolForumSubBean mSchoolForumSubBean = beans.get(position);
        pl_title = "回复话题#：" + mSchoolForumSubBean.getTl();
        pl_post_id = mSchoolForumSubBean.getId();
        publish_content_et.setHint(pl_title + "：");
    }


    /**
     * The back key gets the same reply-bar cleanup and RESULT_OK as title-bar back, then
     * super.onKeyDown handles it as usual; other keys go straight to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                publish_content_et.setText("");
                publish_content_et.setFocusable(false);
                publish_ll.setVisibility(View.GONE);
                MyUtils.closeKeybord(publish_content_et, mContext);
                setResult(Activity.RESULT_OK);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_forum_sub_layout;
    }
}
