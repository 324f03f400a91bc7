/*
 * Shows a three-tab letter screen in which a CommonTabLayout and a ViewPager of
 * PersonalStationLetterFragment pages, built with indexes 0 to 2, stay in step with each other. A
 * per-page preference flag, keyed "PersonalStationLetterActivity" plus the page index and reset to
 * "0" on creation, decides whether selecting a page reloads it. The back key checks the current
 * fragment's adapter status. Activity results and a "2" TokenFailure flag on resume reload the
 * current page. initView must run first, because all these callbacks read pageAdapter and com_ctb.
 */
package com.green.weclass.mvc.student.activity.home.grfw.znx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.grfw.fragment.PersonalStationLetterFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人服务 -- 〉站内信
 * <p/>
 * 分为三个模块：收件箱、发件箱、垃圾箱
 **/
public class PersonalStationLetterActivity extends BaseActivity {

    /**
     * Filled from the title string array using the same index as the three-entry icon arrays, so
     * that array must hold no more than three titles or the loop overruns them.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private CusFragmentsPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        //解决因为页面数据的编辑导致页面刷新数据丢失的问题
        for(int i=0;i<3;i++) {
            // Every page starts at "0" so that the first time each page is selected,
            // onPageSelected reloads it.
            Preferences.setSharedPreferences(mContext, "PersonalStationLetterActivity"+i, "0");
        }
        initView();

    }

    /**
     * 页面初始化
     */
    private void initView() {

        setTextView(getResources().getString(R.string.personal_station_letter));

        String[] arrayTitles = getResources().getStringArray(R.array.personal_station_letter_array);

        for (int i = 0; i < arrayTitles.length; i++) {
            TabEntity tabEntity = new TabEntity(arrayTitles[i], mIconSelectIds[i], mIconUnselectIds[i]);
            mTabEntities.add(tabEntity);
        }
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);

        com_ctb.setTabData(mTabEntities);
        // The tab listener moves the pager and the pager listener moves the tab back, so either
        // control keeps both in step; com_vp is assigned below, before any tab can be tapped.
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

        // The index i given to each fragment is also its adapter position and the suffix of its
        // preference key, so these three must stay aligned.
        for (int i = 0; i < 3; i++) {
            PersonalStationLetterFragment fragment = new PersonalStationLetterFragment(mContext, i);
            fragments.add(fragment);
        }
        pageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments);
        com_vp.setAdapter(pageAdapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A flag of "0" or "2" reloads the page once and is set to "1"; while it stays
                // "1", revisiting the page keeps its current data.
                com_ctb.setCurrentTab(position);
                //解决因为编辑页面返回导致页面数据的刷新
                if ("0".equals(Preferences.getSharedPreferences(mContext, "PersonalStationLetterActivity"+position))
                        ||"2".equals(Preferences.getSharedPreferences(mContext, "PersonalStationLetterActivity"+position))) {
                    Preferences.setSharedPreferences(mContext, "PersonalStationLetterActivity"+position, "1");
                    ((PersonalStationLetterFragment) pageAdapter.getItem(position)).pageRestart();
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        com_vp.setCurrentItem(0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Status 17 marks edit mode, so back leaves editing and consumes the key; status 16 allows
        // normal back handling; any other status swallows the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int status = ((PersonalStationLetterFragment) pageAdapter.getItem(com_ctb
                    .getCurrentTab())).getPersonalStationLetterAdapter().getStatus();

            switch (status) {
                case 17:
                    // 编辑状态下返回键先退出编辑
                    ((PersonalStationLetterFragment) pageAdapter.getItem(com_ctb
                            .getCurrentTab())).dataListRestart();
                    return true;
                case 16:
                    return super.onKeyDown(keyCode, event);
                default:
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 both reload the visible page on RESULT_OK; any other request or
        // result changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ((PersonalStationLetterFragment) pageAdapter.getItem(com_ctb.getCurrentTab())).pageRestart();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            ((PersonalStationLetterFragment) pageAdapter.getItem(com_ctb.getCurrentTab())).pageRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag to "0" before reloading means one token failure causes only one
        // reload of the visible page.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            ((PersonalStationLetterFragment) pageAdapter.getItem(com_ctb.getCurrentTab())).pageRestart();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
