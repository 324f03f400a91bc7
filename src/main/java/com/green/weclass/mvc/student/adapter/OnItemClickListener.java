/*
 * Callback contract that passes a clicked item's position to the listener.
 */
package com.green.weclass.mvc.student.adapter;

public interface OnItemClickListener {
	void onItemClick(int position);
}
