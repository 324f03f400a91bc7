/*
 * Lets the user record how one inspection problem will be fixed: a fix mode, an optional day
 * count, a required description and optional pictures. The problem bean arrives as the "BEAN"
 * intent extra, and stored preferences supply the token and record ids. Saving is a two-step
 * chain: submitData posts the form, submitDataHandler stores the returned record id and, if
 * pictures were added, calls savePic, whose response reaches savePichandler. The screen finishes
 * with RESULT_OK only after the last step in that chain succeeds.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PictureBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcnrBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智慧校园 日常检查 编辑整改
 */
public class ZhxyRcjcEditZgActivity extends BaseActivity {

    @BindView(R.id.jcwt_tv)
    TextView jcwtTv;
    @BindView(R.id.zgfs_ets)
    ExpandTvSp zgfsEts;
    @BindView(R.id.zgts_ets)
    ExpandTvSp zgtsEts;
    @BindView(R.id.xxms_ete)
    ExpandTvEt xxmsEte;
    @BindView(R.id.sctp_rv)
    RecyclerView sctpRv;

    /**
     * Filled from the "BEAN" extra with no null check, so a launch without it fails at the getJcnr
     * call; its id is sent as wtid.
     */
    private ZhxyRcjcJcnrBean mBean;
    /**
     * The spinner tags are read as 0 for nothing chosen, 1 for the first entry (immediate fix) and
     * 2 for the second (fix within a time limit).
     */
    private List<String> zgfss = new ArrayList<>();
    private List<String> zgtss = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_rcjc_edit_zg_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(Preferences.getSharedPreferences(mContext, "JCBW"));
        mBean = (ZhxyRcjcJcnrBean) getIntent().getSerializableExtra("BEAN");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.save));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
        mPictrueUtils = new PictrueUtils(mContext, sctpRv, pictrueOnListener);
        // The grid width is the screen width minus a 24dp margin, for example 1080px minus 72px at
        // 3x density gives 1008px across 4 columns, starting with an empty list.
        mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<>());
        zgfss.add("立即整改");
        zgfss.add("限时整改");
        zgfsEts.setSelectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zgfsEts.getRightTag() == 1) {//立即整改
                    zgtsEts.setVisibility(View.GONE);
                } else {
                    zgtsEts.setVisibility(View.VISIBLE);
                }
            }
        });
        zgfsEts.setSpinner(zgfss, 0);
        // Builds the entries "1天", "2天" and "3天"; submitData strips the "天" so "2天" is sent as
        // "2".
        for (int i = 0; i < 3; i++) {
            zgtss.add((i + 1) + "天");
        }
        zgtsEts.setSpinner(zgtss, 0);
        jcwtTv.setText(mBean.getJcnr());
    }

    /**
     * Validates, then turns off the save button so a second tap cannot post twice;
     * submitDataHandler turns it back on in every branch.
     */
    private void submitData() {
        if (!nonull()) {
            return;
        }
        titlebarTextRight.setClickable(false);
        displayLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("m", "jcjl/interfaceSaveZgwt?");
        map.put("post", "post");
        map.put("interfaceType", "hq");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // JCJL is only set after an earlier save succeeded, so the first save omits jlid and later
        // saves send the stored record id.
        if (!TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "JCJL"))) {
            map.put("jlid", Preferences.getSharedPreferences(mContext, "JCJL"));
        }
        map.put("sjid", Preferences.getSharedPreferences(mContext, "SJID"));
        map.put("jcbw", Preferences.getSharedPreferences(mContext, "JCBWID"));
        map.put("wtid", mBean.getId());
        // The mode goes out as its tag number, and the day count is sent only when the tag is 2.
        map.put("zgfs", zgfsEts.getRightTag() + "");
        if (zgfsEts.getRightTag() == 2) {
            map.put("zgts", zgtsEts.getRightText().toString().replace("天", ""));
        }
        map.put("xxms", xxmsEte.getRightText().toString());
        UIHelper.getBeanList(map, submitDataHandler, ZhxySaveDataBeanResult.class.getName());
    }

    /**
     * Checks run in order and stop at the first failure with its toast; the day count is only
     * required in the time-limit mode.
     */
    private boolean nonull() {
        if (zgfsEts.getRightTag() == 0) {
            Toast.makeText(getString(R.string.input_zgfs)).show();
            return false;
        } else if (zgfsEts.getRightTag() == 2 && zgtsEts.getRightTag() == 0) {
            Toast.makeText(getString(R.string.input_zgts)).show();
            return false;
        } else if (xxmsEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_xxms_nonull)).show();
            return false;
        }
        return true;
    }

    /**
     * A what of 1 carries the parsed response, and any other value is treated as a failed request.
     * The loading indicator stays up when savePic takes over, so savePichandler can hide it.
     */
    Handler submitDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            titlebarTextRight.setClickable(true);
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            // Stored so a retry after a failed picture upload updates the same
                            // record.
                            Preferences.setSharedPreferences(mContext, "JCJL", result.getRows().getJlid());
                            // The last list entry is never uploaded (see getFileList), so there
                            // are pictures only when the size is above one.
                            if (mPictrueUtils.getmList().size() > 1) {
                                savePic(result.getRows().getId());
                            } else {
                                hideLoading();
                                // RESULT_OK tells the caller the save went through.
                                ZhxyRcjcEditZgActivity.this.setResult(RESULT_OK);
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

    /**
     * Uploads the picked files against the id returned by the form save, which is why it can only
     * run after submitDataHandler succeeds.
     */
    private void savePic(String fjid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("m", "hqFjgl/interfaceFjsc?");
        map.put("post", "post");
        map.put("interfaceType", "hq");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        map.put("fjid", fjid);
        map.put("fileType", "rcjc");
        map.put("picture", getFileList(mPictrueUtils.getmList()));
        UIHelper.getBeanListPost(map, savePichandler, PostBean.class.getName());
    }

    // 得到文件列表
    private List<File> getFileList(List<PictureBean> mList) {
        List<File> files = new ArrayList<>();
        // Stops before the last entry, so a list of 3 entries checks indexes 0 and 1. Paths whose
        // file no longer exists are dropped silently, so the result can be empty.
        for (int i = 0; i < mList.size() - 1; i++) {
            File file = new File(mList.get(i).getPicLocation());
            if (file.exists()) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * The loading indicator is hidden in every branch, but only a successful upload closes the
     * screen. On failure the user can press save again, and the stored JCJL is then sent as jlid.
     */
    Handler savePichandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean result = (PostBean) msg.obj;
                        if (result.isSuccess()) {
                            ZhxyRcjcEditZgActivity.this.setResult(RESULT_OK);
                            mAppManager.removeActivity();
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
        }
    };

    /**
     * The listener below is a field initializer, so it already exists when baseSetContentView
     * passes it to PictrueUtils.
     */
    private PictrueUtils mPictrueUtils;
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            // Request code 4 with a limit of one picture per pick; onActivityResult matches on the
            // same code.
            startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
        }

        @Override
        public void clickPicture(int index) {
            // Only the tapped index is passed; no picture list is put in the intent here.
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", index);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the extras are read without a null check. Every returned path is appended
        // to the grid in order.
        if (requestCode == 4 && RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            List<FileItem> list = (List<FileItem>) bundle.getSerializable("LIST");
            String file = "";
            for (int i = 0; i < list.size(); i++) {
                file = list.get(i).getPath();
                mPictrueUtils.insert(file);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued responses so a reply that arrives after the screen closes does not hide
        // loading or remove the activity again.
        submitDataHandler.removeCallbacksAndMessages(null);
        savePichandler.removeCallbacksAndMessages(null);
    }
}
