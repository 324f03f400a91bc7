/*
 * Fixed-menu grid built on THomeGridFragmentWeb. It wraps a plain title in a HomeServiceBean
 * group. In onCreate, it replaces each item's image with the resource entry name of its icon id
 * and may change the group's function order, all before the parent's onCreate runs.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.TreeMap;

/**
 * 固定菜单的教师首页表格：菜单项的图标名即功能图标，打开页面同服务器菜单（THomeGridFragmentWeb）
 */
@SuppressLint("ValidFragment")
public class THomeGridFragmentHN extends THomeGridFragmentWeb {

	private HomeServiceBean mGroup;
	private TreeMap<Integer, Object> mItems;

	public THomeGridFragmentHN() {
	}

	public THomeGridFragmentHN(String title, TreeMap<Integer, Object> maps) {
		// Title-only group: only its name is set, and every other group field keeps its default.
		this(group(title), maps);
	}

	private THomeGridFragmentHN(HomeServiceBean group, TreeMap<Integer, Object> maps) {
		super(group, maps);
		mGroup = group;
		mItems = maps;
	}

	private static HomeServiceBean group(String title) {
		HomeServiceBean bean = new HomeServiceBean();
		bean.setName(title);
		return bean;
	}

	/** The group and its items are read back from the arguments that THomeGridFragmentWeb keeps. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mGroup = (HomeServiceBean) getArguments().getSerializable("group");
		mItems = (TreeMap<Integer, Object>) getArguments().getSerializable("maps");
		// Every value in the map must be a HomeItems, or the cast throws ClassCastException.
		for (Object value : mItems.values()) {
			HomeItems item = (HomeItems) value;
			item.setImg(getResources().getResourceEntryName(item.getImaSrc()));
			// 数据服务一组按图标在 DATA_SERVICE 中的位置打开
			if (MyUtils.DATA_SERVICE_S.contains(item.getImg())) {
				// One matching icon name is enough to set the whole group's function order to 5;
				// later matches write the same value again.
				mGroup.setFunctionorder("5");
			}
		}
		// The parent runs only after the items and the group have been updated.
		super.onCreate(savedInstanceState);
	}
}
