/*
 * Shows one record fetched from the zcgl interface as a read-only form with two picture strips and
 * a list of review entries, and lets the user open ZcspSpActivity to act on it. baseSetContentView
 * reads TITLE, TYPE and RWID from the intent and starts getData, whose reply arrives through
 * getDataHandler on the main thread. A successful reply stores mBean and shlist and then calls
 * initData, which fills the views and decides whether the title-bar action appears. That action
 * sends mBean, tagged with taskId, under request code 3, and a RESULT_OK reply passes RESULT_OK on
 * to this screen's own caller.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.teacher.bean.SHBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZcdjSpEditActivity extends BaseActivity {

    @BindView(R.id.bz_edt)
    EditText bz_edt;
    @BindView(R.id.zctp_rv)
    RecyclerView zctp_rv;
    @BindView(R.id.fptp_rv)
    RecyclerView fptp_rv;
    @BindView(R.id.zcsh_rl)
    LinearLayout zcsh_rl;
    @BindView(R.id.sh_rv)
    RecyclerView sh_rv;

    /**
     * Order matters: initData addresses these views by position 0 to 33, so inserting, removing or
     * reordering an id shifts every later field onto the wrong view.
     */
    @BindViews({R.id.zcbh_ete, R.id.rzrq_ete, R.id.lybm_ete, R.id.lybmbh_ete, R.id.dj_ete, R.id.flmc_ete, R.id.zcmc_ete,
            R.id.zcflh_ete, R.id.zcxh_ete, R.id.zcgg_ete, R.id.zccj_ete, R.id.zccch_ete, R.id.gzrq_ete, R.id.ccrq_ete,
            R.id.bxqx_ete, R.id.gmgb_ete, R.id.fph_ete, R.id.gys_ete, R.id.xz_ete, R.id.jfkm_ete, R.id.zcly_ete,
            R.id.syfx_ete, R.id.zjfs_ete, R.id.lyr_ete, R.id.jsr_ete, R.id.kyh_ete, R.id.sbh_ete, R.id.jfkh_ete,
            R.id.yszg_ete, R.id.fzr_ete, R.id.wbdj_ete, R.id.ysf_ete, R.id.znj_ete, R.id.qtzf_ete})
    List<ExpandTvEt> mExpandTvEts;

    /**
     * Passed through unchanged to ZcspSpActivity as TYPE; this screen never branches on it.
     */
    private String type;
    private PictrueUtils mPictrueUtils;
    private PictrueUtils mFpPictrueUtils;
    private List<SHBean> shlist = new ArrayList<>();
    /**
     * Null until a successful reply; the title-bar click checks it before use.
     */
    private ZcglZcdjBean mBean;
    private String taskId;

    @Override
    public void baseSetContentView(Bundle bundle) {
        setTextView(getIntent().getStringExtra("TITLE"));
        // Hidden until initData sees spzt "1" and clzt "0", so the action cannot be reached before
        // data has loaded.
        titlebarTextRight.setVisibility(View.GONE);
        type = getIntent().getStringExtra("TYPE");//审批类型
        titlebarTextRight.setText(getString(R.string.hn_btn_verify));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    Toast.makeText("数据获取失败！").show();
                } else {
                    // Set at click time, so the bean carried in the intent holds the task id read
                    // from RWID.
                    mBean.setTaskid(taskId);
                    startActivityForResult(new Intent(ZcdjSpEditActivity.this, ZcspSpActivity.class)
                            .putExtra("TITLE", getString(R.string.hn_shyj))
                            .putExtra("TYPE", type)
                            .putExtra("BEAN", mBean)
                            .putExtra("ID", mBean.getId()), 3);
                }
            }
        });
        // Read before getData runs, although getData reads RWID from the intent again itself.
        taskId = getIntent().getStringExtra("RWID");
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3, the ZcspSpActivity launch, is acted on: this screen reports
        // RESULT_OK to its own caller and then calls mAppManager.removeActivity().
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        // The interface path travels as the m entry of the parameter map, along with the interface
        // type, the stored login token and the two ids from the intent.
        map.put("m", "TZcJzdj/interfaceGetZcdjspXq?");
        map.put("interfaceType", "zcgl");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        map.put("id", getIntent().getStringExtra("ID"));
        map.put("taskId", getIntent().getStringExtra("RWID"));//任务ID
        // The result class name is passed so the reply handed to getDataHandler can be cast to
        // ZcglZcdjBeanResult2 in the what == 1 branch.
        UIHelper.getBeanList(map, getDataHandler, ZcglZcdjBeanResult2.class.getName());
    }

    /**
     * handler用于获取数据
     */
    Handler getDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden first for every message code, including codes no case below
            // handles.
            hideLoading();
            switch (msg.what) {
                // Code 1 carries the parsed result in msg.obj; a null obj there is reported as a
                // server error.
                case 1:
                    if (null != msg.obj) {
                        ZcglZcdjBeanResult2 result = (ZcglZcdjBeanResult2) msg.obj;
                        if (result.isSuccess()) {
                            mBean = result.getRows();
                            // A null spxx keeps the previous shlist, which starts as an empty
                            // list, so the adapter is never handed null.
                            if (result.getSpxx() != null)
                                shlist = result.getSpxx();
                            // initData is reached only after mBean has been assigned from this
                            // reply.
                            initData();
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                // Codes 5 and 3 only show a fixed message; mBean stays unset and initData is not
                // called.
                case 5:
                    Toast.makeText("数据解析异常！").show();
                    break;
                case 3:
                    Toast.makeText("数据获取失败！").show();
                    break;
            }
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        // Only the first two views get their left labels set in code; the rest keep the labels
        // from the layout.
        mExpandTvEts.get(0).setLeftText("登记单号：");
        mExpandTvEts.get(0).setRightText(mBean.getDjdh());
        mExpandTvEts.get(1).setLeftText("成批条数：");
        mExpandTvEts.get(1).setRightText(mBean.getCpts());//成批条数
        mExpandTvEts.get(2).setRightText(mBean.getLybmmc());
        mExpandTvEts.get(3).setRightText(mBean.getLybm());
        // Amounts at positions 4, 31, 32 and 33 get 元 appended by string concatenation; for
        // example a value of "120" shows as "120元".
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

        // Created here rather than in baseSetContentView because each needs the loaded bean's
        // pictures; zctp_rv gets the listener using request code 4 and fptp_rv the one using 66.
        mPictrueUtils = new PictrueUtils(mContext, zctp_rv, pictrueOnListener);
        mFpPictrueUtils = new PictrueUtils(mContext, fptp_rv, fpPictrueOnListener);

        // Every field becomes non-editable with no hint, so the form only displays the record.
        for (int i = 0; i < mExpandTvEts.size(); i++) {
            mExpandTvEts.get(i).setRightEnable(false);
            mExpandTvEts.get(i).setRightHint("");
        }
        bz_edt.setEnabled(false);
        bz_edt.setHint("");

        // Both strips get the screen width less the app_layout_margin_24dp dimension, the value 4
        // and their own picture list, zctp or fptp.
        mPictrueUtils.initView(false, MyUtils.getWidthPixels(this)
                - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getZctp());
        mFpPictrueUtils.initView(false, MyUtils.getWidthPixels(this)
                - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getFptp());

        // Both strips share the bean id as their fjid.
        mPictrueUtils.setFjid(mBean.getId());
        mFpPictrueUtils.setFjid(mBean.getId());

        //满足审批状态与处理状态条件时显示审核按钮
        if ("1".equals(mBean.getSpzt()) && "0".equals(mBean.getClzt()))
            titlebarTextRight.setVisibility(View.VISIBLE);

        // Section visibility follows the bean's own spxx list, while the adapter below is fed
        // shlist, which came from the result's spxx.
        if (mBean.getSpxx() != null && !mBean.getSpxx().isEmpty()) {
            zcsh_rl.setVisibility(View.VISIBLE);
            //审核信息
        } else
            zcsh_rl.setVisibility(View.GONE);

        // A new adapter is built on each successful reply from the current shlist, and its footer
        // is turned off before it is attached.
        MyUtils.setRecyclerView(mContext, sh_rv, 1);
        BaseRecyclerAdapter adapter = getSHAdapter();
        adapter.setShowFoot(false);
        sh_rv.setAdapter(adapter);
    }

    /**
     * 获取审核信息adapter
     */
    private BaseRecyclerAdapter getSHAdapter() {
        return new ShAdapter(this, shlist, mContext);
    }

    //启动照片选择界面的监听
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {

        @Override
        public void addPicture() {
            // Asks SelectPicActivity for at most one picture under request code 4.
            startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
        }

        @Override
        public void clickPicture(int position) {
            //放大照片
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            // Only the tapped position is put in the intent for PreviewPicActivity; no picture
            // list goes with it.
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private PictrueUtils.PictrueOnListener fpPictrueOnListener = new PictrueUtils.PictrueOnListener() {

        @Override
        public void addPicture() {
            // Same as the other listener except for request code 66, so this picker's result can
            // be told apart from the one for code 4.
            startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 66);
        }

        @Override
        public void clickPicture(int position) {
            //放大照片
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending reply so handleMessage cannot touch views or start initData after the
        // activity is destroyed.
        getDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zcgl_zcdj_edit;
    }


}
