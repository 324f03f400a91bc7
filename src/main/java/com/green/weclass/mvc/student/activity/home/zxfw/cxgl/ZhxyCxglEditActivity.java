/*
 * Drives one screen that shows, edits or creates a daily conduct record, chosen by the TYPE extra.
 * "2" fills read-only fields from a ZhxyCxglBean, "1" fills editable fields from one, and any
 * other value starts from a student ZhxySelectBean. Picker screens started with
 * startActivityForResult fill the student, type and name fields, and onActivityResult routes each
 * reply by request code. Both buttons set opt, validate in isNoNull and post through saveData.
 * saveDataHandler then either finishes or hands pending attachments to FileSelectUtils, whose
 * reply lands in savePichandler.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.cxgl;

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
import android.widget.Button;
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
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.ZhxyCxglBean;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;
import com.green.weclass.mvc.teacher.activity.ZhxySelectRyActivity;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.ipaulpro.afilechooser.FileChooserActivityTwo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 日常操行记录的添加、修改与查看
 */
public class ZhxyCxglEditActivity extends BaseActivity {

    @BindView(R.id.yx_ete)
    ExpandTvEt yx_ete;
    @BindView(R.id.zy_ete)
    ExpandTvEt zy_ete;
    @BindView(R.id.bj_ete)
    ExpandTvEt bj_ete;
    @BindView(R.id.xsbh_ete)
    ExpandTvEt xsbh_ete;
    @BindView(R.id.xsxm_ete)
    ExpandTvEt xsxm_ete;
    @BindView(R.id.pxrq_ete)
    ExpandTvEt pxrq_ete;
    @BindView(R.id.bzlx_ete)
    ExpandTvEt bzlx_ete;
    @BindView(R.id.bzmc_ete)
    ExpandTvEt bzmc_ete;
    @BindView(R.id.ms_edt)
    EditText ms_edt;
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;
    @BindView(R.id.save_btn)
    Button save_btn;
    @BindView(R.id.shr_view)
    View shrView;
    @BindView(R.id.shr_ete)
    ExpandTvEt shrEte;
    @BindView(R.id.shzt_view)
    View shztView;
    @BindView(R.id.shzt_ete)
    ExpandTvEt shztEte;
    @BindView(R.id.shyj_view)
    View shyj_view;
    @BindView(R.id.shzt_yj_ete)
    ExpandTvEt shzt_yj_ete;

    /**
     * Read once from the intent; "2" means read-only, "1" means update of mBean, and anything else
     * creates a new record. The click handlers and listeners all branch on it.
     */
    private String type;
    /**
     * Record passed in for types "1" and "2"; on update its id is sent and used as the attachment
     * upload target. Stays null when creating.
     */
    ZhxyCxglBean mBean;
    /**
     * Last beans returned by the two standard pickers; only their names and ids are copied into
     * the views.
     */
    private ZhxySelectBean mBzlxBean, mBzmcBean;
    /**
     * Student bean from the launching intent when creating; it only seeds the five student labels.
     */
    ZhxySelectBean mZhxySelectBean;
    private FileSelectUtils mFileSelectUtils;
    private DownLoadUtils mDownLoadUtils;

