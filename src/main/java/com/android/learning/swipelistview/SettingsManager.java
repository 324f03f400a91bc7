/*
 * Holds one shared set of swipe settings, created on the first getInstance call. Its defaults
 * match SwipeListView's own: both directions, reveal on each side, zero offsets and animation
 * time, and open on long press.
 */
package com.android.learning.swipelistview;

/**
 * The swipe settings of the module's swipe lists, kept for the running app.
 */
public class SettingsManager {

	private static SettingsManager instance;

	private int swipeMode = SwipeListView.SWIPE_MODE_BOTH;
	private int swipeActionLeft = SwipeListView.SWIPE_ACTION_REVEAL;
	private int swipeActionRight = SwipeListView.SWIPE_ACTION_REVEAL;
	/**
	 * An offset of 0 leaves none of the front view in sight once a row is open, because
	 * SwipeListView shifts the front view by the list width minus the offset.
	 */
	private float swipeOffsetLeft = 0;
	private float swipeOffsetRight = 0;
	private long swipeAnimationTime = 0;
	private boolean swipeOpenOnLongPress = true;

	public static SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}

	public int getSwipeMode() {
		return swipeMode;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public int getSwipeActionLeft() {
		return swipeActionLeft;
	}

	public int getSwipeActionRight() {
		return swipeActionRight;
	}

	public float getSwipeOffsetLeft() {
		return swipeOffsetLeft;
	}

	public void setSwipeOffsetLeft(float swipeOffsetLeft) {
		this.swipeOffsetLeft = swipeOffsetLeft;
	}

	public float getSwipeOffsetRight() {
		return swipeOffsetRight;
	}

	public long getSwipeAnimationTime() {
		return swipeAnimationTime;
	}

	public boolean isSwipeOpenOnLongPress() {
		return swipeOpenOnLongPress;
	}
}
