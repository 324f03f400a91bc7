/*
 * Offers two settings rows: the IP settings screen, opened for a result, and a list screen. Any
 * RESULT_OK coming back marks the settings as edited, and leaving through the title bar's left
 * button forwards RESULT_OK to the caller.
 */
package com.green.weclass.mvc.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;

/**
 * Description:<APP系统配置-选择Activity><br>
 */
public class SysSetActivity extends BaseActivity {

    @BindView(R.id.ip_set_tv)
    TextView ip_set_tv; //IP设置
    @BindView(R.id.xsal_zs_tv)
    TextView xsal_zs_tv; //案例展示
    private boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_set;
    }

    @Override
    public void baseSetContentView(Bundle arg0) {
        setTextView("系统配置");

        ip_set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the only request started here, so onActivityResult does not
                // check it.
                startActivityForResult(new Intent(SysSetActivity.this, ZhxyIpSetActivity.class).
                        putExtra("TITLE", getString(R.string.ip_set)), 1);
            }
        });

        xsal_zs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SysSetActivity.this, XsalLbActivity.class).
                        putExtra("TITLE", getString(R.string.xsal_zs)));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once set, isEdit stays true for the life of the activity, even if a later result is
        // cancelled.
        if (resultCode == RESULT_OK) {
            isEdit = true;//配置修改标识，返回时通知上一级
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left view is handled here; without an edit no result is set, so the
        // caller gets the default result.
        if (v.getId() == R.id.titlebar_left) {
            if (isEdit) {
                setResult(RESULT_OK);
            }
            mAppManager.removeActivity();
        }
    }

}
