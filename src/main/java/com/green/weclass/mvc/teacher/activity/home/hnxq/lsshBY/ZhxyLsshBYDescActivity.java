/*
 * Shows one stay application passed in the BEAN extra: its fields, status, reviewer remark, and
 * the number of nights worked out from its dates. The title-bar review button becomes visible only
 * when the status waits at the level named in the TYPE extra. That button opens the review screen
 * for this single id with request code 6. When that screen returns RESULT_OK, this screen sets
 * RESULT_OK itself and closes, so the list that opened it reloads.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.ZhxyLssqBYBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.DateUtil;
import com.green.weclass.other.utils.MyUtils;

import java.util.Date;

public class ZhxyLsshBYDescActivity extends BaseActivity {

    /**
     * These fields are assigned by ZhxyLsshBYDescActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.xsbh_ett)
    ExpandTvTv xsbhEtt;
    @BindView(R.id.xm_ett)
    ExpandTvTv xmEtt;
    @BindView(R.id.bj_etv)
    ExpandTvTv bj_etv;
    @BindView(R.id.ss_etv)
    ExpandTvTv ss_etv;
    @BindView(R.id.lsksrq_ett)
    ExpandTvTv lsksrqEtt;
    @BindView(R.id.lsjsrq_ett)
    ExpandTvTv lsjsrqEtt;
    @BindView(R.id.lsts_tv)
    TextView lsts_tv;
    @BindView(R.id.bz_ett)
    ExpandTvTv bzEtt;
    @BindView(R.id.sh_zt_ett)
    ExpandTvTv sh_zt_ett;
    @BindView(R.id.sh_bz_ett)
    ExpandTvTv sh_bz_ett;
    @BindView(R.id.shzt_rv)
    RecyclerView shztRv;

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_lssh_desc_layout;
    }

    private ZhxyLssqBYBean mBean;
    private String title;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getIntent().getStringExtra("TITLE"));

        // Both the BEAN and TYPE extras are expected here, since mBean and title are used below
        // without null checks.
        mBean = (ZhxyLssqBYBean) getIntent().getSerializableExtra("BEAN");
        title = getIntent().getStringExtra("TYPE");
        titlebarTextRight.setText(getString(R.string.hn_btn_verify));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZhxyLsshBYDescActivity.this, ZhxyLsshBYEditActivity.class)
                        .putExtra("TITLE", getString(R.string.hn_shyj))
                        .putExtra("TYPE", title)
                        .putExtra("ID", mBean.getId()), 6);
            }
        });
        xsbhEtt.setRightText(mBean.getXsbh());
        xmEtt.setRightText(mBean.getXm());
        bj_etv.setRightText(mBean.getStuinfo());
        ss_etv.setRightText(mBean.getBedinfo());
        setDate(mBean.getStartdate(), mBean.getEnddate());
        bzEtt.setRightText(mBean.getStayresason());

        // Same mapping as the list adapter: 10, 35 and 90 show orange and reveal the review button
        // only for the matching level in the title; negative codes show red, and anything else
        // shows green.
        if ("10".equals(mBean.getStatus())) {
            sh_zt_ett.setRightText("待班主任审核");
            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));

            if (title.contains("班主任")) {
                titlebarTextRight.setVisibility(View.VISIBLE);
            }
        } else if ("-10".equals(mBean.getStatus())) {

            sh_zt_ett.setRightText("班主任驳回");

            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
        } else if ("35".equals(mBean.getStatus())) {
            sh_zt_ett.setRightText("待院系审核");

            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
            if (title.contains("系部")) {
                titlebarTextRight.setVisibility(View.VISIBLE);
            }
        } else if ("-35".equals(mBean.getStatus())) {
            sh_zt_ett.setRightText("院系审核驳回");

            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
        } else if ("90".equals(mBean.getStatus())) {

            sh_zt_ett.setRightText("待学校审核");
            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
            if (title.contains("学生处")) {
                titlebarTextRight.setVisibility(View.VISIBLE);
            }
        } else if ("-90".equals(mBean.getStatus())) {

            sh_zt_ett.setRightText("学校审核驳回");

            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
        } else {
            sh_zt_ett.setRightText("审核通过");
            sh_zt_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
        }
        sh_bz_ett.setRightText(mBean.getApproveopinion());

        bzEtt.setLeftText("留宿原因：");
        lsksrqEtt.setLeftText("留宿开始日期：");
        lsjsrqEtt.setLeftText("留宿结束日期：");

    }

    /**
     * Each non-empty date is parsed as yyyy-MM-dd and shown with its weekday after two spaces.
     */
    private void setDate(CharSequence lsksrq, CharSequence lsjsrq) {
        Date date1 = null, date2 = null;
        if (!TextUtils.isEmpty(lsksrq)) {
            date1 = DateUtil.parse(lsksrq.toString(), "yyyy-MM-dd");
            lsksrqEtt.setRightText(lsksrq + "  " + MyUtils.getWeekOfDate(date1));
        }
        if (!TextUtils.isEmpty(lsjsrq)) {
            date2 = DateUtil.parse(lsjsrq.toString(), "yyyy-MM-dd");
            lsjsrqEtt.setRightText(lsjsrq + "  " + MyUtils.getWeekOfDate(date2));
        }
        // The night count uses both parsed dates, so it appears only when both strings are
        // non-empty and is hidden otherwise.
        if (!TextUtils.isEmpty(lsksrq) && !TextUtils.isEmpty(lsjsrq)) {
            lsts_tv.setVisibility(View.VISIBLE);
            lsts_tv.setText("共" + MyUtils.differentDaysByMillisecond(date1, date2) + "晚留宿");
        } else
            lsts_tv.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, is passed back before this screen is removed
        // through mAppManager.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }
}
