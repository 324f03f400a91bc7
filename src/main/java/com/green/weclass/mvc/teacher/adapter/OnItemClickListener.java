package com.green.weclass.mvc.teacher.adapter;

import android.view.View;

/**
 * Callback for a tap on a list row: the row's view and its adapter position.
 */
public interface OnItemClickListener {
	void onItemClick(View view, int position);
}
