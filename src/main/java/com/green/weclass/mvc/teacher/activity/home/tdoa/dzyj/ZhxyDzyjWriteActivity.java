/*
 * Compose screen for the OA email module: it writes new mail, replies, forwards, replies to all
 * and edits drafts, and the TITLE extra string picks the mode. baseSetContentView reads the BEAN
 * extra and fills in the recipient names and ids, the subject, the body and the attachments, then
 * creates mFileSelectUtils. The recipient and cc pickers return through onActivityResult with
 * codes 272 and 273, and the picture and file pickers return with 4 and 278. Send runs isNoNull
 * and then saveData("1"), while back runs saveCG, which may call saveData("0"). Both paths post
 * through UIHelper, and saveDataHandler handles the reply.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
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
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxyDzyjBean;
import com.green.weclass.other.cusView.ExpandTvEt;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared, such as titlebarTextRight, mContext, mAppManager,
 * displayLoading and the layout hooks, come from BaseActivity.
 */
public class ZhxyDzyjWriteActivity extends BaseActivity {
    /**
     * The field shows recipient names only. The ids that are sent live separately in toIds, and
     * the two are kept in step only by the code that sets both.
     */
    @BindView(R.id.sjr_ete)
    ExpandTvEt   sjr_ete;
    @BindView(R.id.bt_ete)
    ExpandTvEt   bt_ete;
    @BindView(R.id.cs_ete)
    ExpandTvEt   cs_ete;
    @BindView(R.id.wbyx_ete)
    ExpandTvEt   wbyx_ete;
    @BindView(R.id.nr_et)
    EditText     nr_et;
    /** 抄送人ID */
    private StringBuilder csIds    = new StringBuilder();
    /** 收件人ID */
    private StringBuilder toIds    = new StringBuilder();
    /** 页面标题 */
    private String        title;
    /** 文件附件列表布局 */
    @BindView(R.id.dzyj_fj)
    RecyclerView          dzyj_fj;
    /** flag表示1：图片添加；2：文件添加 */
    private int           flag     = -1;
    /** 文件选择工具 */
    private FileSelectUtils mFileSelectUtils;
    /**
     * Reassigned each time an attachment or WebView download starts. The field keeps the latest
     * instance so onRequestPermissionsResult can pass permission results to it.
     */
    private DownLoadUtils mDownLoadUtils;
    /** 文件集合 */
    private List<FileSelectBean> mFiles = new ArrayList<>();
    /**
     * The source email from the BEAN extra. Every title branch except "写邮件" reads it without a
     * null check, so callers using those titles must supply it.
     */
    private ZhxyDzyjBean         mZhxyDzyjBean;
    /**
     * Shows the original message as HTML for reply and forward. The draft branch hides it again.
     */
    @BindView(R.id.yjnr_wb)
    WebView                      yjnr_wb;

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_dzyj_edit_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Every mode decision in this class is an exact string match on this title, here and in
        // saveData and saveCG.
        title = getIntent().getStringExtra("TITLE");
        setTextView(title);
        mZhxyDzyjBean = (ZhxyDzyjBean) getIntent().getSerializableExtra("BEAN");
        // 发送点击事件
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("发送");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the required-field checks and sends only if all of them pass.
                isNoNull();// 表单是否填写完整
            }
        });
        // 右键收件人事件
        sjr_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 272 is matched in onActivityResult, which replaces the recipient ids and
                // names with the picker's result.
                startActivityForResult(new Intent(ZhxyDzyjWriteActivity.this, ZhxyLxrActivity.class)
                        .putExtra("TITLE", "选择收件人"), 272);
            }
        });
        // 右键添加抄送人事件
        cs_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 273 is the cc counterpart of 272.
                startActivityForResult(new Intent(ZhxyDzyjWriteActivity.this, ZhxyLxrActivity.class)
                        .putExtra("TITLE", "选择抄送人"), 273);
            }
        });

        // 加载邮件正文
        if (!"写邮件".equals(title)) {
            // The download listener sends links clicked inside the message body to DownLoadUtils.
            MyUtils.initWebView(yjnr_wb, new MyWebViewDownLoadListener());
            yjnr_wb.setVisibility(View.VISIBLE);
            // The read URL carries the stored session id as P and the original email's q_id as
            // EMAIL_ID. The draft branch below still loads it and then hides the view.
            yjnr_wb.loadUrl(URLUtils.TDOA_MOBILE_URL + "email/read.php?P=" + Preferences.getSharedPreferences(mContext, "session_id") + "&EMAIL_ID=" + mZhxyDzyjBean.getQ_id());

            if ("回复".equals(title)) {
                // A reply goes to the original sender. The uid gets a trailing comma, so uid "12"
                // makes toIds "12,".
                sjr_ete.setExpandRightText(TextUtils.isEmpty(mZhxyDzyjBean.getFrom_name()) ? "" : mZhxyDzyjBean.getFrom_name());
                toIds.append(TextUtils.isEmpty(mZhxyDzyjBean.getFrom_uid()) ? "" : mZhxyDzyjBean.getFrom_uid() + ",");
                bt_ete.setRightText("Re:[" + (TextUtils.isEmpty(mZhxyDzyjBean.getSubject()) ? "无主题" : mZhxyDzyjBean.getSubject()) + "]");
            } else if ("转发".equals(title)) {
                bt_ete.setRightText("Fw:[" + (TextUtils.isEmpty(mZhxyDzyjBean.getSubject()) ? "无主题" : mZhxyDzyjBean.getSubject()) + "]");
            } else if ("回复全部".equals(title)) {
                // This is a substring test on names. If the sender's name already appears in
                // to_name, only the to list is reused; otherwise the sender is put first, so
                // from_uid "5" and to_uid "7" give "5,7".
                if (mZhxyDzyjBean.getTo_name().contains(mZhxyDzyjBean.getFrom_name())) {
                    sjr_ete.setExpandRightText(mZhxyDzyjBean.getTo_name());
                    toIds.append(mZhxyDzyjBean.getTo_uid()+",");
                } else {
                    sjr_ete.setExpandRightText(mZhxyDzyjBean.getFrom_name() + "," + mZhxyDzyjBean.getTo_name());
                    toIds.append(mZhxyDzyjBean.getFrom_uid()+"," +mZhxyDzyjBean.getTo_uid());
                }
                // Reply-all also copies the original cc names and ids, with the same trailing
                // comma rule as a reply.
                cs_ete.setExpandRightText(TextUtils.isEmpty(mZhxyDzyjBean.getCopy_to_name()) ? "" : mZhxyDzyjBean.getCopy_to_name());
                csIds.append(TextUtils.isEmpty(mZhxyDzyjBean.getCopy_to_uid()) ? "" : mZhxyDzyjBean.getCopy_to_uid() + ",");
                bt_ete.setRightText("Re:[" + (TextUtils.isEmpty(mZhxyDzyjBean.getSubject()) ? "无主题" : mZhxyDzyjBean.getSubject()) + "]");
            } else if ("草稿".equals(title)) {
                // The "无收件人" placeholder is cleared so the recipient field starts empty. isNoNull
                // then blocks sending, and saveCG, which compares against from_name, sees no
                // change.
                if ("无收件人".equals(mZhxyDzyjBean.getFrom_name())) {
                    mZhxyDzyjBean.setFrom_name("");
                }
                // In a draft the shown names come from from_name, but the ids come from to_uid.
                sjr_ete.setExpandRightText(mZhxyDzyjBean.getFrom_name());
                toIds.append(TextUtils.isEmpty(mZhxyDzyjBean.getTo_uid()) ? "" : mZhxyDzyjBean.getTo_uid() + ",");
                cs_ete.setExpandRightText(TextUtils.isEmpty(mZhxyDzyjBean.getCopy_to_name()) ? "" : mZhxyDzyjBean.getCopy_to_name());
                csIds.append(TextUtils.isEmpty(mZhxyDzyjBean.getCopy_to_uid()) ? "" : mZhxyDzyjBean.getCopy_to_uid() + ",");
                bt_ete.setRightText(mZhxyDzyjBean.getSubject());
                nr_et.setText(mZhxyDzyjBean.getContent());
                // A draft's body is edited in nr_et, so the read-only WebView is hidden.
                yjnr_wb.setVisibility(View.GONE);

                // Attachments are parsed only when attachment_id contains a comma. Ids and links
                // are split on commas and names on '*', and index i is used in all three arrays.
                // For example, "11,12," splits to two ids because String.split drops the trailing
                // empty piece.
                if (mZhxyDzyjBean.getAttachment_id().contains(",")) {
                    String[] ids = mZhxyDzyjBean.getAttachment_id().split(",");
                    String[] names = mZhxyDzyjBean.getAttachment_name().split("\\*");
                    String[] links = mZhxyDzyjBean.getAttachment_link().split(",");
                    for (int i=0;i<ids.length;i++) {
                        FileSelectBean bean =new FileSelectBean();
                        // An attachment counts as an image if its name contains png, jpg or jpeg
                        // anywhere. Images get type 0; all others get type 4 and an icon from
                        // MyUtils.getFilePic.
                        if (names[i].contains("png") || names[i].contains("jpg") || names[i].contains("jpeg")) {
                            bean.setFileType(0);
                            bean.setFileUrl("http://" + URLUtils.TDOA_BASE_IP + links[i]);
                        } else {
                            bean.setFileType(4);
                            bean.setFileUrl("http://" + URLUtils.TDOA_BASE_IP + links[i]);
                            bean.setFileIcon(MyUtils.getFilePic(mContext, "http://" + URLUtils.TDOA_BASE_IP + links[i]));
                        }
                        bean.setFileId(ids[i]);
                        bean.setFileName(names[i]);
                        mFiles.add(bean);
                    }
                }
            }
        }
        // This must run after mFiles is filled and before saveData or saveCG, because both call
        // mFileSelectUtils. The width passed is the screen width minus the 24dp margin.
        mFileSelectUtils = new FileSelectUtils(mContext, 0, dzyj_fj, fileOnListener);
        mFileSelectUtils.initView(true, MyUtils.getWidthPixels(ZhxyDzyjWriteActivity.this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mFiles);
    }

    /**
     * 表单是否填写完整
     */
    private void isNoNull() {
        // The checks run in the order recipient, subject, body, and the first empty one shows its
        // toast and stops. The recipient check reads the displayed names, not toIds.
        if (TextUtils.isEmpty(sjr_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_dzyj_sjr)).show();
            return;
        }
        if (TextUtils.isEmpty(bt_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_dzyj_bt)).show();
            return;
        }
        if (TextUtils.isEmpty(nr_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_dzyj_nr)).show();
            return;
        }

        // SEND_FLAG "1" sends the mail; saveCG uses "0" to store a draft.
        saveData("1"); // 已发送
    }

    /**
     * 保存发送草稿
     */
    private void saveData(String sendFlag) {
        // The loading view is hidden again in saveDataHandler on both its success and its error
        // branch.
        displayLoading();

        HashMap<String, Object> params = new HashMap<>();

        // The endpoint path goes in "m" with the session id as a query parameter, and the same
        // session id is also sent as P.
        params.put("m", "email/submit.php?P="+ Preferences.getSharedPreferences(mContext,"session_id"));
        params.put("interfaceType", "tdoa_mobile");
        params.put("post", "post");
        // The token's source depends on URLUtils.FLAG: 0 uses getZhxyToken, and any other value
        // uses the stored tdoa_login_token.
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        // The id strings are sent exactly as built, commas and any trailing comma included.
        params.put("cs_id", csIds.toString());
        params.put("to_id", toIds.toString());
        params.put("webmail", "");
        params.put("SEND_FLAG", sendFlag);
        params.put("subject", bt_ete.getRightText().toString());
        params.put("content", nr_et.getText().toString());

        // Adds one uploadedfile_N entry per file waiting to upload.
        getAttachment(params);// 存储附件地址

        // By default the original email's attachment id and name strings are sent as the old
        // attachments. The draft branch overwrites them with what mFileSelectUtils reports.
        if (mZhxyDzyjBean != null) {
            params.put("attachment_id_old", mZhxyDzyjBean.getAttachment_id());//保存原邮件的附件文件
            params.put("attachment_name_old", mZhxyDzyjBean.getAttachment_name());//保存原邮件的附件文名
        }

        // Reply and reply-all both send ATYPE rp with EMAIL_ID, and forward sends fw. A draft
        // sends BODY_ID instead of EMAIL_ID, and new mail sends BODY_ID and ATYPE as empty
        // strings.
        if ("回复".equals(title)) {// 正文请求加入参数：EMAIL_ID  :邮件ID 和 ATYPE:rp
            params.put("EMAIL_ID", mZhxyDzyjBean.getQ_id());
            params.put("ATYPE", "rp");
        } else if ("转发".equals(title)) {
            params.put("EMAIL_ID", mZhxyDzyjBean.getQ_id());
            params.put("ATYPE", "fw");
        } else if ("回复全部".equals(title)) {
            params.put("EMAIL_ID", mZhxyDzyjBean.getQ_id());
            params.put("ATYPE", "rp");
        } else if ("草稿".equals(title)) {
            params.put("ATYPE", "");
            params.put("BODY_ID", mZhxyDzyjBean.getQ_id());
            params.put("attachment_id_old", mFileSelectUtils.getAttachmentIdOld());
            params.put("attachment_name_old", mFileSelectUtils.getAttachmentNameOld());
        } else {
            params.put("ATYPE", "");
            params.put("BODY_ID", "");
        }
        // The request is asynchronous. Closing the screen or showing an error happens later in
        // saveDataHandler.
        UIHelper.getTDOABeanListPost(params,saveDataHandler,null);
    }

    /**
     * 存储附件地址
     *
     * @param params
     */
    private void getAttachment(HashMap<String, Object> params) {
        // getFileList is called before getUploadFiles is read, in the same order saveCG uses.
        mFileSelectUtils.getFileList();
        for (int i = 0; i < mFileSelectUtils.getUploadFiles().size(); i++) {
            // Keys are numbered from 0, so two files give uploadedfile_0 and uploadedfile_1.
            params.put("uploadedfile_" + i, mFileSelectUtils.getUploadFiles().get(i));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the earlier recipients rather than adding to them; the ids come
        // from USER_IDS and the names from USER_NAMES.
        if (requestCode == 272 && resultCode == RESULT_OK) {// 收件人
            toIds.delete(0, toIds.length());
            String userNames = data.getStringExtra("USER_NAMES");
            String userIds = data.getStringExtra("USER_IDS");
            toIds.append(userIds);
            sjr_ete.setExpandRightText(userNames);
        } else if (requestCode == 273 && resultCode == RESULT_OK) {// 抄送人
            csIds.delete(0, csIds.length());
            String userNames = data.getStringExtra("USER_NAMES");
            String userIds = data.getStringExtra("USER_IDS");
            csIds.append(userIds);
            cs_ete.setExpandRightText(userNames);
        }
        else if (requestCode == 278 && resultCode == RESULT_OK) {
            // Code 278 comes from the file chooser. Its Uri is resolved to a path, and a null Uri
            // or an empty path only shows a retry toast.
            Uri mImageCaptureUri = data.getData();

            if (mImageCaptureUri != null) {
                String mGetImgePath = MyUtils.getFilePathByUri(mImageCaptureUri, mContext);

                if (!TextUtils.isEmpty(mGetImgePath)) {
                    mFileSelectUtils.insertFile(mGetImgePath,MyUtils.getFilePic(mContext, mGetImgePath));
                } else {
                    Toast.makeText("选择的文件无法获取，请重试!").show();
                }
            } else {
                Toast.makeText("选择的文件无法获取，请重试!").show();
            }
        }else if (requestCode == 4 && RESULT_OK == resultCode) {
            // Code 4 comes from SelectPicActivity as a serialized LIST of FileItem. Each path is
            // added with insert, while 278 uses insertFile with an icon.
            List<FileItem> selectBackList = (List<FileItem>) data.getExtras()
                    .getSerializable("LIST");
            for (int i=0;i<selectBackList.size();i++) {
                String path = selectBackList.get(i).getPath();
                mFileSelectUtils.insert(path);
            }
        }
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity. what 1 carries the server response; any other value is treated as a failed submit.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The send button is made clickable again on every response, whatever the result.
            titlebarTextRight.setClickable(true);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            // A JSON object response shows its msg. Only status "ok" sets
                            // RESULT_OK and closes the screen. The plain string "RELOGIN" starts
                            // the OA login service, and other strings are ignored.
                            if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                Toast.makeText(jsonObject.getString("msg")).show();
                                if ("ok".equals(jsonObject.getString("status"))) {
                                    ZhxyDzyjWriteActivity.this.setResult(RESULT_OK);
                                    mAppManager.removeActivity();
                                }
                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                if ("RELOGIN".equals(msg.obj.toString())) {
                                    LoginService.getInstance().startOAService();
                                }
                            }
                        } catch (JSONException e) {
                            // Thrown when the JSON object lacks a msg or status key.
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

    /** 文件选择事件监听 */
    private FileSelectUtils.FileOnListener fileOnListener	=	new FileSelectUtils.FileOnListener(){

        @Override
        public void addFileture() {
            // Offers a choice between a picture and a file. flag records the choice so the
            // permission callback can open the matching picker.
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addfile, null);
            view.findViewById(R.id.addPic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = 1;
                    // On API 23 and above the read permission is requested first, and
                    // mPermissionGrant opens the picker once it is granted. Older systems open the
                    // picker at once.
                    if(Build.VERSION.SDK_INT>=23){
                        readExternalStorage();// 6.0以上系统需要动态设置读取外部SD卡权限
                    }else {
                        // One picture at most, returned under code 4.
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT",1),4);
                    }
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.addFile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = 2;
                    if(Build.VERSION.SDK_INT>=23){
                        readExternalStorage();// 6.0以上系统需要动态设置读取外部SD卡权限
                    }else {

                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class),
                                278);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The content view is set after show() because the alert's own layout is installed
            // when the dialog is first shown and would replace an earlier one.
            dialog.setContentView(view);
        }

        @Override
        public void clickFileture(FileSelectBean fileSelectBean) {
            // Attachments with a URL, such as those loaded from a draft, go through DownLoadUtils.
            // Local files open only if they still exist; otherwise the tap does nothing.
            if(!TextUtils.isEmpty(fileSelectBean.getFileUrl())){
                mDownLoadUtils = new DownLoadUtils(ZhxyDzyjWriteActivity.this,fileSelectBean.getFileUrl(),null,fileSelectBean.getFileName(),null,0);
                mDownLoadUtils.downOrOpen();
            }else {
                File file = new File(fileSelectBean.getFileLocation());
                if(file.exists()){
                    Intent intent=MyUtils.openFile(mContext, file);
                    mContext.startActivity(intent);
                }
            }
        }

        @Override
        public void clickPicture(int position) {
            // Only the tapped position is passed to the preview screen.
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, and saveCG decides whether to prompt or close.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            saveCG();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's left button follows the same path as the hardware back key.
            case R.id.titlebar_left:// 返回键
                saveCG();
                break;
            default:
                break;
        }
    }

    private void saveCG() {
        mFileSelectUtils.getFileList();
        // For a draft, the prompt appears if recipient names, cc names, subject or body differ
        // from the bean, or if mFileSelectUtils.isCz() is true.
        if ("草稿".equals(title) && (!sjr_ete.getRightText().toString().equals(mZhxyDzyjBean.getFrom_name())
                || !cs_ete.getRightText().toString().equals(mZhxyDzyjBean.getCopy_to_name())
                || !bt_ete.getRightText().toString().equals(mZhxyDzyjBean.getSubject())
                || !nr_et.getText().toString().equals(mZhxyDzyjBean.getContent()) || mFileSelectUtils.isCz())) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            builder.setTitle("系统提示");
            builder.setMessage("是否保存到草稿？");
            builder.setPositiveButton("保存草稿", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Stores the draft with SEND_FLAG "0". The screen closes only when the handler
                    // sees status ok.
                    saveData("0");
                }
            });
            builder.setNegativeButton("删除草稿", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Closes the screen without sending any request.
                    mAppManager.removeActivity();
                }
            });
            builder.show();
        } else if ("写邮件".equals(title)
                && (!TextUtils.isEmpty(sjr_ete.getRightText().toString())
                || !TextUtils.isEmpty(cs_ete.getRightText().toString())
                || !TextUtils.isEmpty(bt_ete.getRightText().toString())
                || !TextUtils.isEmpty(nr_et.getText().toString())
                || mFileSelectUtils.getUploadFiles().size() > 0)) {
            // Reached for new mail once any recipient, cc, subject, body or pending upload is
            // present. It offers the same two choices as a draft.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            builder.setTitle("系统提示");
            builder.setMessage("是否保存到草稿？");
            builder.setPositiveButton("保存草稿", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    saveData("0");
                }
            });
            builder.setNegativeButton("删除草稿", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAppManager.removeActivity();
                }
            });
            builder.show();
        } else {
            // Reply, forward and reply-all always close here without a prompt, as do unchanged
            // drafts and empty new mail.
            mAppManager.removeActivity();
        }

    }

    /**
     * 6.0获取读取权限
     */
    public void readExternalStorage() {
        // Request code 7 is the one both permission callbacks below match.
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    /**
     * Opens the picker chosen in the add-file dialog. If flag is still -1, nothing is opened.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    if (flag == 1) {
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT",1),4);
                    } else if (flag == 2) {
                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class),
                                278);
                    }
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText("获取读取权限失败，请授权应用许可后再进行此操作").show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go first to PermissionUtils, which calls mPermissionGrant, and then to the
        // latest DownLoadUtils, if any.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
        if(mDownLoadUtils != null){
            mDownLoadUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending response message so the handler does not act on a screen that is
        // already destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Passes the WebView's URL, user agent, content disposition, MIME type and length straight to
     * DownLoadUtils.
     */
    private class MyWebViewDownLoadListener implements DownloadListener{
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            mDownLoadUtils	=	new DownLoadUtils(ZhxyDzyjWriteActivity.this,url,userAgent,contentDisposition,mimetype,contentLength);
            mDownLoadUtils.downOrOpen();
        }
    }
}
