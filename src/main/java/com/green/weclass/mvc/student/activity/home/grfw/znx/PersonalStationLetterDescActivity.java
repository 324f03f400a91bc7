/*
 * Shows one station letter's details, taking the list item ("BEAN") and its box type ("TYPE": 0
 * inbox, 1 sent, 2 trash) from the intent. An unread inbox letter first sends a read-status
 * update, and that reply's handler then fetches the details; other letters are fetched directly.
 * Server replies from UIHelper.getBeanList arrive on three Handlers: status update, details (which
 * fill the views and the attachment list) and delete. Attachments open when a stored file exists;
 * otherwise they download through DownLoadFileService one at a time, and a broadcast marks the row
 * downloaded. Delete, a sent reply, or leaving an unread inbox letter finishes with RESULT_OK.
 */
package com.green.weclass.mvc.student.activity.home.grfw.znx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.FujianListAdapter2;
import com.green.weclass.mvc.student.bean.MailDetailsBean;
import com.green.weclass.mvc.student.bean.MailDetailsBeanResult;
import com.green.weclass.mvc.student.bean.MailListBean;
import com.green.weclass.mvc.student.bean.MailLsitBeanResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.DownLoadFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人服务 -- 〉站内信  详情
 **/
public class PersonalStationLetterDescActivity extends BaseActivity {

    private TextView tv_mailContent, tv_mailTime, tv_msg_from, tv_msg_to, maildetail_title;

    /**
     * getData sends its request only while this is below 1. Details are therefore requested once
     * per screen, unless a token-expired reply resets it so onResume can request them again.
     */
    private int pageNum = 0; //记录详情请求的次数
    /**
     * Shared with mAdapter; get_handler appends the attachments here and then notifies the
     * adapter.
     */
    private List<MailDetailsBean.MailfjlistEntity> lists = new ArrayList<>();
    private FujianListAdapter2 mAdapter;


    /**************************** 附件下载 **************************/

