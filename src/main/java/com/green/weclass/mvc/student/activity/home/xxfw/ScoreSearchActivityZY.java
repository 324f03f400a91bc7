/*
 * Hosts the "my scores" screen as two fragment tabs, score search and rank exams, with a
 * CommonTabLayout and a ViewPager kept in step. A tab tap moves the pager and a page swipe moves
 * the tab. When onResume finds the token flag set to "2", it clears the flag and restarts only the
 * fragment now shown.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.fragment.RankExaminationFragmentNew;
import com.green.weclass.mvc.student.activity.home.xxfw.fragment.ScoreSearchFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

//我的成绩
public class ScoreSearchActivityZY extends BaseActivity {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexed by title position in initView, so both icon arrays need at least as many entries as
     * R.array.score_array.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private ScoreSearchFragment mScoreSearchFragment;
    private RankExaminationFragmentNew mRankExaminationFragment;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView("我的成绩");
        String[] tabTitles = getResources().getStringArray(R.array.score_array);
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // com_vp is assigned below, and this listener only reads it when a tab is
                // selected.
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        com_vp = (ViewPager) findViewById(R.id.com_vp);
        mScoreSearchFragment = new ScoreSearchFragment();
        mRankExaminationFragment = new RankExaminationFragmentNew();
        List<Fragment> fragments = new ArrayList<>();
        // The fragments are added in tab order: index 0 is score search and index 1 is rank exams.
        // onResume depends on this order.
        fragments.add(mScoreSearchFragment);
        fragments.add(mRankExaminationFragment);
        CusFragmentsPageAdapter fragmentsPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments);
        com_vp.setAdapter(fragmentsPagerAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes pages.
                com_ctb.setCurrentTab(position);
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
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // Only the visible fragment is restarted. The other one keeps its data until it is
            // reloaded some other way.
            if (com_ctb.getCurrentTab() == 0) {
               mScoreSearchFragment.pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                mRankExaminationFragment.pageRestart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // This layout must provide the com_ctb and com_vp views found in initView.
        return R.layout.activity_ctb_vp_layout;
    }
}
