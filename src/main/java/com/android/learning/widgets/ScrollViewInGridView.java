/*
 * A GridView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollViewInGridView extends GridView {
	public ScrollViewInGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewInGridView(Context context) {
		super(context);
	}

	public ScrollViewInGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Measure with unbounded height so every row is shown inside a scroll view
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The width spec passes through unchanged; only the height bound is replaced.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
