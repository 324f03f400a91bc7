/*
 * Lists either the user's groups or the members of one group, depending on the "pageType" extra
 * ("qunliao" or "qunchengyuan" with "qunid"). getData sends a paged request through
 * UIHelper.getBeanList, and the handler appends the returned WcMessageUser entries to beans,
 * refreshes the adapter and caches each entry's real name in Preferences. The scroll listener asks
 * for more data by posting message 0 when the list rests on its last item, and refreshLock keeps a
 * load from being queued twice. Tapping an entry opens WcMessageActivity as a group or private
 * chat. A search clear or a "TokenFailure" value of "2" on resume resets paging and reloads.
 */
package com.green.weclass.mvc.student.activity.zxjl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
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

/***
 * 群聊界面
 */
public class WcQunliaoActivity extends BaseActivity implements SearchWather.SearchWatherListener {

    // 存储消息列表数据
    private List<WcMessageUser> beans = new ArrayList<>();
    /**
     * Created after the scroll listener is registered; that is enough because scroll callbacks
     * only run once the list has been laid out.
     */
    private LinearLayoutManager mLayoutManager;
    // 创建群聊适配器
    private ListOfWcQunliaoAdapter listOfWcQunliaoAdapter;
    /**
     * Updated on every scroll; the idle check compares it plus one with the adapter's item count.
     */
    private int lastVisibleItem;
    private RecyclerView rcyc_wc_qunliao;
    // 刷新锁
    private boolean refreshLock = true;
    /**
     * Paging counters: pageNum is the number of pages already requested, and a request is sent
     * only while pageSize is greater than pageNum.
     */
    private int pageSize = 1;
    private int pageNum = 0;
    /**
     * Only "qunliao" and "qunchengyuan" choose an endpoint in getData; "qunchengyuan" also sends
     * qunid.
     */
    private String pageType;
    private String qunid;

    /**
     * Kept across requests, so keys such as "m" and "qunid" keep their last values.
     */
    private HashMap params = new HashMap();

    @Override
    public int getLayoutId() {
        return R.layout.fragments_wc_qunliao;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        qunid = intent.getStringExtra("qunid");
        pageType = intent.getStringExtra("pageType");
        setTextView(title);
        rcyc_wc_qunliao = (RecyclerView) findViewById(R.id.rcyc_wc_qunliao);
        rcyc_wc_qunliao.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items and the last visible index 9, 9 + 1 == 10, so an idle
                // stop at the bottom triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == listOfWcQunliaoAdapter
                        .getItemCount() && refreshLock) {
                    // Cleared before posting the message so a second idle event cannot queue
                    // another load before a reply or an error resets it.
                    refreshLock = false;
                    // 加载数据
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager
                        .findLastVisibleItemPosition();
            }
        });
        // 构建recycleview
        rcyc_wc_qunliao.setHasFixedSize(true);
        //获取layoutManager
        mLayoutManager = new LinearLayoutManager(this);
        // 设置layoutManager
        rcyc_wc_qunliao.setLayoutManager(mLayoutManager);
        //设置item动画
        rcyc_wc_qunliao.setItemAnimator(new FadeInAnimator());
        // Entries fade in and out over 300 ms each.
        rcyc_wc_qunliao.getItemAnimator().setAddDuration(300);
        rcyc_wc_qunliao.getItemAnimator().setRemoveDuration(300);
    }

    private void initData() {
        // 创建适配器
        listOfWcQunliaoAdapter = new ListOfWcQunliaoAdapter(beans, this);
        listOfWcQunliaoAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String title = listOfWcQunliaoAdapter.getItem(position).getRealName();
                String qunid2 = listOfWcQunliaoAdapter.getItem(position).getQunid();
                String userid2 = listOfWcQunliaoAdapter.getItem(position).getUserid();
                // Entries with no userid are groups, so the chat opens with the group id and an
                // int pageType of 1; otherwise it opens a private chat with the user id.
                if (TextUtils.isEmpty(userid2)) {
                    startActivity(new Intent(WcQunliaoActivity.this, WcMessageActivity.class).putExtra("title", title).putExtra("id", qunid2)
                            .putExtra("pageType", 1));
                } else {
                    startActivity(new Intent(WcQunliaoActivity.this, WcMessageActivity.class).putExtra("title", title).putExtra("id", userid2));
                }
            }
        });
        rcyc_wc_qunliao.setAdapter(listOfWcQunliaoAdapter);
    }

    /**
     * 获取消息
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Example: after a reset pageSize is 1 and pageNum is 0, so one request is sent and
            // pageNum becomes 1; a later call finds 1 > 1 false and sends nothing.
            if (pageSize > pageNum) {// 还有未加载的页
                pageNum++;// 下一次加载的页码数
                if ("qunliao".equals(pageType)) {// 群聊
                    params.put("m", "zhxyZxjlGroup/getGroups?");
                } else if ("qunchengyuan".equals(pageType)) {// 群成员
                    params.put("m", "zhxyZxjlGroupCy/getGroupCy?");
                    params.put("qunid", qunid);
                }
                params.put("token", Preferences.getZhxyToken(this));
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WcQunNameBeanResult");
            }
        } else {
            // Unlocked on a network failure so the next scroll to the bottom can try again.
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 更新UI
                case 1:
                    if (msg.obj != null) {
                        // The lock is released only when a result object is present.
                        refreshLock = true;
                        WcQunNameBeanResult result = (WcQunNameBeanResult) msg.obj;
                        // Code "200" sends the user to the login prompt, and "1" is logged as an
                        // exception; any other code is treated as data.
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode())) {// 只要正常就添加。
                            beans.addAll(result.getResult());
                            // 刷新适配器
                            listOfWcQunliaoAdapter.notifyDataSetChanged();
                            for (WcMessageUser bean : result.getResult()) {
                                if (!TextUtils.isEmpty(bean.getQunid())) {
                                    // Caches the display name under the group id for groups and
                                    // under the xgh for users, so a later entry with the same key
                                    // overwrites an earlier one.
                                    Preferences.setKeyAndValue(bean.getQunid(), bean.getRealName());
                                } else {
                                    Preferences.setKeyAndValue(bean.getXgh(), bean.getRealName());
                                }
                            }
                        } else {// 异常
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        }
                    }
                    break;
                // 错误刷新
                case 3:
                    refreshLock = true;
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
                // Posted by the scroll listener, so data loading runs on the handler rather than
                // inside the scroll callback.
                case 0:
                    getData();
                    break;
            }
        }
    };

    /**
     * 重置界面、数据
     */
    private void pageRestart() {
        // 删除并刷新
        listOfWcQunliaoAdapter.removeAll();
        // Resets paging to its initial state so the next getData call requests the first page
        // again.
        pageSize = 1;
        pageNum = 0;
        getData();
    }

    @Override
    public void clear() {// 搜索框清空事件
        // Called by SearchWather when the search box is cleared; it reloads the full list.
        pageRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            // The flag is reset before reloading, so each "2" value causes only one reload.
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            pageRestart();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued load requests and replies so none are handled after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
