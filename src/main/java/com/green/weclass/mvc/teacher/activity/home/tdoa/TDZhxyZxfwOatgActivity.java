/*
 * Shows two TDZhxyZxfwOatgFragment pages, built with types 0 and 1, in a ViewPager kept in step
 * with a CommonTabLayout. Tapping a tab moves the pager, and swiping the pager moves the tab. The
 * shared-preference flags TDZhxyZxfwOatgActivity0 and TDZhxyZxfwOatgActivity1 are set to "0" when
 * the activity is created; the first time page 1 is shown its flag becomes "1" and that fragment's
 * pageRestart runs. onResume reloads the current page when TokenFailure is "2", and a returning
 * activity result reloads page 0 while resetting page 1's flag so it reloads on its next visit.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线服务
 *
 */
public class TDZhxyZxfwOatgActivity extends BaseActivity {
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both icon arrays need at least as many entries as wdgw_array, because initView indexes them
     * by tab position.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private TDZhxyZxfwOatgFragment noreadFragment;
    private TDZhxyZxfwOatgFragment readFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Resetting both flags on creation makes page 1 reload the first time it is shown in this
        // activity.
        Preferences.setSharedPreferences(mContext, "TDZhxyZxfwOatgActivity0", "0");
        Preferences.setSharedPreferences(mContext, "TDZhxyZxfwOatgActivity1", "0");

        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.oa_notif));
        Resources res = getResources();
        String[] tabStringArray = res.getStringArray(R.array.wdgw_array);
        for (int i = 0; i < tabStringArray.length; i++) {
            mTabEntities.add(new TabEntity(tabStringArray[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        //设置监听
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // com_vp is assigned further down, but this listener only fires on user taps,
                // after initView has finished.
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        com_vp = (ViewPager) findViewById(R.id.com_vp);
        // The second argument tells the two fragments apart; list order fixes page 0 and page 1.
        noreadFragment = new TDZhxyZxfwOatgFragment(mContext, 0);
        readFragment = new TDZhxyZxfwOatgFragment(mContext, 1);
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(noreadFragment);
        mFragments.add(readFragment);
        CusFragmentsPageAdapter mAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), mFragments);
        com_vp.setAdapter(mAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                com_ctb.setCurrentTab(position);
                // Page 1 restarts only while its flag is "0": on its first selection, or after
                // onActivityResult resets the flag.
                if (position == 1 && "0".equals(Preferences.getSharedPreferences(mContext, "TDZhxyZxfwOatgActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "TDZhxyZxfwOatgActivity" + position, "1");
                    ((TDZhxyZxfwOatgFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The activity always opens on page 0.
        com_vp.setCurrentItem(0);
    }


    //--------------------------------------------------------------------------------
    //相关回调
    //--------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            // The flag is cleared before reloading, so one token failure causes only one reload.
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // Only the page currently shown is restarted; the other tab reloads in its own way.
            if (com_ctb.getCurrentTab() == 0) {
                ((TDZhxyZxfwOatgFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                ((TDZhxyZxfwOatgFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when page 0 is current: page 0 reloads now and page 1's flag is cleared so it
        // reloads when next selected.
        if (com_ctb.getCurrentTab() == 0) {
            Preferences.setSharedPreferences(mContext, "TDZhxyZxfwOatgActivity1", "0");
            ((TDZhxyZxfwOatgFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
        }
    }
}
