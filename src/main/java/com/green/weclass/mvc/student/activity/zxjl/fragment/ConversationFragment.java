/*
 * Shows the current user's conversation list, always rendered from the local database, since only
 * getDataSet inserts into the adapter. On first view getData asks the server for offline sessions;
 * handler turns each into a WcNoticeBean, saves it, and then getDataSet rebuilds the adapter from
 * database.searchWcNoticeAll. Rows open a chat or a friend-request screen depending on msgType,
 * and a swipe option deletes the notice locally and, unless its session id is the literal
 * "XXXXXX", on the server too. onResume and onPause pair the row touch listener and the broadcast
 * receiver, so each is attached only while the fragment is resumed.
 */
package com.green.weclass.mvc.student.activity.zxjl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.zxjl.FriendValidateActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity;
import com.green.weclass.mvc.student.adapter.ConversationAdapter;
import com.green.weclass.mvc.student.bean.OfflineSessionBean;
import com.green.weclass.mvc.student.bean.OfflineSessionBeanResult;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SelectWcNoticeDialog;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WcMessageNotification;
import com.green.weclass.service.WebSocketService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息会话
 */
public class ConversationFragment extends BaseFragment implements SelectWcNoticeDialog.SelectOnClickListenter {

    /**
     * Holds the most recently created instance, set in onCreate, giving other code a handle to
     * this fragment.
     */
    public static ConversationFragment mConversationFragment;

