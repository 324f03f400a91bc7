/*
 * Payment-done screen: it sets the title and shows the caller's "TYPE" string extra as the
 * right-hand text of the bound jyjeEte row; getStringExtra gives null when that extra is absent.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.os.Bundle;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxyZfwcActivity extends BaseActivity {

    @BindView(R.id.jyje_ete)
    ExpandTvTv jyjeEte;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

        setTextView(R.string.zfzx);
        jyjeEte.setRightText(getIntent().getStringExtra("TYPE"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zfwc_layout;
    }
}
