/*
 * Hosts two pages of project funding, each a ZhxyZxfwXmjfFragment built with the index "0" or "1",
 * in a ViewPager tied to a CommonTabLayout whose titles come from project_funds_array. Tab taps
 * move the pager and page changes move the tab, so both stay on one index. Shared preference flags
 * decide when a fragment's pageRestart runs: the second page reloads when it is shown while its
 * flag is "0", the current page reloads on resume after "TokenFailure" is "2", and onDestroy sets
 * both page flags back to "0".
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.teacher.activity.home.jxfw.fragment.ZhxyZxfwXmjfFragment;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyZxfwXmjfActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both icon arrays hold two entries and are indexed by title position, so project_funds_array
     * must not have more than two titles.
     */
    private int[] mIconUnselectIds = { R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = { R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    CusFragmentsPageAdapter viewPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView("项目经费");

        String[] mTitles = getResources().getStringArray(R.array.project_funds_array);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }


        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // The listener reads com_vp, which is assigned further down; it only runs on a tab tap,
        // after initView has finished.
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
        List fragmentList = new ArrayList<>();
        // Two pages, one for each tab; each fragment receives its index as a string.
        for (int i = 0; i < 2; i++) {
            ZhxyZxfwXmjfFragment zhxyZxfwXmjfFragment = new ZhxyZxfwXmjfFragment("" + i);
            fragmentList.add(zhxyZxfwXmjfFragment);
        }

        //页面适配器
        viewPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragmentList);
        com_vp.setAdapter(viewPagerAdapter);

        //切换监听
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

                com_ctb.setCurrentTab(position);

                // Because the flag becomes "1", the second page reloads at most once until
                // onDestroy resets it, and instantiateItem is how the adapter's fragment for that
                // position is obtained.
                if(position==1 && "0".equals(Preferences.getSharedPreferences(ZhxyZxfwXmjfActivity.this.mContext,"ZhxyZxfwXmjfActivity"+position))){//等于1并且值为0时执行下面方法
                    Preferences.setSharedPreferences(mContext,"ZhxyZxfwXmjfActivity"+position,"1");//设置值为1
                    ((ZhxyZxfwXmjfFragment)viewPagerAdapter.instantiateItem(com_vp, position)).pageRestart();//执行
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page, which gets no forced reload here; only the second page is
        // reloaded, through onPageSelected.
        com_vp.setCurrentItem(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //获取sp中token验证结果 如果是"2"：token过期。将其置为0，且同时执行当前页面的pageRestart
        if("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){//每次页面resume时检查是否需要重新加载
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            ((ZhxyZxfwXmjfFragment)viewPagerAdapter.instantiateItem(com_vp, com_ctb.getCurrentTab())).pageRestart();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flags for both pages to "0", so the next instance reloads the second page on
        // its first visit.
        for (int i = 0; i < 2; i++) {
            Preferences.setSharedPreferences(mContext,"ZhxyZxfwXmjfActivity"+i,"0");

        }
    }

}
