/*
 * Hosts the school-card screen as one fragment in content_frame, with the base title bar hidden.
 * The fragment class depends on MyUtils.getPackageType: 22 or 12 selects
 * SchoolCardScrollableFragmentHN, any other value SchoolCardScrollableFragment. The fragment is
 * added once on creation and replaced by a fresh instance on resume whenever the TokenFailure
 * preference reads "2".
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.SchoolCardScrollableFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.SchoolCardScrollableFragmentHN;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

/**
 * 校园卡界面
 * 包类型 22 与 12 使用单独的校园卡界面
 */
public class ScrollableInsideFragmentActivity extends BaseActivity {

    /**
     * Explicit Intent for starting this screen.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, ScrollableInsideFragmentActivity.class);
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The base title bar is hidden on this screen.
        baseTitlebarRl.setVisibility(View.GONE);
        //set up the fragment
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            // Adds only when content_frame is empty; after recreation the fragment manager has
            // already restored the earlier fragment, and adding again would stack a second one.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.content_frame,
                            MyUtils.getPackageType(mContext) == 22
                                    || MyUtils.getPackageType(mContext) == 12
                                    ? SchoolCardScrollableFragmentHN.newInstance() : SchoolCardScrollableFragment.newInstance()).
                    commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // token 失效后重新加载校园卡界面
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            // The flag is set to "0" before the replace so the reload runs once per failure: a
            // resume that reads "2" rebuilds the fragment, and the next resume reads "0" and
            // leaves it alone.
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.content_frame,
                            MyUtils.getPackageType(mContext) == 22
                                    || MyUtils.getPackageType(mContext) == 12
                                    ? SchoolCardScrollableFragmentHN.newInstance() : SchoolCardScrollableFragment.newInstance()).
                    commit();
        }
    }

    /**
     * Layout that must provide the content_frame container.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_scrollable_inside_fragment;
    }

}
