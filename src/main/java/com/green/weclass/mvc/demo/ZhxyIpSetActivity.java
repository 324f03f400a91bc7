/*
 * Settings screen for five service base addresses: zhxy, gloa, tdoa, xg and hq. Each row shows the
 * current URLUtils value, and its button opens ZhxyAllIpActivity with that service's type token.
 * onActivityResult writes the chosen address and account into URLUtils static fields and shared
 * preferences for the row in ipType, then calls URLUtils.setBaseconfig. Once any pick succeeds,
 * leaving the screen reports RESULT_OK to the caller.
 */
package com.green.weclass.mvc.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.IPSetBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

public class ZhxyIpSetActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhxy_ip_setting;
    }

    /**
     * Bound by ButterKnife to rows in activity_zhxy_ip_setting.
     */
    @BindView(R.id.ip_zhxy_ete)
    ExpandTvEt ip_zhxy_ete;
    @BindView(R.id.ip_gloa_ete)
    ExpandTvEt ip_gloa_ete;
    @BindView(R.id.ip_tdoa_ete)
    ExpandTvEt ip_tdoa_ete;
    @BindView(R.id.ip_xg_ete)
    ExpandTvEt ip_xg_ete;
    @BindView(R.id.ip_hq_ete)
    ExpandTvEt ip_hq_ete;

    /**
     * Row that launched the picker: 0 zhxy, 1 gloa, 2 tdoa, 3 xg, 4 hq. All five use request code
     * 1, so only this field tells their results apart.
     */
    private int ipType = 0;
    /**
     * Set once any picker returns RESULT_OK; goBack then reports RESULT_OK to the caller.
     */
    private boolean isEdit;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getIntent().getStringExtra("TITLE"));
        // The right title button confirms by leaving the screen through the same path as back.
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("确定");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        ip_zhxy_ete.setRightText(URLUtils.ZHXY_BASE_IP);
        ip_zhxy_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipType = 0;
                // The TYPE token must appear in a picked entry's xmlx, or the picker refuses that
                // entry.
                startActivityForResult(new Intent(ZhxyIpSetActivity.this, ZhxyAllIpActivity.class).putExtra("TITLE", "选择IP地址").putExtra("TYPE", "zhxy"), 1);
            }
        });

        ip_gloa_ete.setRightText(URLUtils.GLOA_BASE_IP);
        ip_gloa_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipType = 1;
                startActivityForResult(new Intent(ZhxyIpSetActivity.this, ZhxyAllIpActivity.class).putExtra("TITLE", "选择IP地址").putExtra("TYPE", "gloa"), 1);
            }
        });

        ip_tdoa_ete.setRightText(URLUtils.TDOA_BASE_IP);
        ip_tdoa_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipType = 2;
                startActivityForResult(new Intent(ZhxyIpSetActivity.this, ZhxyAllIpActivity.class).putExtra("TITLE", "选择IP地址").putExtra("TYPE", "tdoa"), 1);
            }
        });

        ip_xg_ete.setRightText(URLUtils.GLXG_BASE_IP);
        ip_xg_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipType = 3;
                startActivityForResult(new Intent(ZhxyIpSetActivity.this, ZhxyAllIpActivity.class).putExtra("TITLE", "选择IP地址").putExtra("TYPE", "xg"), 1);
            }
        });

        ip_hq_ete.setRightText(URLUtils.HQ_BASE_IP);
        ip_hq_ete.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipType = 4;
                startActivityForResult(new Intent(ZhxyIpSetActivity.this, ZhxyAllIpActivity.class).putExtra("TITLE", "选择IP地址").putExtra("TYPE", "hq"), 1);
            }
        });

        // This code makes the gloa, tdoa and hq rows visible only for package type 24; the xg
        // row's visibility is not touched.
        if (MyUtils.getPackageType(mContext) == 24){
            ip_gloa_ete.setVisibility(View.VISIBLE);
            ip_tdoa_ete.setVisibility(View.VISIBLE);
            ip_hq_ete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is caught so that leaving goes through goBack and sets the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Both branches close the screen; only after an edit is RESULT_OK set first.
        if (isEdit) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        } else mAppManager.removeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; on RESULT_OK the picker always supplies an intent
        // holding "BEAN".
        if (resultCode == RESULT_OK) {
            isEdit = true;
            IPSetBean bean = (IPSetBean) data.getSerializableExtra("BEAN");
            String[] zhhs = null;
            // Package type 24 takes the account from jszh, and other types take it from xszh. The
            // value holds a name and a password joined by '*'; a missing password is taken as empty.
            // For example, "name*pass" gives ["name", "pass"].
            if (MyUtils.getPackageType(mContext) == 24) zhhs = bean.getJszh().split("\\*");
            else zhhs = bean.getXszh().split("\\*");
            // An empty account string splits to [""], which becomes ["", ""].
            if (zhhs.length < 2) zhhs = new String[]{zhhs.length > 0 ? zhhs[0] : "", ""};
            // Choosing a zhxy address also points GLKQ, GLKQ_DSJ and GLJF at the same address.
            if (ipType == 0) {
                ip_zhxy_ete.setRightText(bean.getIpName());

                URLUtils.ZHXY_BASE_IP = bean.getIpName();

                URLUtils.GLKQ_BASE_IP = bean.getIpName();

                URLUtils.GLKQ_BASE_DSJ_IP = bean.getIpName();

                URLUtils.GLJF_BASE_IP = bean.getIpName();

                // The address and both account parts are also stored in shared preferences under
                // this row's keys.
                Preferences.setSharedPreferences(mContext, "ZHXY_IP", bean.getIpName());

                Preferences.setSharedPreferences(mContext, "demo_zhxy_user_name", zhhs[0]);

                Preferences.setSharedPreferences(mContext, "demo_zhxy_user_password", zhhs[1]);
            } else if (ipType == 1) {
                ip_gloa_ete.setRightText(bean.getIpName());

                URLUtils.GLOA_BASE_IP = bean.getIpName();

                // For gloa, and for tdoa below, the entry's oadz becomes the service's ZHXY-side
                // address and is stored as well.
                URLUtils.GLOA_ZHXY_BASE_IP = bean.getOadz();

                Preferences.setSharedPreferences(mContext, "GLOA_IP", bean.getIpName());

                Preferences.setSharedPreferences(mContext, "GLOA_ZHXY_IP", bean.getOadz());

                Preferences.setSharedPreferences(mContext, "gloa_user_name", zhhs[0]);

                Preferences.setSharedPreferences(mContext, "gloa_user_password", zhhs[1]);
            } else if (ipType == 2) {
                ip_tdoa_ete.setRightText(bean.getIpName());

                URLUtils.TDOA_BASE_IP = bean.getIpName();

                URLUtils.TDOA_ZHXY_BASE_IP = bean.getOadz();

                Preferences.setSharedPreferences(mContext, "TDOA_IP", bean.getIpName());

                Preferences.setSharedPreferences(mContext, "TDOA_ZHXY_IP", bean.getOadz());

                Preferences.setSharedPreferences(mContext, "tdoa_user_name", zhhs[0]);

                Preferences.setSharedPreferences(mContext, "tdoa_user_password", zhhs[1]);
            } else if (ipType == 3) {
                ip_xg_ete.setRightText(bean.getIpName());

                URLUtils.GLXG_BASE_IP = bean.getIpName();

                Preferences.setSharedPreferences(mContext, "GLXG_IP", bean.getIpName());

                Preferences.setSharedPreferences(mContext, "xg_user_name", zhhs[0]);

                Preferences.setSharedPreferences(mContext, "xg_user_password", zhhs[1]);
            } else if (ipType == 4) {
                ip_hq_ete.setRightText(bean.getIpName());

                URLUtils.HQ_BASE_IP = bean.getIpName();

                Preferences.setSharedPreferences(mContext, "HQ_IP", bean.getIpName());

                Preferences.setSharedPreferences(mContext, "hq_user_name", zhhs[0]);

                Preferences.setSharedPreferences(mContext, "hq_user_password", zhhs[1]);
            }
            // Runs after the static fields change, so it sees the new addresses; it is not called
            // when the picker was cancelled.
            URLUtils.setBaseconfig();
        }
    }
}
