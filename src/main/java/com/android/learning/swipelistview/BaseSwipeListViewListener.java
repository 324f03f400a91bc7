/*
 * Gives every swipe-list event an empty body, so a caller subclasses it and overrides only the
 * events it needs. SwipeListView starts with a plain instance, so it can fire events before any
 * listener is set.
 */
package com.android.learning.swipelistview;

/**
 * What a SwipeListView tells about its rows; override the events of interest.
 */
public class BaseSwipeListViewListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onListChanged() {
	}

	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	public void onLongClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	public void onDismiss(int[] reverseSortedPositions) {
	}
}
