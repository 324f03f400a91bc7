/*
 * Shows one news item with its comment list, and lets the user post comments and replies and
 * switch three per-item states from a popup window. Startup is a chain of asynchronous requests:
 * news details, then three state queries, then the first comment page, each started from the
 * previous step's Handler, so a "200" code at any step ends the chain. Every request goes through
 * UIHelper.getBeanList and answers as a Handler message whose what 1 carries the parsed bean in
 * msg.obj. Comments are paged: scrolling to the bottom loads the next page under refreshLock, and
 * a successful reply or an activity restart clears the list and reloads it from page 1.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.xwxw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.NewsCommentAdapter;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.NewsCommentListBean;
import com.green.weclass.mvc.student.bean.NewsCommentListBeanResult;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.mvc.student.bean.OutNewsDesBeanResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.cusView.DescMoreWindow;
import com.green.weclass.other.menu.ComposerLayout;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the adapter's NewsCommentAdapter.OnReplyClickListener, so the row taps for reply,
 * comment count, photo and comment arrive in the four callbacks near the end.
 */
public class SchoolNewsDetilActivity extends BaseActivity implements
        NewsCommentAdapter.OnReplyClickListener {
    private LinearLayoutManager mLayoutManager;
    private NewsCommentAdapter mAdapter;
    private DescMoreWindow mMoreWindow;
    /**
     * Position of the last visible row, refreshed on every scroll so that the idle check can tell
     * whether the end of the list is on screen.
     */
    private int lastVisibleItem;
    /**
     * Guards against overlapping page loads: cleared when a bottom-of-list load is scheduled, and
     * set again when a page response with a body arrives, on what 3, or when there is no network.
     */
    private boolean refreshLock = true;
    /**
     * Number of the last comment page requested; getData increments it before sending, so the
     * first request asks for page 1.
     */
    private int pageNume = 0;
    /**
     * Page count from the last response; starting at 1 lets the first request pass the pageSize >
     * pageNume check. Example: the server reports 3, so pages 2 and 3 load on later scrolls, and
     * once pageNume is 3 getData only hides the loading view.
     */
    private int pageSize = 1;
    private List<NewsCommentListBean> lists = new ArrayList<>();
    private LinearLayout linelayout;
    private EditText et_reply;
    /**
     * TYPE extra: 0 or 1 picks the image URL base and whether the menu icon and the edit bar are
     * shown.
     */
    private int newsType;
    /**
     * Image URL prefix; the item id is appended as "&id=" wherever it is used, and it stays null
     * when TYPE is neither 0 nor 1.
     */
    private String newsImgUrl;
    /**
     * ID extra, sent as the item id in the detail, state, comment and vote requests.
     */
    private String id;
    /**
     * Header row built from the news details and placed at adapter position 0; each comment page
     * rewrites its commentnum to "0" or "1".
     */
    private NewsCommentListBean newsCommentListBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_school_news_detil;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("ID");
        newsType = getIntent().getIntExtra("TYPE", 0);
        if (newsType == 0) {
            newsImgUrl = URLUtils.getPicOutNewUrl + "&token=" + Preferences.getZhxyToken();
        } else if (newsType == 1) {
            newsImgUrl = URLUtils.ZHXY_BASE_URL + "/zhxy/jsp/tx.jsp?" +
                    "table_name=ZHXY_XYFW_XYZX&pk_name=ID&tp_name=NEWSTP&defualt=/assert/images/news1.png&width=600&height=500&" +
                    "token=" + Preferences.getZhxyToken();
        }
        // initView must run before getNewsData, because the response handlers write into mAdapter,
        // newsCommentListBean and mMoreWindow, which initView creates.
        initView();

        getNewsData();
    }

    private void initView() {
        // The loading view shown here is hidden by getData or handler_getData once the chain
        // reaches the comment list, or by getNewsData when offline.
        displayLoading();
        setTextView(mContext.getResources().getString(R.string.title_news_detail));
        if (newsType == 0) {
            titlebarImageRight.setVisibility(View.VISIBLE);
        }
        newsCommentListBean = new NewsCommentListBean();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_news_omment);
        ComposerLayout editLayout = (ComposerLayout) findViewById(R.id.edit_cl);
        if (newsType == 0) {
            editLayout.setVisibility(View.VISIBLE);
        } else if (newsType == 1) {
            editLayout.setVisibility(View.GONE);
        }


        linelayout = (LinearLayout) findViewById(R.id.llayout_reply);
        linelayout.setVisibility(View.GONE);
        et_reply = (EditText) findViewById(R.id.et_reply);
        Button btn_reply = (Button) findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
        // When scrolling stops with the last row visible and the lock open, the next page is
        // requested through handler_getData what 0 after 500 ms; every scroll state change also
        // closes the keyboard and hides the reply bar.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == mAdapter.getItemCount()
                        && refreshLock) {
                    refreshLock = false;

                    handler_getData.sendEmptyMessageDelayed(0, 500);
                }
                closeKeyBoard(et_reply);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The listener reads mLayoutManager and mAdapter, which are assigned just below;
                // its callbacks only fire once the list scrolls.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NewsCommentAdapter(mContext, lists, this, 0);
        recyclerView.setAdapter(mAdapter);
        // The window sends its three rows to mOnClickListener; init runs here, before any state
        // handler calls its setters.
        mMoreWindow = new DescMoreWindow(this, mOnClickListener);
        mMoreWindow.init();

    }

    /**
     * Hides the reply bar as well as the keyboard, so scrolling dismisses a half-typed reply.
     */
    private void closeKeyBoard(EditText editText) {
        MyUtils.closeKeybord(editText, mContext);
        linelayout.setVisibility(View.GONE);
    }

    /**
     * Offline, the loading view is hidden and none of the later requests start.
     */
    private void getNewsData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> parems = new HashMap<>();
            parems.put("m", "zhxyZxfw/interfaceGetNewsInfo?");
            parems.put("token", Preferences.getZhxyToken(mContext));
            parems.put("id", id);
            parems.put("type", newsType + "");
            UIHelper.getBeanList(parems, newsHandler, OutNewsDesBeanResult.class.getName());
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Any message that does not hit one of the three early returns moves on to getDStates,
     * including an empty msg.obj or a what other than 1.
     */
    Handler newsHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    if (msg.obj != null) {
                        OutNewsDesBeanResult outNewsBeanResult = (OutNewsDesBeanResult) msg.obj;
                        if ("200".equals(outNewsBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(outNewsBeanResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            SchoolNewsDetilActivity.this.mAppManager.removeActivity();
                            return;
                        } else {

                            OutNewsBean outNewsBean = outNewsBeanResult.getResult();
                            // A result with neither title nor content shows an error toast and
                            // closes the screen without starting the state requests.
                            if (TextUtils.isEmpty(outNewsBean.getNewsbt()) && TextUtils.isEmpty(outNewsBean.getNewsnr())) {
                                Toast.makeText(mContext.getResources().getString(R.string.data_exception2)).show();
                                SchoolNewsDetilActivity.this.mAppManager.removeActivity();
                                return;
                            } else {
                                newsCommentListBean.setName(outNewsBean.getNewsbt());
                                newsCommentListBean.setTime(outNewsBean.getFbsj());
                                newsCommentListBean.setContent(outNewsBean.getNewsnr());
                                // The header image is newsImgUrl plus the id from the response,
                                // e.g. prefix + "&id=" + outNewsBean.getId().
                                newsCommentListBean.setImage(newsImgUrl + "&id=" + outNewsBean.getId());
                                newsCommentListBean.setCommentnum("0");
                                // Inserted at 0 so the news header sits above every comment row
                                // added later.
                                mAdapter.insert(newsCommentListBean, 0);

                            }

                        }

                    }

                    getDStates();

                    break;
                default:
                    getDStates();
                    break;
            }
        }
    };

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Requests the next page only while pages remain; pageNume is raised before the
            // request so the "page" parameter carries the new number.
            if (pageSize > pageNume) {
                pageNume++;
                HashMap<String, String> parems = new HashMap<>();
                parems.put("m", "zhxyGrfwXwpl/interfaceGetXwpl?");
                parems.put("token", Preferences.getZhxyToken(mContext));
                parems.put("nrid", id);
                parems.put("page", "" + pageNume);
                UIHelper.getBeanList(parems, handler_getData, NewsCommentListBeanResult.class.getName());
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
            // Reopens the lock so a later bottom scroll can retry once the network returns.
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Handles both the delayed what 0 from the scroll listener, which starts getData, and the what
     * 1 comment page that getData produces.
     */
    Handler handler_getData = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        refreshLock = true;
                        NewsCommentListBeanResult newsCommentListBeanResult = (NewsCommentListBeanResult) msg.obj;
                        if ("200".equals(newsCommentListBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(newsCommentListBeanResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            List<NewsCommentListBean> result = newsCommentListBeanResult.getResult();
                            // The page count is replaced by every response, so a change on the
                            // server alters how many more pages load.
                            pageSize = newsCommentListBeanResult.getPagesize();
                            int resultNume = result.size();
                            // The flag reflects only this page: page 1 with rows sets "1", but an
                            // empty later page sets it back to "0"; position 0 is redrawn either
                            // way.
                            if (resultNume > 0) {
                                newsCommentListBean.setCommentnum("1");
                                mAdapter.notifyItemChanged(0);
                            } else {
                                newsCommentListBean.setCommentnum("0");
                                mAdapter.notifyItemChanged(0);
                            }
                            for (int i = 0; i < resultNume; i++) {
                                // Each row goes just ahead of the adapter's current last position,
                                // so that last entry stays at the end and rows keep the order the
                                // server sent.
                                mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
                            }
                        }
                    }
                    break;
                case 3:
                    refreshLock = true;
                    break;
            }
        }
    };

    /**
     * Second step of the startup chain; offline it only shows a toast, and the rest of the chain,
     * including the comment list, is not requested.
     */
    private void getDStates() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "common/interfacegetSysDxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", id);
            params.put("type", "xwnews");
            UIHelper.getBeanList(params, dHandler, PostBean.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * The text given to setTopState is the state itself, because mOnClickListener later compares
     * it with the "cancel" string to decide which way to toggle.
     */
    Handler dHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if ("200".equals(postBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(postBean.getCode())) {
                            // Code "1" clears the stored reply target and still continues the
                            // chain.
                            Preferences.setReply(mContext, null);
                        } else {
                            // Result "0" shows the unset icon and label; any other result shows
                            // the cancel label.
                            if ("0".equals(postBean.getResult())) {
                                mMoreWindow.setTopState(R.drawable.zan_nor,
                                        mContext.getResources().getString(R.string.top));
                            } else {
                                mMoreWindow.setTopState(R.drawable.zan_up,
                                        mContext.getResources().getString(R.string.cancel_top));
                            }
                        }

                    }

                    getCStates();
                    break;
                default:
                    getCStates();
                    break;
            }
        }
    };

    /**
     * Third step of the chain, with the same parameters as getDStates against a different
     * endpoint.
     */
    private void getCStates() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "common/interfacegetSysCxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", id);
            params.put("type", "xwnews");
            UIHelper.getBeanList(params, cHandler, PostBean.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * Same code and result handling as dHandler, applied to the step-on row, and then the chain
     * continues to getZStates.
     */
    Handler cHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if ("200".equals(postBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(postBean.getCode())) {
                            Preferences.setReply(mContext, null);
                        } else {
                            if ("0".equals(postBean.getResult())) {
                                mMoreWindow.setStepOnState(R.drawable.cai_nor,
                                        mContext.getResources().getString(R.string.step_on));
                            } else {
                                mMoreWindow.setStepOnState(R.drawable.cai_up,
                                        mContext.getResources().getString(R.string.cancel_step_on));
                            }
                        }

                    }
                    getZStates();
                    break;
                default:
                    getZStates();
                    break;
            }
        }
    };

    /**
     * Last state query; its handler starts the first comment page.
     */
    private void getZStates() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "common/interfacegetSysScxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", id);
            params.put("type", "xwnews");
            UIHelper.getBeanList(params, zHandler, PostBean.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * Same code and result handling as dHandler, applied to the collection row; any message except
     * a "200" code ends in getData.
     */
    Handler zHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if ("200".equals(postBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(postBean.getCode())) {
                            Preferences.setReply(mContext, null);
                        } else {
                            if ("0".equals(postBean.getResult())) {
                                mMoreWindow.setCollectionState(R.drawable.collect_nor,
                                        mContext.getResources().getString(R.string.collection));
                            } else {
                                mMoreWindow.setCollectionState(R.drawable.collect_up,
                                        mContext.getResources().getString(R.string.cancel_collection));
                            }
                        }

                    }
                    getData();
                    break;
                default:
                    getData();
                    break;
            }
        }
    };

    /**
     * Each row is a toggle chosen by its current label: the cancel label means it is set, so it is
     * switched back and submitNoEdit is sent, otherwise it is set and submitEdit is sent. The
     * window changes before the server answers, and the result handlers only show a toast.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.top_ll) {
                if (mContext.getResources().getString(R.string.cancel_top).equals(mMoreWindow.getTopState())) {
                    mMoreWindow.setTopState(R.drawable.zan_nor,
                            mContext.getResources().getString(R.string.top));
                    submitNoEdit("d");
                } else {
                    mMoreWindow.setTopState(R.drawable.zan_up,
                            mContext.getResources().getString(R.string.cancel_top));
                    submitEdit("d");
                }
            } else if (i == R.id.step_on_ll) {
                if (mContext.getResources().getString(R.string.cancel_step_on).equals(mMoreWindow.getStepOnState())) {
                    mMoreWindow.setStepOnState(R.drawable.cai_nor,
                            mContext.getResources().getString(R.string.step_on));
                    submitNoEdit("c");
                } else {
                    mMoreWindow.setStepOnState(R.drawable.cai_up,
                            mContext.getResources().getString(R.string.cancel_step_on));
                    submitEdit("c");
                }
            } else if (i == R.id.collection_ll) {
                if (mContext.getResources().getString(R.string.cancel_collection)
                        .equals(mMoreWindow.getCollectionState())) {
                    mMoreWindow.setCollectionState(R.drawable.collect_nor,
                            mContext.getResources().getString(R.string.collection));
                    submitNoEdit("z");
                } else {
                    mMoreWindow.setCollectionState(R.drawable.collect_up,
                            mContext.getResources().getString(R.string.cancel_collection));
                    submitEdit("z");
                }
            }

        }
    };

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the branches below cover only this screen's
        // ids.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.titlebar_image_right) {
            mMoreWindow.showMoreWindow(v, 10);

        } else if (i == R.id.btn_reply) {
            String reply = et_reply.getText().toString().trim();
            if (!reply.isEmpty()) {
                // The comment goes to the id held by Preferences.getReply, which tv_comment and
                // OnCommentClick set to this item's id.
                reply(reply, Preferences.getReply(mContext));
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.comment_no_null)).show();
            }
        } else if (i == R.id.tv_comment) {
            linelayout.setVisibility(View.VISIBLE);
            et_reply.getText().clear();
            // Resets the bar for a top-level comment and stores this item's id as the reply
            // target.
            et_reply.findFocus();
            et_reply.setHint("发表评论：");
            Preferences.setReply(mContext, id);
        } else if (i == R.id.img) {
            // Opens the full image built from the same prefix plus this item's id; an empty id
            // only shows a toast.
            if (!"".equals(id)) {
                Intent intent = new Intent(this, PictrueViewActivity.class);
                intent.putExtra("picUrl", newsImgUrl + "&id=" + id);
                startActivity(intent);
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.news_id_no_null)).show();
            }
        }
    }

    /**
     * The id parameter hides the field: it is the stored reply target and is sent as "nrid", not
     * necessarily the item's own id.
     */
    private void reply(String reply, String id) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyGrfwXwpl/interfaceAddXwpl?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("content", reply);
            params.put("nrid", id);
            params.put("post", "post");
            UIHelper.getBeanList(params, reply_handler, PostBean.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * On success the bar is cleared and hidden, the reply target is dropped and flush reloads the
     * list; code "1" only shows a failure toast and drops the target.
     */
    Handler reply_handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if ("200".equals(postBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(postBean.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
                            Preferences.setReply(mContext, null);
                        } else {
                            et_reply.getText().clear();
                            linelayout.setVisibility(View.GONE);
                            Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                            MyUtils.closeKeybord(et_reply, mContext);
                            Preferences.setReply(mContext, null);
                            flush();
                        }

                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
            }
        }
    };

    /**
     * Resets paging to its starting values so getData asks for page 1 again; refreshLock is left
     * as it is.
     */
    private void flush() {
        mAdapter.removeAll();
        pageSize = 1;
        pageNume = 0;
        getData();
    }

    /**
     * Returning to this screen reloads the comments, so replies posted from another screen appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        flush();
    }


    /**
     * Opens the bar with a hint naming the person; the reply target is not changed, so reply posts
     * to whatever Preferences.getReply already holds.
     */
    @Override
    public void OnReplyClick(String name) {
        linelayout.setVisibility(View.VISIBLE);
        et_reply.getText().clear();
        et_reply.setFocusable(true);
        et_reply.setFocusableInTouchMode(true);
        et_reply.requestFocus();
        MyUtils.openKeybord(et_reply, mContext);
        et_reply.setHint("回复 " + name + "：");
    }

    @Override
    public void OnCommentnumClick(String id) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewsSecondReplyActivity.class);
        intent.putExtra("newsid", id);
        startActivity(intent);
    }

    @Override
    public void OnPhotoPreviewClick(String path) {
        // MyUtils.FDTPS is a shared static list; it is cleared and given only the tapped image, so
        // POSITION 0 selects that image.
        MyUtils.FDTPS.clear();
        FileItem mFileItem = new FileItem();
        mFileItem.setPath(path);
        MyUtils.FDTPS.add(mFileItem);
        Intent intent = new Intent(mContext, PreviewPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Like OnReplyClick, but it also stores this item's id as the target, so the text posts as a
     * top-level comment.
     */
    @Override
    public void OnCommentClick() {
        linelayout.setVisibility(View.VISIBLE);
        et_reply.getText().clear();
        et_reply.setFocusable(true);
        et_reply.setFocusableInTouchMode(true);
        et_reply.requestFocus();
        et_reply.setHint("发表评论：");
        MyUtils.openKeybord(et_reply, mContext);
        Preferences.setReply(mContext, id);
    }


    /**
     * Sets one state on the server; zt names the row ("d", "c" or "z" from mOnClickListener), and
     * submitNoEdit sends the same parameters to the undo endpoint.
     */
    private void submitEdit(String zt) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyZxfw/interfaceDczxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", id);
            params.put("type", "xwnews");
            params.put("zt", zt);
            UIHelper.getBeanList(params, submitHandler, PostBean.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * Only reports the outcome; the popup's icon and label were already changed before the request
     * was sent.
     */
    Handler submitHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if ("200".equals(postBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(postBean.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();

                            Preferences.setReply(mContext, null);
                        } else {

                            Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                        }

                    }
                    break;
                case 3:

                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
            }
        }
    };

    /**
     * Undo counterpart of submitEdit; its answer arrives at submitNoHandler.
     */
    private void submitNoEdit(String zt) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyZxfw/interfaceQxdczxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", id);
            params.put("type", "xwnews");
            params.put("zt", zt);
            UIHelper.getBeanList(params, submitNoHandler, PostBean.class.getName());
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * Same handling as submitHandler for the undo request.
     */
    Handler submitNoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if ("200".equals(postBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(postBean.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();

                            Preferences.setReply(mContext, null);
                        } else {

                            Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                        }

                    }
                    break;
                case 3:

                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // When the shared "TokenFailure" preference is "2", it is reset to "0" and getData runs,
        // which requests the next page only if pages remain.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks from all eight handlers drops queued messages, including a pending
        // 500 ms what 0, so none run after the activity is gone.
        newsHandler.removeCallbacksAndMessages(null);
        handler_getData.removeCallbacksAndMessages(null);
        dHandler.removeCallbacksAndMessages(null);
        cHandler.removeCallbacksAndMessages(null);
        zHandler.removeCallbacksAndMessages(null);
        reply_handler.removeCallbacksAndMessages(null);
        submitHandler.removeCallbacksAndMessages(null);
        submitNoHandler.removeCallbacksAndMessages(null);
    }

}
