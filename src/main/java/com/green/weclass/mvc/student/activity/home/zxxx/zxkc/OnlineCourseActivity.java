/*
 * Shows three online-course lists (incomplete, completed, expired) as pages of a ViewPager kept in
 * step with a CommonTabLayout, each page an OnlineCourseFragment created with a type string.
 * Shared-preference flags under the keys "OnlineCourseActivity0" to "OnlineCourseActivity2" record
 * whether a page has been loaded. They are reset to "0" on create and destroy, and set to "1" the
 * first time a page is selected by swipe or tab tap, which calls pageRestart on that fragment.
 * onResume reloads the visible page when the "TokenFailure" flag is "2".
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxkc;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.fragment.OnlineCourseFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线课程
 */
public class OnlineCourseActivity extends BaseActivity {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both icon arrays are indexed with the positions of online_course_array, so they need at
     * least as many entries as that string array has.
     */
    private int[] mIconUnselectIds = {R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,};
    private int[] mIconSelectIds = {R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,};
    private CommonTabLayout com_ctb;

    private ViewPager com_vp;
    private CusFragmentsPageAdapter viewPagerAdapter;
    private OnlineCourseFragment incompleteCourseFragment;
    private OnlineCourseFragment completedCourseFragment;
    private OnlineCourseFragment expireCourseFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView("在线课程");
        // every tab loads once on its first showing, the first time too
        for (int i = 0; i < 3; i++) {
            // Clears all three load flags so that each page loads again the first time it is
            // selected in this session.
            Preferences.setSharedPreferences(mContext, "OnlineCourseActivity" + i, "0");
        }

        String[] array = getResources().getStringArray(R.array.online_course_array);

        for (int i = 0; i < array.length; i++) {
            mTabEntities.add(new TabEntity(array[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);

        com_vp = (ViewPager) findViewById(R.id.com_vp);
        // The fragment order must match the tab title order, because the pager position and the
        // tab index are used as the same number.
        incompleteCourseFragment = new OnlineCourseFragment("incomplete");
        completedCourseFragment = new OnlineCourseFragment("completed");
        expireCourseFragment = new OnlineCourseFragment("expire");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(incompleteCourseFragment);
        fragmentList.add(completedCourseFragment);
        fragmentList.add(expireCourseFragment);
        viewPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragmentList);
        com_vp.setAdapter(viewPagerAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes.
                com_ctb.setCurrentTab(position);
                // Reloads only on the first selection: the flag goes from "0" to "1", so later
                // swipes to this page leave it alone.
                if ("0".equals(Preferences.getSharedPreferences(mContext, "OnlineCourseActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "OnlineCourseActivity" + position, "1");
                    ((OnlineCourseFragment) viewPagerAdapter.instantiateItem(com_vp, position)).pageRestart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, and that can also raise onPageSelected; whichever
                // check runs first sets the flag, so pageRestart runs at most once per page.
                com_vp.setCurrentItem(position);

                // Same first-selection check as in onPageSelected, covering selection by tab tap.
                if ("0".equals(Preferences.getSharedPreferences(mContext, "OnlineCourseActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "OnlineCourseActivity" + position, "1");
                    ((OnlineCourseFragment) viewPagerAdapter.instantiateItem(com_vp, position)).pageRestart();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //设置默认显示的tag页
        com_vp.setCurrentItem(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A "TokenFailure" value of "2" is reset to "0" and only the currently visible page is
        // reloaded.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            ((OnlineCourseFragment) viewPagerAdapter.instantiateItem(com_vp, com_ctb.getCurrentTab())).pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flags again on exit, so no page is left marked as loaded for the next launch.
        for(int i=0;i<3;i++){
            Preferences.setSharedPreferences(mContext, "OnlineCourseActivity"+i, "0");
        }
    }
}
