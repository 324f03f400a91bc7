/*
 * A ListView that measures to the full height of all its items, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollViewInListView extends ListView {
	public ScrollViewInListView(Context context) {
		super(context);
	}

	public ScrollViewInListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewInListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with unbounded height so every item is shown inside a scroll view
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// MAX_VALUE >> 2 is the largest size that fits in a measure spec, since its top two bits
		// hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
