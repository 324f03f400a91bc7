/*
 * Pager adapter for the home screen's swipeable pages; it adds nothing and passes the manager and
 * fragment list straight to CusFragmentsPageAdapter.
 */
package com.green.weclass.mvc.student.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 首页左右滑动的页面，同 CusFragmentsPageAdapter
 */
public class SearchPageAdapter extends CusFragmentsPageAdapter {

	public SearchPageAdapter(FragmentManager fm, List<Fragment> views) {
		super(fm, views);
	}
}
