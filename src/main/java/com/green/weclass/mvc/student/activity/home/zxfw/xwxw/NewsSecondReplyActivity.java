/*
 * Shows the comment list for the id passed as newsid, loading further pages when scrolled to the
 * end, and lets the user post a reply. getData requests a page through handler_getData, which
 * appends rows. refreshLock and the pageNume/pageSize pair stop overlapping or surplus requests.
 * reply sends the text through reply_handler; on success it clears the input and calls flush to
 * reload from page 1. Tapping a name opens the reply bar with a hint, and tapping a comment count
 * opens another instance of this screen.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.xwxw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.NewsCommentAdapter;
import com.green.weclass.mvc.student.bean.NewsCommentListBean;
import com.green.weclass.mvc.student.bean.NewsCommentListBeanResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的功能描述：学校新闻二级回复详情页面
 **/

public class NewsSecondReplyActivity extends BaseActivity implements NewsCommentAdapter.OnReplyClickListener {
    private NewsCommentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private EditText et_reply;
    private LinearLayout linelayout;
    private int lastVisibleItem;
    /**
     * True while a page load may start. The scroll listener closes it before scheduling a load,
     * and responses reopen it.
     */
    private boolean refreshLock = true;
    /**
     * Pages fetched so far. pageSize is the server's page count and starts at 1, so the first
     * getData passes its pageSize > pageNume check.
     */
    private int pageNume = 0;
    private int pageSize = 1;
    private List<NewsCommentListBean> lists = new ArrayList<>();
    private String newsid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_second_reply;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // newsid is kept for every later page request and for flush.
        newsid = getIntent().getStringExtra("newsid");
        initView();
        getData(newsid);
    }

    private void initView() {
        displayLoading();
        setTextView("回复详情");
        linelayout = findViewById(R.id.llayout_reply_news);
        linelayout.setVisibility(View.GONE);
        et_reply = findViewById(R.id.et_reply);
        Button btn_reply = findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
        RecyclerView mRecyclerView = findViewById(R.id.rv_news_sec_reply);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load is scheduled only when scrolling stops with the last adapter position
                // visible and refreshLock open; the delayed message 0 calls getData after 500 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        refreshLock = false;
                        handler_getData.sendEmptyMessageDelayed(0, 500);
                    }
                }
                // Every scroll state change also hides the keyboard and, through closeKeyBoard,
                // the reply bar.
                closeKeyBoard(et_reply);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll, so the idle check above uses the latest last visible
                // position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                closeKeyBoard(et_reply);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This activity is the adapter's reply listener, so the OnReply callbacks below are driven
        // from list rows.
        mAdapter = new NewsCommentAdapter(mContext, lists, this, 1);
        mRecyclerView.setAdapter(mAdapter);

    }

    // 关闭键盘
    private void closeKeyBoard(EditText e) {
        MyUtils.closeKeybord(e, mContext);
        // Closing the keyboard always hides the reply bar too, so the bar only reappears through
        // OnReplyClick.
        linelayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_reply) {
            String content = et_reply.getText().toString().trim();
            if (!content.isEmpty()) {
                // The target sent as nrid is the stored reply preference, not newsid;
                // reply_handler clears it once the server answers.
                reply(content, Preferences.getReply(mContext));
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.comment_no_null)).show();
            }
        }
    }

    Handler handler_getData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NewsCommentListBeanResult opportunityBeanResult;
            List<NewsCommentListBean> result;
            switch (msg.what) {
                case 0:
                    getData(newsid);
                    break;
                case 1:
                    hideLoading();
                    if (msg.obj == null) {
                        return;
                    }
                    // The lock is released here, so a further scroll can load the next page.
                    refreshLock = true;
                    opportunityBeanResult = (NewsCommentListBeanResult) msg.obj;
                    // Code "200" triggers the login tip and code "1" only logs; neither adds rows.
                    if ("200".equals(opportunityBeanResult.getCode())) {
                        MyUtils.tipLogin(mContext);
                        return;
                    } else if ("1".equals(opportunityBeanResult.getCode())) {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                        return;
                    }
                    result = opportunityBeanResult.getResult();
                    pageSize = opportunityBeanResult.getPagesize();
                    for (int i = 0, size = result.size(); i < size; i++) {
                        // Rows are inserted before the adapter's last position, keeping that row
                        // at the end.
                        mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
                    }
                    break;
                // Message 3 only hides loading and reopens the lock, leaving the page counters
                // unchanged.
                case 3:
                    hideLoading();
                    refreshLock = true;
                    break;
                default:
                    break;
            }
        }
    };


    private void getData(String newsid) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Requests are sent only while pages remain. After a first answer with pagesize 2,
            // pageNume 1 lets page 2 be requested; then 2 > 2 fails and no request is sent.
            if (pageSize > pageNume) {
                // Incremented before the request, so the page parameter is the page being fetched.
                pageNume++;
                Map<String, String> map = new HashMap<>();
                map.put("m", "zhxyGrfwXwpl/interfaceGetXwpl?");
                map.put("token", Preferences.getZhxyToken(mContext));
                map.put("nrid", newsid);
                map.put("page", pageNume + "");
                UIHelper.getBeanList(map, handler_getData, "com.green.weclass.mvc.student.bean.NewsCommentListBeanResult");
            }
        } else {
            // With no network the lock is reopened at once so a later scroll can retry; pageNume
            // is left unchanged.
            hideLoading();
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    Handler reply_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PostBean postBean;
            switch (msg.what) {
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                case 1:
                    if (msg.obj == null) {
                        return;
                    }
                    postBean = (PostBean) msg.obj;
                    // Code "1" shows a failure toast; it and the success path both clear the
                    // stored reply target.
                    if ("200".equals(postBean.getCode())) {
                        MyUtils.tipLogin(mContext);
                        return;
                    } else if ("1".equals(postBean.getCode())) {
                        Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
                        Preferences.setReply(mContext, null);
                        return;
                    }
                    // On success the input is cleared, the bar hidden and the keyboard closed
                    // before flush reloads the list.
                    et_reply.getText().clear();
                    linelayout.setVisibility(View.GONE);
                    Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                    MyUtils.closeKeybord(et_reply, mContext);
                    Preferences.setReply(mContext, null);
                    flush();
                    break;
                default:
                    break;
            }
        }
    };

    private void reply(String content, String nrid) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("m", "zhxyGrfwXwpl/interfaceAddXwpl?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("content", content);
            // nrid here is the caller's target id, which can differ from the newsid used for
            // loading pages.
            params.put("nrid", nrid);
            params.put("post", "post");
            UIHelper.getBeanList(params, reply_handler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    private void flush() {
        // Emptying the adapter and resetting pageSize to 1 and pageNume to 0 restores the starting
        // state, so getData fetches page 1 again.
        mAdapter.removeAll();
        pageSize = 1;
        pageNume = 0;
        getData(newsid);
    }

    @Override
    public void OnReplyClick(String name) {
        // Only shows the bar and sets the hint to the given name; the text is later sent with the
        // stored reply preference as its target.
        linelayout.setVisibility(View.VISIBLE);
        et_reply.setHint("回复 " + name + "：");
    }

    @Override
    public void OnCommentClick() {

    }

    @Override
    public void OnCommentnumClick(String id) {
        // The tapped id becomes the newsid of a new instance of this screen.
        Intent intent = new Intent();
        intent.setClass(mContext, NewsSecondReplyActivity.class);
        intent.putExtra("newsid", id);
        startActivity(intent);
    }

    @Override
    public void OnPhotoPreviewClick(String imgpath) {

    }

    //     ------------------------生命周期-----------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // A TokenFailure value of "2" is reset to "0" before the reload, so each setting of the
        // flag triggers one flush from page 1.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            flush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages, including a delayed load request, are dropped so neither handler runs
        // after the activity is destroyed.
        handler_getData.removeCallbacksAndMessages(null);
        reply_handler.removeCallbacksAndMessages(null);
    }
}
