/*
 * Same fixed-menu grid as THomeGridFragmentHN, under another type; both constructors forward to it
 * unchanged.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;

import java.util.TreeMap;

/**
 * 固定菜单的教师首页表格（ZY），同 THomeGridFragmentHN
 */
@SuppressLint("ValidFragment")
public class THomeGridFragmentZY extends THomeGridFragmentHN {

	public THomeGridFragmentZY() {
	}

	public THomeGridFragmentZY(String title, TreeMap<Integer, Object> maps) {
		super(title, maps);
	}
}
