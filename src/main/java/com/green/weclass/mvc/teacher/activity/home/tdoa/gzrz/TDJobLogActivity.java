/*
 * Shows the work-log screen as two tabs over a swipeable pager, each page a TDJobLogFragment built
 * with newInstance("0") or newInstance("1"). Tab clicks move the pager and page swipes move the
 * tab strip, so the two stay in step. A per-page flag in shared preferences is reset to "0" each
 * time the screen is built, so the second page reloads only the first time it is shown. The
 * visible page's fragment is also reloaded through pageRestart when a child screen returns
 * RESULT_OK, and on resume when the "TokenFailure" preference is "2".
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz;

import android.app.Activity;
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
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：工作日志
 */
public class TDJobLogActivity extends BaseActivity {
    //碎片容器
    private CusFragmentsPageAdapter pageAdapter;
    //Tab标签
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    //选中标签集合
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //未选中图标
    private int[] mIconUnselectIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    //选中图标
    private int[] mIconSelectIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Marks both pages as not yet loaded. onPageSelected reads these flags, so they are reset
        // before the pager exists and can fire.
        for (int i = 0; i < 2; i++) {
            Preferences.setSharedPreferences(mContext, "TDJobLogActivity" + i, "0");
        }
        initView();
    }

    private void initView() {
        setTextView(getResources().getString(R.string.job_log));
        String[] tabtitle = getResources().getStringArray(R.array.job_log_array);
        //设置Tab文件和图标
        for (int i = 0; i < tabtitle.length; i++) {
            // Both icon arrays hold two entries, so job_log_array must have at most two titles or
            // this loop indexes past their end.
            mTabEntities.add(new TabEntity(tabtitle[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //设置Tab层
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        com_ctb.setTabData(mTabEntities);
        // The listener uses com_vp, which is assigned a few lines below. This works because a tab
        // click can only arrive after initView has returned.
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
        List<Fragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TDJobLogFragment mFragment = new TDJobLogFragment();
            // The page index goes in as a string, "0" or "1"; TDJobLogFragment decides what each
            // page shows.
            mFragmentList.add(mFragment.newInstance("" + i));
        }

        pageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), mFragmentList);

        com_vp.setAdapter(pageAdapter);
        //设置滑动监听事件
        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                com_ctb.setCurrentTab(position);
                // Only page 1 is loaded lazily. The first time it is selected, its flag goes from
                // "0" to "1" and pageRestart runs. Later visits skip the reload until the activity
                // is built again.
                if (position == 1 && "0".equals(Preferences.getSharedPreferences(mContext, "TDJobLogActivity" + position))) {
                    Preferences.setSharedPreferences(mContext, "TDJobLogActivity" + position, "1");
                    TDJobLogFragment mFragment = (TDJobLogFragment) pageAdapter.getItem(position);
                    mFragment.pageRestart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled the same way. The tab strip's current index picks the
        // fragment for the visible page, which is then reloaded.
        if (resultCode == Activity.RESULT_OK) {//返回成功后刷新当前页
            TDJobLogFragment mFragment = (TDJobLogFragment) pageAdapter.getItem(com_ctb.getCurrentTab());
            mFragment.pageRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "2" under TokenFailure marks an expired login. The flag is set back to "0" first, so
        // the reload runs once per expiry.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {//判断是否是身份验证过期
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            TDJobLogFragment mFragment = (TDJobLogFragment) pageAdapter.getItem(com_ctb.getCurrentTab());
            mFragment.pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
