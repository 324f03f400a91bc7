/*
 * File-chooser list for browsing other files folder by folder; it reuses ChooserFileAdapter's rows
 * and replaces its whole list through Updata.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;

import com.green.weclass.mvc.student.bean.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它文件（按目录浏览）的列表，行的显示同 ChooserFileAdapter
 */
public class ChooserOtherAdapter extends ChooserFileAdapter {

	public ChooserOtherAdapter(Context context, List<FileItem> adapterList) {
		super(context, adapterList, 2);
	}

	public void setListItems(List<FileItem> data) {
		Updata(data);
	}

	public void clear() {
		// Clearing uses the same Updata path as setListItems, with a new empty list.
		Updata(new ArrayList<FileItem>());
	}
}
