/*
 * Shows the details of one graduation-design guidance record that arrives as a ZhxyBysjxxBean in
 * the "BEAN" extra, which is what the list screen sends. initView writes each field into its
 * TextView as a label string resource followed by the value passed through MyUtils.getTYString.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyBysjxxBean;
import com.green.weclass.other.utils.MyUtils;

public class ZhxyBysjDescActivity extends BaseActivity {
    private ZhxyBysjxxBean bean;
    @Override
    public int getLayoutId() {
        return R.layout.zhxy_bysjdesc_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The extra must be present and must be a ZhxyBysjxxBean, because initView uses the bean
        // with no null check.
        bean = (ZhxyBysjxxBean) getIntent().getSerializableExtra("BEAN");
        initView();
    }

    private void initView() {
        setTextView("毕业设计指导详情");
        ((TextView) (findViewById(R.id.ktmc))).setText(mContext.getString(R.string.bysj_ktmc) + MyUtils.getTYString(bean.getKtmc()));
        ((TextView) (findViewById(R.id.tmly))).setText(mContext.getString(R.string.bysj_lwtmly) + MyUtils.getTYString(bean.getKtly()));
        ((TextView) (findViewById(R.id.lwlx))).setText(mContext.getString(R.string.bysj_lwlx) + MyUtils.getTYString(bean.getKtlx()));
        ((TextView) (findViewById(R.id.tmxz))).setText(mContext.getString(R.string.bysj_lwtmxz) + MyUtils.getTYString(bean.getKtxz()));
        ((TextView) (findViewById(R.id.kcnr))).setText(mContext.getString(R.string.bysj_lwkcnr) + MyUtils.getTYString(bean.getKtnr()));
        ((TextView) (findViewById(R.id.lwrwsyyq))).setText(mContext.getString(R.string.bysj_lwrwsyq) + MyUtils.getTYString(bean.getRwsnryyq()));
        ((TextView) (findViewById(R.id.kc))).setText(mContext.getString(R.string.bysj_kc) + MyUtils.getTYString(bean.getKch()));
        ((TextView) (findViewById(R.id.bycs))).setText(mContext.getString(R.string.bysj_bycs) + MyUtils.getTYString(bean.getBycs()));
        ((TextView) (findViewById(R.id.qsz))).setText(mContext.getString(R.string.bysj_qsz) + MyUtils.getTYString(bean.getQsz()));
    }
}
