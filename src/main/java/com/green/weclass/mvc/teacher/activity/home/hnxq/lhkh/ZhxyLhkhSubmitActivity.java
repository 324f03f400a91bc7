/*
 * Lets a teacher fill in, or view, one assessment score record for a college, major and class, and
 * posts it to the server. The caller passes a ZhxyLhkhBean as "BEAN", an int "TYPE" and a "TITLE".
 * TYPE 1 shows the bean's saved record read-only, and any other TYPE builds an editable form with
 * a 提交 button. College, major and class are picked in that order through ZhxySelectActivity, and
 * each choice is kept in shared preferences as code_name so the next launch starts with it. A
 * submit runs nonull, then submitData, and the server reply comes back through submitDataHandler.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyLhkhBean;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 考核提交的activity
 */
public class ZhxyLhkhSubmitActivity extends BaseActivity {

    /**
     * Each ExpandTvEt holds a shown right text and a tag. For college, major and class the tag
     * holds the selected code, which is what submitData sends.
     */
    @BindView(R.id.yx_ete)
    ExpandTvEt yxEte;
    @BindView(R.id.zy_ete)
    ExpandTvEt zyEte;
    @BindView(R.id.khbj_ete)
    ExpandTvEt khbjEte;
    @BindView(R.id.khlx_ete)
    ExpandTvEt khlxEte;
    @BindView(R.id.pflx_ete)
    ExpandTvEt pflxEte;
    @BindView(R.id.pfr_ete)
    ExpandTvEt pfrEte;
    @BindView(R.id.khx_ete)
    ExpandTvEt khxEte;
    @BindView(R.id.bz_ete)
    ExpandTvEt bzEte;
    @BindView(R.id.tjtp_rv)
    RecyclerView tjtpRv;
    /**
     * Record passed in by the caller. In both modes it supplies the id, jffs and pflx, and in
     * read-only mode it also supplies every saved value shown.
     */
    private ZhxyLhkhBean mBean;

    /**
     * Created in baseSetContentView on both branches; submitData and the picture result in
     * onActivityResult both depend on it being set.
     */
    private PictrueUtils mTjtpUtils;
    /**
     * 1 means a read-only view of a saved record; the default 0, or any other value, means a new
     * submission.
     */
    private int type;

