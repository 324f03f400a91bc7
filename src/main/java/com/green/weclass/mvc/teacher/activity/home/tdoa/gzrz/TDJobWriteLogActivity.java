/*
 * Lets the user create a new log entry or edit an existing one, and submits it with attachments to
 * the tdoa_mobile diary endpoints. baseSetContentView reads the TITLE and BEAN extras. When the
 * title is "编辑日志" it fills the form from the bean, rebuilds the attachment list and calls getData
 * to fetch the current share list; otherwise it fills in today's date and a default subject. The
 * save button runs isNoNull, which validates the form and calls saveData; saveData builds the
 * request, adds attachments through getAttachment and posts it, and saveDataHandler closes the
 * screen when the status is "ok". toIds holds the share user ids and is shared by the share picker
 * result, getDataHandler and saveData, while flag tells the permission callback which picker to
 * open.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj.ZhxyLxrActivity;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.mvc.teacher.bean.TDJournalBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.utils.DateUtil;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;
import com.ipaulpro.afilechooser.FileChooserActivityTwo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加修改工作日志
 */
public class TDJobWriteLogActivity extends BaseActivity {

    @BindView(R.id.rzbt_ete)
    ExpandTvEt rzbt_ete;
    @BindView(R.id.xzrq_ete)
    ExpandTvEt xzrq_ete;
    @BindView(R.id.rzlx_etp)
    ExpandTvSp rzlx_etp;
    @BindView(R.id.gxry_ete)
    ExpandTvEt gxry_ete;
    @BindView(R.id.gxry_view)
    View gxry_view;
    @BindView(R.id.nr_et)
    EditText nr_et;
    @BindView(R.id.rznr_wb)
    WebView rznr_wb;
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;

    /**
     * The TITLE extra. It is compared against "编辑日志" in several places to choose edit mode over
     * create mode, so it also controls which request fields are sent.
     */
    private String title;

    /**
     * Comma-separated share user ids that saveData sends as TO_ID. A share picker result (request
     * 276) replaces the contents, while getDataHandler appends to them.
     */
    private StringBuilder toIds = new StringBuilder();

    /**
     * Which picker to open once storage permission is granted: 1 opens the picture picker and 2
     * the file chooser. It stays -1 until a dialog option is tapped.
     */
    private int flag = -1;

    private FileSelectUtils mFileSelectUtils;
    private DownLoadUtils mDownLoadUtils;

    /**
     * The log passed in as BEAN. It is read only in edit mode, where it must be non-null because
     * its getters are called without a check.
     */
    private TDJournalBean mTDJournalBean;

    /**
     * Attachment entries built from the edited log. They are handed to mFileSelectUtils.initView
     * as the initial list.
     */
    private List<FileSelectBean> mFiles = new ArrayList<>();

    /**
     * The two type labels for the spinner. Edit mode selects index 1 or 2 and create mode selects
     * 0; isNoNull rejects tag 0 as no type chosen, and the tag is sent as dia_type.
     */
    private List<String> rzlxs = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

        // 获取传递参数
        title = getIntent().getStringExtra("TITLE");

