/*
 * Shows one facility-feedback record read-only. The record arrives as a serialized SsfkBean under
 * the "BEAN" intent extra, and its fields are copied into labelled rows and a text view. Its
 * pictures are laid out by PictrueUtils in the non-editable mode. The status code picks both the
 * status label and its colour, and tapping a picture opens PreviewPicActivity with only that
 * picture's position.
 */
package com.green.weclass.mvc.student.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.bean.SsfkBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;

/**
 * @description: 宿舍设施反馈详情页面
 */
public class ZhxySsfkDescActivity extends BaseActivity {

    @BindView(R.id.ssmc_ett)
    ExpandTvTv ssmc_ett;
    @BindView(R.id.sspt_tvtv)
    ExpandTvTv sspt_tvtv;
    @BindView(R.id.create_time_ett)
    ExpandTvTv submit_time_ett;
    @BindView(R.id.update_time_ett)
    ExpandTvTv update_time_ett;
    @BindView(R.id.status_ett)
    ExpandTvTv status_ett;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;

    /**
     * Created in initView only when a bean was passed, so it stays null otherwise.
     */
    private PictrueUtils mPictrueUtils;
    private SsfkBean mSsfkBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ssfk_desc;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getString(R.string.ssfk_desc));
        // A missing extra yields null, which leaves every row as laid out and creates no picture
        // helper.
        mSsfkBean = (SsfkBean) getIntent().getSerializableExtra("BEAN");
        initView();
    }

    private void initView() {
        if (mSsfkBean != null) {
            ssmc_ett.setRightText(mSsfkBean.getSsmc());
            sspt_tvtv.setRightText(mSsfkBean.getPtzt());
            desc_tv.setText(mSsfkBean.getRemark());

            // Status "0", "1" and "2" set the submitted, confirmed and processed labels in red,
            // green and orange. Any other value, or null, leaves the status row untouched, and
            // calling equals on the literal avoids a null check.
            String status = mSsfkBean.getStatus();
            if ("0".equals(status)) {
                status_ett.setRightText("已提交");
                status_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
            } else if ("1".equals(status)) {
                status_ett.setRightText("已确认");
                status_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
            } else if ("2".equals(status)) {
                status_ett.setRightText("已处理");
                status_ett.setRightTextColor(MyUtils.getColor(mContext, R.color.font_orange));
            }

            submit_time_ett.setRightText(mSsfkBean.getCreate_time());
            update_time_ett.setRightText(mSsfkBean.getUpdate_tiem());
            mPictrueUtils = new PictrueUtils( mContext, fj_rv, pictrueOnListener);
            // The first argument is false here, while the edit screen passes true. The width is
            // the screen width less the 24dp margin, so a 1080 px screen at 3x density gives 1080
            // - 72 = 1008 px.
            mPictrueUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mSsfkBean.getTp());
        }
    }


    /*附件管理的点击回调*/
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        // Adding pictures does nothing on this read-only page.
        @Override
        public void addPicture() {
        }

        @Override
        public void clickPicture(int position) {
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
