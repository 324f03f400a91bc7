/*
 * Shows a three-page contact picker whose tab strip and swipeable pager stay in step, each page
 * being a contact-list fragment. The middle page's fragment class depends on whether
 * MyUtils.getPackageType returns 21 or 11. Every action (select all, clear all, confirm, reload)
 * goes to the fragment at the current tab index, cast to the class known to sit there, so fragment
 * order and the package-type test must match the casts. Per-page preference flags, reset to "0" in
 * onDestroy, make each page reload the first time it is selected.
 */
package com.green.weclass.mvc.student.activity.home.grfw.znx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.grfw.fragment.SelectContaxtsFragment;
import com.green.weclass.mvc.student.activity.home.grfw.fragment.SelectGroupContactsFragment;
import com.green.weclass.mvc.student.activity.home.grfw.fragment.SelectGroupContactsFragmentNew;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsActivity extends BaseActivity {

    private ViewPager select_contacts_vp;
    private CommonTabLayout select_contacts_ctl;
    private CusFragmentsPageAdapter pageAdapter;
    /**
     * Filled in initView with one entry per title from the select_contacts_array resource, then
     * handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexed in step with the titles; both icon arrays hold three entries, so the titles array
     * must have no more than three items or the loop in initView runs past their end.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView(getResources().getString(R.string.select_contacts));

        String[] mTitles = getResources().getStringArray(R.array.select_contacts_array);
        // Each title gets the selected and unselected icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        select_contacts_ctl = (CommonTabLayout) findViewById(R.id.select_contacts_ctl);
        select_contacts_ctl.setTabData(mTabEntities);
        // A tap on a tab moves the pager to the same index; tapping the tab already shown does
        // nothing.
        select_contacts_ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                select_contacts_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        select_contacts_vp = (ViewPager) findViewById(R.id.select_contacts_vp);
        // The order is fixed: index 0 and index 2 are SelectContaxtsFragment (built with 1 and 0),
        // and index 1 is a group fragment. onPageSelected, onClick and onResume cast by index on
        // that assumption.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SelectContaxtsFragment(mContext, 1));
        // The same package-type test recurs before every cast of page 1, so both places pick the
        // same class.
        if (21 == MyUtils.getPackageType(mContext) ||
                11 == MyUtils.getPackageType(mContext))
            fragments.add(new SelectGroupContactsFragmentNew());
        else
            fragments.add(new SelectGroupContactsFragment());
        fragments.add(new SelectContaxtsFragment(mContext, 0));
        // Later code casts pageAdapter.getItem(index) to the fragment class it expects at that
        // index of this list.
        pageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragments);
        select_contacts_vp.setAdapter(pageAdapter);
        select_contacts_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes instead of tapping.
                select_contacts_ctl.setCurrentTab(position);
                // The flag for this page is "0" after onDestroy has run. The first selection then
                // flips it to "1" and reloads the page; later selections leave it alone. Any other
                // stored value skips the reload.
                String tag_type = Preferences.getSharedPreferences(mContext, "SelectContactsActivity" + position);
                if ("0".equals(tag_type)) {
                    Preferences.setSharedPreferences(mContext, "SelectContactsActivity" + position, "1");
                    // Tabs 0 and 2 hold SelectContaxtsFragment; tab 1 holds one of the two group
                    // fragments.
                    if (select_contacts_ctl.getCurrentTab() == 0 || select_contacts_ctl.getCurrentTab() == 2) {
                        ((SelectContaxtsFragment) pageAdapter.getItem(select_contacts_ctl.getCurrentTab())).pageRestart();
                    } else {
                        if (21 == MyUtils.getPackageType(mContext) ||
                                11 == MyUtils.getPackageType(mContext))
                            ((SelectGroupContactsFragmentNew) pageAdapter
                                    .getItem(select_contacts_ctl.getCurrentTab())).pageRestart();
                        else
                            ((SelectGroupContactsFragment) pageAdapter
                                    .getItem(select_contacts_ctl.getCurrentTab())).pageRestart();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        select_contacts_vp.setCurrentItem(0);

        Button btn_allSelected = (Button) findViewById(R.id.btn_allSelected);
        btn_allSelected.setOnClickListener(this);
        // The tag records the toggle state: 0 means the next press selects all, 1 means it clears
        // all.
        btn_allSelected.setTag(0);
        Button btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_allSelected:
                // The tag flips and the label switches, then the matching call goes to the current
                // page. The tag belongs to the button, not to a page, so after select all on tab
                // 0, the next press on tab 2 runs the clear branch.
                int allSelected = (int) v.getTag();
                if (allSelected == 0) {
                    v.setTag(1);
                    ((Button) v).setText("取消全选");
                    if (select_contacts_ctl.getCurrentTab() == 0 || select_contacts_ctl.getCurrentTab() == 2) {
                        ((SelectContaxtsFragment) pageAdapter
                                .getItem(select_contacts_ctl.getCurrentTab())).allSelectContacts();
                    } else {
                        if (21 == MyUtils.getPackageType(mContext) ||
                                11 == MyUtils.getPackageType(mContext))
                            ((SelectGroupContactsFragmentNew) pageAdapter
                                    .getItem(select_contacts_ctl.getCurrentTab())).allSelectContacts();
                        else
                            ((SelectGroupContactsFragment) pageAdapter
                                    .getItem(select_contacts_ctl.getCurrentTab())).allSelectContacts();
                    }
                } else {
                    v.setTag(0);
                    ((Button) v).setText("全选");
                    if (select_contacts_ctl.getCurrentTab() == 0 || select_contacts_ctl.getCurrentTab() == 2) {
                        ((SelectContaxtsFragment) pageAdapter
                                .getItem(select_contacts_ctl.getCurrentTab())).allCancelSelectContacts();
                    } else {
                        if (21 == MyUtils.getPackageType(mContext) ||
                                11 == MyUtils.getPackageType(mContext))
                            ((SelectGroupContactsFragmentNew) pageAdapter
                                    .getItem(select_contacts_ctl.getCurrentTab())).allCancelSelectContacts();
                        else
                            ((SelectGroupContactsFragment) pageAdapter
                                    .getItem(select_contacts_ctl.getCurrentTab())).allCancelSelectContacts();
                    }
                }
                break;
            case R.id.btn_sure:
                // Confirmation goes only to the fragment on the visible tab.
                if (select_contacts_ctl.getCurrentTab() == 0 || select_contacts_ctl.getCurrentTab() == 2)
                    ((SelectContaxtsFragment) pageAdapter
                            .getItem(select_contacts_ctl.getCurrentTab())).sureContacts();
                else {
                    if (21 == MyUtils.getPackageType(mContext) ||
                            11 == MyUtils.getPackageType(mContext))
                        ((SelectGroupContactsFragmentNew) pageAdapter
                                .getItem(select_contacts_ctl.getCurrentTab())).sureContacts();
                    else
                        ((SelectGroupContactsFragment) pageAdapter
                                .getItem(select_contacts_ctl.getCurrentTab())).sureContacts();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored "2" is reset to "0" before the reload, so the reload runs once per such value
        // instead of on every resume.
        String failure = Preferences.getSharedPreferences(mContext, "TokenFailure");
        if ("2".equals(failure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // The visible page reloads, cast as onClick casts it.
            if (select_contacts_ctl.getCurrentTab() == 0 || select_contacts_ctl.getCurrentTab() == 2) {
                ((SelectContaxtsFragment) pageAdapter.getItem(select_contacts_ctl.getCurrentTab())).pageRestart();
            } else if (21 == MyUtils.getPackageType(mContext) || 11 == MyUtils.getPackageType(mContext)) {
                ((SelectGroupContactsFragmentNew) pageAdapter.getItem(select_contacts_ctl.getCurrentTab())).pageRestart();
            } else {
                ((SelectGroupContactsFragment) pageAdapter.getItem(select_contacts_ctl.getCurrentTab())).pageRestart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the first-visit flags of all three pages, so the next time the screen opens each
        // page reloads on its first selection.
        for (int i = 0; i < 3; i++)
            Preferences.setSharedPreferences(mContext, "SelectContactsActivity" + i, "0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_contacts;
    }
}
