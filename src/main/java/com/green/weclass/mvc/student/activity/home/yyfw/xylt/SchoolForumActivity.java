/*
 * Shows the campus forum as two tabs, all posts and essence posts, each a fragment in a ViewPager
 * kept in step with a CommonTabLayout. Tapping a tab moves the pager, and swiping the pager moves
 * the tab highlight. Two shared-preference flags, allPostsChecked and essencePostsChecked, decide
 * whether the fragment being switched to must reload; both are cleared together whenever a reload
 * happens. The title-bar plus icon opens ReleaseNewTopicActivity, and a RESULT_OK from it reloads
 * the all-posts list. onResume reloads the visible tab after a token failure.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.xylt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.fragment.EssencePostsFragment;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.fragment.AllPostsFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园论坛
 */
public class SchoolForumActivity extends BaseActivity {
    private AllPostsFragment allPostsFragment;
    private EssencePostsFragment essencePostsFragment;
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //  未选中icon
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    /**
     * Indexed in parallel with mIconUnselectIds and the titles in initView, so both icon arrays
     * need at least as many entries as school_forum_array has titles.
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setTextView(getResources().getString(R.string.school_forum));
        titlebarImageRight.setVisibility(View.VISIBLE);
        titlebarImageRight.setImageResource(R.drawable.add_online);
        String[] mTitles = getResources().getStringArray(R.array.school_forum_array);
//        for循环创建CustomTabEntity
        for (int i = 0; i < mTitles.length; i++) {
            // The loop count comes from mTitles.length, so a title array with more than two
            // entries would run past the two-entry icon arrays.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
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
        allPostsFragment = new AllPostsFragment(mContext, "0");
        essencePostsFragment = new EssencePostsFragment(mContext, "1");
        List<Fragment> fragmentsList = new ArrayList<>();
        // Position 0 must be AllPostsFragment and position 1 EssencePostsFragment, because
        // updateData, onActivityResult and onResume cast the fragments by these positions.
        fragmentsList.add(allPostsFragment);
        fragmentsList.add(essencePostsFragment);
        CusFragmentsPageAdapter myAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragmentsList);
        com_vp.setAdapter(myAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step after a swipe, then lets updateData decide whether
                // the newly shown list needs reloading.
                com_ctb.setCurrentTab(position);
                updateData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        com_vp.setCurrentItem(0);
        // Both flags start at "0", so the first tab switch does not force a reload.
        Preferences.setSharedPreferences(mContext, "allPostsChecked", "0");
        Preferences.setSharedPreferences(mContext, "essencePostsChecked", "0");
    }

    /**
     * Switching to tab 0 reloads all posts only when essencePostsChecked is "1", and switching to
     * tab 1 reloads essence posts only when allPostsChecked is "1". Both flags are cleared first,
     * so each reload happens once. Example: with allPostsChecked "1", a swipe to position 1 sets
     * both flags to "0" and calls EssencePostsFragment.pageRestart.
     */
    private void updateData(int pos) {
        if (pos == 0) {
            if ("1".equals(Preferences.getSharedPreferences(mContext, "essencePostsChecked"))) {
                Preferences.setSharedPreferences(mContext, "allPostsChecked", "0");
                Preferences.setSharedPreferences(mContext, "essencePostsChecked", "0");
                ((AllPostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            }
        } else {
            if ("1".equals(Preferences.getSharedPreferences(mContext, "allPostsChecked"))) {
                Preferences.setSharedPreferences(mContext, "allPostsChecked", "0");
                Preferences.setSharedPreferences(mContext, "essencePostsChecked", "0");
                ((EssencePostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.titlebar_image_right) {
            // Request code 1 marks a new topic; onActivityResult reloads only the all-posts tab
            // when this screen returns RESULT_OK.
            startActivityForResult(new Intent(this, ReleaseNewTopicActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 reloads only the all-posts list, while code 2 with RESULT_OK reloads both lists.
        if (requestCode == 1 && resultCode == RESULT_OK) {
//            发帖成功后刷新页面
            ((AllPostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            ((AllPostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            ((EssencePostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same TokenFailure flag that ReleaseNewTopicActivity checks: it is reset to "0", both
        // checked flags are cleared, and only the tab currently shown is reloaded.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            Preferences.setSharedPreferences(mContext, "allPostsChecked", "0");
            Preferences.setSharedPreferences(mContext, "essencePostsChecked", "0");
            if (com_ctb.getCurrentTab() == 0) {
                ((AllPostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                ((EssencePostsFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }
}
