/*
 * Shows two list pages, built from ZhxyZnwxFragment with types "0" and "1", under a two-tab bar,
 * and keeps the tab and pager in step in both directions. The second page is refreshed the first
 * time it is selected, tracked by shared-preference flags that are reset to "0" each time the
 * screen is set up. onResume refreshes whichever page is current when the TokenFailure preference
 * reads "2", then resets that preference.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.hnxq.fragment.ZhxyZnwxFragment;
import com.green.weclass.other.cusView.NoScrollViewPager;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyZnwxActivity extends BaseActivity {

    private CommonTabLayout com_ctb;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Icons are indexed by tab position, so R.array.znwx_array may hold at most two titles; a
     * third title would run past these arrays.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private NoScrollViewPager com_vp;

    private ZhxyZnwxFragment zhxyZnwxFragmentD,zhxyZnwxFragmentY;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Both flags start at "0", so page 1 reloads on its first selection within this screen
        // instance.
        Preferences.setSharedPreferences(mContext,"ZhxyZnwxActivity0","0");
        Preferences.setSharedPreferences(mContext,"ZhxyZnwxActivity1","0");
        initView();
    }

    private void initView() {

        //设置标题名和功能按钮
        setTextView("工单处理");

        String[] yftitles = getResources().getStringArray(R.array.znwx_array);
        for (int i = 0; i < yftitles.length; i++) {
            mTabEntities.add(new TabEntity(yftitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        com_ctb = (CommonTabLayout)findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // Tab taps drive the pager here, and onPageSelected sets the tab back, so a change on
        // either side keeps both in step.
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        com_vp = (NoScrollViewPager)findViewById(R.id.com_vp);
        com_vp.setNoScroll(true);
        zhxyZnwxFragmentD = new ZhxyZnwxFragment(mContext, "0");
        zhxyZnwxFragmentY = new ZhxyZnwxFragment(mContext, "1");
        List<Fragment> listFragments = new ArrayList<>();
        listFragments.add(zhxyZnwxFragmentD);
        listFragments.add(zhxyZnwxFragmentY);
        CusFragmentsPageAdapter rchLookAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), listFragments);
        com_vp.setAdapter(rchLookAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                com_ctb.setCurrentTab(position);
                // Only page 1 is refreshed here: flag "0" becomes "1" so later selections skip the
                // refresh, and the fragment is fetched through the adapter's instantiateItem and
                // told to pageRestart.
                if (position == 1){
                    if ("0".equals(Preferences.getSharedPreferences(mContext,"ZhxyZnwxActivity"+position))){
                        Preferences.setSharedPreferences(mContext,"ZhxyZnwxActivity"+position,"1");
                        ((ZhxyZnwxFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is shown first, and onPageSelected does nothing extra for page 0.
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When TokenFailure reads "2", it is reset to "0" and only the page under the current tab
        // is restarted.
        if ("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            if (com_ctb.getCurrentTab()==0){
                ((ZhxyZnwxFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else if (com_ctb.getCurrentTab()==1){
                ((ZhxyZnwxFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }
}
