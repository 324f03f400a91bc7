/*
 * Lays out children left to right and starts a new row when the running width passes the screen
 * width. All placement happens in onMeasure, which measures each child unconstrained, positions it
 * with layout and records the total height in fullHeight. onLayout is empty, so the positions set
 * during measurement are the ones that stay. Children and rows are separated by a gap of 10
 * density-independent pixels.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局控件.
 */
public class LineBreakLayout extends ViewGroup {

	private static final String TAG = "LineBreakLayout";

	private static int VIEW_MARGIN = 0;
	int fullHeight = 0;

	public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineBreakLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(0, 0);
		}

		// 10dp in pixels, for example 20 at density 2.0; it is static, so every instance shares
		// it.
		VIEW_MARGIN = Math.round(10 * getResources().getDisplayMetrics().density);
		System.out.println("VIEW_MARGIN-------" + VIEW_MARGIN);

		// Rows wrap at the full display width, not at the width the parent offers.
		int widthMax = getResources().getDisplayMetrics().widthPixels;
		int count = getChildCount();
		int widthTemp = 0;
		int row = 0;
		int line = 1;
		// children are laid out here, wrapping to a new row when the screen width is exceeded
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			widthTemp += VIEW_MARGIN + childWidth;
			// Each row is taken to be as tall as the current child plus the margin. With margin 20
			// and height 40, row 1 ends at 60 * 1 + 20 + 40 = 120, so the child's top is at 80.
			int bottom = (VIEW_MARGIN + childHeight) * row + VIEW_MARGIN + childHeight;
			if (widthTemp > widthMax) {
				widthTemp = VIEW_MARGIN + childWidth;
				row++;
				bottom = (VIEW_MARGIN + childHeight) * row + VIEW_MARGIN + childHeight;
				line++;
			}
			
			System.out.println("line---" + line);
			// Uses the last child's height for every line: three lines of height 40 with margin 20
			// give 60 * 3 + 20 = 200. With no children, the previous value stays.
			fullHeight = (VIEW_MARGIN + childHeight) * line + VIEW_MARGIN;
			// With margin 20, a first child 100 wide makes widthTemp 120 and spans x 20 to 120, so
			// the left gap comes before each child.
			child.layout(widthTemp - childWidth, bottom - childHeight, widthTemp, bottom);
		}
		setMeasuredDimension(widthMeasureSpec, fullHeight);
	}

	/**
	 * Returns the spec size for AT_MOST or EXACTLY, and 500 otherwise; measureWidth follows the
	 * same rule.
	 */
	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		int result = 500;
		if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		int result = 500;
		if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}
}
