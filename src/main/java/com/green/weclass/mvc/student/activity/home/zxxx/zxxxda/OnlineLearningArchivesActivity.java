/*
 * Shows two pages of OnlineTestArchivesFragment, built with "1" and "2", in a ViewPager kept in
 * step with a CommonTabLayout. Picking a tab moves the pager, and swiping the pager selects the
 * matching tab. Tab titles come from online_learning_array. On resume, a "TokenFailure" preference
 * of "2" is reset to "0" and the fragment on the current tab is reloaded through pageRestart.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxxxda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.fragment.OnlineTestArchivesFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线学习档案模块
 */
public class OnlineLearningArchivesActivity extends BaseActivity {

    private CommonTabLayout com_ctb;
    private ViewPager com_vp;

    private OnlineTestArchivesFragment mLearningCourseFragment;
    private OnlineTestArchivesFragment mOnlineTestFragment;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both icon arrays have two entries and initView indexes them by title position, so
     * online_learning_array may hold at most two titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setTextView("在线学习档案");
        String[] courseName = getResources().getStringArray(R.array.online_learning_array);
        // Tab i takes title i and icon i, so the tab order follows the resource array.
        for (int i = 0; i < courseName.length; i++) {
            mTabEntities.add(new TabEntity(courseName[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        com_vp = (ViewPager) findViewById(R.id.com_vp);
        // The constructor argument is the only difference between the two pages. List order makes
        // "1" page 0 and "2" page 1, matching tabs 0 and 1.
        mLearningCourseFragment = new OnlineTestArchivesFragment("1");
        mOnlineTestFragment = new OnlineTestArchivesFragment("2");
        List<Fragment> mList = new ArrayList<>();
        mList.add(mLearningCourseFragment);
        mList.add(mOnlineTestFragment);
        CusFragmentsPageAdapter mAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), mList);
        com_vp.setAdapter(mAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This keeps the tab bar in step when the user swipes instead of tapping a tab.
                com_ctb.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pager opens on the first page.
        com_vp.setCurrentItem(0);
    }

    //token失效标记为"2"时重新加载当前页
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is compared as text and reset before the reload, so each time it is set to "2"
        // it triggers one reload.
        if("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            // The fragment at the current tab position is taken from the pager adapter. Only
            // positions 0 and 1 are handled, which matches the two pages.
            if (com_ctb.getCurrentTab() == 0) {
                ((OnlineTestArchivesFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            }else if (com_ctb.getCurrentTab() == 1) {
                ((OnlineTestArchivesFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }
}