    /**
     * Adding a picture opens SelectPicActivity for up to 9 pictures under request code 4, whose
     * result is handled in onActivityResult. Tapping a picture opens PreviewPicActivity at the
     * tapped position.
     */
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {

        @Override
        public void addPicture() {
            ZhxyLhkhSubmitActivity.this.startActivityForResult(
                    new Intent(mContext, SelectPicActivity.class).putExtra(
                            "MAX_COUNT", 9), 4);
        }

        @Override
        public void clickPicture(int positon) {
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", positon);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    };

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The extras are read before anything else, since both branches below dereference mBean.
        mBean = (ZhxyLhkhBean) getIntent().getSerializableExtra("BEAN");
        type = getIntent().getIntExtra("TYPE", 0);
        setTextView(getIntent().getStringExtra("TITLE"));
        // Restores the last choices stored as code_name: index 0 goes to the tag and index 1 to
        // the shown text, so "01_A" gives tag "01" and text "A". An empty string, which
        // onActivityResult writes when a parent choice changes, skips the restore.
        String yx = Preferences.getSharedPreferences(mContext, "zhxy_yx");
        if (!TextUtils.isEmpty(yx)) {
            String[] yxs = yx.split("_");
            yxEte.setRightText(yxs[1]);
            yxEte.setTag(yxs[0]);
        }
        String zy = Preferences.getSharedPreferences(mContext, "zhxy_zy");
        if (!TextUtils.isEmpty(zy)) {
            String[] zys = zy.split("_");
            zyEte.setRightText(zys[1]);
            zyEte.setTag(zys[0]);
        }
        String bj = Preferences.getSharedPreferences(mContext, "zhxy_bj");
        if (!TextUtils.isEmpty(bj)) {
            String[] bjs = bj.split("_");
            khbjEte.setRightText(bjs[1]);
            khbjEte.setTag(bjs[0]);
        }
        // Request codes 263, 256 and 260 tie each picker to its own branch in onActivityResult.
        yxEte.setRightOnClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZhxyLhkhSubmitActivity.this,
                        ZhxySelectActivity.class).putExtra("TITLE", "院系"), 263);
            }
        });
        // The major and class pickers are chained. The major picker is given the chosen college
        // code as YXDM, and the class picker is given the major code as ZYDM. Each one refuses to
        // open, with a toast, while its parent tag is null.
        zyEte.setRightOnClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (yxEte.getTag() == null) {
                    Toast.makeText(getString(R.string.input_yx)).show();
                    return;
                }
                startActivityForResult(new Intent(ZhxyLhkhSubmitActivity.this,
                        ZhxySelectActivity.class).putExtra("TITLE", "专业")
                        .putExtra("YXDM", (String) yxEte.getTag()), 256);
            }
        });

        khbjEte.setRightOnClickLister(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (zyEte.getTag() == null) {
                    Toast.makeText(getString(R.string.input_zy)).show();
                    return;
                }
                startActivityForResult(new Intent(ZhxyLhkhSubmitActivity.this,
                        ZhxySelectActivity.class).putExtra("TITLE", "班级")
                        .putExtra("ZYDM", (String) zyEte.getTag()), 260);
            }
        });
        // In read-only mode every pick field is disabled and filled from the bean, which overrides
        // the preference values restored above.
        if (type == 1) {
            yxEte.setRightEnable(false);
            yxEte.setRightText(mBean.getXymc());
            yxEte.setTag(mBean.getXydm());
            zyEte.setRightEnable(false);
            zyEte.setRightText(mBean.getZymc());
            zyEte.setTag(mBean.getZydm());
            khbjEte.setRightEnable(false);
            khbjEte.setRightText(mBean.getBjmc());
            khbjEte.setTag(mBean.getBjdm());
            bzEte.setRightEnable(false);
            bzEte.setRightHint("");
            bzEte.setRightText(mBean.getBz());
            khxEte.setRightEnable(false);
            khxEte.setRightText(mBean.getXznr());
            // For any jffs other than "1", the khx field shows its js part with the bean's cs and
            // a minimum of 1, and its right buttons are disabled.
            if (!"1".equals(mBean.getJffs())) {
                khxEte.setJsVisibility(true);
                khxEte.setRightTextCS(mBean.getCs());
                khxEte.setMinCount(1);
                khxEte.setRightButtonEnable(false);
            }
            // Pictures come from the bean's pftp, with false as the first argument where the
            // editable branch passes true. The width given is the screen width less the 24dp
            // layout margin.
            mTjtpUtils = new PictrueUtils(mContext, tjtpRv, pictrueOnListener);
            mTjtpUtils.initView(
                    false,
                    MyUtils.getWidthPixels(this)
                            - mContext
                            .getResources()
                            .getDimensionPixelSize(R.dimen.app_layout_margin_24dp),
                    4, mBean.getPftp());
        } else {
            mTjtpUtils = new PictrueUtils(mContext, tjtpRv, pictrueOnListener);
            mTjtpUtils.initView(
                    true,
                    MyUtils.getWidthPixels(this)
                            - mContext
                            .getResources()
                            .getDimensionPixelSize(R.dimen.app_layout_margin_24dp),
                    4, new ArrayList<>());
            // Only the editable mode gets the 提交 button, so submitData cannot be reached in
            // read-only mode.
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText("提交");
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitData();
                }
            });
            khxEte.setRightEnable(false);
            khxEte.setRightText(mBean.getXmmc());
            // Here a jffs other than "1" shows the js part with a minimum of 1 but does not
            // disable its right buttons. Its CS value is what submitData sends as cs.
            if (!"1".equals(mBean.getJffs())) {
                khxEte.setJsVisibility(true);
                khxEte.setMinCount(1);
            }
        }
        khlxEte.setRightEnable(false);
        khlxEte.setRightText(getIntent().getStringExtra("TITLE"));
        pflxEte.setRightEnable(false);
        // pflx values "1", "2" and "3" map to daily, weekly and monthly scoring; any other value
        // leaves the field blank.
        if ("1".equals(mBean.getPflx())) {
            pflxEte.setRightText("每日评分");
        } else if ("2".equals(mBean.getPflx())) {
            pflxEte.setRightText("每周评分");
        } else if ("3".equals(mBean.getPflx())) {
            pflxEte.setRightText("每月评分");
        }
        pfrEte.setRightEnable(false);
        // The scorer shown is the logged-in real name from preferences, not a value from the bean.
        pfrEte.setRightText(Preferences.getZhxyRealName(mContext));
    }

    /**
     * Validates first, then blocks the submit button and shows loading. submitDataHandler
     * re-enables the button and hides loading on every reply path, which stops a second post while
     * one is in flight.
     */
    private void submitData() {
        if (!nonull()) {
            return;
        }
        titlebarTextRight.setClickable(false);
        displayLoading();
        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("m", "TXgBjlhpfjl/interfaceDoSaveRpf?");
        mMap.put("post", "post");
        mMap.put("interfaceType", "glxg");
        mMap.put("token",
                Preferences.getSharedPreferences(mContext, "xg_token", ""));

        // Codes are taken from the view tags, not the shown text. xzdm is the bean's id, and
        // picture is the upload list that mTjtpUtils holds after getFileList has run.
        mMap.put("cs", khxEte.getRightTextCS());
        mMap.put("yxdm", yxEte.getTag());
        mMap.put("zydm", zyEte.getTag());
        mMap.put("bjdm", khbjEte.getTag());
        mMap.put("xzdm", mBean.getId());
        mMap.put("bz", bzEte.getRightText().toString());
        mTjtpUtils.getFileList();
        mMap.put("picture", mTjtpUtils.getUploadFiles());
        UIHelper.getBeanListPost(mMap, submitDataHandler,
                "com.green.weclass.mvc.student.bean.PostBean");
    }

    /**
     * Checks the shown texts, not the tags, in the order college, major, class. It stops at the
     * first empty one and shows that field's own toast.
     */
    private boolean nonull() {
        if(yxEte.getRightText().length()==0){
            Toast.makeText(getString(R.string.input_yx)).show();
            return false;
        }
        if(zyEte.getRightText().length()==0){
            Toast.makeText(getString(R.string.input_zy)).show();
            return false;
        }
        if(khbjEte.getRightText().length()==0){
            Toast.makeText(getString(R.string.input_bj)).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a college clears major and class both on screen and in preferences, since their
        // codes belong to the old college; the new college is then saved as code_name.
        if (requestCode == 263 && resultCode == RESULT_OK) {
            ZhxySelectBean mZhxySelectBean = (ZhxySelectBean) data
                    .getSerializableExtra("BEAN");
            yxEte.setRightText(mZhxySelectBean.getName());
            yxEte.setTag(mZhxySelectBean.getCode());
            zyEte.setRightText("");
            zyEte.setTag(null);
            khbjEte.setRightText("");
            khbjEte.setTag(null);
            Preferences.setSharedPreferences(mContext, "zhxy_yx",
                    mZhxySelectBean.getCode() + "_" + mZhxySelectBean.getName());
            Preferences.setSharedPreferences(mContext, "zhxy_zy", "");
            Preferences.setSharedPreferences(mContext, "zhxy_bj", "");
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            ZhxySelectBean mZhxySelectBean = (ZhxySelectBean) data
                    .getSerializableExtra("BEAN");
            zyEte.setRightText(mZhxySelectBean.getName());
            zyEte.setTag(mZhxySelectBean.getCode());
            khbjEte.setRightText("");
            khbjEte.setTag(null);
            Preferences.setSharedPreferences(mContext, "zhxy_zy",
                    mZhxySelectBean.getCode() + "_" + mZhxySelectBean.getName());
            Preferences.setSharedPreferences(mContext, "zhxy_bj", "");
        } else if (requestCode == 260 && resultCode == RESULT_OK) {
            ZhxySelectBean mZhxySelectBean = (ZhxySelectBean) data
                    .getSerializableExtra("BEAN");
            khbjEte.setRightText(mZhxySelectBean.getName());
            khbjEte.setTag(mZhxySelectBean.getCode());
            Preferences.setSharedPreferences(mContext, "zhxy_bj",
                    mZhxySelectBean.getCode() + "_" + mZhxySelectBean.getName());
        } else if (4 == requestCode && RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            List<FileItem> fileItems = (List<FileItem>) bundle
                    .getSerializable("LIST");
            for (int k = 0; k < fileItems.size(); k++) {
                String fileName = fileItems.get(k).getPath();
                mTjtpUtils.insert(fileName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending reply so that a response arriving after close does not touch this
        // activity's views.
        submitDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_lhkh_submit_layout;
    }

    /**
     * Handles the post reply: a what other than 1 is treated as a network error and a null obj as
     * a server error. Otherwise the PostBean's msg is shown, and on success RESULT_OK is set for
     * the caller before mAppManager.removeActivity is called.
     */
    Handler submitDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            titlebarTextRight.setClickable(true);
            if (msg.what != 1) {
                // 网络错误
                Toast.makeText(getString(R.string.submitdata_error)).show();
                return;
            }
            if (msg.obj != null) {
                PostBean mPostBean = (PostBean) msg.obj;
                if (mPostBean.isSuccess()) {
                    Toast.makeText(mPostBean.getMsg()).show();
                    setResult(RESULT_OK);
                    mAppManager.removeActivity();
                } else {
                    Toast.makeText(mPostBean.getMsg()).show();
                }
            } else {
                // 服务器故障
                Toast.makeText(getString(R.string.server_error)).show();
            }
        }
    };
}
