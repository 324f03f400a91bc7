/*
 * Supplies a fragment pager from a fixed list of fragments, returning the fragment at each index
 * and using the list size as the page count.
 */
package com.green.weclass.mvc.student.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ScholshipAdapter extends FragmentPagerAdapter {

    //定义要显示的fragment的集合
    private List<Fragment> mLits;

    public ScholshipAdapter(FragmentManager fm, List<Fragment> lits) {
        super(fm);
        mLits = lits;
    }

    @Override
    public Fragment getItem(int position) {
        return mLits.get(position);
    }

    @Override
    public int getCount() {
        return mLits.size();
    }
}
