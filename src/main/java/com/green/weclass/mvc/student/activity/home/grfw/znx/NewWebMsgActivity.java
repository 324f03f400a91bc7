/*
 * Lets the user compose an in-app message, pick its receivers, attach uploaded files and post
 * everything to the server in one request. initView reads the launching intent to choose between a
 * free "new letter" mode with a receiver picker and a reply-like mode with locked receiver and
 * title fields, then merges any preselected contacts through selectContacts. Each picked file is
 * described as an FjBean and streamed by UploadFileClient, whose progress and finish messages
 * arrive on upFile_handler and append the bean to the attachment list and JSON array. The confirm
 * button runs sendMessage and then send, whose reply is handled by handler; the button's tag is
 * the shared in-flight flag that both handlers reset.
 */
package com.green.weclass.mvc.student.activity.home.grfw.znx;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.android.learning.utils.NetworkUtil;
import com.google.gson.Gson;
import com.green.weclass.R;
import com.green.weclass.bigdata.UploadFileClient;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.FujianListAdapter;
import com.green.weclass.mvc.student.bean.FjBean;
import com.green.weclass.mvc.student.bean.NetDiskResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.LoginWather;
import com.green.weclass.other.widget.RoundProgressDialog;
import com.green.weclass.other.widget.Toast;
import com.ipaulpro.afilechooser.FileChooserActivityTwo;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建消息界面
 *
 */
public class NewWebMsgActivity extends BaseActivity {

    /**
     * 页面标题
     */
    private String title;
    /**
     * Receiver ids sent as the userId parameter: joined with "_" for picked contacts, or "-1" when
     * the intent asks for everyone; sendMessage refuses to send while it is empty.
     */
    private String name = null;
    /**
     * Display labels for the receivers, joined with ";" and shown in et_receiverName.
     */
    private String names = null;

    private EditText et_messageContent, et_messageTitle, et_receiverName;
    /**
     * Attachments that finished uploading; the same list backs mAdapter, so adding here and
     * calling notifyDataSetChanged shows the new row.
     */
    private List<FjBean> lists = new ArrayList<>();
    /**
     * JSON text of each uploaded FjBean, filled in step with lists and mJSONArray.
     */
    private List<String> fjlist = new ArrayList<>();
    /**
     * Attachment descriptions posted as the znxfjlist parameter; its length also decides the
     * sfbhfj flag in send.
     */
    private JSONArray mJSONArray = new JSONArray();
    private Gson jsonT = new Gson();
    /**
     * Attachment being uploaded, created in onActivityResult and consumed when UPLOAD_FINISH
     * arrives, after which it is set back to null.
     */
    private FjBean bean;
    /**
     * All contacts chosen so far, kept across picker visits and cleared only by the clear icon on
     * the receiver field.
     */
    private List<SelectContactsBean> mSelectedContacts = new ArrayList<>();
    private FujianListAdapter mAdapter;
    /**
     * Request codes that let onActivityResult tell a contacts result from a file-chooser result.
     */
    private static final int REQUEST_CODE_CONTACTS = 100, REQUEST_CODE_FILE = 101;
    /**
     * Progress dialog built fresh for each upload; null until the first upload starts.
     */
    private RoundProgressDialog loding;
    private File uploadFile;
    /**
     * Kept so the back key on the progress dialog can stop the running upload through setShutdown.
     */
    private UploadFileClient uploadFileClient = null;
    private String message;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The TITLE extra picks the mode: only when it equals the new_station_letter string can
        // the receiver field be tapped to open the contact picker.
        title = getIntent().getStringExtra("TITLE");
        String messageTitle = getIntent().getStringExtra("messageTitle");
        setTextView(title);
        // 标题栏按钮
        titlebarTextRight.setText("确定");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setOnClickListener(this);
        titlebarTextRight.setTag(0);// 解决快速点击两次导致的2次调用后台接口问题
        et_receiverName = (EditText) findViewById(R.id.et_receiverName);
        et_messageTitle = (EditText) findViewById(R.id.et_messageTitle);
        et_messageContent = (EditText) findViewById(R.id.et_messageContent);
        if (mContext.getResources().getString(R.string.new_station_letter).equals(title)) {// 新建站内信
            et_receiverName.setOnClickListener(this);
            edieTouchListener(et_receiverName);
        } else {
            // In the other mode the title is prefilled from the messageTitle extra and, with the
            // receiver field, locked so the user edits only the content.
            et_messageTitle.setText(MyUtils.getTYString(messageTitle));
            setEditText(et_receiverName);
            setEditText(et_messageTitle);
        }

