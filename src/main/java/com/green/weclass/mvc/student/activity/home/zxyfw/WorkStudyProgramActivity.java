/*
 * Hosts four work-study fragments in a ViewPager driven by a sliding tab strip, loading tabs 1 to
 * 3 on first view. A per-tab flag in shared preferences, keys "WorkStudyProgramActivity0" to "3",
 * is reset to "0" on creation and on destroy; the tab-select and page-scroll listeners flip a
 * tab's flag to "1" and call that fragment's pageRestart only while it is still "0". onResume
 * reloads the current tab after finding a token-failure flag of "2".
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.ApplyProgramFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.PostProgramFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.PostsProgramFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.RemunerationProgramFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class WorkStudyProgramActivity extends BaseActivity {

    /**
     * Kept as a field because onResume reads its current tab.
     */
    private SlidingTabLayout wdcg_vp_stb;

    /**
     * Fragment references are kept so the listeners and onResume can call pageRestart on them
     * directly.
     */
    private ApplyProgramFragment applyProgramFragment;
    private PostsProgramFragment postsProgramFragment;
    private RemunerationProgramFragment remunerationProgramFragment;
    private PostProgramFragment postProgramFragment;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // each tab loads once per opening of the screen, the first time it is shown
        for (int i = 0; i < 4; i++) {
            // Clearing all four flags here undoes any "1" left in preferences, so tabs 1 to 3 load
            // again on this opening.
            Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + i, "0");
        }
        initView();
    }

    private void initView() {
        setTextView("勤工助学");
        // The titles go to the adapter with the fragments list, whose order below fixes the
        // positions 0 to 3 used by the listeners and onResume.
        String[] mTitles = getResources().getStringArray(R.array.work_study_program_array);
        wdcg_vp_stb = (SlidingTabLayout) findViewById(R.id.wdcg_vp_stb);
        ViewPager wdcg_vp = (ViewPager) findViewById(R.id.myachievements_vp);
        applyProgramFragment = new ApplyProgramFragment();
        postsProgramFragment = new PostsProgramFragment();
        remunerationProgramFragment = new RemunerationProgramFragment();
        postProgramFragment = new PostProgramFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(applyProgramFragment);
        fragments.add(postsProgramFragment);
        fragments.add(remunerationProgramFragment);
        fragments.add(postProgramFragment);
        CusFragmentsPageAdapter adapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments, mTitles);
        wdcg_vp.setAdapter(adapter);
        wdcg_vp_stb.setViewPager(wdcg_vp);
        // Tab 0 has no branch in either listener, so selecting or scrolling to it never starts a
        // load from here.
        wdcg_vp_stb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Check then set means repeated selects reach pageRestart once: the first select
                // of tab 2 turns flag 2 from "0" to "1" and reloads, and later selects find "1"
                // and do nothing.
                if (position == 1 && ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity" + position)))) {
                    Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + position, "1");
                    postsProgramFragment.pageRestart();
                } else if (position == 2 && ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity" + position)))) {
                    Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + position, "1");
                    remunerationProgramFragment.pageRestart();
                } else if (position == 3 && ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity" + position)))) {
                    Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + position, "1");
                    postProgramFragment.pageRestart();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        wdcg_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a swipe, with the first visible page as
                // position, so a tab can load before the swipe settles; the shared flag keeps this
                // and the tab listener from loading the same fragment twice.
                if (position == 1 && ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity" + position)))) {
                    Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + position, "1");
                    postsProgramFragment.pageRestart();
                } else if (position == 2 && ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity" + position)))) {
                    Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + position, "1");
                    remunerationProgramFragment.pageRestart();
                } else if (position == 3 && ("0".equals(Preferences.getSharedPreferences(mContext, "WorkStudyProgramActivity" + position)))) {
                    Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + position, "1");
                    postProgramFragment.pageRestart();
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
    public int getLayoutId() {
        return R.layout.my_achievements_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Token过期处理
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // Unlike the listeners, this covers tab 0 too and ignores the per-tab flags.
            if (wdcg_vp_stb.getCurrentTab() == 0) {
                applyProgramFragment.pageRestart();
            } else if (wdcg_vp_stb.getCurrentTab() == 1) {
                postsProgramFragment.pageRestart();
            } else if (wdcg_vp_stb.getCurrentTab() == 2) {
                remunerationProgramFragment.pageRestart();
            } else if (wdcg_vp_stb.getCurrentTab() == 3) {
                postProgramFragment.pageRestart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags are cleared here as well, so the stored values read "0" after the screen closes.
        Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + "0", "0");
        Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + "1", "0");
        Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + "2", "0");
        Preferences.setSharedPreferences(mContext, "WorkStudyProgramActivity" + "3", "0");
    }
}
