/*
 * Shows asset approval as three tabs, each a ZcspFragment built with type "0", "1" or "2", inside
 * a pager with swiping turned off, so the CommonTabLayout drives page changes. Tab taps move the
 * pager, and page changes move the tab highlight back. The preference keys ZcspActivity0 to
 * ZcspActivity2 act as per-tab loaded flags. The first visit to tab 1 or 2 sets its flag and calls
 * pageRestart on that fragment. On resume, a TokenFailure value of "2" is consumed and the visible
 * tab's fragment is restarted.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.zcgl.fragment.ZcspFragment;
import com.green.weclass.other.cusView.NoScrollViewPager;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZcspActivity extends BaseActivity {
    private NoScrollViewPager com_vp;
    // tab 数据及对应的图标
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout com_ctb;

    /**
     * Icon tables are indexed by tab position and hold three entries each, so the title array read
     * in initView must have at most three items or building the tabs goes out of bounds.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher
    };
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher
    };

    private ZcspFragment mZcspFragmentDj;
    private ZcspFragment mZcspFragmentBd;
    private ZcspFragment mZcspFragmentWx;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The flags are reset to "0" every time the screen is built, so a value left from an
        // earlier visit cannot keep tabs 1 and 2 from loading on their first selection.
        Preferences.setSharedPreferences(mContext, "ZcspActivity0", "0");
        Preferences.setSharedPreferences(mContext, "ZcspActivity1", "0");
        Preferences.setSharedPreferences(mContext, "ZcspActivity2", "0");
        initView();
    }

    private void initView() {
        setTextView("资产审批");

        // （1）获取标题名字
        String[] mTitles = getResources().getStringArray(R.array.zcgl_zcsp_array);
        // （2）利用标题名和图标构建 tab 数据
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // 绑定CommonTabLayout对象,给控件填充数据
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // This listener reads com_vp only when a tab is tapped, and initView has assigned the
        // field below by then.
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 绑定ViewPager对象
        com_vp = (NoScrollViewPager) findViewById(R.id.com_vp);

        // With swiping off, pages change only through the tab listener and setCurrentItem calls.
        com_vp.setNoScroll(true);
        // 给ViewPager填充数据
        mZcspFragmentDj = new ZcspFragment(mContext, "0");
        mZcspFragmentBd = new ZcspFragment(mContext, "1");
        mZcspFragmentWx = new ZcspFragment(mContext, "2");
        List<Fragment> fragmentList = new ArrayList<>();
        // The order of this list sets each fragment's position, which must match the order of the
        // titles and tab types.
        fragmentList.add(mZcspFragmentDj);
        fragmentList.add(mZcspFragmentBd);
        fragmentList.add(mZcspFragmentWx);
        CusFragmentsPageAdapter adapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragmentList); // 构建fragment的viewpageAdapter

        com_vp.setAdapter(adapter);
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                com_ctb.setCurrentTab(position);
                // 第一次切换到该页时才加载数据
                if (position == 1) {
                    // Example: the first switch to tab 2 finds ZcspActivity2 equal to "0", stores
                    // "1" and restarts that fragment; later switches find "1" and do nothing.
                    if ("0".equals(Preferences.getSharedPreferences(mContext, "ZcspActivity" + position))) {
                        Preferences.setSharedPreferences(mContext, "ZcspActivity" + position, "1");
                        ((ZcspFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
                    }
                } else if (position == 2) {
                    if ("0".equals(Preferences.getSharedPreferences(mContext, "ZcspActivity" + position))) {
                        Preferences.setSharedPreferences(mContext, "ZcspActivity" + position, "1");
                        ((ZcspFragment) com_vp.getAdapter().instantiateItem(com_vp, 2)).pageRestart();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Position 0 is the starting page, and the listener above only reloads positions 1 and 2.
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before the reload, so one failure value causes a single restart
        // of the fragment under the current tab.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            if (com_ctb.getCurrentTab() == 0) {
                ((ZcspFragment) com_vp.getAdapter().instantiateItem(com_vp, 0)).pageRestart();
            } else if (com_ctb.getCurrentTab() == 1) {
                ((ZcspFragment) com_vp.getAdapter().instantiateItem(com_vp, 1)).pageRestart();
            } else if (com_ctb.getCurrentTab() == 2) {
                ((ZcspFragment) com_vp.getAdapter().instantiateItem(com_vp, 2)).pageRestart();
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
