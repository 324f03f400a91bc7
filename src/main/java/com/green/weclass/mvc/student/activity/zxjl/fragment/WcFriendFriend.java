/*
 * Shows the user's friends sorted by pinyin initial, with a header row that leads to group chat
 * and a side letter bar for jumping through the list. getData sends a request through UIHelper and
 * hands it the handler. On success, the handler clears the shared lookup maps in MyUtils, rebuilds
 * the list with a sort letter on each friend, stores each friend's name in Preferences, sorts, and
 * redraws. A reload comes from pull-to-refresh, from an outside caller of getData, or from
 * onResume when MyUtils.FRIEND_FLUSH_LOCK was set elsewhere.
 */
package com.green.weclass.mvc.student.activity.zxjl.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcQunliaoActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcMessageUserResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.contacts.CharacterParser;
import com.green.weclass.other.contacts.ItemAdapter;
import com.green.weclass.other.contacts.PinyinComparator;
import com.green.weclass.other.contacts.SideBar;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WcFriendFriend extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView rcyc_wc_friend;//显示RecyclerView
    private SideBar sideBar;// VIEW:右侧字母栏

    private CharacterParser characterParser;
    private ItemAdapter itemAdapter;//适配器
    /**
     * The same list instance is handed to the adapter in baseInit and is later filled by the
     * handler.
     */
    private List<WcMessageUser> beans = new ArrayList<>();//数据集合
    /**
     * Reused for every request: both keys are overwritten each time, so no values from an earlier
     * call remain.
     */
    private HashMap params = new HashMap<>();

    private CommonLoadingUtils mCommonLoadingUtils;


    @Override
    protected int getContentLayout() {
        return R.layout.fragments_wc_friend;
    }


    @Override
    protected void baseInitView() {
        super.baseInitView();
        rcyc_wc_friend = (RecyclerView) mRootView.findViewById(R.id.rcyc_wc_friend);
        sideBar = (SideBar) mRootView.findViewById(R.id.sidrbar);
        TextView dialog = (TextView) mRootView.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // Needs sideBar and rcyc_wc_friend, which are looked up just above.
        initView();


        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        //获取对中文的拼音转换
        characterParser = CharacterParser.getInstance();
        // Has to exist before the first successful response, because the handler sorts with it.
        pinyinComparator = new PinyinComparator();

        itemAdapter = new ItemAdapter(beans, mContext);
        itemAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //跳转  携带参数
                position = position - 1;
                // The position was reduced by one above because the header takes adapter position
                // 0. For example, adapter position 3 opens beans index 2. The size check skips
                // positions past the end of the list.
                Intent it = new Intent(mContext, WcMessageActivity.class);
                if (beans.size() > position) {
                    it.putExtra("title", beans.get(position).getRealName());//姓名
                    it.putExtra("id", beans.get(position).getUserid());
                    startActivity(it);
                }
            }
        });

        // Inflated without a parent, the header's root gets no layout params, so full-width params
        // are set on it explicitly.
        View header = LayoutInflater.from(mContext).inflate(R.layout.friend_header, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout qunliao = (RelativeLayout) header.findViewById(R.id.qunliao);
        qunliao.setOnClickListener(this);
        itemAdapter.setHearderView(header);

        rcyc_wc_friend.setAdapter(itemAdapter);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued request results, so the handler does not touch views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by other code to signal that the friend list changed while this screen
        // was away.
        if (MyUtils.FRIEND_FLUSH_LOCK) {
            flush();
        }
    }

    private void flush() {
        // Cleared before fetching, so later resumes do not fetch again until someone sets the flag
        // again.
        MyUtils.FRIEND_FLUSH_LOCK = false;
        getData();//获取数据 刷新
    }

    private void initView() {

        // 设置右侧触摸监听,滚动到指定的字母
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = itemAdapter.getPositionForSection(s.charAt(0));
                // 加1跳过头部视图
                if (position != -1) {
                    rcyc_wc_friend.scrollToPosition(position + 1);
                }
            }
        });

        rcyc_wc_friend.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcyc_wc_friend.setLayoutManager(layoutManager);
        rcyc_wc_friend.setItemAnimator(new FadeInAnimator());
        rcyc_wc_friend.getItemAnimator().setAddDuration(300);
        rcyc_wc_friend.getItemAnimator().setRemoveDuration(300);
    }


    /**
     * 设置对象的排序字母
     */
    private WcMessageUser ParserWcBean(WcMessageUser bean) {

        // 拼音转换并设置
        if (bean.getRealName() != null) {
            // A bean whose real name is null is returned untouched and keeps whatever sort letters
            // it had. Example: if the initials come back as "ZS", the sort letter is "Z" and the
            // full key is "ZS". An empty result or any first character outside uppercase A–Z, a
            // lowercase letter included, gives "#" for both.
            String firstAll = characterParser.getAllFirstChar(bean.getRealName());
            String pinyin = firstAll.length() > 0 ? firstAll.substring(0, 1) : "";// 取首字母

            if (pinyin.matches("[A-Z]")) {// 正则匹配判断是不是A-Z字母
                bean.setSortLetters(pinyin.toUpperCase());
                bean.setSortLettersAll(firstAll);

            } else {//非英文字母统一为#
                bean.setSortLetters("#");
                bean.setSortLettersAll("#");
            }
        }
        return bean;
    }

    /**
     * 数据集合排序的比较
     */
    private PinyinComparator pinyinComparator;


    /**
     * 设置用户的好友列表
     */
    Handler handler = new Handler() {
        // Result codes: what 1 carries a parsed WcMessageUserResult in obj, and what 3 means the
        // request failed. Both stop the refresh spinner and the loading view.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 成功

                    mCommonLoadingUtils.hideLoading2();
                    mSwipeRefreshWidget.setRefreshing(false);
                    if (msg.obj != null) {
                        WcMessageUserResult result = (WcMessageUserResult) msg.obj;

                        // Only the code "1" counts as failure. Any other code, null included, is
                        // treated as a list to show.
                        if (!"1".equals(result.getCode())) {
                            List<WcMessageUser> list = result.getResult();

                            //考虑到数据删除补充
                            MyUtils.xghAndUser.clear();
                            MyUtils.realnameAndUser.clear();
                            // The maps and the adapter are emptied before the refill, so friends
                            // removed on the server do not remain after a refresh.
                            itemAdapter.removeAll();

                            for (WcMessageUser user : list) {
                                beans.add(ParserWcBean(user));
                                MyUtils.xghAndUser.put(user.getUserid(), user);
                                // Keyed by real name, so when two friends share a name, only the
                                // later one in the response stays in this map.
                                MyUtils.realnameAndUser.put(user.getRealName(), user);
                                // Stores the name under the user's xgh key in Preferences, so
                                // other screens can turn that id into a display name.
                                Preferences.setKeyAndValue(user.getXgh(), user.getRealName());
                            }
                            // Sorted once after every friend has its sort letters, then redrawn in
                            // full.
                            Collections.sort(beans, pinyinComparator);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        }
                    }
                    break;

                case 3:// 出错
                    mSwipeRefreshWidget.setRefreshing(false);
                    mCommonLoadingUtils.hideLoading2();
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;

                default:
                    break;

            }
        }
    };


    /**
     * 获取数据
     */
    public void getData() {

        // With no network, this only hides the loading view and shows a toast. It leaves the swipe
        // spinner alone; onRefresh stops that itself.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // "m" names the server method. The class name passed below tells UIHelper which type
            // to parse the reply into before it posts that reply to the handler.
            params.put("m", "zhxyZxjlHygx/interfaceGetHygx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(params, handler,
                    "com.green.weclass.mvc.student.bean.WcMessageUserResult");
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * 头部标签的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.qunliao) {
            // Opens the group list. pageType "qunliao" selects the group-chat mode of that screen.
            startActivity(new Intent(mContext, WcQunliaoActivity.class).putExtra("title", "群").putExtra("pageType", "qunliao"));//跳转到群聊界面
        }
    }

    /**
     * 手动刷新监听
     */
    @Override
    public void onRefresh() {

        // Goes through flush, so the pending flag is also cleared by a manual refresh.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            flush();//刷新
        } else {
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
}
