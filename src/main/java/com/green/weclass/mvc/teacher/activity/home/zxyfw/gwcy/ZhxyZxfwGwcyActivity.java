/*
 * Hosts two ZhxyZxfwGwcyFragment pages, created with 0 and 1, in a ViewPager kept in step both
 * ways with a CommonTabLayout. Preference keys "ZhxyZxfwGwcyActivity0" and "ZhxyZxfwGwcyActivity1"
 * are reset to "0" on creation, and page 1 reloads the first time it is selected, flipping its key
 * to "1". The current page is reloaded when onResume finds TokenFailure set to "2" and when a
 * started activity returns RESULT_OK; on page 0 that result also resets page 1's key so that page
 * reloads on its next selection.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment.ZhxyZxfwGwcyFragment;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyZxfwGwcyActivity extends BaseActivity {

    public static final int GWCY_DESC = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexed by tab position in initView, so R.array.wdgw_array must hold no more than two titles
     * or the loop reads past these two-element arrays.
     */
    private int[] mIconUnselectIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private ZhxyZxfwGwcyFragment noreadFragment,readFragment;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Reset before initView registers the page listener, so page 1 counts as not yet loaded in
        // this activity.
        Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity" + 0, "0");
        Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity" + 1, "0");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setTextView("公文传阅");
        String[] titles = getResources().getStringArray(R.array.wdgw_array);
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // The listener reads com_vp, which is assigned below; it runs only on a later tab tap, by
        // which time com_vp is set.
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) { }
        });

        com_vp = (ViewPager) findViewById(R.id.com_vp);
        noreadFragment = new ZhxyZxfwGwcyFragment(mContext, 0);
        readFragment = new ZhxyZxfwGwcyFragment(mContext, 1);

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(noreadFragment);
        mFragments.add(readFragment);

        CusFragmentsPageAdapter mFragmentPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), mFragments);
        com_vp.setAdapter(mFragmentPagerAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) { }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page changes by swiping; the reload check
                // below applies to page 1 only.
                com_ctb.setCurrentTab(position);
                if (position == 1) {
                    // instantiateItem is used to reach the fragment the adapter holds for page 1,
                    // and the key check limits this to one reload per reset.
                    if ("0".equals(Preferences.getSharedPreferences(mContext, "ZhxyZxfwGwcyActivity" + position))) {
                        Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity" + position, "1");
                        ((ZhxyZxfwGwcyFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
                    }
                }
            }
        });
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared to "0" before reloading, so one TokenFailure marker causes a single reload of
        // the current tab only.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {//token过期
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            if (com_ctb.getCurrentTab() == 0) {
                ((ZhxyZxfwGwcyFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                ((ZhxyZxfwGwcyFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here; only resultCode is checked.
        if (resultCode == RESULT_OK) {
            if (com_ctb.getCurrentTab() == 0) {
                // Page 1's key goes back to "0" so that page reloads the next time it is selected.
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity" + 1, "0");
                ((ZhxyZxfwGwcyFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                ((ZhxyZxfwGwcyFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }

    /**
     * The layout must contain com_ctb and com_vp, which initView looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }
}
