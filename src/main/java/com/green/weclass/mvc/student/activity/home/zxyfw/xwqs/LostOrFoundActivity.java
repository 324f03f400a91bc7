/*
 * Shows a lost-and-found screen: a two-tab strip kept in step with a ViewPager of two
 * LostOrFoundFragments, one built from each title. The preference flags "LostOrFoundActivity0" and
 * "LostOrFoundActivity1" are set to "0" on creation and on destruction. The second page calls
 * pageRestart the first time it is selected and then sets its flag to "1". A return from another
 * activity with request code 1 or 2 and RESULT_OK reloads the current tab's fragment. So does a
 * "TokenFailure" preference of "2" found in onResume.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xwqs;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.LostOrFoundFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class LostOrFoundActivity extends BaseActivity{
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Two icons each, and the fragment loop reads titles[0] and titles[1], so lost_of_found_array
     * must hold exactly two titles.
     */
    private int[] mIconUnselectIds = { R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    private int[] mIconSelectIds = { R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    private CommonTabLayout com_ctb;
    private ViewPager com_vp;
    private CusFragmentsPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ctb_vp_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Clears both first-load flags so the second page loads again when it is first shown.
        for (int i = 0; i <2 ; i++) {
            Preferences.setSharedPreferences(mContext,"LostOrFoundActivity"+i,"0");
        }
        initView();
    }

    private void initView(){
        setTextView(getResources().getString(R.string.lost_found));
        String[] titles = getResources().getStringArray(R.array.lost_of_found_array);
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        com_ctb = (CommonTabLayout) findViewById(R.id.com_ctb);
        //页签
        com_ctb.setTabData(mTabEntities);
        com_ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // com_vp is assigned further down in initView; this callback only runs on a tab
                // tap, after that assignment.
                com_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        com_vp = (ViewPager) findViewById(R.id.com_vp);

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i <2 ; i++) {
            // Each page fragment receives its tab title in its constructor.
            LostOrFoundFragment lostFragment =  new LostOrFoundFragment(titles[i]);
            fragmentList.add(lostFragment);
        }

        pageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragmentList);

        com_vp.setAdapter(pageAdapter);

        com_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                com_ctb.setCurrentTab(i);
                // the second page loads its data the first time it is shown
                if(i==1 && "0".equals(Preferences.getSharedPreferences(mContext,"LostOrFoundActivity"+i))){
                    Preferences.setSharedPreferences(mContext,"LostOrFoundActivity"+i,"1");
                    // instantiateItem is used here to reach the fragment the adapter holds for
                    // position 1.
                    LostOrFoundFragment lostOrFoundFragment = (LostOrFoundFragment) pageAdapter.instantiateItem(com_vp, i);
                    lostOrFoundFragment.pageRestart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //默认启动为第一个位置
        com_vp.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 are handled the same way: the fragment on the current tab reloads.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            LostOrFoundFragment lostOrFoundFragment = (LostOrFoundFragment) pageAdapter.instantiateItem(com_vp, com_ctb.getCurrentTab());
            lostOrFoundFragment.pageRestart();
        }else if(requestCode == 1 && resultCode == RESULT_OK){
            LostOrFoundFragment lostOrFoundFragment = (LostOrFoundFragment) pageAdapter.instantiateItem(com_vp, com_ctb.getCurrentTab());
            lostOrFoundFragment.pageRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set back to "0" before reloading, so one token-failure signal causes only
        // one reload.
        if("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))){
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            LostOrFoundFragment lostOrFoundFragment = (LostOrFoundFragment) pageAdapter.instantiateItem(com_vp, com_ctb.getCurrentTab());
            lostOrFoundFragment.pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags are reset again so a later launch starts with the second page not yet loaded.
        for (int i = 0; i <2 ; i++) {
            Preferences.setSharedPreferences(mContext,"LostOrFoundActivity"+i,"0");
        }
    }
}
