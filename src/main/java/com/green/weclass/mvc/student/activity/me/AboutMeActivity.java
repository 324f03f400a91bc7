/*
 * Shows the static about-us screen: its content comes entirely from the layout, and the title bar
 * text is set on creation.
 */
package com.green.weclass.mvc.student.activity.me;

import android.os.Bundle;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;

// 关于我们Activity
public class AboutMeActivity extends BaseActivity {

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("关于我们");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_about;
    }
}
