package com.green.weclass.other.scrollable;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.green.weclass.mvc.base.BaseFragment;

import java.util.List;

/**
 * Pages of a scrollable screen: the given fragments, titled by their getTitle and kept under their
 * own tags (getSelfTag); the screen asks the shown page whether it can still scroll.
 */
public class ViewPagerAdapter extends FragmentPagerAdapterExt {
    private final Resources mResources;
    private final List<BaseFragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, Resources resources, List<BaseFragment> fragments) {
        super(fm);
        this.mResources = resources;
        this.mFragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position).getTitle(mResources);
    }

    @Override
    protected String makeFragmentTag(ViewGroup container, int position) {
        return getItem(position).getSelfTag();
    }

    public boolean canScrollVertically(int position, int direction) {
        return getItem(position).canScrollVertically(direction);
    }
}
