/*
 * Shows six work-list fragments in a swipeable tab strip, using the OA fragment class when the
 * TYPE extra is "oa" and the other fragment class otherwise. Shared-preference keys
 * ZhxyZxfwWdgzActivity0 to ZhxyZxfwWdgzActivity5 act as per-tab flags: they are written as "0"
 * when the activity is created and when it is destroyed. The first tab select or page scroll at a
 * position flips its flag to "1" and calls pageRestart on the fragment at that position. onResume
 * reloads the current tab after the TokenFailure preference reads "2", and a result for request
 * code 1 reloads the first page.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment.ZhxyZxfwWdgzFragment;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment.ZhxyZxfwWdgzFragmentOA;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作
 *
 */

public class ZhxyZxfwWdgzActivity extends BaseActivity {

    private SlidingTabLayout wdgz_vp_stb;
    private ViewPager work_vp;
    private CusFragmentsPageAdapter viewPagerAdapter;

    /**
     * Replaced in baseSetContentView by the TYPE extra; a missing extra gives null, which every
     * "oa".equals check below treats like the non-OA type.
     */
    private String type = "zhxy";   // oa    我的工作的类型(oa为oa的我的工作  zhxy为我的工作)
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("TYPE");
        // Clears all six tab flags whatever values were left stored, so each tab is reloaded once
        // on its first visit in this activity instance.
        for (int i=0;i<6;i++){
            Preferences.setSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+i,"0");
        }
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_work_layout;
    }

    private void initView() {
        setTextView("我的工作");
        // The titles array goes to the adapter together with the six fragments, in page order.
        String[] titles = mContext.getResources().getStringArray(R.array.school_service_wdgz);
        wdgz_vp_stb = (SlidingTabLayout) findViewById(R.id.wdgz_vp_stb);
        work_vp = (ViewPager) findViewById(R.id.work_vp);
        List list = new ArrayList<>();

            // Builds pages in the order 0, 5, 1, 2, 3, 4: the fragment with argument "5" is
            // inserted right after "0", so page position 1 holds "5" and position 5 holds "4".
            for(int i =0;i<5;i++){
                if ("oa".equals(type)){
                    list.add(new ZhxyZxfwWdgzFragmentOA(""+i));
                    if (i==0){
                        list.add(new ZhxyZxfwWdgzFragmentOA("5"));
                    }
                }else {
                    list.add(new ZhxyZxfwWdgzFragment(""+i));
                    if (i==0){
                        list.add(new ZhxyZxfwWdgzFragment("5"));
                    }
                }

            }

        viewPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), list, titles);
        work_vp.setAdapter(viewPagerAdapter);
        wdgz_vp_stb.setViewPager(work_vp);
        wdgz_vp_stb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Whichever of this listener and the scroll listener below reaches a position
                // first flips its flag, so that page is reloaded once, by only one of them, until
                // the flags are reset.
                if ("0".equals(Preferences.getSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+position))){
                    Preferences.setSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+position,"1");
                    if ("oa".equals(type)){
                        ((ZhxyZxfwWdgzFragmentOA) viewPagerAdapter.instantiateItem(work_vp, position)).pageRestart(0);
                    }else {
                        ((ZhxyZxfwWdgzFragment)viewPagerAdapter.instantiateItem(work_vp, position)).pageRestart(0);
                    }

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        work_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a swipe with the first visible page's
                // index; the flag limits the reload to the first call for that position, and this
                // path calls the no-argument pageRestart instead of pageRestart(0).
                if ("0".equals(Preferences.getSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+position))){
                    Preferences.setSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+position,"1");
                    if ("oa".equals(type)){
                        ((ZhxyZxfwWdgzFragmentOA) viewPagerAdapter.instantiateItem(work_vp, position)).pageRestart();
                    }else {
                        ((ZhxyZxfwWdgzFragment)viewPagerAdapter.instantiateItem(work_vp, position)).pageRestart();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // TokenFailure "2" is consumed here by writing "0" back, then the fragment at the strip's
        // current tab is reloaded.
        if ("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            if ("oa".equals(type)){
                ((ZhxyZxfwWdgzFragmentOA) viewPagerAdapter.instantiateItem(work_vp, wdgz_vp_stb.getCurrentTab())).pageRestart();
            }else {
                ((ZhxyZxfwWdgzFragment)viewPagerAdapter.instantiateItem(work_vp, wdgz_vp_stb.getCurrentTab())).pageRestart();
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the six flags so the next opening of the screen starts with every tab unvisited.
        for (int i=0;i<6;i++){
            Preferences.setSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+i,"0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads position 0, the fragment built with argument "0", whichever tab
        // is showing.
        if (1 == requestCode){
            if ("oa".equals(type)){
                ((ZhxyZxfwWdgzFragmentOA) viewPagerAdapter.instantiateItem(work_vp, 0)).pageRestart();
            }else {
                ((ZhxyZxfwWdgzFragment)viewPagerAdapter.instantiateItem(work_vp, 0)).pageRestart();
            }

        }
    }
}
