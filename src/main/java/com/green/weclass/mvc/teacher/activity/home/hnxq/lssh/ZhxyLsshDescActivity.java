/*
 * Shows one stay request, passed in as a serialized ZhxyLssqBean under BEAN, and offers review
 * when it is pending. The title-bar button opens ZhxyLsshEditActivity with this request's single
 * ID. A RESULT_OK from there is passed back up and this page closes, so the list page sees
 * RESULT_OK for its request code 6 and refreshes.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lssh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.ZhxyLssqBean;
import com.green.weclass.mvc.teacher.bean.ZhxyGdztBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.DateUtil;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZhxyLsshDescActivity extends BaseActivity {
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
    private ZhxyLssqBean mBean;
    private List<ZhxyGdztBean> buslist = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Title and bean both come from the caller's intent extras; mBean must be set before any
        // of the field reads below.
        setTextView(getIntent().getStringExtra("TITLE"));

        mBean = (ZhxyLssqBean) getIntent().getSerializableExtra("BEAN");

        titlebarTextRight.setText(getString(R.string.hn_btn_verify));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one ID with no trailing comma, unlike the comma-joined string from the
                // list page; both use the same ID key.
                startActivityForResult(new Intent(ZhxyLsshDescActivity.this, ZhxyLsshEditActivity.class)
                        .putExtra("TITLE", getString(R.string.hn_shyj))
                        .putExtra("ID", mBean.getId()), 6);

            }
        });

        // The verify button is shown only for pending requests; any other status shows the
        // reviewer's opinion from getBzryj instead.
        if ("待审核".equals(mBean.getShzt())) {
            titlebarTextRight.setVisibility(View.VISIBLE);
        } else {
            sh_bz_ett.setRightText(mBean.getBzryj());
        }

        xsbhEtt.setRightText(mBean.getXsbh());
        xmEtt.setRightText(mBean.getXm());
        bj_etv.setRightText(mBean.getBjmc());
        ss_etv.setRightText(mBean.getSsmc());

        setDate(mBean.getLsksrq(), mBean.getLsjsrq());

        bzEtt.setRightText(mBean.getBz());
        sh_zt_ett.setRightText(mBean.getShzt());
    }

    /**
     * Each non-empty date is parsed as yyyy-MM-dd and shown with its weekday appended after two
     * spaces. The night count appears only when both dates are non-empty, so ks and js are both
     * parsed whenever it is computed; otherwise the label is hidden.
     */
    private void setDate(CharSequence ksrq, CharSequence jsrq) {
        Date ks = null, js = null;

        if (!TextUtils.isEmpty(ksrq)) {
            ks = DateUtil.parse(ksrq.toString(), "yyyy-MM-dd");

            lsksrqEtt.setRightText(ksrq + "  " + MyUtils.getWeekOfDate(ks));
        }

        if (!TextUtils.isEmpty(jsrq)) {
            js = DateUtil.parse(jsrq.toString(), "yyyy-MM-dd");

            lsjsrqEtt.setRightText(jsrq + "  " + MyUtils.getWeekOfDate(js));
        }

        if (!TextUtils.isEmpty(ksrq) && !TextUtils.isEmpty(jsrq)) {
            lsts_tv.setVisibility(View.VISIBLE);

            // The count comes straight from MyUtils.differentDaysByMillisecond on the two parsed
            // dates and is shown without adjustment.
            int days = MyUtils.differentDaysByMillisecond(ks, js);

            lsts_tv.setText("共" + days + "晚不留宿");
        } else {
            lsts_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, whatever the request code, is relayed to the caller and closes this page,
        // since the review has been submitted.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);

            mAppManager.removeActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_lssh_desc_layout;
    }
}
