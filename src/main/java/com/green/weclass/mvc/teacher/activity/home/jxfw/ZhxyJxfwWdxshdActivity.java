/*
 * Shows a three-tab screen where a tab strip and a swipeable pager stay in step, each page being a
 * ZhxyJxfwWdxshdFragment built with its index as a string. A shared-preference flag per tab, keyed
 * by "ZhxyJxfwWdxshdActivity" plus the index, holds "0" until that tab has been selected and "1"
 * after. On the first selection the flag flips and that tab's fragment is told to reload through
 * pageRestart. onResume also reloads the current tab once when the "TokenFailure" preference reads
 * "2".
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.jxfw.fragment.ZhxyJxfwWdxshdFragment;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the tab strip and pager; the adapter is kept so later callbacks can reach the fragment at
 * a given position.
 */
public class ZhxyJxfwWdxshdActivity extends BaseActivity {
    private CusFragmentsPageAdapter viewPagerAdapter;

    private CommonTabLayout com_ctb;
    private ViewPager com_vp;

    /**
     * Filled once in initView, one entry per title in the string array.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //未选中icon
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    //选中icon
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Every tab loads on its first showing, as onDestroy leaves them for the next opening.
        for (int i = 0; i < 3; i++) {
            Preferences.setSharedPreferences(mContext, "ZhxyJxfwWdxshdActivity" + i, "0");
        }
        initView();
    }

    private void initView(){
        setTextView("我的学术活动");
        String[] tabs = getResources().getStringArray(R.array.my_academic_array);
        for (int i = 0; i < tabs.length; i++) {
            // Tab position indexes both icon arrays, which hold three entries each, matching the
            // three fragments built below.
            mTabEntities.add(new TabEntity(tabs[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }

        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // Tab clicks move the pager here, and pager changes move the tab back in onPageSelected,
        // so the two stay in step whichever one the user touches.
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

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The index string passed to each fragment matches its pager position and its
            // preference key suffix.
            fragments.add(new ZhxyJxfwWdxshdFragment(""+i));
        }

        viewPagerAdapter = new CusFragmentsPageAdapter(
                getSupportFragmentManager(), fragments);

        com_vp.setAdapter(viewPagerAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                com_ctb.setCurrentTab(position);
                // Only a "0" flag triggers a reload, so returning to a tab already shown keeps its
                // data instead of fetching again.
                if ("0".equals(Preferences.getSharedPreferences(mContext, "ZhxyJxfwWdxshdActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "ZhxyJxfwWdxshdActivity" + position, "1");
                    ((ZhxyJxfwWdxshdFragment) viewPagerAdapter.instantiateItem(com_vp, position)).pageRestart();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        com_vp.setCurrentItem(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag before the reload makes each "2" cause one reload only, and only the
        // tab currently shown is refreshed.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            ((ZhxyJxfwWdxshdFragment) viewPagerAdapter.instantiateItem(com_vp, com_ctb.getCurrentTab())).pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < 3; i++) {
            Preferences.setSharedPreferences(mContext, "ZhxyJxfwWdxshdActivity" + i, "0");
        }
    }
}
