/*
 * Tracks one open row at a time through openedPosition and openedShift, and moves that row's front
 * view with translationX. A touch first passes onInterceptTouchEvent, which records where it
 * started. Once startsSwipe sees a mostly sideways drag past the touch slop, the list takes the
 * events and onTouchEvent drags the front view. On release the row either opens fully or slides
 * back. layoutChildren reapplies the shifts after each layout, and every change is reported to the
 * BaseSwipeListViewListener.
 */
package com.android.learning.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.green.weclass.R;

/**
 * A list whose rows slide sideways to reveal buttons behind them. Each row holds a front view
 * (R.id.swipelist_frontview) over a back view; swiping moves the front view so that the
 * given offset of it stays in sight. A tap on a row is a click on its front view.
 */
public class SwipeListView extends ListView {

	public static final int SWIPE_MODE_NONE = 0;
	public static final int SWIPE_MODE_BOTH = 1;
	public static final int SWIPE_MODE_RIGHT = 2;
	public static final int SWIPE_MODE_LEFT = 3;
	public static final int SWIPE_ACTION_REVEAL = 0;

	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionLeft = SWIPE_ACTION_REVEAL;
	private int swipeActionRight = SWIPE_ACTION_REVEAL;
	private float offsetLeft;
	private float offsetRight;
	private long animationTime;
	private boolean swipeOpenOnLongPress = true;
	private BaseSwipeListViewListener listener = new BaseSwipeListViewListener();

	private final int touchSlop;
	/** The open row and how far its front view is moved (negative: to the left), -1 for none. */
	private int openedPosition = -1;
	private float openedShift;
	/**
	 * The row under the last ACTION_DOWN, or INVALID_POSITION when the press falls outside any
	 * row.
	 */
	private int downPosition = -1;
	private float downX;
	private float downY;
	/**
	 * Set once a drag qualifies as a swipe and held until release, so later moves skip the slop
	 * test.
	 */
	private boolean swiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Taps and long presses on rows are turned into front-view events of the swipe listener.
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onClickFrontView(position);
			}
		});
		super.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onLongClickFrontView(position);
				if (swipeOpenOnLongPress) {
					// A long press opens the row to the left unless only right swipes are allowed.
					// Returning true keeps the press from also counting as a click.
					openAnimate(position, swipeMode != SWIPE_MODE_RIGHT);
				}
				return true;
			}
		});
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	public void setSwipeActionRight(int swipeActionRight) {
		this.swipeActionRight = swipeActionRight;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setOffsetRight(float offsetRight) {
		this.offsetRight = offsetRight;
	}

	public void setAnimationTime(long animationTime) {
		this.animationTime = animationTime;
	}

	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		this.swipeOpenOnLongPress = swipeOpenOnLongPress;
	}

	/** Slides the row at position back. */
	public void closeAnimate(int position) {
		// Only the row recorded as open is closed; any other position is ignored.
		if (position == openedPosition) {
			// A positive shift means the front view sits to the right, so the close is reported as
			// coming from the right.
			boolean fromRight = openedShift > 0;
			listener.onStartClose(position, fromRight);
			// State is cleared before the move, so a layout pass that runs meanwhile already
			// places the row at 0.
			openedPosition = -1;
			openedShift = 0;
			moveFront(position, 0);
			listener.onClosed(position, fromRight);
		}
	}

	public void closeOpenedItems() {
		if (openedPosition != -1) {
			closeAnimate(openedPosition);
		}
	}

	private void openAnimate(int position, boolean toLeft) {
		// Only one row may be open, so any open row, even this same one, is closed first.
		closeOpenedItems();
		int width = getWidth();
		// Example: with a width of 720 and offsetLeft of 120, the shift is -600, leaving 120 of
		// the front view in sight at the right edge. To the right, an offsetRight of 120 gives
		// +600.
		openedShift = toLeft ? -(width - offsetLeft) : width - offsetRight;
		openedPosition = position;
		// The action passed is swipeActionLeft for a left open and swipeActionRight otherwise, and
		// the right flag is the opposite of toLeft.
		listener.onStartOpen(position, toLeft ? swipeActionLeft : swipeActionRight, !toLeft);
		moveFront(position, openedShift);
		listener.onOpened(position, !toLeft);
	}

	private View frontView(int position) {
		// Child views exist only for visible rows, so the position is made relative to the first
		// visible one. An off-screen row gives null and is not moved.
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(R.id.swipelist_frontview);
	}

	private void moveFront(int position, float x) {
		View front = frontView(position);
		if (front != null) {
			// The move is animated over animationTime, so the row reaches x only when the
			// animation ends; with 0 the move has no visible duration.
			front.animate().translationX(x).setDuration(animationTime);
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Recycled rows keep their shift: only the open row stays moved.
		for (int i = 0; i < getChildCount(); i++) {
			View front = getChildAt(i).findViewById(R.id.swipelist_frontview);
			if (front != null) {
				front.setTranslationX(getFirstVisiblePosition() + i == openedPosition ? openedShift : 0);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			// The row under the finger is fixed at the down event and kept for the whole gesture.
			downPosition = pointToPosition((int) downX, (int) downY);
			swiping = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
			// Once a swipe starts, the list keeps the rest of the gesture: its children get a
			// cancel and later events come to onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean startsSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		// No new swipe can start with swiping turned off or when the press began outside a row. A
		// swipe already under way stays on.
		if (swiping || swipeMode == SWIPE_MODE_NONE || downPosition == INVALID_POSITION) {
			return swiping;
		}
		// The movement must pass the touch slop and be more sideways than vertical. For example,
		// dx -30 and dy 10 with a slop of 16 qualifies as a left drag, while dx 20 and dy 25 is
		// left to scrolling.
		if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
			boolean toLeft = dx < 0;
			// The open row may always be dragged, either way, so it can be closed. Other rows
			// follow swipeMode: RIGHT forbids left drags and LEFT forbids right drags. A drag that
			// fails here is tested again on the next move.
			swiping = downPosition == openedPosition || (toLeft ? swipeMode != SWIPE_MODE_RIGHT : swipeMode != SWIPE_MODE_LEFT);
		}
		return swiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
			// An open row is dragged from its open shift, so the finger moves it from where it
			// rests rather than from 0.
			float base = downPosition == openedPosition ? openedShift : 0;
			float x = base + ev.getX() - downX;
			View front = frontView(downPosition);
			if (front != null) {
				front.setTranslationX(x);
			}
			listener.onMove(downPosition, x);
			return true;
		}
		if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && swiping) {
			swiping = false;
			float base = downPosition == openedPosition ? openedShift : 0;
			float x = base + ev.getX() - downX;
			// A release past a quarter of the width opens the row in the drag's direction. For
			// example, a width of 720 needs an absolute x above 180, so x -200 opens left and x
			// 150 slides back.
			if (Math.abs(x) > getWidth() / 4) {
				openAnimate(downPosition, x < 0);
			} else {
				// The row is first recorded as open at its dragged shift, so closeAnimate accepts
				// it and reports the side it closes from.
				openedPosition = downPosition;
				openedShift = x;
				closeAnimate(downPosition);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
