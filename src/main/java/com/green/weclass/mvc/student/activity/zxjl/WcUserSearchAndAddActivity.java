/*
 * Searches for a contact by the typed key, then either opens a chat with the match or sends that
 * person a friend request. A search starts from the button, from the watcher's clear callback,
 * from onResume after a token failure, or from a scroll that settles at the bottom of an empty
 * list. All but the last clear the list first and then call getData. getData checks two in-memory
 * maps in MyUtils and posts a server query, answered on handler, only when neither holds the key.
 * The isLocal flag set by the latest search decides what a tap does: open WcMessageActivity for a
 * local hit, or call addFriend, whose reply arrives on addFriendHandler.
 */
package com.green.weclass.mvc.student.activity.zxjl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ListOfWcQunliaoAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcQunNameBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WcUserSearchAndAddActivity extends BaseActivity implements SearchWather.SearchWatherListener {

    private EditText et_search_edit;
    private RecyclerView rc_search_result;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last visible row, refreshed on every scroll; the scroll listener compares it
     * with the item count to detect that the bottom of the list is on screen.
     */
    private int lastVisibleItem;

    private ListOfWcQunliaoAdapter listOfWcQunliaoAdapter;
    /**
     * Handed to the adapter; item clicks read users from it by adapter position, so its order must
     * match the adapter's rows.
     */
    private List<WcMessageUser> beans = new ArrayList<>();

    /**
     * False while a scroll-triggered search is outstanding; a non-null search reply, a request
     * failure and a missing network each set it back to true.
     */
    private boolean refreshLock = true;//加载锁

    /**
     * Reset to 1 by pageRestart and replaced by the page size the server reports after each remote
     * search.
     */
    private int pageSize = 1;

    //如果是好友，直接进入会话
    private boolean isLocal = false;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must run first because initData attaches the adapter to rc_search_result, which
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discards messages already queued on either handler, so a pending search or reply is not
        // processed after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        addFriendHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        setTextView("搜索联系人");
        et_search_edit = (EditText) findViewById(R.id.et_search_edit);
        Button iv_commu = (Button) findViewById(R.id.iv_commu);
        rc_search_result = (RecyclerView) findViewById(R.id.rc_search_result);
        TextView empty_data_text = (TextView) findViewById(R.id.empty_data_text);

        //监听点击事件
        iv_commu.setOnClickListener(this);

        //监听输入变化
        SearchWather watcher = new SearchWather(et_search_edit, this, iv_commu);
        // Routes the watcher's clear callback to clear(), which restarts the search from an empty
        // list.
        watcher.setListener(this);
        et_search_edit.addTextChangedListener(watcher);

        rc_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //上拉加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == listOfWcQunliaoAdapter.getItemCount()) {//加载数据
                    // Only one load may be pending; a repeated settle at the bottom is ignored
                    // until the lock is released. The search has no pages, so only an empty list
                    // searches again.
                    if (refreshLock && listOfWcQunliaoAdapter.getItemCount() == 1) {
                        refreshLock = false;
                        handler.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns an adapter position, so lastVisibleItem + 1
                // equals the item count exactly when the final row is visible; with 1 item,
                // position 0 + 1 == 1.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        //RecyclerView大小不随内容变化
        rc_search_result.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rc_search_result.setLayoutManager(mLayoutManager);
        //add/remove，添加动画
        rc_search_result.setItemAnimator(new FadeInAnimator());
        rc_search_result.getItemAnimator().setAddDuration(300);
        rc_search_result.getItemAnimator().setRemoveDuration(300);
    }

    private void initData() {
        listOfWcQunliaoAdapter = new ListOfWcQunliaoAdapter(beans, this);
        listOfWcQunliaoAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Each search that sets isLocal starts from a cleared or empty list, so the flag
                // describes every row shown.
                if (isLocal) {
                    //跳转到具体的会话
                    Intent intent = new Intent(WcUserSearchAndAddActivity.this, WcMessageActivity.class);
                    // A position at or beyond beans.size() has no user behind it and is ignored.
                    if (beans.size() > postion) {
                        intent.putExtra("title", beans.get(postion).getRealName());
                        intent.putExtra("id", beans.get(postion).getUserid());
                        startActivity(intent);
                    }
                } else {
                    // Sends a friend request for the tapped user; the server's answer comes back
                    // on addFriendHandler.
                    addFriend(beans.get(postion).getUserid());
                }
            }
        });
        rc_search_result.setAdapter(listOfWcQunliaoAdapter);
    }

    //加载数据
    private void getData() {
        // The key is tried against xghAndUser before realnameAndUser, so a key present in both
        // maps resolves through the first; an empty key skips both lookups.
        String searchKey = et_search_edit.getText().toString();
        WcMessageUser wcMessageUser = null;
        if (!TextUtils.isEmpty(searchKey)) {
            wcMessageUser = MyUtils.xghAndUser.get(searchKey);
            if (wcMessageUser == null) {
                wcMessageUser = MyUtils.realnameAndUser.get(searchKey);
            }
        }
        if (wcMessageUser != null) {
            isLocal = true;
            // Every insert in this class uses getItemCount() - 1, and the code treats a count of 1
            // as an empty list, so results always go in ahead of that final slot.
            listOfWcQunliaoAdapter.insert(wcMessageUser, listOfWcQunliaoAdapter.getItemCount() - 1);
            MyUtils.closeKeybord(et_search_edit, WcUserSearchAndAddActivity.this);
        } else {
            // A miss means results come from the server, and tapping one sends a friend request
            // instead of opening a chat.
            isLocal = false;
            if (NetworkUtil.isNetworkAvailable(this)) {
                HashMap<String, String> params = new HashMap<String, String>();
                if (!TextUtils.isEmpty(searchKey)) {
                    params.put("m", "zhxyZxjlHygx/interfaceSearchHy?");
                    params.put("token", Preferences.getZhxyToken(this));
                    params.put("key", searchKey);
                    // The reply arrives on handler, which casts msg.obj to the class named here,
                    // so the two must match.
                    UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WcQunNameBeanResult");
                } else {
                    params.remove("key");
                }
            } else {
                // No reply will come to release the lock, so it is released here.
                refreshLock = true;
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity; message 0 runs a search, 1
     * carries a WcQunNameBeanResult in msg.obj, and 3 reports a failed request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: { // 刷新数据
                    // Posted by the scroll listener after it takes refreshLock.
                    getData();
                }
                break;
                case 1: { // 搜索结果
                    if (msg.obj != null) {
                        refreshLock = true;
                        WcQunNameBeanResult beanResult = (WcQunNameBeanResult) msg.obj;
                        // Codes 200 and 1 both return before anything is inserted; any other code
                        // is treated as success.
                        if ("200".equals(beanResult.getCode())) {
                            //重新登录
                            MyUtils.tipLogin(mContext);
                            return;
                        }
                        if ("1".equals(beanResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            return;
                        }
                        pageSize = beanResult.getPagesize();
                        List<WcMessageUser> result = beanResult.getResult();
                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            //不能添加自己
                            if (!result.get(i).getUserid().equals(Preferences.getZhxyXgh())) {
                                // Inserting each kept user before the final slot keeps the
                                // server's order: the first result lands at 0, the next at 1, and
                                // so on.
                                listOfWcQunliaoAdapter.insert(result.get(i), listOfWcQunliaoAdapter.getItemCount() - 1);
                            }
                        }
                        MyUtils.closeKeybord(et_search_edit, WcUserSearchAndAddActivity.this);
                        // A count of 1 here means no result was kept, either because the server
                        // returned none or because the only match was the current user.
                        if (listOfWcQunliaoAdapter.getItemCount() == 1) {
                            Toast.makeText(mContext.getResources().getString(R.string.contacts_no_null)).show();
                        }
                    }
                }
                break;
                case 3: { // 请求失败
                    refreshLock = true;
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                }
                break;
            }
        }
    };

    Handler addFriendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: { // 添加好友结果
                    if (msg.obj != null) {
                        WcQunNameBeanResult beanResult = (WcQunNameBeanResult) msg.obj;
                        // As in the search handler, codes 200 and 1 end without further action and
                        // any other code counts as success.
                        if ("200".equals(beanResult.getCode())) {
                            //重新登录
                            MyUtils.tipLogin(mContext);
                            return;
                        }
                        if ("1".equals(beanResult.getCode())) {
                            return;
                        }
                        //提醒好友列表刷新
                        MyUtils.FRIEND_FLUSH_LOCK = true;
                        mAppManager.removeActivity();
                    }
                }
                break;
                case 3: { // 请求失败
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                }
                break;
            }
        }
    };

    //添加好友
    private void addFriend(String friendXgh) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The same text goes to the server as a stored message with msgType 2 and to the
            // friend through sendMessageToFriend with type 2; the conversation list opens msgType
            // 2 rows as friend requests.
            String content = Preferences.getZhxyRealName(this) + "请求添加你为好友!";
            params.put("m", "zhxyZxjlXtxx/addXtxx?");
            params.put("token", Preferences.getZhxyToken(this));
            params.put("friendXgh", friendXgh);
            params.put("xgh", Preferences.getZhxyXgh());
            params.put("message", content);
            params.put("msgType", "2");
            UIHelper.getBeanList(params, addFriendHandler, "com.green.weclass.mvc.student.bean.WcQunNameBeanResult");

            //向对方发送好友请求消息
            ApplicationController.getInstance().sendMessageToFriend(content, friendXgh, "0", "","2");

            // The toast shows as soon as both sends are issued, before the server answers; a later
            // request failure only surfaces through addFriendHandler's network-error toast.
            Toast.makeText(mContext.getResources().getString(R.string.friend_request_has_been_issued)).show();
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    //所有控件的点击事件
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_commu) {
            pageRestart();
        }
    }

    private void pageRestart() {
        // Clearing before every new search keeps results of different keys from mixing, so one
        // isLocal value fits every row.
        listOfWcQunliaoAdapter.removeAll();
        pageSize = 1;
        getData();
    }

    /**
     * 回调清空文字操作
     */
    @Override
    public void clear() {
        pageRestart();
    }

    protected void onResume() {
        super.onResume();
        //Token失效后，刷新界面
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            pageRestart();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wc_user_search_and_add;
    }
}
