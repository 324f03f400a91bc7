/*
 * Shows the electronic homework screen as two pages: a CommonTabLayout and a ViewPager kept in
 * step by listeners in both directions. Each page is a CompletedHomeworkFragment, built with "0"
 * for the first page and "1" for the second. onResume checks a "TokenFailure" shared preference
 * and, when it is "2", clears it and restarts paging on the fragment under the current tab.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.dzzy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.fragment.CompletedHomeworkFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子作业
 */
public class ElectronicWorkActivity extends BaseActivity {

    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private ArrayList<CustomTabEntity> mTabEntities = new
            ArrayList<>();
    /**
     * Only two icon pairs exist, so R.array.electronic_array may hold at most two titles or the
     * loop indexes past them.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private CompletedHomeworkFragment notCompletedFragment;
    private CompletedHomeworkFragment completedHomeworkFragment;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView("电子作业");
        String[] quxking = getResources().getStringArray(R.array.electronic_array);
        for (int i = 0; i < quxking.length; i++) {
            mTabEntities.add(new TabEntity(quxking[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //设置ctb
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // com_vp is assigned further down; this callback only runs on a tab tap after
                // initView has finished.
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //设置viewpage
        com_vp = (ViewPager) findViewById(R.id.com_vp);
        // The string argument is the only difference between the two pages: "0" for the first
        // page, "1" for the second.
        notCompletedFragment = new CompletedHomeworkFragment("0");
        completedHomeworkFragment = new CompletedHomeworkFragment("1");
        List<Fragment> list = new ArrayList<>();
        list.add(notCompletedFragment);
        list.add(completedHomeworkFragment);
        CusFragmentsPageAdapter adapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), list);
        com_vp.setAdapter(adapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator when the page is changed by swiping.
                com_ctb.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page.
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before the restart, so each "2" triggers a single restart.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // Fetches the fragment at the current tab's index through the pager adapter and
            // restarts its paging.
            if (com_ctb.getCurrentTab() == 0) {
                ((CompletedHomeworkFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else {
                ((CompletedHomeworkFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }


    @Override
    public int getLayoutId() {
        // Layout that supplies com_ctb and com_vp.
        return R.layout.activity_ctb_vp_layout;
    }
}