        // 初始化标题栏
        setTextView(title);
        mTDJournalBean = (TDJournalBean) getIntent().getSerializableExtra("BEAN");

        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("保存");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving always goes through validation first, and the request is sent only if
                // every check passes.
                isNoNull();
            }
        });

        rzlxs.add("工作日志");
        rzlxs.add("个人日志");
        rzlx_etp.setSelectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 shows the share-user row and its divider; any other tag hides both.
                if (rzlx_etp.getRightTag() == 1) {
                    gxry_ete.setVisibility(View.VISIBLE);
                    gxry_view.setVisibility(View.VISIBLE);
                } else {
                    gxry_ete.setVisibility(View.GONE);
                    gxry_view.setVisibility(View.GONE);
                }
            }
        });
        gxry_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 276 is matched in onActivityResult, which replaces toIds with the
                // returned USER_IDS.
                startActivityForResult(new Intent(TDJobWriteLogActivity.this,
                        ZhxyLxrActivity.class).putExtra("TITLE", "选择共享人"), 276);
            }
        });

        if ("编辑日志".equals(title)) {
            // getData is asynchronous, so the share list arrives later in getDataHandler, while
            // the fields below are filled right away from the bean.
            getData();

            rzbt_ete.setRightText(mTDJournalBean.getSubject());
            xzrq_ete.setRightText(mTDJournalBean.getDia_date());
            nr_et.setText(mTDJournalBean.getContent());
            // A type description of "个人日志" selects spinner index 2; any other value, including
            // null, selects 1.
            if ("个人日志".equals(mTDJournalBean.getDia_type_desc())) {
                rzlx_etp.setSpinner(rzlxs,2);
            }else{
                rzlx_etp.setSpinner(rzlxs,1);
            }

            // Attachments are parsed only when the id string contains a comma. Ids and links are
            // split on commas and names on '*', and index i pairs them, so the three lists must
            // line up. For example, "a,b," splits to two ids because Java's split drops trailing
            // empty strings.
            if (mTDJournalBean.getAttachment_id().contains(",")) {
                String[] fileIds = mTDJournalBean.getAttachment_id().split(",");
                String[] fileNames = mTDJournalBean.getAttachment_name().split("\\*");
                String[] fileUrls = mTDJournalBean.getAttachment_links().split(",");
                for (int i = 0; i < fileIds.length; i++) {
                    FileSelectBean fileBean = new FileSelectBean();
                    if (fileNames[i].contains("png") || fileNames[i].contains("jpg") || fileNames[i].contains("jpeg")) {
                        fileBean.setFileType(0);
                        fileBean.setFileUrl("http://" + URLUtils.TDOA_BASE_IP + fileUrls[i]);

                    } else {
                        fileBean.setFileType(4);
                        fileBean.setFileUrl("http://" + URLUtils.TDOA_BASE_IP + fileUrls[i]);
                        fileBean.setFileIcon(MyUtils.getFilePic(mContext, "http://" + URLUtils.TDOA_BASE_IP + fileUrls[i]));
                    }
                    fileBean.setFileId(fileIds[i]);
                    fileBean.setFileName(fileNames[i]);

                    mFiles.add(fileBean);
                }
            }

        } else {
            // In create mode today's date becomes both the date field and the start of the
            // subject, and the spinner starts at index 0, which isNoNull rejects until a type is
            // picked.
            String currDate = DateUtil.getCurrDateNYR();
            rzbt_ete.setRightText(currDate+"工作日志");
            xzrq_ete.setRightText(currDate);
            rzlx_etp.setSpinner(rzlxs,0);
        }

        xzrq_ete.setRightTimeLister(1);

        // 附件
        mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
        // The grid width is the screen width minus the 24dp layout margin resource. It is passed
        // with 4 and the prefilled mFiles to set up the attachment list.
        int size = MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp);
        mFileSelectUtils.initView(true, size, 4, mFiles);
    }

    /**
     * Requests the users the edited log is shared with (ATYPE shareUserEdit, Q_ID from the bean).
     * The reply is delivered to getDataHandler.
     */
    private void getData() {

        // loading
        displayLoading();

        HashMap params = new HashMap<>();
        // The session id goes both into the query string of the m path and into the separate P
        // parameter.
        params.put("m", "diary/data.php?P=" + Preferences.getSharedPreferences(mContext, "session_id"));
        params.put("interfaceType", "tdoa_mobile");
        params.put("post", "post");
        // The token source depends on URLUtils.FLAG: 0 uses Preferences.getZhxyToken, and any
        // other value uses the stored tdoa_login_token.
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        params.put("ATYPE", "shareUserEdit");
        params.put("Q_ID", mTDJournalBean.getQ_id());

        UIHelper.getBeanList(params, getDataHandler);
    }

    /**
     * what == 1 means a reply arrived. A JSON array is turned into share ids and names, a bare
     * "RELOGIN" string restarts the OA login service, and a null body shows the server error. Any
     * other what shows the submit error.
     */
    Handler getDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            if ("jsonArray".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                JSONArray jsonArray = new JSONArray(msg.obj.toString());
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each id and name is followed by a comma, so two users give
                                    // "u1,u2," with a trailing comma. Ids are added after whatever
                                    // toIds already holds.
                                    toIds.append(jsonObject.getString("user_id") + ",");
                                    sb.append(jsonObject.getString("user_name") + ",");
                                }
                                mTDJournalBean.setGxid(toIds.toString());
                                mTDJournalBean.setGxname(sb.toString());

                                gxry_ete.setRightText(mTDJournalBean.getGxname());
                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                if ("RELOGIN".equals(msg.obj.toString())) {
                                    LoginService.getInstance().startOAService();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;

            }
        }
    };

    /**
     * Checks subject, date, type and content in that order. The first failure shows its own prompt
     * and stops; if all four pass, saveData is called.
     */
    private void isNoNull() {
        if (TextUtils.isEmpty(rzbt_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_gzrz_rzbt)).show();
            return;
        }
        if (TextUtils.isEmpty(xzrq_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_gzrz_xzrq)).show();
            return;
        }
        // Tag 0 means no log type has been chosen in the spinner.
        if (rzlx_etp.getRightTag() == 0) {
            Toast.makeText(getString(R.string.input_gzrz_rzlx)).show();
            return;
        }
        if (TextUtils.isEmpty(nr_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_gzrz_nr)).show();
            return;
        }

        saveData("1");
    }

    /**
     * 保存
     */
    private void saveData(String status) {

        // loading
        displayLoading();

        // Builds the submit.php request from the current form values. dia_type is the spinner tag
        // as text and TO_ID is the current toIds; attachment and edit-mode fields are added before
        // the post.
        HashMap params = new HashMap<>();
        params.put("m", "diary/submit.php?P=" + Preferences.getSharedPreferences(mContext, "session_id"));
        params.put("interfaceType", "tdoa_mobile");
        params.put("post", "post");
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        params.put("isChecked", "0");
        params.put("subject", rzbt_ete.getRightText().toString());
        params.put("dia_date", xzrq_ete.getRightText().toString());
        params.put("content", nr_et.getText().toString());
        params.put("dia_type", rzlx_etp.getRightTag()+"");
        params.put("TO_ID", toIds.toString());

        // This must run before the post so that the attachment keys land in the same map.
        getAttachment(params);

        UIHelper.getTDOABeanListPost(params, saveDataHandler,null);
    }

    /**
     * On a JSON object reply, an empty msg shows the generic success text and a non-empty one
     * shows the server's text. Only status "ok" sets RESULT_OK and removes this activity through
     * mAppManager.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            titlebarTextRight.setClickable(true);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                // getString throws JSONException when the key is absent, which the
                                // catch below reports as a data parse failure.
                                if (TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                    Toast.makeText(getString(R.string.save_success)).show();
                                } else {
                                    Toast.makeText(jsonObject.getString("msg")).show();
                                }
                                if ("ok".equals(jsonObject.getString("status"))) {
                                    setResult(RESULT_OK);
                                    mAppManager.removeActivity();
                                }

                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                if ("RELOGIN".equals(msg.obj.toString())) {
                                    LoginService.getInstance().startOAService();
                                }
                            }

                        } catch (JSONException e) {
                            Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;

            }
        }
    };

    /**
     * Adds each upload file under uploadedfile_0, uploadedfile_1 and so on. In edit mode it also
     * adds q_id and the old attachment id and name strings from mFileSelectUtils.
     */
    private void getAttachment(HashMap params) {
        // getFileList is called before getUploadFiles is read.
        mFileSelectUtils.getFileList();
        for (int i = 0; i < mFileSelectUtils.getUploadFiles().size(); i++) {
            params.put("uploadedfile_" + i, mFileSelectUtils.getUploadFiles().get(i));
        }
        if ("编辑日志".equals(title)) {
            params.put("q_id", mTDJournalBean.getQ_id());
            params.put("attachment_id_old", mFileSelectUtils.getAttachmentIdOld());
            params.put("attachment_name_old", mFileSelectUtils.getAttachmentNameOld());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A share picker result replaces the ids entirely rather than adding to them, and shows
        // the returned names.
        if (requestCode == 276 && resultCode == RESULT_OK) {
            toIds.delete(0, toIds.length());
            String userNames = data.getStringExtra("USER_NAMES");
            String userIds = data.getStringExtra("USER_IDS");
            toIds.append(userIds);
            gxry_ete.setExpandRightText(userNames);

        } else if (requestCode == 278 && resultCode == RESULT_OK){// 选择文件
            // A file chooser result is turned into a path. A null uri or an empty path shows the
            // retry message, and nothing is inserted.
            Uri uri = data.getData();
            if (uri != null){
                String path = MyUtils.getFilePathByUri(uri,mContext);
                if (!TextUtils.isEmpty(path)){
                    mFileSelectUtils.insertFile(path,MyUtils.getFilePic(mContext,path));
                }else {
                    Toast.makeText("选择的文件无法获取，请重试!").show();
                }
            }else {
                Toast.makeText("选择的文件无法获取，请重试!").show();
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {// 选择的图片
            // A picture picker result carries a serializable FileItem list under LIST, and each
            // path is inserted in order.
            Bundle bundle = data.getExtras();
            List<FileItem> list = (List<FileItem>) bundle.getSerializable("LIST");
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i).getPath();
                mFileSelectUtils.insert(path);
            }
        }
    }

    /**
     * 文件选择监听
     */
    private FileSelectUtils.FileOnListener fileOnListener = new FileSelectUtils.FileOnListener() {

        // Each dialog option sets flag before anything else. On API 23 and above it asks for
        // storage permission and lets the grant callback open the picker; below that it opens the
        // picker directly.
        @Override
        public void addFileture() {// 添加附件

            final AlertDialog builder = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addfile, null);
            //通过点击事件选择照片上传
            view.findViewById(R.id.addPic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = 1;
                    if (Build.VERSION.SDK_INT >= 23) {
                        readExternalStorage();
                    } else {
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
                    }
                    builder.dismiss();
                }
            });
            //通过点击文件选择附件上传
            view.findViewById(R.id.addFile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = 2;
                    if (Build.VERSION.SDK_INT >= 23) {
                        readExternalStorage();
                    } else {
                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class), 278);
                    }
                    builder.dismiss();
                }
            });
            // The custom view is set after show() because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            builder.show();
            builder.setContentView(view);
        }

        // In edit mode the file is downloaded or opened from its URL, and the DownLoadUtils
        // instance is kept for permission callbacks. In create mode a local file is opened only if
        // it exists.
        @Override
        public void clickFileture(FileSelectBean fileBean) {

            if ("编辑日志".equals(title)) {
                mDownLoadUtils = new DownLoadUtils(TDJobWriteLogActivity.this,
                        fileBean.getFileUrl(),
                        null,
                        fileBean.getFileName(), null,
                        0L);
                mDownLoadUtils.downOrOpen();
            }else {
                File file = new File(fileBean.getFileLocation());
                if (file.exists()){
                    mContext.startActivity(MyUtils.openFile(mContext,file));
                }
            }
        }

        // Opens the picture preview at the tapped position, passed as POSITION.
        @Override
        public void clickPicture(int postion) {
            // 预览照片
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", postion);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Uses permission request code 7; the outcome reaches mPermissionGrant.
     */
    public void readExternalStorage() {
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    // flag decides which picker to open: 1 opens the picture picker (request 4)
                    // and 2 the file chooser (request 278).
                    if (flag == 1) {
                        // 选择照片
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
                    } else if (flag == 2) {
                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class), 278);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText("获取读取存储权限失败，请授权应用许可后再进行此操作").show();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionUtils and, if a download helper was created, to
        // mDownLoadUtils as well.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions,
                grantResults, mPermissionGrant);
        if (mDownLoadUtils != null){
            mDownLoadUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending save replies so that a late response is not handled after the activity is
        // destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_gzrz_edit_layout;
    }

}
