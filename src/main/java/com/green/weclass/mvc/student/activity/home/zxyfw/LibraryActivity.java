/*
 * Shows the library screen as a CommonTabLayout and a ViewPager kept in step over three fragments.
 * baseSetContentView resets three per-page flags in shared preferences and then builds the views.
 * When page 1 or 2 is selected, its fragment is restarted only while its flag is still "0", and
 * the flag is then set to "1". onResume restarts the fragment of the current tab when the
 * "TokenFailure" preference is "2", after setting it back to "0".
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.ArrearsBookFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.BorrowBookFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.ReserveBookFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的图书界面
 */
public class LibraryActivity extends BaseActivity {

    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Both icon arrays have three entries and are indexed by title position, so library_array may
     * hold at most three titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
    };
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
    };

    /**
     * Kept as fields so the page listener and onResume can call pageRestart on them.
     */
    private ReserveBookFragment reserveBookFragment;
    private BorrowBookFragment borrowBookFragment;
    private ArrearsBookFragment arrearsBookFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Keys are "LibraryActivity" plus a page index. Resetting them on each creation lets pages
        // 1 and 2 reload once more per visit to this screen.
        Preferences.setSharedPreferences(mContext, "LibraryActivity1", "0");
        Preferences.setSharedPreferences(mContext, "LibraryActivity2", "0");
        Preferences.setSharedPreferences(mContext, "LibraryActivity0", "0");

        initView();
    }

    private void initView() {
        setTextView("我的图书");
        //获取标签栏的字符串数组
        String[] mTitles = getResources().getStringArray(R.array.library_array);

        for (int i = 0; i < mTitles.length; i++) {
            // Throws ArrayIndexOutOfBoundsException if library_array has more entries than the
            // icon arrays.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        com_ctb = findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // com_vp is assigned further down; this listener reads it only when a tab is tapped, after
        // initView has finished.
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        com_vp = findViewById(R.id.com_vp);

        reserveBookFragment = new ReserveBookFragment();
        borrowBookFragment = new BorrowBookFragment();
        arrearsBookFragment = new ArrearsBookFragment();

        // The order here fixes the page indices, which must match the tab order and the
        // LibraryActivity0/1/2 flag keys.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(reserveBookFragment);
        fragments.add(borrowBookFragment);
        fragments.add(arrearsBookFragment);

        CusFragmentsPageAdapter adapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments);
        com_vp.setAdapter(adapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page is changed by swiping; a tap on a tab
                // moves the pager through setCurrentItem instead.
                com_ctb.setCurrentTab(position);
                // Page 0 is not checked here. Example: the first move to page 1 finds "0", stores
                // "1" and restarts the second fragment; later moves to page 1 find "1" and do
                // nothing.
                if (position == 1 && "0".equals(Preferences.getSharedPreferences(mContext, "LibraryActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "LibraryActivity" + position, "1");
                    borrowBookFragment.pageRestart();
                } else if (position == 2 && "0".equals(Preferences.getSharedPreferences(mContext, "LibraryActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "LibraryActivity" + position, "1");
                    arrearsBookFragment.pageRestart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            // Set back to "0" before the restart, so a later onResume does not reload again until
            // the value is set to "2" once more.
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            if (com_ctb.getCurrentTab() == 0) {
                reserveBookFragment.pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                borrowBookFragment.pageRestart();
            } else {
                arrearsBookFragment.pageRestart();
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
