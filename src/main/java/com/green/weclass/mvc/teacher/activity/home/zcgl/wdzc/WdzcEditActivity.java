/*
 * Displays one asset record in a mode chosen by the TYPE extra: "0" opens empty picture grids with
 * the submit text visible, "1" loads the record by its ID extra and keeps it editable, and any
 * other value loads it with every field disabled. Submitting runs a chain of handlers: saveData
 * posts the request, saveDataHandler uploads the zctp_rv pictures if there are any, and saveFpPic
 * then uploads the fptp_rv pictures. mSaveResult carries the save response between these steps and
 * is consumed once. The screen closes with RESULT_OK once no upload is left to start.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WdzcEditActivity extends BaseActivity {

    /**
     * initData fills these by index, so the order of ids here fixes which bean value each field
     * shows; the 34 ids map to indices 0 through 33.
     */
    @BindViews({R.id.zcbh_ete, R.id.rzrq_ete, R.id.lybm_ete, R.id.lybmbh_ete, R.id.dj_ete, R.id.flmc_ete, R.id.zcmc_ete, R.id.zcflh_ete, R.id.zcxh_ete,
            R.id.zcgg_ete, R.id.zccj_ete, R.id.zccch_ete, R.id.gzrq_ete, R.id.ccrq_ete, R.id.bxqx_ete, R.id.gmgb_ete, R.id.fph_ete, R.id.gys_ete,
            R.id.xz_ete, R.id.jfkm_ete, R.id.zcly_ete, R.id.syfx_ete, R.id.zjfs_ete, R.id.lyr_ete, R.id.jsr_ete, R.id.kyh_ete, R.id.sbh_ete, R.id.jfkh_ete,
            R.id.yszg_ete, R.id.fzr_ete, R.id.wbdj_ete, R.id.ysf_ete, R.id.znj_ete, R.id.qtzf_ete})
    List<ExpandTvEt> mExpandTvEts;

    @BindView(R.id.zctp_rv)
    RecyclerView zctp_rv;
    @BindView(R.id.fptp_rv)
    RecyclerView fptp_rv;
    @BindView(R.id.bz_edt)
    EditText bz_edt;

    /**
     * Stays null in mode "0"; in other modes getDataHandler sets it before initData runs.
     */
    private ZcglZcdjBean mBean;
    private PictrueUtils mPictrueUtils, mFpPictrueUtils;
    private String type;
    /**
     * Set by saveDataHandler on a successful save and cleared by the first saveFpPic call, so the
     * fptp_rv group is uploaded at most once per save.
     */
    private ZhxySaveDataBeanResult mSaveResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zcgl_zcdj_edit;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Read before anything else because the branch below and every later save step depend on
        // it.
        type = getIntent().getStringExtra("TYPE");
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setText("提交");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNoNull();
            }
        });
        if ("0".equals(type)) {
            mPictrueUtils = new PictrueUtils(mContext, zctp_rv, pictrueOnListener);
            // The grid gets the screen width less a 24dp margin and starts with an empty picture
            // list.
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<>());

            mFpPictrueUtils = new PictrueUtils(mContext, fptp_rv, fpPictrueOnListener);
            mFpPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<>());
            titlebarTextRight.setVisibility(View.VISIBLE);
        } else {
            // Modes other than "0" build their picture grids in initData after the record arrives.
            getData();
        }
    }

    private void getData() {
        displayLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "TZcJzdj/interfaceGetZcXq?");
        params.put("interfaceType", "zcgl");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // The ID extra is the record id passed in by WdzcActivity.
        params.put("id", getIntent().getStringExtra("ID"));
        UIHelper.getBeanList(params, getDataHandler, "com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2");
    }

    /**
     * Requires mBean to be set; it is called only from getDataHandler after a successful fetch.
     */
    private void initData() {
        mExpandTvEts.get(0).setRightText(mBean.getZcbh());
        mExpandTvEts.get(1).setRightText(mBean.getDjsj());
        mExpandTvEts.get(2).setRightText(mBean.getLybmmc());
        mExpandTvEts.get(3).setRightText(mBean.getLybm());
        // Dj and the last three money values get the "元" suffix; all the other values are shown
        // unchanged.
        mExpandTvEts.get(4).setRightText(mBean.getDj() + "元");
        mExpandTvEts.get(5).setRightText(mBean.getZcflmc());
        mExpandTvEts.get(6).setRightText(mBean.getZcmc());
        mExpandTvEts.get(7).setRightText(mBean.getZcflh());
        mExpandTvEts.get(8).setRightText(mBean.getXh());
        mExpandTvEts.get(9).setRightText(mBean.getGg());
        mExpandTvEts.get(10).setRightText(mBean.getCj());
        mExpandTvEts.get(11).setRightText(mBean.getCch());
        mExpandTvEts.get(12).setRightText(mBean.getGzsj());
        mExpandTvEts.get(13).setRightText(mBean.getCcsj());
        mExpandTvEts.get(14).setRightText(mBean.getBxqx());
        mExpandTvEts.get(15).setRightText(mBean.getGm());
        mExpandTvEts.get(16).setRightText(mBean.getFph());
        mExpandTvEts.get(17).setRightText(mBean.getGys());
        mExpandTvEts.get(18).setRightText(mBean.getXz());
        mExpandTvEts.get(19).setRightText(mBean.getJfxm());
        mExpandTvEts.get(20).setRightText(mBean.getZcly());
        mExpandTvEts.get(21).setRightText(mBean.getSyfx());
        mExpandTvEts.get(22).setRightText(mBean.getZjfs());
        mExpandTvEts.get(23).setRightText(mBean.getLyrmc());
        mExpandTvEts.get(24).setRightText(mBean.getJsr());
        mExpandTvEts.get(25).setRightText(mBean.getKyh());
        mExpandTvEts.get(26).setRightText(mBean.getSbh());
        mExpandTvEts.get(27).setRightText(mBean.getJfkh());
        mExpandTvEts.get(28).setRightText(mBean.getYszg());
        mExpandTvEts.get(29).setRightText(mBean.getFzr());
        mExpandTvEts.get(30).setRightText(mBean.getWbdj());
        mExpandTvEts.get(31).setRightText(mBean.getYsf() + "元");
        mExpandTvEts.get(32).setRightText(mBean.getZnj() + "元");
        mExpandTvEts.get(33).setRightText(mBean.getQtzf() + "元");
        bz_edt.setText(mBean.getBz());

        // Mode "0" created its grids in baseSetContentView; here they are built around the fetched
        // record's pictures.
        mPictrueUtils = new PictrueUtils(mContext, zctp_rv, pictrueOnListener);
        mFpPictrueUtils = new PictrueUtils(mContext, fptp_rv, fpPictrueOnListener);

        if ("1".equals(type)) {
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getZctp());
            mFpPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getFptp());
            // Only modes "0" and "1" make the submit text visible.
            titlebarTextRight.setVisibility(View.VISIBLE);
        } else {
            // Read-only mode: disable every field and the pictures
            for (int i = 0; i < mExpandTvEts.size(); i++) {
                mExpandTvEts.get(i).setRightEnable(false);
                // Clearing hints leaves empty fields blank instead of prompting for input.
                mExpandTvEts.get(i).setRightHint("");
            }
            bz_edt.setEnabled(false);
            bz_edt.setHint("");
            mPictrueUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getZctp());
            mFpPictrueUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getFptp());
        }
        mPictrueUtils.setFjid(mBean.getId());
        mFpPictrueUtils.setFjid(mBean.getId());
    }

    /**
     * Performs no checks of its own and goes straight to saveData.
     */
    private void isNoNull() {
        saveData();
    }

    /**
     * Returns true only when an fptp_rv upload was started. It takes mSaveResult and clears it
     * first, so a second call after the same save returns false. For example, after the zctp_rv
     * pictures upload, savePichandler calls it and starts the fptp_rv upload; when that upload
     * answers, savePichandler calls it again, gets false and closes the screen.
     */
    private boolean saveFpPic() {
        ZhxySaveDataBeanResult result = mSaveResult;
        mSaveResult = null;
        if (result == null) {
            return false;
        }
        mFpPictrueUtils.getFileList();
        if (mFpPictrueUtils.getUploadFiles().size() == 0) {
            return false;
        }
        // An existing record (mode "1") uses its own id; a new record uses the id returned in the
        // save response.
        mFpPictrueUtils.savePic("1".equals(type) ? mBean.getId() : result.getRows().getId(), savePichandler);
        return true;
    }


    private void saveData() {
        // Blocks repeat taps while the request is in flight; saveDataHandler makes it clickable
        // again on any outcome.
        titlebarTextRight.setClickable(false);
        displayLoading();
        HashMap<String, String> params = new HashMap<>();
        // Only mode "1" sends the id of an existing record; other modes send none.
        if ("1".equals(type)) {
            params.put("m", "?");
            params.put("id", mBean.getId());
        } else {
            params.put("m", "?");
        }
        params.put("interfaceType", "zc");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("post", "post");
        params.put("bxqy", "");
        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 comes from the zctp_rv listener and 66 from the fptp_rv listener, so each
        // returned path list is added to the grid that asked for it.
        if (requestCode == 4 && RESULT_OK == resultCode) {
            Bundle myBundle = data.getExtras();
            List<FileItem> list = (List<FileItem>) myBundle.getSerializable("LIST");
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i).getPath();
                mPictrueUtils.insert(str);
            }
        } else if (requestCode == 66 && RESULT_OK == resultCode) {
            Bundle myBundle = data.getExtras();
            List<FileItem> list = (List<FileItem>) myBundle.getSerializable("LIST");
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i).getPath();
                mFpPictrueUtils.insert(str);
            }
        }
    }

    Handler getDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 carries the parsed response in obj; any other code is treated as a
            // failed request.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZcglZcdjBeanResult2 result = (ZcglZcdjBeanResult2) msg.obj;
                        if (result.isSuccess()) {
                            mBean = result.getRows();
                            initData();
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
            // Runs after every branch so the loading indicator started in getData never stays up.
            hideLoading();
        }
    };

    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Re-enabled first so that, whatever the outcome, another tap works if the screen
            // stays open.
            titlebarTextRight.setClickable(true);
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            // Stored before any upload starts so saveFpPic can read the new record
                            // id later.
                            mSaveResult = result;
                            mPictrueUtils.getFileList();
                            if (mPictrueUtils.getUploadFiles().size() > 0) {
                                if ("1".equals(type)) {
                                    mPictrueUtils.savePic(mBean.getId(), savePichandler);
                                } else {
                                    mPictrueUtils.savePic(result.getRows().getId(), savePichandler);
                                }
                            } else if (!saveFpPic()) {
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
            // Loading is hidden first and shown again only if another upload is started.
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean result = (PostBean) msg.obj;
                        if (result.isSuccess()) {
                            // After the first upload this starts the fptp_rv upload if there is
                            // one; after that upload it returns false and the screen closes with
                            // RESULT_OK.
                            if (saveFpPic()) {
                                displayLoading();
                            } else {
                                setResult(RESULT_OK);
                                mAppManager.removeActivity();
                            }
                        } else {
                            // A failed upload leaves the screen open with its data;
                            // saveDataHandler already re-enabled the submit text.
                            Toast.makeText(result.getMsg()).show();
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

    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            Intent mIntent = new Intent(mContext, SelectPicActivity.class);
            // Each pick allows one picture; request code 4 routes the result to the zctp_rv grid
            // in onActivityResult.
            startActivityForResult(mIntent.putExtra("MAX_COUNT", 1), 4);
        }

        @Override
        public void clickPicture(int position) {
            Intent mIntent = new Intent(mContext, PreviewPicActivity.class);
            Bundle mBundle = new Bundle();
            // Only the tapped position is passed to the preview screen.
            mBundle.putInt("POSITION", position);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }
    };

    private PictrueUtils.PictrueOnListener fpPictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            Intent mIntent = new Intent(mContext, SelectPicActivity.class);
            // Request code 66 must match the fptp_rv branch in onActivityResult.
            startActivityForResult(mIntent.putExtra("MAX_COUNT", 1), 66);
        }

        @Override
        public void clickPicture(int position) {
            Intent mIntent = new Intent(mContext, PreviewPicActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("POSITION", position);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages for all three handlers so none of them runs against the destroyed
        // screen's views.
        getDataHandler.removeCallbacksAndMessages(null);
        saveDataHandler.removeCallbacksAndMessages(null);
        savePichandler.removeCallbacksAndMessages(null);
    }
}