    /**
     * Remembers which picker the add dialog chose (1 picture, 2 file) so the permission callback
     * can start it later; -1 until a choice is made.
     */
    private int flag = -1;
    /**
     * Backing list handed to FileSelectUtils.initView. mFjBean is its single starting entry:
     * either the existing attachment or the upload placeholder.
     */
    private List<FileSelectBean> mFiles = new ArrayList<>();
    private FileSelectBean mFjBean = new FileSelectBean();
    /**
     * Sent as cztype. Each button overwrites it before validation, and savePichandler reads it to
     * pick the success toast.
     */
    private String opt = "zc";

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_cxgl_edit_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("TYPE");
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("提交");
        // The title-bar button and save_btn differ only in opt: "bc"/"bcu" versus "zc"/"zcu", with
        // the u form whenever type is "1". Both go through isNoNull, so validation always runs
        // before any request.
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(type)){
                    opt = "bcu";
                }else {
                    opt = "bc";
                }
                isNoNull();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(type)){
                    opt = "zcu";
                }else {
                    opt = "zc";
                }
                isNoNull();
            }
        });
        // Read-only mode: both submit controls are hidden, and the pickable fields and the
        // description are disabled.
        if ("2".equals(type)) {
            mBean = (ZhxyCxglBean)getIntent().getSerializableExtra("BEAN");
            titlebarTextRight.setVisibility(View.GONE);
            save_btn.setVisibility(View.GONE);
            yx_ete.setRightText(mBean.getYxmc());
            zy_ete.setRightText(mBean.getZymc());
            bj_ete.setRightText(mBean.getBjmc());
            xsbh_ete.setRightText(mBean.getXsbh());
            xsxm_ete.setRightText(mBean.getName());
            xsxm_ete.setRightEnable(false);
            pxrq_ete.setRightEnable(false);
            pxrq_ete.setRightText(mBean.getWjrq());
            bzlx_ete.setRightEnable(false);
            bzlx_ete.setRightText(mBean.getLxmc());
            bzlx_ete.setTag(mBean.getLxid());
            bzmc_ete.setRightEnable(false);
            bzmc_ete.setRightText(mBean.getBzmc());
            bzmc_ete.setTag(mBean.getMcid());
            ms_edt.setEnabled(false);
            ms_edt.setHint("");
            ms_edt.setText(mBean.getMs());

            shrView.setVisibility(View.VISIBLE);
            shztView.setVisibility(View.VISIBLE);
            shyj_view.setVisibility(View.VISIBLE);
            shrEte.setVisibility(View.VISIBLE);
            shztEte.setVisibility(View.VISIBLE);
            shzt_yj_ete.setVisibility(View.VISIBLE);

            // For spzt "0" all six review rows are hidden, and for "1" only the status row stays,
            // with a fixed text. "2" and every other value show reviewer and status. The review
            // opinion is set in every case, even when its row is hidden.
            if("0".equals(mBean.getSpzt())){
                shrView.setVisibility(View.GONE);
                shztView.setVisibility(View.GONE);
                shyj_view.setVisibility(View.GONE);
                shrEte.setVisibility(View.GONE);
                shztEte.setVisibility(View.GONE);
                shzt_yj_ete.setVisibility(View.GONE);
            }else if("1".equals(mBean.getSpzt())){
                shrView.setVisibility(View.GONE);
                shyj_view.setVisibility(View.GONE);
                shrEte.setVisibility(View.GONE);
                shzt_yj_ete.setVisibility(View.GONE);
                shztEte.setRightText("审核中");
            }else if("2".equals(mBean.getSpzt())){
                shrEte.setRightText(mBean.getShr());
                shztEte.setRightText("审核通过");
            }else {
                shrEte.setRightText(mBean.getShr());
                shztEte.setRightText("审核不通过");
            }
            shzt_yj_ete.setRightText(mBean.getShpz());

            shrEte.setRightEnable(false);
            shztEte.setRightEnable(false);
            shzt_yj_ete.setRightEnable(false);

            // The attachment name is matched for png, jpg or jpeg anywhere in it. Images get type
            // 0 with only the URL, and other files get type 4 plus an icon derived from the URL.
            // No placeholder is added here, so with no attachment the grid starts empty.
            if (!TextUtils.isEmpty(mBean.getFjmc())) {
                if (mBean.getFjmc().contains("png") || mBean.getFjmc().contains("jpg") || mBean.getFjmc().contains("jpeg")) {
                    mFjBean.setFileType(0);
                    mFjBean.setFileUrl(mBean.getFj());
                }else {
                    mFjBean.setFileType(4);
                    mFjBean.setFileUrl(mBean.getFj());
                    mFjBean.setFileIcon(MyUtils.getFilePic(mContext,mBean.getFj()));
                }
                mFiles.add(mFjBean);
            }
            mFileSelectUtils = new FileSelectUtils(mContext,0, fj_rv, fileOnListener);
            // Available width is the screen width minus R.dimen.app_layout_margin_24dp, the same
            // expression used in all three branches.
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mFiles);
        } else if ("1".equals(type)) {
            // Edit mode fills the same fields as read-only but leaves them enabled. When there is
            // no attachment it adds the type 3 upload placeholder so one can be added.
            mBean = (ZhxyCxglBean) getIntent().getSerializableExtra("BEAN");
            yx_ete.setRightText(mBean.getYxmc());
            zy_ete.setRightText(mBean.getZymc());
            bj_ete.setRightText(mBean.getBjmc());
            xsbh_ete.setRightText(mBean.getXsbh());
            xsxm_ete.setRightText(mBean.getName());
            pxrq_ete.setRightText(mBean.getWjrq());
            bzlx_ete.setRightText(mBean.getLxmc());
            bzlx_ete.setTag(mBean.getLxid());
            bzmc_ete.setRightText(mBean.getBzmc());
            bzmc_ete.setTag(mBean.getMcid());

            ms_edt.setHint("");
            ms_edt.setText(mBean.getMs());

            if (!TextUtils.isEmpty(mBean.getFjmc())) {
                if (mBean.getFjmc().contains("png") || mBean.getFjmc().contains("jpg") || mBean.getFjmc().contains("jpeg")) {
                    mFjBean.setFileType(0);
                    mFjBean.setFileUrl(mBean.getFj());
                } else {
                    mFjBean.setFileType(4);
                    mFjBean.setFileUrl(mBean.getFj());
                    mFjBean.setFileIcon(MyUtils.getFilePic(mContext,mBean.getFj()));
                }
                mFiles.add(mFjBean);
            } else {
                mFjBean.setFileType(3);
                mFjBean.setFileResId(R.drawable.icon_upload_img);
                mFiles.add(mFjBean);
            }

            mFileSelectUtils = new FileSelectUtils(mContext,0, fj_rv, fileOnListener);
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mFiles);
        } else {
            // Create mode: only the student labels are known, and the attachment grid starts with
            // the upload placeholder.
            mZhxySelectBean = (ZhxySelectBean) getIntent().getSerializableExtra("BEAN");
            mFjBean.setFileType(3);
            mFjBean.setFileResId(R.drawable.icon_upload_img);
            mFiles.add(mFjBean);
            mFileSelectUtils = new FileSelectUtils(mContext,0, fj_rv, fileOnListener);
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mFiles);
            yx_ete.setRightText(mZhxySelectBean.getDepartname());
            zy_ete.setRightText(mZhxySelectBean.getZymc());
            bj_ete.setRightText(mZhxySelectBean.getBjmc());
            xsbh_ete.setRightText(mZhxySelectBean.getXsbh());
            xsxm_ete.setRightText(mZhxySelectBean.getName());
        }
        // Runs after the branches because each branch creates mFileSelectUtils; it applies in all
        // three modes.
        mFileSelectUtils.setFileType("cxgl");

        xsxm_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Student picker; its reply comes back under request code 258 and refills all five
                // student fields.
                startActivityForResult(new Intent(ZhxyCxglEditActivity.this, ZhxySelectRyActivity.class)
                        .putExtra("TITLE", getString(R.string.hn_xscx))
                        .putExtra("TYPE", "2"), 258);
            }
        });

        bzlx_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZhxyCxglEditActivity.this, ZhxySelectActivity.class)
                        .putExtra("TITLE", "标准类型"), 272);
            }
        });

        bzmc_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A standard name can only be picked after a type. The type's tag is sent as
                // BZLXDM, and the string concatenation turns a null tag into the text "null".
                if (TextUtils.isEmpty(bzlx_ete.getRightText().toString())) {
                    Toast.makeText(getString(R.string.input_hn_bzlx)).show();
                    return;
                }
                startActivityForResult(new Intent(ZhxyCxglEditActivity.this, ZhxySelectActivity.class)
                        .putExtra("TITLE", "标准名称")
                        .putExtra("BZLXDM",bzlx_ete.getTag() + ""), 4113);
            }
        });

        pxrq_ete.setRightTimeLister(1);

        // These four fields are disabled in every mode; only the student picker result changes
        // them.
        yx_ete.setRightEnable(false);
        zy_ete.setRightEnable(false);
        bj_ete.setRightEnable(false);
        xsbh_ete.setRightEnable(false);

        MyUtils.setNullEmoji(new ArrayList<EditText>() {
            {
                add(ms_edt);
            }
        });
    }

    /**
     * In read-only mode, taps open or preview attachments. In the other modes every tap, including
     * one on an existing item, reopens the add dialog.
     */
    private FileSelectUtils.FileOnListener fileOnListener = new FileSelectUtils.FileOnListener() {
        @Override
        public void addFileture() {
            selectFile();
        }

        @Override
        public void clickFileture(FileSelectBean fileSelectBean) {
            if("2".equals(type)){
                if(!TextUtils.isEmpty(fileSelectBean.getFileUrl())){
                    // A remote URL goes to DownLoadUtils, which is kept in a field so that
                    // onRequestPermissionsResult can forward to it. A local path is opened only if
                    // the file exists.
                    mDownLoadUtils = new DownLoadUtils(ZhxyCxglEditActivity.this, fileSelectBean.getFileUrl(), null, fileSelectBean.getFileName(), null, 0L);
                    mDownLoadUtils.downOrOpen();
                }else {
                    File file = new File(fileSelectBean.getFileLocation());
                    if (file.exists()){
                        mContext.startActivity(MyUtils.openFile(mContext, file));
                    }
                }
            }else {
                selectFile();
            }
        }

        @Override
        public void clickPicture(int position) {
            if("2".equals(type)){
                Intent intent = new Intent(mContext,PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                // Only the tapped position is passed to the preview screen.
                bundle.putInt("POSITION",position);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                selectFile();
            }
        }
    };

    /**
     * Offers picture or file selection. From Android M on, the choice is stored in flag and the
     * picker starts only after the storage permission callback; on older versions it starts at
     * once.
     */
    private void selectFile() {
        AlertDialog builder = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addfile, null);
        view.findViewById(R.id.addPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    readExternalStorage();
                } else {
                    // Request code 4 with MAX_COUNT 1; the reply is read as a FileItem list in
                    // onActivityResult.
                    startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
                }
                builder.dismiss();
            }
        });
        view.findViewById(R.id.addFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    readExternalStorage();
                } else {
                    // Request code 278; the reply carries a content Uri resolved to a path in
                    // onActivityResult.
                    startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class), 278);
                }
                builder.dismiss();
            }
        });
        // show() runs before setContentView so the custom view replaces the content the
        // AlertDialog installs when first shown.
        builder.show();
        builder.setContentView(view);
    }

    /**
     * Checks run in a fixed order and stop at the first empty field with its own toast, so only
     * one message appears per tap. All checks read the shown text, not the tags.
     */
    private void isNoNull() {
        if (TextUtils.isEmpty(xsxm_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_hn_xs)).show();
            return;
        }
        if (TextUtils.isEmpty(bzlx_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_hn_bzlx)).show();
            return;
        }
        if (TextUtils.isEmpty(bzmc_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_hn_bzmc)).show();
            return;
        }
        if (TextUtils.isEmpty(pxrq_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_hn_pxrq)).show();
            return;
        }
        if (TextUtils.isEmpty(ms_edt.getText().toString())) {
            Toast.makeText(getString(R.string.input_hn_ms)).show();
            return;
        }
        saveData();
    }

    private void saveData() {
        // Disabling the title button blocks a second submit until saveDataHandler re-enables it.
        // The loading view stays up until one of the handlers hides it.
        titlebarTextRight.setClickable(false);
        displayLoading();

        HashMap<String, Object> map = new HashMap<>();
        // Update sends the record id to the update endpoint; creation omits the id and calls the
        // save endpoint.
        if ("1".equals(type)) {
            map.put("id", mBean.getId());
            map.put("m", "TDailyConductInfo/interfaceUpdateRcCxInformation?");
        } else {
            map.put("m", "TDailyConductInfo/interfaceSaveRcCxInformation?");
        }
        map.put("interfaceType", "glxg");
        // Token comes from shared preferences under "xg_token", defaulting to an empty string.
        map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        map.put("post", "post");
        map.put("cztype",opt);
        map.put("xsbh", xsbh_ete.getRightText().toString());
        map.put("ms", ms_edt.getText().toString());
        // The standard name is sent as its tag, the picker id, not the displayed text.
        map.put("bzmc", bzmc_ete.getTag());
        String rq = pxrq_ete.getRightText().toString();
        // When the shown date contains "星期", its last five characters are dropped. For example, a
        // 16-character text sends its first 11 characters. Otherwise the text is sent unchanged.
        if(rq.contains("星期")){
            map.put("wjrq", rq.substring(0, rq.length() - 5));
        }else {
            map.put("wjrq", pxrq_ete.getRightText().toString());
        }
        // The result class is named as a string; the parsed reply arrives on saveDataHandler.
        UIHelper.getBeanList(map, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Re-enabled first so every path, success or error, lets the user try again.
            titlebarTextRight.setClickable(true);
            // what 1 with a non-null obj is a parsed reply. Other cases only show a generic server
            // or submit error and keep the screen open.
            if (msg.what == 1) {
                if (null != msg.obj) {
                    ZhxySaveDataBeanResult dataBeanResult = (ZhxySaveDataBeanResult) msg.obj;
                    if (dataBeanResult.isSuccess()) {
                        mFileSelectUtils.getFileListO();
                        // With files to upload, the loading view stays up and savePichandler
                        // finishes the flow. An update uploads against mBean's id, while a new
                        // record uses the id returned in the response rows.
                        if(mFileSelectUtils.getUploadFiles().size() > 0){
                            if("1".equals(type)){
                                mFileSelectUtils.saveXgPic(mBean.getId(), savePichandler);
                            }else {
                                mFileSelectUtils.saveXgPic(dataBeanResult.getRows().getId(), savePichandler);
                            }
                        }else {
                            // Nothing to upload: the server message is shown and the screen closes
                            // with RESULT_OK.
                            hideLoading();
                            Toast.makeText(dataBeanResult.getMsg()).show();
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(dataBeanResult.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    Handler savePichandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden on every path. Only a successful upload closes the screen with
            // RESULT_OK; failures keep it open with the server or generic message.
            hideLoading();
            if (msg.what == 1) {
                if (null != msg.obj) {
                    PostBean postBean = (PostBean) msg.obj;
                    if (postBean.isSuccess()) {
                        if("bc".equals(opt) || "bcu".equals(opt)){
                            Toast.makeText("提交成功").show();
                        }else {
                            Toast.makeText("保存成功").show();
                        }
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(postBean.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes tell the pickers apart, and every branch also requires RESULT_OK. An
        // unresolved Uri or an empty path gives the same retry toast.
        if (requestCode == 278 && resultCode == RESULT_OK) {
            Uri mUri = data.getData();
            if (mUri != null) {
                String filePath = MyUtils.getFilePathByUri(mUri,mContext);
                if (!TextUtils.isEmpty(filePath)) {
                    mFileSelectUtils.insertFile0(filePath, MyUtils.getFilePic(mContext,filePath));
                } else {
                    Toast.makeText("选择的文件无法获取，请重试!").show();
                }
            } else {
                Toast.makeText("选择的文件无法获取，请重试!").show();
            }
        } else if (requestCode == 4 && RESULT_OK == resultCode) {
            // The image picker returns a FileItem list under "LIST", and each path is inserted
            // into the grid in order.
            List<FileItem> temp = (List<FileItem>) data.getExtras().getSerializable("LIST");
            for (int j = 0; j < temp.size(); j++) {
                String imgUrl = temp.get(j).getPath();
                mFileSelectUtils.insertO(imgUrl);
            }
        } else if (requestCode == 272 && resultCode == RESULT_OK) {
            // Choosing a new type clears the standard name and its tag, because the name picker is
            // filtered by the type's tag.
            mBzlxBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            bzlx_ete.setRightText(mBzlxBean.getBzlxmc());
            bzlx_ete.setTag(mBzlxBean.getId());
            bzmc_ete.setRightText("");
            bzmc_ete.setTag(null);
        } else if (requestCode == 4113 && resultCode == RESULT_OK) {
            mBzmcBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            bzmc_ete.setRightText(mBzmcBean.getBzmc());
            bzmc_ete.setTag(mBzmcBean.getId());
        } else if (requestCode == 258 && resultCode == RESULT_OK) {
            // This local variable only feeds the labels; the field of the same name keeps the bean
            // from the launching intent.
            ZhxySelectBean mZhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            yx_ete.setRightText(mZhxySelectBean.getDepartname());
            zy_ete.setRightText(mZhxySelectBean.getZymc());
            bj_ete.setRightText(mZhxySelectBean.getBjmc());
            xsbh_ete.setRightText(mZhxySelectBean.getXsbh());
            xsxm_ete.setRightText(mZhxySelectBean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending replies are dropped so neither handler touches the views after the activity is
        // destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
        savePichandler.removeCallbacksAndMessages(null);
    }

    /**
     * 通过权限管理，获取选择图片或文件的读取权限
     */
    public void readExternalStorage() {
        // Request code 7 is the one mPermissionGrant answers.
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    // Starts the same picker as the pre-M path, chosen by flag; a flag of -1
                    // starts nothing.
                    if (flag == 1) {
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
                    } else if (flag == 2) {
                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class), 278);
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
        // Results go both to PermissionUtils and, when a download helper was created by tapping an
        // attachment, to that helper too.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
        if (mDownLoadUtils != null) {
            mDownLoadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
