/*
 * Lists the current user's chat notices and friend-request notices from the local database. It
 * reloads them on every resume and after each delete. Tapping a notice marks it read, then opens a
 * chat for types "0" and "1" or the friend-validation screen for type "2". A long press opens a
 * dialog that reports back through delete. The static field exposes the live instance from
 * onCreate until onDestroy. The network request in getData only updates refreshLock and the
 * loading view, because the handler never reads items from its reply.
 */
package com.green.weclass.mvc.student.activity.zxjl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.green.weclass.mvc.student.adapter.ListOfWcNoticeAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SelectWcNoticeDialog;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WcMessageNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class WcNoticeFragment extends BaseFragment implements SelectWcNoticeDialog.SelectOnClickListenter {

    private RecyclerView rcyc_wc_friend;//显示RecyclerView
    private List<WcNoticeBean> beans = new ArrayList<WcNoticeBean>();//数据集合
    private ListOfWcNoticeAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;
    /**
     * Updated on every scroll, then compared with the item count when scrolling stops.
     */
    private int lastVisibleItem;//最后item的位置
    /**
     * Cleared when scrolling settles on the last item. It is set back to true only by the
     * handler's 0, 3 and non-null 1 messages.
     */
    private boolean refreshLock = true; // 刷新监控

    private CommonLoadingUtils mCommonLoadingUtils;

    private Database database; //连接数据库
    /**
     * Lets other code reach the live instance. It is null before onCreate and after onDestroy.
     */
    public static WcNoticeFragment wcNoticeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The database must exist before getDataSet runs, because getDataSet reads from it.
        database = new Database();
        wcNoticeFragment = this;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragments_wc_notice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Cleared so the static field does not keep a destroyed fragment reachable.
        wcNoticeFragment = null;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        rcyc_wc_friend = (RecyclerView) mRootView.findViewById(R.id.rcyc_wc_friend);
        rcyc_wc_friend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items, a last visible position of 9 gives 9 + 1 == 10, so the
                // lock is cleared while the list rests at its end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdapter.getItemCount() && refreshLock) {
                    refreshLock = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        rcyc_wc_friend.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        rcyc_wc_friend.setLayoutManager(mLayoutManager);
        rcyc_wc_friend.setItemAnimator(new FadeInAnimator());
        rcyc_wc_friend.getItemAnimator().setAddDuration(300);
        rcyc_wc_friend.getItemAnimator().setRemoveDuration(300);
        // Runs before mCommonLoadingUtils is created, which works only because getDataSet does not
        // use it.
        baseInitData();

        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume, so notices marked read or deleted on other
        // screens are shown current.
        getDataSet();
        mCommonLoadingUtils.hideLoading2();
    }

    private void baseInitData() {
        mAdapter = new ListOfWcNoticeAdapter(beans, mContext);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {
                //跳转 携带参数
                if (beans.size() > position) {
                    // The bubble is hidden and the notice marked read before the type is checked,
                    // so a type "3" notice is marked read and nothing else happens.
                    ApplicationController.getInstance().setMessageVisibility(false); //停止显示消息气泡
                    ApplicationController.getInstance().getDatabase().setReaded(beans.get(position));
                    String stateObj = beans.get(position).getMsgType();
                    if ("0".equals(stateObj) || "1".equals(stateObj)) {

                        Intent it = new Intent(mContext, WcMessageActivity.class);
                        it.putExtra("title", beans.get(position).getRealname());//姓名
                        it.putExtra("id", beans.get(position).getXgh());
                        // An objType of "0" gives pageType 0. Any other value, null included,
                        // gives 1.
                        if ("0".equals(beans.get(position).getObjType())) {
                            it.putExtra("pageType", 0);
                        } else {
                            it.putExtra("pageType", 1);
                        }
                        Preferences.setKeyAndValue(beans.get(position).getXgh(), beans.get(position).getRealname());
                        startActivity(it);

                    } else if ("2".equals(stateObj) || "3".equals(stateObj)) {

                        // 好友验证
                        if ("2".equals(stateObj)) {
                            // Every notification id kept in userAndNotity is cancelled before the
                            // validation screen opens.
                            if (WcMessageNotification.userAndNotity.size() > 0) {
                                for (Map.Entry<String, Integer> entry : WcMessageNotification.userAndNotity.entrySet()) {
                                    ApplicationController.getInstance().getNotificationManager().cancel(entry.getValue());
                                }
                            }
                            Intent it = new Intent(ApplicationController.getInstance(), FriendValidateActivity.class);
                            it.putExtra("id", beans.get(position).getXgh());
                            it.putExtra("title", beans.get(position).getRealname());
                            it.putExtra("message", beans.get(position).getLastmsg());
                            startActivity(it);
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                // 长按弹出操作对话框
                SelectWcNoticeDialog dialog = new SelectWcNoticeDialog(mContext, beans.get(position));
                // The dialog calls delete on this fragment when the user removes the notice.
                dialog.setClickListenter(WcNoticeFragment.this);
                dialog.show();
            }
        });

        rcyc_wc_friend.setAdapter(mAdapter);
        getDataSet();
    }

    public void getDataSet() {

        // Queried by the current user's xgh. The adapter is emptied, refilled with the query's
        // results one by one, and then fully redrawn.
        List<WcNoticeBean> list = database.searchWcNoticeAll(Preferences.getZhxyXgh());
        mAdapter.removeAll();
        for (WcNoticeBean bean : list) {
            mAdapter.insert(bean, mAdapter.getItemCount() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置用户的消息集合
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 only re-opens the refresh lock.
                    refreshLock = true;
                    break;
                case 1: // 成功

                    mCommonLoadingUtils.hideLoading2();

                    // A success message with no payload leaves the lock closed.
                    if (msg.obj != null) {
                        refreshLock = true;
                    }
                    break;

                case 3: // 出错

                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;

                default:
                    break;

            }
        }
    };
    /**
     * 参数
     */
    private HashMap params = new HashMap<>();

    /**
     * 获取数据
     */
    private void getData() {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // "m" names the server method, and the reply is parsed as WcMessageBeanResult before
            // it reaches the handler.
            params.put("m", "zhxyXxfwKscj/interfaceGetAllKscj?");
            params.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(params, handler,
                    "com.green.weclass.mvc.student.bean.WcMessageBeanResult");
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    private void pageRestart() {

        // The list is emptied here, and the network reply does not refill it, so it stays empty
        // until getDataSet runs again, for example on the next resume.
        mAdapter.removeAll();
        getData();
    }

    public void clear() {

        pageRestart();
    }


    @Override
    public void delete(WcNoticeBean bean) {
        // The notice is removed from the database first, then the list is rebuilt from the
        // database so that it matches.
        database.deleteWcNotice(bean);
        getDataSet();
    }
}