    private DownLoadFileService downLoadFileService;
    /**
     * Post-incremented per download, so the first download gets 0, the next 1, and so on, giving
     * each its own id.
     */
    private int notifyId = 0;
    /**
     * Row of the download in progress; the finish receiver marks this row, so it must not change
     * while isDownload is true.
     */
    private int curPosition = -1;
    private boolean isDownload = false;
    private FileDoenloadFinishReceiver receiver;
    // 标记是否修改过状态
    private boolean isChangedStates = false;
    /**
     * Request code for the reply screen, matched in onActivityResult.
     */
    public static final int REPLY_LETTER_CODE = 11;
    // 消息id
    private String id;
    // 消息bean
    private MailListBean mailBean;
    /**
     * Defaults to -1 when TYPE is absent, which takes the last branch in initView and the delete
     * switch does nothing.
     */
    private int mType;
    /**
     * Action word put in front of the success or fail toast shown by handler_2.
     */
    private String message;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_station_letter_desc;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView dereferences mailBean at once, so the caller must always pass BEAN.
        mailBean = (MailListBean) getIntent().getSerializableExtra("BEAN");
        // 0代表是收件箱的消息,1代表是发件箱的消息,
        // 2代表是垃圾箱的消息
        mType = getIntent().getIntExtra("TYPE", -1);
        // Created before initView because attachment clicks call it.
        downLoadFileService = new DownLoadFileService(mContext);
        initView();
    }

    private void initView() {

        ImageView reply_letters_tv = (ImageView) findViewById(R.id.reply_letters_tv);
        reply_letters_tv.setOnClickListener(this);
        ImageView trash_tv = (ImageView) findViewById(R.id.trash_tv);
        trash_tv.setOnClickListener(this);

        id = mailBean.getId();
        setTextView(mailBean.getTitle());
        titlebarContent.setTextColor(MyUtils.getColor(mContext, R.color.title_bg_color));
        LinearLayout llayout_msg_from = (LinearLayout) findViewById(R.id.llayout_msg_from);
        tv_msg_from = (TextView) findViewById(R.id.maildetail_from);
        LinearLayout llayout_msg_to = (LinearLayout) findViewById(R.id.llayout_msg_to);
        tv_msg_to = (TextView) findViewById(R.id.maildetail_to);
        maildetail_title = (TextView) findViewById(R.id.maildetail_title);
        tv_mailContent = (TextView) findViewById(R.id.maildetail_content);
        tv_mailTime = (TextView) findViewById(R.id.maildetail_time);
        // Sent letters hide the sender row and reply; inbox letters show reply and hide the
        // receiver row; trash or unknown types hide only reply.
        if (mType == 1) {
            llayout_msg_from.setVisibility(View.GONE);
            reply_letters_tv.setVisibility(View.GONE);
        } else if (mType == 0) {
            reply_letters_tv.setVisibility(View.VISIBLE);
            llayout_msg_to.setVisibility(View.GONE);
        } else {
            reply_letters_tv.setVisibility(View.GONE);
        }

        // 获取页面控件
        ListView listview = (ListView) findViewById(R.id.lv_maidetail_fujian);
        // 创建适配器
        mAdapter = new FujianListAdapter2(mContext, lists);
        listview.setAdapter(mAdapter);
        // 添加条目点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A downloaded row opens the file at its stored path; any failure, including a
                // null stored path that makes the File constructor throw, shows the open-failed
                // toast.
                if (mAdapter.getItem(position).isDownload()) {
                    File fileFromRowkey = null;
                    try {
                        fileFromRowkey = new File(Preferences.getFilePathFromRowkey(mContext, mAdapter.getItem(position)
                                .getRowkey()));
                        startActivity(MyUtils.openFile(mContext, fileFromRowkey));
                    } catch (Exception e) {
                        Toast.makeText(mContext.getResources().getString(R.string.open_file_fail)).show();
                        return;
                    }
                } else {
                    // Only one download runs at a time; later taps only toast until the receiver
                    // clears isDownload.
                    if (!isDownload) {
                        isDownload = true;
                        curPosition = position;
                        downLoadFileService.doDownLoad(mAdapter.getItem(position)
                                .getRowkey(), mAdapter.getItem(position).getFjname(),
                                notifyId++);
                    } else {
                        Toast.makeText(mContext.getResources().getString(R.string.please_wait_for_the_current_download_after_the_end_of_the_download))
                                .show();
                    }

                }
            }
        });

        // Unread inbox letters send the status update first, and its handler calls getData
        // whatever the reply, so details load either way.
        if ("N".equals(mailBean.getStatus()) && mType == 0) {
            changeOpenStatus(id);
        } else {
            getData(id);
        }

        // Registered here and unregistered in onDestroy.
        receiver = new FileDoenloadFinishReceiver();
        registerReceiver(receiver, new IntentFilter(DownLoadFileService.ACTION_DOWNLOAD));
    }

    /**
     * 修改收件箱状态
     * status: N表示未打开
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code "1" is logged as failure and anything else as success; getData runs after both,
            // and also when msg.obj is null.
            switch (msg.what) {
                case 1:
                    if (null != msg.obj) {
                        PostBean result = (PostBean) msg.obj;
                        if ("1".equals(result.getCode())) {
                            Log.i("code", "设置邮件状态失败");
                        } else {
                            Log.i("code", "设置邮件状态成功");
                        }
                    }
                    getData(id);
                    break;
            }
        }
    };

    /**
     * 获取站内信详情
     */
    Handler get_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        MailDetailsBeanResult mJsonObject = (MailDetailsBeanResult) msg.obj;
                        // "200" means the token expired: pageNum goes back to 0 so the onResume
                        // retry can send the request again.
                        if ("200".equals(mJsonObject.getCode())) {
                            pageNum = 0;
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(mJsonObject.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            // Uses only the first result, so a non-error reply must carry at least
                            // one detail.
                            MailDetailsBean bean = mJsonObject.getResult().get(0);
                            // Content is HTML; LinkMovementMethod makes its links clickable.
                            Spanned mSpanned = Html.fromHtml(bean.getContext());
                            tv_mailContent.setText(mSpanned);
                            tv_mailContent.setMovementMethod(LinkMovementMethod.getInstance());
                            maildetail_title.setText(MyUtils.getTYString(bean.getTitle()));
                            tv_mailTime.setText(MyUtils.getTYString(bean.getTime()));
                            tv_msg_from.setText(MyUtils.getTYString(bean.getSender()));
                            tv_msg_to.setText(MyUtils.getTYString(bean.getReceiver()));
                            try {
                                List<MailDetailsBean.MailfjlistEntity> mailfjlist = bean.getMailfjlist();
                                if (null != mailfjlist && mailfjlist.size() > 0) {
                                    for (int i = 0; i < mailfjlist.size(); i++) {
                                        // Each attachment is flagged by whether its stored file
                                        // still exists, so the row either opens or downloads when
                                        // tapped.
                                        if (fileIsExists(mailfjlist.get(i)
                                                .getRowkey())) {
                                            mailfjlist.get(i).setDownload(true);
                                        } else {
                                            mailfjlist.get(i).setDownload(false);
                                        }
                                        lists.add(mailfjlist.get(i));
                                    }
                                    findViewById(R.id.tv_maidetail_fujian)
                                            .setVisibility(View.VISIBLE);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    findViewById(R.id.tv_maidetail_fujian)
                                            .setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                findViewById(R.id.tv_maidetail_fujian)
                                        .setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 删除邮件
     */
    Handler handler_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        MailLsitBeanResult result = (MailLsitBeanResult) msg.obj;
                        // "200" prompts login, "0" is success, which toasts, returns RESULT_OK and
                        // closes the screen; any other code toasts failure.
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("0".equals(result.getCode())) {
                            Toast.makeText(message+mContext.getResources().getString(R.string.success))
                                    .show();
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(message+mContext.getResources().getString(R.string.fail))
                                    .show();
                        }
                    }
                    break;
                // what 3 is also shown as a failure, using the same message prefix.
                case 3:
                    Toast.makeText(message+mContext.getResources().getString(R.string.fail))
                            .show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // Leaving an unread inbox letter returns RESULT_OK because opening it changed its
                // read status, so the caller can refresh.
                if ("N".equals(mailBean.getStatus()) && mType == 0) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                mAppManager.removeActivity();
                break;
            case R.id.reply_letters_tv:// 回复
                // Builds a one-person recipient list from the letter's fjrbh and the sender name
                // for inbox letters; the reply button is visible only for inbox letters.
                ArrayList<SelectContactsBean> receivers = new ArrayList<SelectContactsBean>();
                SelectContactsBean approaches = new SelectContactsBean();
                approaches.setUserId(mailBean.getFjrbh());
                if (mType == 0) {
                    approaches.setUserName(mailBean.getSender());
                } else if (mType == 1) {
                    approaches.setUserName(mailBean.getReceiver());
                }
                receivers.add(approaches);
                Intent intent = new Intent(PersonalStationLetterDescActivity.this,
                        NewWebMsgActivity.class)
                        .putExtra("TITLE", mContext.getResources().getString(R.string.reply_station_letter))
                        .putExtra("messageTitle", mContext.getResources().getString(R.string.reply_letter)
                                + maildetail_title.getText().toString().trim()).putExtra("data",
                                receivers);
                // A sent reply returns RESULT_OK to onActivityResult, which closes this screen
                // too.
                startActivityForResult(intent, REPLY_LETTER_CODE);
                break;

            case R.id.trash_tv:// 删除
                // This local id shadows the field; the delete endpoint is chosen by box type, and
                // a null id sends nothing.
                String id = mailBean.getId();
                if (null != id) {
                    if (mType == 0) {
                        updeteOrDelete("zhxyGrfwZnx/delSjx?", id, "删除");
                    } else if (mType == 1) {
                        updeteOrDelete("zhxyGrfwZnx/delFjx?", id, "删除");
                    } else if (mType == 2) {
                        updeteOrDelete("zhxyGrfwZnx/delLjx?", id, "删除");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the action word for handler_2's toast, then posts m, token and id; with no network it
     * only toasts.
     */
    private void updeteOrDelete(String url, String id, String messsage
    ) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        } else {
            this.message = messsage;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", url);
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("id", id);
            UIHelper.getBeanList(map, handler_2, "com.green.weclass.mvc.student.bean.MailLsitBeanResult");

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // getData sends again only if a "200" reply reset pageNum to 0; otherwise this call is
            // ignored.
            getData(id);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // Dropping queued messages keeps late replies from touching views after the screen is
        // destroyed.
        handler_2.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        get_handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REPLY_LETTER_CODE:
                if (RESULT_OK == resultCode) {
                    // Passes the reply's success up to the list screen and closes the details.
                    setResult(RESULT_OK);
                    mAppManager.removeActivity();

                }
                break;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param rowkey
     * @return
     */
    private boolean fileIsExists(String rowkey) {
        // A missing stored path counts as not downloaded; otherwise the answer is whether that
        // file exists now.
        if (null == Preferences.getFilePathFromRowkey(mContext, rowkey)) {
            return false;
        }
        File f = new File(Preferences.getFilePathFromRowkey(mContext, rowkey));
        if (!f.exists()) {
            return false;
        } else {
            return true;
        }

    }

    private void getData(String id) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        } else {
            // Worked case: pageNum 0 passes and becomes 1, so later calls skip the request until a
            // "200" reply sets it back to 0.
            if (1 > pageNum) {
                pageNum = pageNum + 1;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("m", "zhxyGrfwZnx/interface_getNowZnx?");
                map.put("token", Preferences.getZhxyToken(mContext));
                map.put("id", id);
                UIHelper.getBeanList(map, get_handler, "com.green.weclass.mvc.student.bean.MailDetailsBeanResult");
            }
        }
    }

    /**
     * 文件下载完成后广播
     */
    class FileDoenloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any ACTION_DOWNLOAD broadcast is taken as the end of the current download and marks
            // the curPosition row.
            isDownload = false;
            mAdapter.getItem(curPosition).setDownload(true);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 改变页面的收件箱信件的消息状态
     *
     * @param id
     */
    private void changeOpenStatus(String id) {
        // With no network only a toast appears, and getData is never reached, so the details stay
        // empty.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "zhxyGrfwZnx/interface_updateDqzt?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("id", id);
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.PostBean");

        }
    }


}
