/*
 * Shows four text fields for a ZhxyZnwxCgBean in one of three modes chosen by the TITLE extra. A
 * title equal to R.string.cgwpxz starts a new empty bean, a title equal to R.string.cgwpxq shows
 * the bean read-only, and any other title edits it. The save button, present in the new and edit
 * modes, runs saveData. saveData requires every field, copies the fields into the bean and returns
 * it to the caller in the BEAN result extra.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyZnwxCgBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.widget.Toast;

public class ZhxyZnwxCgAddActivity extends BaseActivity {

    @BindView(R.id.cgwpmc_ete)
    ExpandTvEt cgwpmcEte;
    @BindView(R.id.cgwpxh_ete)
    ExpandTvEt cgwpxhEte;
    @BindView(R.id.cgwpsl_ete)
    ExpandTvEt cgwpslEte;
    @BindView(R.id.cgbz_ete)
    ExpandTvEt cgbzEte;

    /**
     * Created fresh in the new mode and otherwise taken from the BEAN extra, which the other two
     * modes therefore require.
     */
    private ZhxyZnwxCgBean mBean;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        //设置标题名和功能按钮
        setTextView(getIntent().getStringExtra("TITLE"));
        if (!mContext.getString(R.string.cgwpxz).equals(getIntent().getStringExtra("TITLE"))){
            mBean = (ZhxyZnwxCgBean)getIntent().getSerializableExtra("BEAN");
            cgwpmcEte.setRightText(mBean.getWpmc());
            cgwpxhEte.setRightText(mBean.getWpxh());
            cgwpslEte.setRightText(mBean.getCgsl());
            cgbzEte.setRightText(mBean.getBz());
            // Read-only mode disables all four fields and shows no save button.
            if (mContext.getString(R.string.cgwpxq).equals(getIntent().getStringExtra("TITLE"))){
                cgwpmcEte.setRightEnable(false);
                cgwpxhEte.setRightEnable(false);
                cgwpslEte.setRightEnable(false);
                cgbzEte.setRightEnable(false);
            } else {
                titlebarTextRight.setVisibility(View.VISIBLE);
                titlebarTextRight.setText(getString(R.string.save));
                titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveData();
                    }
                });
            }
        } else {
            mBean = new ZhxyZnwxCgBean();
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText(getString(R.string.save));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }
    }

    private void saveData() {
        // Checks run in field order and stop at the first empty field, showing that field's own
        // toast; nothing is written to the bean until all four pass.
        if (TextUtils.isEmpty(cgwpmcEte.getRightText().toString())){
            Toast.makeText(getString(R.string.input_cgwpmc)).show();
            return;
        }
        if (TextUtils.isEmpty(cgwpxhEte.getRightText().toString())){
            Toast.makeText(getString(R.string.input_cgwpxh)).show();
            return;
        }
        if (TextUtils.isEmpty(cgwpslEte.getRightText().toString())){
            Toast.makeText(getString(R.string.input_cgwpsl)).show();
            return;
        }
        if (TextUtils.isEmpty(cgbzEte.getRightText().toString())){
            Toast.makeText(getString(R.string.input_cgbz)).show();
            return;
        }
        mBean.setWpmc(cgwpmcEte.getRightText().toString());
        mBean.setWpxh(cgwpxhEte.getRightText().toString());
        mBean.setCgsl(cgwpslEte.getRightText().toString());
        mBean.setBz(cgbzEte.getRightText().toString());

        // The whole bean, including any fields this screen does not show, goes back under BEAN
        // with RESULT_OK before the screen is removed.
        setResult(RESULT_OK,new Intent().putExtra("BEAN",mBean));
        mAppManager.removeActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_znwx_cg_add_layout;
    }
}