        ListView listview = (ListView) findViewById(R.id.lv_fujian);
        mAdapter = new FujianListAdapter(mContext, lists);
        setListViewHeightBasedOnChildren(listview);
        listview.setAdapter(mAdapter);
        findViewById(R.id.btn_upload).setOnClickListener(this);
        // Uses the launching intent the same way as a picker result, so a caller can prefill
        // receivers through the "all" or "data" extras.
        selectContacts(getIntent());
    }


    private void setEditText(EditText editText) {
        editText.setEnabled(false);
    }

    /**
     * Makes the right-hand compound drawable act as a clear button that empties both the field and
     * mSelectedContacts.
     */
    private void edieTouchListener(final EditText et) {
        //设置EditText内容变化监听的内容
        et.addTextChangedListener(new LoginWather(et, mContext));
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                Drawable drawable = et.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (motionEvent.getAction() != motionEvent.ACTION_UP)
                    return false;
                // The tap counts only when it lands in the icon's strip at the right edge; for
                // width 600, right padding 20 and a 40 px icon, any x above 540 clears.
                if (motionEvent.getX() > et.getWidth()
                        - et.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mSelectedContacts.clear();
                    et.setText("");
                }
                // Returns false in every branch, so the EditText's own touch handling still runs
                // after this check.
                return false;
            }
        });
    }


    /**
     * Handles two intent shapes: the "all" extra set to "all" targets everyone, otherwise a
     * serialized list under "data" is merged into the selection; an intent with neither leaves the
     * receivers unchanged.
     */
    private void selectContacts(Intent data) {
        if ("all".equals(data.getStringExtra("all"))) {
            name = "-1";
            et_receiverName.setText("全体人员");
        } else if (data.getSerializableExtra("data") != null) { //选择人员发送
            ArrayList<SelectContactsBean> beanList = (ArrayList<SelectContactsBean>) data.getSerializableExtra("data");
            // Skips any picked contact whose userId is already in mSelectedContacts, so selecting
            // the same person twice keeps one entry.
            for (int i = 0; i < beanList.size(); i++) {
                boolean is = false;
                for (int j = 0; j < mSelectedContacts.size(); j++) {
                    SelectContactsBean bean = beanList.get(i);
                    if (bean.getUserId().equals(mSelectedContacts.get(j).getUserId())) {
                        is = true;
                        break;
                    }
                }
                if (!is) {
                    mSelectedContacts.add(beanList.get(i));
                }
            }

            // Rebuilds both strings from all of mSelectedContacts. For ids "a","b" and names
            // "A","B" this gives name "a_b" and names "A;B". onClick nulls both first so earlier picks are not
            // appended twice.
            if (!mSelectedContacts.isEmpty()) {
                for (int i = 0; i < mSelectedContacts.size(); i++) {
                    if (name == null) {
                        name = mSelectedContacts.get(i).getUserId();
                    } else {
                        name = name + "_" + mSelectedContacts.get(i).getUserId();
                    }
                    if (names == null) {
                        names = mSelectedContacts.get(i).getUserName();
                    } else {
                        names = names + ";" + mSelectedContacts.get(i).getUserName();
                    }
                    et_receiverName.setText(names);
                }
            }
        }
    }


    /**
     * Posts the message in one request whose reply is handed to handler as a PostBean; without a
     * network it only resets the in-flight flag and shows an error.
     */
    private void send(String messageTitle, String messageContent) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyGrfwZnx/interfaceWriteAllZnx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            // name carries either the "_"-joined ids or "-1" for all members.
            map.put("userId", name);
            map.put("title", messageTitle);
            map.put("context", messageContent);
            map.put("znxfjlist", mJSONArray.toString());
            map.put("post", "post");
            // Sends "1" when at least one attachment was uploaded, for example after two uploads
            // the array length is 2, else "0".
            if (mJSONArray.length() > 0) {
                map.put("sfbhfj", "1");
            } else {
                map.put("sfbhfj", "0");
            }
            // The target bean type is passed as a class-name string, and the result comes back on
            // handler.
            UIHelper.getBeanListPostNew(map, handler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            titlebarTextRight.setTag(0);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * Handles the send reply: what 1 carries a PostBean, what 3 signals a network error. Code
     * "200" calls MyUtils.tipLogin and code "1" reports failure; any other code counts as success,
     * sets RESULT_OK and closes the page. Every path that keeps the page open resets the button
     * tag to 0 so the user can retry.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean obj = (PostBean) msg.obj;
                        if ("200".equals(obj.getCode())) {
                            MyUtils.tipLogin(mContext);
                            titlebarTextRight.setTag(0);
                        } else if ("1".equals(obj.getCode())) {
                            titlebarTextRight.setTag(0);
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
                        } else {
                            Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        }
                    } else {
                        titlebarTextRight.setTag(0);
                    }
                    break;
                case 3:
                    titlebarTextRight.setTag(0);
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    titlebarTextRight.setTag(0);
                    break;
            }
        }
    };

    /**
     * 文件类型判断
     */
    private int getFileType(String testStr) {
        // Maps a lower-cased file name to a category code by extension: 40 images, 20 audio, 10
        // video, 30 office documents, 50 anything else. For "Report.PDF" the caller passes
        // "report.pdf", which yields 30; a name with no listed extension stays 50.
        int fileType = 50;// 其他文件类型
        if (testStr.endsWith(".bmp") || testStr.endsWith(".gif") || testStr.endsWith(".jpg")
                || testStr.endsWith(".jpeg") || testStr.endsWith(".png")) {// 图片文件类型
            fileType = 40;
        } else if (testStr.endsWith(".m3u") || testStr.endsWith(".m4a") || testStr.endsWith(".m4b")
                || testStr.endsWith(".m4p") || testStr.endsWith(".mp2") || testStr.endsWith(".mp3")
                || testStr.endsWith(".mpga") || testStr.endsWith(".ogg") || testStr.endsWith(".wav")
                || testStr.endsWith(".wma") || testStr.endsWith(".wmv")) {// 音频文件类型
            fileType = 20;
        } else if (testStr.endsWith(".3gp") || testStr.endsWith(".asf") || testStr.endsWith(".avi")
                || testStr.endsWith(".m4u") || testStr.endsWith(".m4v") || testStr.endsWith(".mov")
                || testStr.endsWith(".mp4") || testStr.endsWith(".mpe") || testStr.endsWith(".mpeg")
                || testStr.endsWith(".mpg") || testStr.endsWith(".mpg4") || testStr.endsWith(".rmvb")) {// 视频文件类型
            fileType = 10;
        } else if (testStr.endsWith(".doc") || testStr.endsWith(".docx") || testStr.endsWith(".xls")
                || testStr.endsWith(".xlsx") || testStr.endsWith(".ppt") || testStr.endsWith(".pptx")
                || testStr.endsWith(".pdf") || testStr.endsWith(".wps")) {// 办公文件类型
            fileType = 30;
        }
        return fileType;
    }

    /***
     * 动态设置listview的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the layout is left as it is.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec for both axes, so each row reports its
            // natural height regardless of the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three 50 px rows with a 2 px divider give
        // 150 + 2 * 2 = 154 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_web_msg;
    }

    /**
     * Receives upload events. UPLOAD_PROCESS moves the dialog's progress to the int in msg.obj,
     * and UPLOAD_FINISH takes msg.obj as the row key of the stored file and records the pending
     * bean as an attachment. The listed failure codes only dismiss the dialog and show a failure
     * toast. What 1 carries a NetDiskResult, where code "0" reports success and closes the page.
     */
    @SuppressLint("HandlerLeak")
    Handler upFile_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        NetDiskResult obj = (NetDiskResult) msg.obj;
                        if ("0".equals(obj.getCode())) {
                            if ("上传".equals(message)) {
                                setLodingProgress(100);
                                cancleLoading();
                                Preferences.setRowkeyAndFilePath(mContext, bean.getRowkey(), uploadFile.getPath());
                            }
                            Toast.makeText(message + mContext.getResources().getString(R.string.success)).show();

                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
                        }
                    }
                    break;
                case UploadFileClient.UPLOAD_FAILED:
                    cancleLoading();
                    Toast.makeText(mContext.getResources().getString(R.string.fail)).show();
                    break;
                case UploadFileClient.UPLOAD_PROCESS: //进度
                    setLodingProgress((int) msg.obj);
                    break;
                case UploadFileClient.UPLOAD_FINISH://成功
                    cancleLoading();
                    if (msg.obj != null) {
                        Toast.makeText(mContext.getResources().getString(R.string.success)).show();
                        // The row key returned by the upload is what ties the attachment
                        // description to the stored file on the server.
                        bean.setRowkey(msg.obj + "");
                        lists.add(bean);
                        fjlist.add(jsonT.toJson(bean));
                        try {

                            JSONObject mJSONObject = new JSONObject(jsonT.toJson(bean));
                            mJSONArray.put(mJSONObject);
                        } catch (JSONException e) {
                        }
                        mAdapter.notifyDataSetChanged();
                        // Cleared so the finished bean is not reused; the next file pick builds a
                        // new one.
                        bean = null;
                    }

                    break;
                case 23423://失败
                    cancleLoading();
                    Toast.makeText(mContext.getResources().getString(R.string.fail)).show();
                    break;
                case 132421://失败
                    cancleLoading();
                    Toast.makeText(mContext.getResources().getString(R.string.fail)).show();
                    break;
                case 3://失败
                    cancleLoading();
                    Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
                    break;
            }
        }
    };
    /**
     * On the first back press the upload is stopped and the dialog dismissed; returning false lets
     * the dialog handle the key as usual. Any other key, including held-down back repeats, is
     * consumed by returning true.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                setShutdown();
                return false;
            } else {
                return true;
            }
        }
    };

    /**
     * The parameter shadows the field, and the stream is opened on this.uploadFile, which
     * onActivityResult sets to the same File just before calling. Progress is set to 1 right after
     * the dialog shows, so the user sees movement before the first chunk reports.
     */
    private void uploadFile(File uploadFile) {
        try {
            if (NetworkUtil.isNetworkAvailable(this)) {// 网络
                loding = new RoundProgressDialog(this, mContext.getString(R.string.file_uploading));
                loding.setOnKeyListener(keylistener);
                loding.show();
                setLodingProgress(1);
                FileInputStream fis = new FileInputStream(this.uploadFile);
                // Passes the file stream, name and total length together with upFile_handler, so
                // all progress and result events arrive on the main thread through that handler.
                uploadFileClient = new UploadFileClient(URLUtils.BIGDATA_SERVICE_URL, Preferences.getBigDataToken(mContext), fis, 1048576, uploadFile.getName(), "12", upFile_handler, uploadFile.length());
                uploadFileClient.doUploadFile();
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Guarded because the dialog exists only after an upload has started.
     */
    private void cancleLoading() {
        if (loding != null) {
            loding.dismiss();
            loding.cancel();
        }
    }

    /**
     * Needs loding to be non-null, so it is only reached after uploadFile has built the dialog.
     */
    private void setLodingProgress(int obj) {
        loding.setProgress(obj);
    }

    /**
     * A contacts result is merged into the selection. A file result is resolved to a File,
     * described in a new FjBean and uploaded only when the file exists; cancelled results and null
     * data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTACTS && resultCode == RESULT_OK) {
            selectContacts(data);
        } else if (requestCode == REQUEST_CODE_FILE && resultCode == RESULT_OK && null != data) {
            try {
                Uri uri = data.getData();
                if (uri != null) {
                    uploadFile = MyUtils.getFileByUri(uri, this);
                    bean = new FjBean();
                    if (uploadFile.exists()) {
                        bean.setWjmc(uploadFile.getName());
                        int type = getFileType(uploadFile.getName().toLowerCase());
                        bean.setWjlx(type);
                        // wjms holds the same category code as wjlx, as text.
                        bean.setWjms(type + "");
                        // The byte length is cast to int to fit the bean's size field.
                        bean.setWjdx((int) this.uploadFile.length());
                        bean.setWjly(20);
                        // Stamps the bean with the pick time in "yyyy-MM-dd HH:mm:ss" form, using
                        // a Chinese locale so the digits do not depend on the device locale.
                        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
                        String mDateTime = mSimpleDateFormat.format(new Date());
                        bean.setWjcjsj(mDateTime);
                        uploadFile(uploadFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titlebar_text_right: //确定

                // The tag works as a flag: 0 means idle, 1 means a send is in progress. It is set
                // to 1 here and returned to 0 by every validation failure, network failure or
                // failed reply, so a double tap triggers only one request.
                if ((int) titlebarTextRight.getTag() == 0) {
                    titlebarTextRight.setTag(1);
                    sendMessage();
                }
                break;
            // Opening the picker clears the ids and labels. mSelectedContacts is kept, so earlier
            // picks remain and new ones are merged in.
            case R.id.et_receiverName: //点击接收人文本框
                if (mContext.getResources().getString(R.string.new_station_letter).equals(title)) {// 新建站内信
                    name = null;
                    names = null;
                    et_receiverName.getText().clear();
                    // Resets the three SelectContactsActivity0..2 preference keys to "0" before
                    // opening the picker.
                    for (int i = 0; i < 3; i++) {
                        Preferences.setSharedPreferences(mContext, "SelectContactsActivity" + i, "0");
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectContactsActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_CONTACTS);
                }
                break;
            case R.id.btn_upload: //上传附件
                // From Android 6.0 on, reading storage needs a runtime permission, so the chooser
                // opens only from the grant callback; older versions open it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    readExternalStorage();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FileChooserActivityTwo.class);
                    startActivityForResult(intent, REQUEST_CODE_FILE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the receiver ids, not the receiver field text, along with the trimmed title and
     * content; if any is empty it shows a prompt and frees the button instead of sending.
     */
    private void sendMessage() {
        String messageTitle = et_messageTitle.getText().toString().trim();
        String messageContent = et_messageContent.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(messageTitle)
                || TextUtils.isEmpty(messageContent)) {
            Toast.makeText(
                    mContext.getResources().getString(R.string.please_complete_the_specific_content2)).show();
            titlebarTextRight.setTag(0);
        } else {
            send(messageTitle, messageContent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the "TokenFailure" preference reads "2" on return to the page, it is set back to
        // "0" first, so the repeat send happens only once, and then the message is sent again with
        // the current fields.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            sendMessage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for both editable text fields when the page leaves the
        // foreground.
        MyUtils.closeKeybord(et_messageContent, mContext);
        MyUtils.closeKeybord(et_messageTitle, mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages from both handlers so a late send or upload event cannot touch the
        // views of a destroyed page.
        handler.removeCallbacksAndMessages(null);
        upFile_handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from the back key on the upload dialog: it dismisses the dialog and, if an upload was
     * started, tells the client to stop.
     */
    private void setShutdown() {
        cancleLoading();
        if (uploadFileClient != null) {
            uploadFileClient.setShutdown();
        }
    }

	/*
     * 文件读取权限回调
	 */

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        // Request code 7 is the one readExternalStorage passes to PermissionUtils, so only that
        // grant opens the file chooser.
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Intent intent = new Intent();
                    intent.setClass(mContext, FileChooserActivityTwo.class);
                    startActivityForResult(intent, REQUEST_CODE_FILE);
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText(
                            "获取读取权限失败，请授权应用许可后再进行此操作").show();
                    break;
            }
        }
    };

    //文件选择时使用
    public void readExternalStorage() {
        // Callers reach the chooser only through mPermissionGrant, which PermissionUtils calls
        // when the request with code 7 is granted or refused.
        PermissionUtils.requestPermission(this,
                7, mPermissionGrant);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionUtils, which routes it to mPermissionGrant's
        // granted or not-granted callback.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
