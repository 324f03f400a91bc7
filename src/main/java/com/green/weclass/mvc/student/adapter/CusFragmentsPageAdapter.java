/*
 * Serves a fixed list of fragments to a pager, where position i maps to views.get(i) and the page
 * count is the list size, with titles taken from a parallel array.
 */
package com.green.weclass.mvc.student.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CusFragmentsPageAdapter extends FragmentPagerAdapter {

	private List<Fragment> views;
	private String[] mTitles;

	public CusFragmentsPageAdapter(FragmentManager fm, List<Fragment> views) {
		super(fm);
		this.views = views;
		// The titles array has the same length as the fragment list but holds only nulls, so
		// getPageTitle returns null for every page.
		mTitles = new String[views.size()];
	}
	
	public CusFragmentsPageAdapter(FragmentManager fm, List<Fragment> views,String[] titles) {
		super(fm);
		this.views = views;
		mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return views.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The titles array needs at least getCount entries, or this throws
		// ArrayIndexOutOfBoundsException.
		return mTitles[position];
	}

	@Override
	public int getCount() {
		return views.size();
	}

}
