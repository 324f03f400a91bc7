package com.green.weclass.mvc.teacher.adapter;

import android.view.View;

/**
 * Callback for a long press on a list row: the row's view and its adapter position.
 */
public interface OnItemLongClickListener {
	void onItemLongClick(View view, int position);
}
