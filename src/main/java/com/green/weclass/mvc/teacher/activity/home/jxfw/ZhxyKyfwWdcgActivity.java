/*
 * Shows eight result tabs in a ViewPager under a SlidingTabLayout, and each tab is a
 * ZhxyKycgWdlwFragment built with its index as a string. Each tab's load state is kept in
 * preferences under "ZhxyKyfwWdcgActivity" plus its index, where "0" means not yet loaded.
 * Selecting a tab or scrolling onto its page flips that flag to "1" and asks the fragment to
 * restart its paging, so a tab fetches once per opening. onResume reloads the current tab once
 * after "TokenFailure" is set to "2", and onDestroy resets all eight flags.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.jxfw.fragment.ZhxyKycgWdlwFragment;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

//我的成果的界面
public class ZhxyKyfwWdcgActivity extends BaseActivity implements View.OnClickListener {
    private SlidingTabLayout wdcg_vp_stb;
    private CusFragmentsPageAdapter viewPagerAdapter;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.my_achievements_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Every tab loads on its first showing, as onDestroy leaves them for the next opening.
        for (int i = 0; i < 8; i++) {
            Preferences.setSharedPreferences(mContext, "ZhxyKyfwWdcgActivity" + i, "0");
        }
        initView();
    }

    private void initView() {
        setTextView("我的成果");

        String[] istTitle= mContext.getResources().getStringArray(R.array.information_service_wdcg);
        wdcg_vp_stb = findViewById(R.id.wdcg_vp_stb);

        viewPager = (ViewPager) findViewById(R.id.myachievements_vp);
        List<Fragment>  fragments = new ArrayList<>();
        // The count 8 must match the flag loops in baseSetContentView and onDestroy, because the
        // listeners only load a tab whose flag reads "0".
        for (int i = 0; i < 8; i++) {
            fragments.add(new ZhxyKycgWdlwFragment(""+i));
        }

        viewPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments, istTitle);
        viewPager.setAdapter(viewPagerAdapter);
        wdcg_vp_stb.setViewPager(viewPager);

        wdcg_vp_stb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                String tag = Preferences.getSharedPreferences(mContext,"ZhxyKyfwWdcgActivity" + position);
                if ("0".equals(tag)){
                    Preferences.setSharedPreferences(mContext,"ZhxyKyfwWdcgActivity" + position,"1");
                    // The cast holds because initView fills the adapter only with
                    // ZhxyKycgWdlwFragment instances.
                    ZhxyKycgWdlwFragment wdlwFragment = (ZhxyKycgWdlwFragment) viewPagerAdapter.instantiateItem(viewPager, position);
                    // A tab tap calls pageRestart(0), while a swipe below calls the no-argument
                    // pageRestart(). In both cases the flag is set before the call, so repeat taps
                    // or further scroll events skip the reload.
                    wdlwFragment.pageRestart(0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during one swipe, and position is the leftmost
                // page on screen. The flag check lets only the first event load that page.
                String tag = Preferences.getSharedPreferences(mContext,"ZhxyKyfwWdcgActivity" + position);
                if ("0".equals(tag)){
                    Preferences.setSharedPreferences(mContext,"ZhxyKyfwWdcgActivity" + position,"1");
                    ZhxyKycgWdlwFragment wdlwFragment = (ZhxyKycgWdlwFragment) viewPagerAdapter.instantiateItem(viewPager, position);
                    wdlwFragment.pageRestart();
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
        String tag = Preferences.getSharedPreferences(mContext,"TokenFailure");
        // The value "2" triggers one reload of the visible tab. Resetting it to "0" first keeps
        // later resumes from repeating it.
        if ("2".equals(tag)){
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            ZhxyKycgWdlwFragment wdlwFragment = (ZhxyKycgWdlwFragment) viewPagerAdapter.instantiateItem(viewPager, wdcg_vp_stb.getCurrentTab());
            wdlwFragment.pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These flags are reset here and again in baseSetContentView, so a new opening starts with
        // every tab marked unloaded.
        for (int i = 0; i < 8; i++) {
            Preferences.setSharedPreferences(mContext,"ZhxyKyfwWdcgActivity" + i,"0");
        }
    }

}
