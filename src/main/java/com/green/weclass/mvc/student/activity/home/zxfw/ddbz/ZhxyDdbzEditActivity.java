/*
 * Runs one screen that creates, edits or shows a record made of three required text fields and one
 * attachment. The intent extras BEAN, TYPE and TITLE pick the mode: TYPE "2" is read-only and
 * shows the review opinion, "1" edits a prefilled record, and any other value starts a blank one.
 * Saving checks the three fields in order, then posts them through UIHelper.getBeanList to
 * saveDataHandler. On success, any pending attachment is uploaded through
 * FileSelectUtils.saveXgPic to savePichandler before the screen closes; with no attachment it
 * closes at once. Adding a file goes through a chooser dialog, a storage permission request on API
 * 23 and above, and onActivityResult, which hands the chosen path to FileSelectUtils.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.ddbz;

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
import com.green.weclass.mvc.student.bean.ZhxyDdbzBean;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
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

public class ZhxyDdbzEditActivity extends BaseActivity {
    @BindView(R.id.glmb_et)
    EditText glmb_et;//管理目标
    @BindView(R.id.ssff_et)
    EditText ssff_et;//实施方法
    @BindView(R.id.yjjy_et)
    EditText yjjy_et;
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;//附件
    @BindView(R.id.shzt_yj_ete)
    ExpandTvEt shzt_yj_ete;//审核意见
    @BindView(R.id.shyj_view)
    View shyj_view;//审核意见 View
    private FileSelectUtils mFileSelectUtils;
    /**
     * Only "1" and "2" are tested, so a null or missing TYPE extra falls into the new-record
     * branch.
     */
    private String type;//1 修改 2 查看
    /**
     * Read only in modes "1" and "2", and in the save path only when type is "1", so a new record
     * can open without a BEAN extra.
     */
    ZhxyDdbzBean mBean;
    private DownLoadUtils mDownLoadUtils;
    /**
     * Set only outside edit mode. A second save of a new record, such as a retry after a failed
     * upload, then sends this id instead of none.
     */
    private String mSavedId;//新建记录首次保存后返回的 id

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        mBean = (ZhxyDdbzBean) getIntent().getSerializableExtra("BEAN");
        type = getIntent().getStringExtra("TYPE");
        setTextView(getIntent().getStringExtra("TITLE"));
        // The right title text serves as the save button; read-only mode hides it again below.
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("保存");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNoNull();
            }
        });
        // Read-only mode disables the three fields and the opinion button, clears the hints and
        // fills in the stored values.
        if ("2".equals(type)) {
            titlebarTextRight.setVisibility(View.GONE);
            glmb_et.setEnabled(false);
            ssff_et.setEnabled(false);
            yjjy_et.setEnabled(false);
            shzt_yj_ete.setRightButtonEnable(false);
            glmb_et.setHint("");
            glmb_et.setText(mBean.getGlmb());
            ssff_et.setHint("");
            ssff_et.setText(mBean.getSsff());
            yjjy_et.setHint("");
            yjjy_et.setText(mBean.getYjjy());
            shyj_view.setVisibility(View.VISIBLE);
            shzt_yj_ete.setVisibility(View.VISIBLE);
            shzt_yj_ete.setRightText(mBean.getSpyj());
            if (!TextUtils.isEmpty(mBean.getFjmc())) {
                // The test is a substring match on the name, so "plan.jpg" becomes type 0, an
                // image shown from its URL, while "plan.docx" becomes type 4 with an icon chosen
                // from the URL.
                if (mBean.getFjmc().contains("png") || mBean.getFjmc().contains("jpg") || mBean.getFjmc().contains("jpeg"))
                {
                    mFjBean.setFileType(0);
                    mFjBean.setFileUrl(mBean.getFjurl());
                } else {
                    mFjBean.setFileType(4);
                    mFjBean.setFileUrl(mBean.getFjurl());
                    mFjBean.setFileIcon(MyUtils.getFilePic(mContext,mBean.getFjurl()));
                }
                mFiles.add(mFjBean);
            }
            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            // The width passed is the screen width minus the 24dp layout margin. The same call
            // closes all three branches.
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4,mFiles);
        } else if ("1".equals(type)) {
            glmb_et.setHint("");
            glmb_et.setText(mBean.getGlmb());
            ssff_et.setHint("");
            ssff_et.setText(mBean.getSsff());
            yjjy_et.setHint("");
            yjjy_et.setText(mBean.getYjjy());
            if (!TextUtils.isEmpty(mBean.getFjmc())) {
                if (mBean.getFjmc().contains("png") || mBean.getFjmc().contains("jpg") || mBean.getFjmc().contains("jpeg"))
                {
                    mFjBean.setFileType(0);
                    mFjBean.setFileUrl(mBean.getFjurl());
                } else {
                    mFjBean.setFileType(4);
                    mFjBean.setFileUrl(mBean.getFjurl());
                    mFjBean.setFileIcon(MyUtils.getFilePic(mContext,mBean.getFjurl()));
                }
                mFiles.add(mFjBean);
            } else {
                mFjBean.setFileType(3);
                mFjBean.setFileResId(R.drawable.icon_upload_img);
                mFiles.add(mFjBean);
            }
            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4,mFiles);
        } else {
            mFjBean.setFileType(3);
            mFjBean.setFileResId(R.drawable.icon_upload_img);
            mFiles.add(mFjBean);
            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4,mFiles);
        }
        // Every branch above creates mFileSelectUtils, so it is never null here.
        mFileSelectUtils.setFileType("ddbz");
        MyUtils.setNullEmoji(new ArrayList<EditText>() {{
            add(glmb_et);
            add(ssff_et);
            add(yjjy_et);
        }});
    }

    /**
     * Checks run in order and only the first empty field gets a toast. TextUtils.isEmpty tests
     * length only, so text made of spaces passes.
     */
    private void isNoNull() {
        if (TextUtils.isEmpty(glmb_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_hn_glmb)).show();
        } else if (TextUtils.isEmpty(ssff_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_hn_ssff)).show();
        } else if (TextUtils.isEmpty(yjjy_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_hn_yjjy)).show();
        } else {
            saveData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_ddbz_edit_layout;
    }

    private void saveData() {
        // Blocks a second tap from sending a duplicate request; saveDataHandler makes the button
        // clickable again as its first step, whatever the outcome.
        titlebarTextRight.setClickable(false);
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "TDdbzPdxx/interfaceDdbzAddJbsj?");
        // An edited record sends its id. A new record sends one only after a save has returned it.
        if ("1".equals(type)) {
            map.put("id", mBean.getId());
        } else if (!TextUtils.isEmpty(mSavedId)) {
            map.put("id", mSavedId);
        }
        map.put("interfaceType", "glxg");
        // The token is read from preferences under "xg_token", or an empty string if it was never
        // stored.
        map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        map.put("post", "post");
        map.put("glmb", glmb_et.getText().toString());
        map.put("ssff", ssff_et.getText().toString());
        map.put("yjjy", yjjy_et.getText().toString());
        map.put("name", Preferences.getZhxyXgh(mContext));
        // The class name tells UIHelper how to parse the reply. saveDataHandler expects what == 1
        // with that type in obj.
        UIHelper.getBeanList(map, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * Four outcomes: what other than 1 gives a submit-error toast, a null obj a server-error
     * toast, and a failed result the server's message. Each of these hides the loading view and
     * keeps the screen open. Success goes on to the attachment step.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            titlebarTextRight.setClickable(true);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult mBeanResult = (ZhxySaveDataBeanResult) msg.obj;
                    if (mBeanResult.isSuccess()) {
                        // The id is kept only when the reply carries rows, so a later retry of the
                        // same new record reuses it.
                        if (!"1".equals(type) && mBeanResult.getRows() != null) {
                            mSavedId = mBeanResult.getRows().getId();
                        }
                        mFileSelectUtils.getFileListO();
                        if (mFileSelectUtils.getUploadFiles().size() > 0) {
                            // Edit mode uploads under the existing record's id; other modes use
                            // the id this save just returned.
                            if ("1".equals(type))
                                mFileSelectUtils.saveXgPic(mBean.getId(), savePichandler);
                            else
                                mFileSelectUtils.saveXgPic(mBeanResult.getRows().getId(), savePichandler);
                        } else {
                            // No files to upload: the record is done, so the screen reports
                            // RESULT_OK to its caller and closes.
                            hideLoading();
                            Toast.makeText(mBeanResult.getMsg()).show();
                            setResult(RESULT_OK);
                            ZhxyDdbzEditActivity.this.mAppManager.removeActivity();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(mBeanResult.getMsg()).show();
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
    /**
     * Loading is hidden for every outcome, but only a successful upload sets RESULT_OK and closes.
     * On failure the user can press save again, which resends the text fields before retrying the
     * upload.
     */
    Handler savePichandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PostBean mBeanResult = (PostBean) msg.obj;
                    if (mBeanResult.isSuccess()) {
                        Toast.makeText("保存成功").show();
                        setResult(RESULT_OK);
                        ZhxyDdbzEditActivity.this.mAppManager.removeActivity();
                    } else {
                        Toast.makeText(mBeanResult.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };
    /**
     * The list gets exactly one entry at setup, the single reused mFjBean, before it is handed to
     * FileSelectUtils.initView.
     */
    private List<FileSelectBean> mFiles = new ArrayList<>();
    private FileSelectBean mFjBean = new FileSelectBean();
    /**
     * In read-only mode a click opens or previews the attachment. In the other modes any click on
     * the file list opens the add-file dialog.
     */
    private FileSelectUtils.FileOnListener fileOnListener = new FileSelectUtils.FileOnListener() {
        @Override
        public void clickFileture(FileSelectBean bean) {
            if ("2".equals(type)) {
                // A remote file goes to DownLoadUtils, which is kept in a field so permission
                // results can reach it. A local file opens only if it still exists; otherwise the
                // click does nothing.
                if (!TextUtils.isEmpty(bean.getFileUrl())) {
                    mDownLoadUtils = new DownLoadUtils(ZhxyDdbzEditActivity.this, bean.getFileUrl(), null, bean.getFileName(), null, 0L);
                    mDownLoadUtils.downOrOpen();
                } else {
                    File file = new File(bean.getFileLocation());
                    if (file.exists()) {
                        mContext.startActivity(MyUtils.openFile(mContext, file));
                    }
                }
            } else {
                selectFile();
            }
        }

        @Override
        public void addFileture() {
            selectFile();
        }

        @Override
        public void clickPicture(int position) {
            if ("2".equals(type)) {
                // Only the item position is passed to the preview screen.
                Intent intent = new Intent(mContext, PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", position);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                selectFile();
            }
        }
    };
    /**
     * Remembers which picker was chosen (1 picture, 2 file, -1 none yet), so the permission
     * callback can launch the matching one after the request returns.
     */
    private int flag = -1;

    private void selectFile() {
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addfile, null);
        view.findViewById(R.id.addPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                // Runtime permissions begin at API 23 (M). Older devices launch the picker
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    readExternalStorage();
                }else {
                    Intent intent = new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1);
                    // Request code 4 with MAX_COUNT 1 asks for one picture; onActivityResult
                    // matches on this code.
                    startActivityForResult(intent, 4);
                }
                builder.dismiss();
            }
        });
        view.findViewById(R.id.addFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    readExternalStorage();
                }else {
                    Intent mIntent = new Intent(mContext, FileChooserActivityTwo.class);
                    // Request code 278 is the file chooser; onActivityResult matches on it.
                    startActivityForResult(mIntent, 278);
                }
                builder.dismiss();
            }
        });
        builder.show();
        // Called after show(), because AlertDialog installs its own layout while showing and would
        // replace a view set earlier.
        builder.setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen Uri is turned into a path. A null Uri or an empty path both show the same
        // retry toast and add nothing.
        if (requestCode == 278 && resultCode == RESULT_OK) {
            Uri mUri = data.getData();
            if (mUri != null) {
                String mFilepath = MyUtils.getFilePathByUri(mUri, mContext);
                if (!TextUtils.isEmpty(mFilepath)) {
                    mFileSelectUtils.insertFile0(mFilepath, MyUtils.getFilePic(mContext, mFilepath));
                } else {
                    Toast.makeText("选择的文件无法获取，请重试!").show();
                }
            } else {
                Toast.makeText("选择的文件无法获取，请重试!").show();
            }
        } else if (requestCode == 4 && RESULT_OK == resultCode) {//选择本地图片
            // Each returned path is added as a picture; with MAX_COUNT 1 the list normally holds
            // one item.
            List<FileItem> imgs = (List<FileItem>) data.getExtras().getSerializable("LIST");
            for (int i = 0; i < imgs.size(); i++) {
                String path = imgs.get(i).getPath();
                mFileSelectUtils.insertO(path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued, so neither handler touches views or calls removeActivity
        // after the screen is gone.
        saveDataHandler.removeCallbacksAndMessages(null);
        savePichandler.removeCallbacksAndMessages(null);
    }

    public void readExternalStorage() {
        // Request code 7 is the only one the grant callbacks below act on.
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    // If flag is still -1, no picker is started.
                    if (flag == 1){
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
                    }else if (flag==2){
                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class),278);
                    }
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    com.green.weclass.other.widget.Toast.makeText("获取读取权限失败，请授权应用许可后再进行此操作").show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes first to PermissionUtils for the storage request, then to DownLoadUtils
        // if a read-only download created one.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
        if (mDownLoadUtils != null)
            mDownLoadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
