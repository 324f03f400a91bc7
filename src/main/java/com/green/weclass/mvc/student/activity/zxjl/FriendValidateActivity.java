/*
 * Shows a single friend-verification notice built from the "id", "title" and "message" Intent
 * extras, with the sender's head photo, and lets the user accept or dismiss it. Accepting sends an
 * add-friend request through UIHelper.getBeanList, and the shared handler receives the reply. The
 * lock field blocks repeat taps until that reply or a failure arrives. On success the handler
 * notifies the friend, flags the friend list for refresh, stores "已同意" for this user and closes
 * the screen. onResume re-sends the request when the "TokenFailure" preference is "2", and onPause
 * marks this user's messages as read.
 */
package com.green.weclass.mvc.student.activity.zxjl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.WcQunNameBeanResult;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 一般好友验证
 */

public class FriendValidateActivity extends BaseActivity {


    private RoundImageView iv_head_notify;
    private TextView tv_user_name, tv_message;
    private LinearLayout ll_accept_or_cancal;
    private String userid;
    /**
     * True while no accept request is pending; accept sets it false and both handler cases set it
     * back to true.
     */
    private boolean lock = true;

    /**
     * Reused for every request, so later put calls overwrite the same keys rather than adding new
     * entries.
     */
    private HashMap params = new HashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_validate;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        setTextView("好友验证");
        iv_head_notify = (RoundImageView) findViewById(R.id.iv_head_notify);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_message = (TextView) findViewById(R.id.tv_message);
        Button btn_accept = (Button) findViewById(R.id.btn_accept);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
        ll_accept_or_cancal = (LinearLayout) findViewById(R.id.ll_accept_or_cancal);
        btn_accept.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        userid = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String fsUserId = "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=";
        // The photo URL ends with "&id=" followed by userid, so the sender's id selects the
        // picture, for example getPicUrl + "&token=" + token + fsUserId + "u01".
        String imgHeadPhoto = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + fsUserId + userid;
        ImageLoader.getInstance().displayImage(imgHeadPhoto, iv_head_notify, MyUtils.getHeadImageOptions(), new MyUtils.AnimateFirstDisplayListener());
        tv_user_name.setText(MyUtils.getTYString(title));
        tv_message.setText(MyUtils.getTYString(message));
        // Hides the buttons when the request has already been handled, for instance after this
        // screen saved "已同意" for the user on an earlier accept.
        if (message.contains("同意了您的请求") || message.contains("已同意")) {
            ll_accept_or_cancal.setVisibility(View.GONE);
        }
    }

    /**
     * The chat message and the friend-list refresh flag are sent only after the server reports
     * success.
     */
    private void accept() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Cleared before the request is sent so a second tap on accept does nothing until the
            // handler answers.
            lock = false;
            params.put("m", "zhxyZxjlHygx/interfaceAddhy?");
            params.put("token", Preferences.getZhxyToken(this));
            params.put("userid", userid);
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WcQunNameBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // What 1 carries the parsed WcQunNameBeanResult in obj, and what 3 reports a failed
            // request.
            switch (msg.what) {
                case 1:

                    lock = true;
                    if (msg.obj != null) {
                        WcQunNameBeanResult beanResult = (WcQunNameBeanResult) msg.obj;
                        // Code "200" sends the user to the login prompt, and "1" shows the
                        // server's message; any other code takes the success branch.
                        if ("200".equals(beanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(beanResult.getCode())) {
                            // On success the screen closes and the stored message for this user
                            // becomes "已同意", which hides the buttons next time.
                            // 显示消息
                            ApplicationController.getInstance().sendMessageToFriend(Preferences.getZhxyRealName(FriendValidateActivity.this) + "同意了您的请求", userid, "0", "", "2");
                            //刷新好友列表
                            MyUtils.FRIEND_FLUSH_LOCK = true;
                            // saveMessage still runs after removeActivity because both calls
                            // happen within the same handler message.
                            mAppManager.removeActivity();
                            ApplicationController.getInstance().getDatabase().saveMessage(userid, "已同意");
                        } else {
                            Toast.makeText(beanResult.getMessage()).show();
                        }
                    }
                    break;
                case 3:

                    lock = true;
                    Toast.makeText(mContext.getResources().getString(R.string.add_fail)).show();
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_accept) {
            // Ignores taps while a request is pending, so only one add-friend call can be
            // outstanding from the button.
            if (lock)
                accept();
        } else if (id == R.id.btn_cancel) {
            mAppManager.removeActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before accept runs, so the request is retried once per "2"
        // value, not on every resume.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            accept();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so messages from userid are marked read for the current user's xgh
        // even if the screen stays open underneath.
        ApplicationController.getInstance().getDatabase().setReaded(userid,Preferences.getZhxyXgh(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so a response arriving after the screen closes is not handled.
        handler.removeCallbacksAndMessages(null);
    }

}