    private RecyclerView conversation_rv;
    private LinearLayoutManager mLayoutManager;
    private RecyclerTouchListener onTouchListener;
    private ConversationAdapter mConversationAdapter;
    private List<WcNoticeBean> beans = new ArrayList<>();
    private TextView empty_data_text;
    private int lastVisibleItem;
    private boolean refreshLock = true;//加载锁
    private LiaotianNoticeReceiver mLiaotianNoticeReceiver;
    /**
     * Used for reading, saving and deleting notices; row clicks mark notices read through
     * ApplicationController's database instead.
     */
    private Database database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new Database();
        mConversationFragment = this;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragments_conversation;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        conversation_rv = (RecyclerView) mRootView.findViewById(R.id.conversation_rv);
        empty_data_text = (TextView) mRootView.findViewById(R.id.empty_data_text);
        conversation_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mConversationAdapter.getItemCount()) {
                    if (refreshLock) {
                        refreshLock = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        //RecyclerView大小不随内容变化
        conversation_rv.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        conversation_rv.setLayoutManager(mLayoutManager);
        //add/remove，添加动画
        conversation_rv.setItemAnimator(new FadeInAnimator());
        conversation_rv.getItemAnimator().setAddDuration(300);
        conversation_rv.getItemAnimator().setRemoveDuration(300);
        // baseInitData must run before getData, because both the offline path and the reply
        // handler rebuild mConversationAdapter, which baseInitData creates.
        baseInitData();
        getData();
    }

    private void baseInitData() {
        mConversationAdapter = new ConversationAdapter(beans, mContext);
        conversation_rv.setAdapter(mConversationAdapter);
        // Created here but attached to the list only in onResume.
        onTouchListener = new RecyclerTouchListener(getActivity(), conversation_rv);
        onTouchListener.setSwipeOptionViews(R.id.right_tv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // The swiped position indexes beans, so beans must stay in the adapter's
                        // row order.
                        delete(beans.get(position));
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        if (beans.size() > position) {
                            ApplicationController.getInstance().setMessageVisibility(false);
                            // Every message type is passed to setReaded before anything opens,
                            // including type 3, which opens no screen.
                            ApplicationController.getInstance().getDatabase().setReaded(beans.get(position));
                            String msgType = beans.get(position).getMsgType();
                            // Types 0 and 1 open a chat: objType 0 selects pageType 0 and any
                            // other objType pageType 1, matching the mapping in handler where USER
                            // gives objType 0 and GROUP gives 1.
                            if ("0".equals(msgType) || "1".equals(msgType)) {
                                Intent intent = new Intent(mContext, WcMessageActivity.class);
                                intent.putExtra("title",beans.get(position).getRealname());
                                intent.putExtra("id", beans.get(position).getXgh());
                                intent.putExtra("noread",beans.get(position).getNoread());
                                if ("0".equals(beans.get(position).getObjType())) {
                                    intent.putExtra("pageType", 0);
                                } else {
                                    intent.putExtra("pageType", 1);
                                }
                                intent.putExtra("isCreateSession", 1);
                                Preferences.setKeyAndValue(beans.get(position).getXgh(),beans.get(position).getRealname());
                                startActivity(intent);
                            } else if ("2".equals(msgType) || "3".equals(msgType)) {
                                //说明是好友请求
                                if ("2".equals(msgType)) {
                                    //取消通知
                                    if (WcMessageNotification.userAndNotity.size() > 0) {
                                        // Cancels every notification recorded in userAndNotity,
                                        // not only this sender's, and leaves the map itself
                                        // unchanged.
                                        for (Map.Entry<String, Integer> ens : WcMessageNotification.userAndNotity.entrySet()) {
                                            ApplicationController.getInstance().getNotificationManager().cancel(ens.getValue());
                                        }
                                    }
                                    // The request screen gets the sender's id and name and the
                                    // notice's last message as the request text.
                                    Intent intent = new Intent(ApplicationController.getInstance(), FriendValidateActivity.class);
                                    intent.putExtra("id", beans.get(position).getXgh());
                                    intent.putExtra("title",beans.get(position).getRealname());
                                    intent.putExtra("message",beans.get(position).getLastmsg());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        onTouchListener.openSwipeOptions(position);
                    }
                });
    }

    /**
     * Without a network the stored list is shown at once; with one, the list refreshes only when
     * the reply reaches handler.
     */
    public void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxjlHh/getHhxxInterface");
            params.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.OfflineSessionBeanResult");
        } else {
            getDataSet();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Rebuilds the whole list: removeAll, then each stored notice is appended in the order
     * searchWcNoticeAll returns. Unlike the search screen, a count of 0 here means empty and
     * toggles empty_data_text.
     */
    public void getDataSet(){
        //从数据库中获取数据源
        List<WcNoticeBean> wcNoticeList = database.searchWcNoticeAll(Preferences.getZhxyXgh());
        mConversationAdapter.removeAll();
        for (WcNoticeBean w : wcNoticeList) {
            mConversationAdapter.insert(w, mConversationAdapter.getItemCount());
        }
        mConversationAdapter.notifyDataSetChanged();
        if (mConversationAdapter.getItemCount() == 0) {
            empty_data_text.setVisibility(View.VISIBLE);
        } else {
            empty_data_text.setVisibility(View.GONE);
        }
    }

    @Override
    public void delete(WcNoticeBean data) {
        // Notices whose session id is the literal "XXXXXX" skip the server call; every notice is
        // deleted locally and the list reloaded at once, without waiting for the server, whose
        // answer deleteSessionHandler only logs.
        if (!"XXXXXX".equals(data.getSessionId())) {
            deleteSession(data.getSessionId());
        }
        database.deleteWcNotice(data);
        getDataSet();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: { // 离线会话数据
                    if (msg.obj != null) {
                        OfflineSessionBeanResult beanResult = (OfflineSessionBeanResult) msg.obj;
                        // Only code 0 is processed; any other code, or a null msg.obj, still
                        // reaches getDataSet, so the stored list is shown either way.
                        if ("0".equals(beanResult.getCode())) {
                            List<OfflineSessionBean> result = beanResult.getResult();
                            for (int i = 0; i < result.size(); i++) {
                                OfflineSessionBean wcOfflineDialog = result.get(i);
                                WcNoticeBean w = new WcNoticeBean();
                                w.setSessionId(wcOfflineDialog.getId());
                                // Each session from this reply is stamped with the time it is
                                // received, not a time taken from the server data.
                                String date = MyUtils.dateTimeFormat.format(new Date());
                                w.setDate(date);
                                // hhlx matches only in all-upper or all-lower case; "User", for
                                // example, matches neither branch and leaves objType and photoid
                                // unset.
                                if ("USER".equals(wcOfflineDialog.getHhlx()) || "user".equals(wcOfflineDialog.getHhlx())) {
                                    w.setObjType("0");
                                    w.setPhotoid(wcOfflineDialog.getHh_xgh());
                                } else if ("GROUP".equals(wcOfflineDialog.getHhlx()) || "group".equals(wcOfflineDialog.getHhlx())) {
                                    w.setObjType("1");
                                }
                                // lxxx must be a decimal integer string; Integer.parseInt throws
                                // NumberFormatException on anything else, including null, which
                                // stops the loop before getDataSet runs.
                                w.setNoread(Integer.parseInt(wcOfflineDialog.getLxxx()));
                                w.setLastmsg("");
                                w.setRealname(wcOfflineDialog.getReal_name());
                                w.setXgh(wcOfflineDialog.getHh_xgh());
                                w.setMyxgh(Preferences.getZhxyXgh(mContext));
                                // msgType 0 makes each saved session open as a chat when tapped;
                                // lastmsg starts empty.
                                w.setMsgType("0");
                                // Only the database is written here; the adapter changes when
                                // getDataSet reads the table back after the loop.
                                database.saveWcNotice2(mContext, w);
                            }
                        }
                    }
                    getDataSet();
                }
                break;
                case 3: { // 请求失败
                    getDataSet();
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                }
                break;
                // Any other message code also redisplays the stored list.
                default:
                    getDataSet();
                    break;
            }
        }
    };

    Handler deleteSessionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: { // 删除结果
                    if (msg.obj != null) {
                        OfflineSessionBeanResult beanResult = (OfflineSessionBeanResult) msg.obj;
                        if ("0".equals(beanResult.getCode())) {
                            // Results are only logged; the row was already removed locally in
                            // delete, so a failed server delete does not bring it back.
                            Log.i("WcFriendFriend", "删除成功");
                        } else {
                            Log.i("WcFriendFriend", "删除失败");
                        }
                    }
                }
                break;
                case 3: { // 请求失败
                    Log.i("WcFriendFriend", "删除失败");
                }
                break;
            }
        }
    };

    //删除服务器的指定session
    private void deleteSession(String sessionId) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxjlHh/deleteHhxxInterface");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("hhid", sessionId);
            UIHelper.getBeanList(params, deleteSessionHandler, "com.green.weclass.mvc.student.bean.OfflineSessionBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up notices saved while another screen was in front.
        getDataSet();
        // Added here and removed in onPause, so the listener is attached once per resume rather
        // than stacked.
        conversation_rv.addOnItemTouchListener(onTouchListener);
        //注册广播接收者
        if (mLiaotianNoticeReceiver == null) {
            mLiaotianNoticeReceiver = new LiaotianNoticeReceiver();
            IntentFilter filter = new IntentFilter(WebSocketService.ACTION_LIAOTIAN);
            getActivity().registerReceiver(mLiaotianNoticeReceiver,filter);
        }
    }

    class LiaotianNoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read; each ACTION_LIAOTIAN broadcast only triggers a
            // reread of the database.
            getDataSet();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        conversation_rv.removeOnItemTouchListener(onTouchListener);
        if (mLiaotianNoticeReceiver != null) {
            getActivity().unregisterReceiver(mLiaotianNoticeReceiver);
            // Cleared so the next onResume registers a new receiver.
            mLiaotianNoticeReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards queued replies so neither handler reloads the list or logs after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        deleteSessionHandler.removeCallbacksAndMessages(null);
    }

}
