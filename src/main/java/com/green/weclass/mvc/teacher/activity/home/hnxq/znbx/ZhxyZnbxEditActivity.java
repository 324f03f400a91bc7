/*
 * Screen for creating or editing a repair request: baseSetContentView fills the form from the
 * "BEAN" extra when "TYPE" is "1", otherwise starts it empty. The title-bar button runs isNoNull,
 * which runs saveData once every required field is filled. saveData posts the form, and
 * saveDataHandler then either uploads the pictures through mPictrueUtils under the saved record's
 * id or finishes the screen. Picker screens return codes through onActivityResult into the tags of
 * xmfl_ete and bxxm_ete, and saveData sends those tags. Voice input appends recognized text to
 * bxdz_ete or bxxq_edt, chosen by the static voice_type.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.VoiceParser;
import com.green.weclass.other.widget.Toast;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//新增、编辑报修
public class ZhxyZnbxEditActivity extends BaseActivity {

    /**
     * Shown only for package types 22, 23 and 24, and only then sent by saveData as "bxxmfl". Its
     * tag holds the category code, set from mBean in edit mode or from the 264 picker result.
     */
    @BindView(R.id.xmfl_ete)//项目分类
            ExpandTvEt xmfl_ete;
    @BindView(R.id.xmfl_view)
    View xmfl_view;

    @BindView(R.id.bxdz_ete)//报修地址
            ExpandTvEt bxdz_ete;
    @BindView(R.id.bxxm_ete)//报修项目
            ExpandTvEt bxxm_ete;
    @BindView(R.id.bxxq_edt)//报修详情
            EditText bxxq_edt;
    @BindView(R.id.bxxqtp_rv)//报修详情图片
            RecyclerView bxxqtpRv;
    @BindView(R.id.yysj_ete)//预约时间
            ExpandTvEt yysjEte;
    @BindView(R.id.bxrxm_ete)//报修人姓名
            ExpandTvEt bxrxmEte;
    @BindView(R.id.bxrdh_ete)
    ExpandTvEt bxrdhEte;//报修人手机号

    /**
     * Created in both branches of baseSetContentView. It holds the picture list, which
     * saveDataHandler uploads once the form save succeeds.
     */
    private PictrueUtils mPictrueUtils;


    private RecognizerDialog mIatDialog;
    /**
     * A LinkedHashMap keeps the order in which result fragments arrive, so joining its values
     * rebuilds the sentence in spoken order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Static, so every instance of this screen shares it. The two voice buttons set it before the
     * dialog opens: 0 sends text to bxdz_ete, any other value to bxxq_edt.
     */
    private static int voice_type;

    /**
     * Read from the "BEAN" extra and dereferenced only on paths where type is "1".
     */
    ZhxyZnbxBean mBean;

    /**
     * Only the exact string "1" selects edit mode; null or any other value is treated as a new
     * request.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_znbx_edit_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        mBean = (ZhxyZnbxBean) getIntent().getSerializableExtra("BEAN");
        //1,编辑
        type = getIntent().getStringExtra("TYPE");
        setTextView(getIntent().getStringExtra("TITLE"));

        yysjEte.setRightTimeLister(0);

        // Only these package types make the category row visible here; it is the same three-value
        // test that isNoNull, saveData and onActivityResult repeat.
        if(22 == MyUtils.getPackageType(mContext)||
                23 == MyUtils.getPackageType(mContext)||
                24 == MyUtils.getPackageType(mContext)){
            xmfl_view.setVisibility(View.VISIBLE);
            xmfl_ete.setVisibility(View.VISIBLE);
        }

        xmfl_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 264 is handled in onActivityResult, which stores mBxxmflBean and clears
                // any chosen project.
                startActivityForResult(new Intent(ZhxyZnbxEditActivity.this, ZhxySelectActivity.class).putExtra("TITLE", "报修项目分类"), 264);
            }
        });

        bxxm_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(22 == MyUtils.getPackageType(mContext)||
                        23 == MyUtils.getPackageType(mContext)||
                        24 == MyUtils.getPackageType(mContext)){
                    // mBxxmflBean is set only by a 264 result, so a category prefilled in edit
                    // mode does not count here until the user picks one again.
                    if(mBxxmflBean == null){
                        Toast.makeText(getString(R.string.select_xmfl)).show();
                        return;
                    }

                    startActivityForResult(new Intent(ZhxyZnbxEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "报修项目")
                            .putExtra("BEAN", mBxxmflBean), 261);
                }else{
                    startActivityForResult(new Intent(ZhxyZnbxEditActivity.this, ZhxySelectActivity.class).putExtra("TITLE", "报修项目"), 261);
                }
            }
        });

        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("提交");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNoNull();
            }
        });

        //如果是编辑
        if ("1".equals(type)) {
            // In edit mode the right text holds display names while the tags hold the codes that
            // saveData sends.
            bxdz_ete.setRightText(mBean.getXxdz());
            bxdz_ete.setRightSelection(bxdz_ete.getRightLength());

            xmfl_ete.setRightText(mBean.getBxxmflmc());
            xmfl_ete.setTag(mBean.getBxxmfl());

            bxxm_ete.setRightText(mBean.getBxxmmc());
            bxxm_ete.setTag(mBean.getBxxm());
            bxxq_edt.setText(mBean.getBxxx());
            yysjEte.setRightText(mBean.getYysj());
            bxrdhEte.setRightText(mBean.getLxfs());
            bxrxmEte.setRightText(mBean.getBxr());

            //提交时添加附件ID
            mPictrueUtils = new PictrueUtils(mContext, bxxqtpRv, pictrueOnListener);
            // The picture list is sized to the screen width minus the app_layout_margin_24dp
            // dimension and seeded with the record's existing pictures.
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getBxtp());
            mPictrueUtils.setFjid(mBean.getId());

        }else{
            // A new request starts with the stored real name as the reporter and an empty picture
            // list.
            bxrxmEte.setRightText(Preferences.getZhxyRealName(mContext));
            mPictrueUtils = new PictrueUtils(mContext, bxxqtpRv, pictrueOnListener);
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<>());
        }

        // Set after the if/else so both edit and new mode use the same attachment settings.
        mPictrueUtils.setFileType("bxtp");//附件类型
        mPictrueUtils.setFuncType("bx");

        // Built once per screen. Its listener sends every partial result to printResult.
        mIatDialog = new RecognizerDialog(mContext, mInitListener);
        mIatDialog.setParameter("language", "zh_cn");
        mIatDialog.setParameter("accent", "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);
    }


    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            // Request 4 is handled in onActivityResult, which inserts each returned path into
            // mPictrueUtils.
            startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
        }

        @Override
        public void clickPicture(int position) {
            Intent zpIntent = new Intent(mContext, PreviewPicActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putInt("POSITION", position);
            zpIntent.putExtras(mbundle);
            startActivity(zpIntent);
        }
    };


    /**
     * 初始化语音识别监听器
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any non-zero init code is reported to the user with the code itself.
            if (code != 0) {
                Toast.makeText("初始化失败，错误码：" + code).show();
            }
        }
    };

    private void showVoiceDialog() {
        // Cleared before the showing check, so fragments from an earlier session never join the
        // next result.
        mIatResults.clear();

        if (mIatDialog.isShowing()) {
            return;
        }
        mIatDialog.show();

        Toast.makeText(getString(R.string.text_begin)).show();
    }

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            Toast.makeText(error.getPlainDescription(true)).show();
        }
    };

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each result is parsed twice, once for its text and once as JSON for its "sn" key. If the
        // JSON fails to parse, sn stays null, and HashMap accepts null as a key, so the fragment
        // is still stored.
        String text = VoiceParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keying by sn means a fragment with the same sn replaces the earlier text instead of
        // adding to it.
        mIatResults.put(sn, text);

        if (!isLast) {
            return;
        }

        // Example: fragments stored as sn "1" → "A" and sn "2" → "B", with isLast on the second,
        // join to "AB". That string is appended to the target field's current text, and the cursor
        // moves to the end.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        if (voice_type == 0) {
            bxdz_ete.setRightText(bxdz_ete.getRightText() + resultBuffer.toString());
            bxdz_ete.setRightSelection(bxdz_ete.getRightLength());
        } else {
            bxxq_edt.setText(bxxq_edt.getText() + resultBuffer.toString());
            bxxq_edt.setSelection(bxxq_edt.length());
        }
    }

    /**
     * Checks run in a fixed order and only the first empty field is reported, so one tap shows at
     * most one toast. The category check applies only to package types 22 to 24.
     */
    private void isNoNull() {
        if (TextUtils.isEmpty(bxdz_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_xxdz)).show();
        } else if((22 == MyUtils.getPackageType(mContext)||
                23 == MyUtils.getPackageType(mContext)||
                24 == MyUtils.getPackageType(mContext)) &&
                TextUtils.isEmpty(xmfl_ete.getRightText().toString())){
            Toast.makeText(getString(R.string.input_xmfl)).show();
        } else if (TextUtils.isEmpty(bxxm_ete.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_bxxm)).show();
        } else if (TextUtils.isEmpty(bxxq_edt.getText().toString())) {
            Toast.makeText(getString(R.string.input_bxxq)).show();
        } else if (TextUtils.isEmpty(yysjEte.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_yysj)).show();
        } else if (TextUtils.isEmpty(bxrxmEte.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_bxrxm)).show();
        } else if (TextUtils.isEmpty(bxrdhEte.getRightText().toString())) {
            Toast.makeText(getString(R.string.input_bxrdh)).show();
        } else {
            saveData();
        }
    }

    private void saveData() {
        // The "wsbx_sfbx" flag is set before the request is sent, whatever the outcome.
        Preferences.setBoolSharedPreferences(mContext, "wsbx_sfbx", true);//是否报修
        // The submit button stays disabled until saveDataHandler runs, so repeated taps cannot
        // resend while the request is pending.
        titlebarTextRight.setClickable(false);
        displayLoading();

        HashMap hashMap = new HashMap<>();
        // Edit mode posts to the edit endpoint and also sends the record's id and gdh; new mode
        // posts to the repair endpoint without them.
        if ("1".equals(type)) {
            hashMap.put("m", "workOrderProcessing/interfaceEditAll?");

            hashMap.put("id", mBean.getId());
            hashMap.put("gdh", mBean.getGdh());
        } else {
            hashMap.put("m", "workOrderProcessing/interfaceGdRepair?");
        }
        hashMap.put("interfaceType", "hq");
        hashMap.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        hashMap.put("post", "post");
        hashMap.put("bxqy", "");//报修区域
        hashMap.put("xxdz", bxdz_ete.getRightText().toString());
        if(22 == MyUtils.getPackageType(mContext)||
                23 == MyUtils.getPackageType(mContext)||
                24 == MyUtils.getPackageType(mContext)){
            // Concatenating with "" turns a null tag into the string "null" rather than throwing.
            hashMap.put("bxxmfl", xmfl_ete.getTag() + "");//项目分类
        }
        hashMap.put("bxxm", bxxm_ete.getTag() + "");//保修项目
        hashMap.put("bxxx", bxxq_edt.getText().toString());
        hashMap.put("yysj", yysjEte.getRightText().toString());
        hashMap.put("bxr", bxrxmEte.getRightText().toString());
        hashMap.put("lxfs", bxrdhEte.getRightText().toString());

        // The reply arrives in saveDataHandler, which casts msg.obj to ZhxySaveDataBeanResult.
        UIHelper.getBeanList(hashMap, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Re-enabled before the switch so every outcome, including failure, lets the user
            // submit again.
            titlebarTextRight.setClickable(true);

            final int WHAT_SUCCESS = 1;
            switch (msg.what) {
                case WHAT_SUCCESS:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                        if (result.isSuccess()) {

                            // The loading indicator stays up when pictures remain to upload;
                            // savePichandler hides it. Pictures go under mBean's id when editing
                            // and under the id returned in result's rows for a new record.
                            mPictrueUtils.getFileList();
                            if (mPictrueUtils.getUploadFiles().size() > 0) {
                                if ("1".equals(type)) {
                                    mPictrueUtils.savePic(mBean.getId(), savePichandler);
                                } else {
                                    mPictrueUtils.savePic(result.getRows().getId(), savePichandler);//新增工单ID
                                }
                            } else {
                                // With no pictures to upload, the screen finishes here with
                                // RESULT_OK.
                                hideLoading();
                                setResult(RESULT_OK);
                                mAppManager.removeActivity();
                            }
                        } else {
                            hideLoading();
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        hideLoading();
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

    Handler savePichandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden first so it goes away in every outcome. Only a successful upload finishes the
            // screen; on failure the user stays on the form with the record already saved.
            hideLoading();

            final int WHAT_SUCCESS = 1;
            switch (msg.what) {
                case WHAT_SUCCESS:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if (postBean.isSuccess()) {
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(postBean.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    /**
     * Null until the category picker returns. The project picker needs it for package types 22 to
     * 24.
     */
    private ZhxySelectBean mBxxmflBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && RESULT_OK == resultCode) {
            // The list from SelectPicActivity is read without a null check, so request 4 expects
            // "LIST" in the extras.
            List<FileItem> listData = (List<FileItem>) data.getExtras().getSerializable("LIST");
            for (int i = 0; i < listData.size(); i++) {
                FileItem item = listData.get(i);
                String path = item.getPath();
                mPictrueUtils.insert(path);
            }
        }else if(requestCode == 264 && resultCode == RESULT_OK){
            mBxxmflBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            xmfl_ete.setRightText(mBxxmflBean.getXmflmc());
            xmfl_ete.setTag(mBxxmflBean.getBxxmfl());
            // Changing the category clears the chosen project, so a project from the previous
            // category is never sent. The cleared right text also makes isNoNull ask for a new
            // one.
            bxxm_ete.setRightText("");
            bxxm_ete.setTag(null);
        }else if (requestCode == 261 && resultCode == RESULT_OK) {
            // This local mBean shadows the field of the same name; in this branch it is the
            // ZhxySelectBean returned by the project picker.
            ZhxySelectBean mBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            // The picker returns the project under different getters depending on the package
            // type, so the name and code are read accordingly.
            if(22 == MyUtils.getPackageType(mContext)||
                    23 == MyUtils.getPackageType(mContext)||
                    24 == MyUtils.getPackageType(mContext)){
                bxxm_ete.setRightText(mBean.getBxxmmc());
                bxxm_ete.setTag(mBean.getBxxm());
            }else{
                bxxm_ete.setRightText(mBean.getMc());
                bxxm_ete.setTag(mBean.getDm());
            }
        }
    }


    @OnClick(R.id.bxdz_yy)
    public void onBindBxdzClick() {
        // If the microphone flag is not yet set, permission is requested and the grant callback
        // opens the dialog. Otherwise the dialog opens at once.
        voice_type = 0;
        if (!MyUtils.isRecordAudio) {
            recordAudio();
        } else {
            showVoiceDialog();
        }
    }

    @OnClick(R.id.bxxq_yy)
    public void onBindBxxqClick() {
        voice_type = 1;
        if (!MyUtils.isRecordAudio) {
            recordAudio();
        } else {
            showVoiceDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so neither handler touches views or finishes the screen after
        // destruction.
        saveDataHandler.removeCallbacksAndMessages(null);
        savePichandler.removeCallbacksAndMessages(null);
    }

    public void recordAudio() {
        // Request code 0 is the only code that mPermissionGrant acts on.
        PermissionUtils.requestPermission(this, 0, mPermissionGrant);
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    // The static MyUtils.isRecordAudio flag caches the outcome, so later button
                    // taps skip the permission request after a grant.
                    MyUtils.isRecordAudio = true;
                    showVoiceDialog();
                    Toast.makeText("您授权了获取使用麦克风的权限，长按说话发送语音").show();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    MyUtils.isRecordAudio = false;
                    Toast.makeText("您拒绝了获取使用录音的权限，无法实现语音，请到设置--权限管理--智慧校园 开启录音权限").show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionUtils, which reports it through
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

}
