/*
 * Shows a screen with the standard title bar hidden and a back icon made visible, which closes the
 * screen on tap. onResume only resets the "TokenFailure" preference from "2" to "0" and reloads
 * nothing.
 */
package com.green.weclass.mvc.student.activity.zxjl;

import android.os.Bundle;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.Preferences;

public class WcMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.a_wcmian;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        hideTitlebar();
        // The back icon is made visible by code here because the title bar that normally holds
        // navigation is hidden.
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            mAppManager.removeActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            // Only clears the flag; unlike the other chat screens, nothing is re-requested here.
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");

        }

    }

}
