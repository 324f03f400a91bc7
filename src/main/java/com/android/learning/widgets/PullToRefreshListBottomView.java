package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that loads its next page when pulled up at its end.
 */
public class PullToRefreshListBottomView extends PullToRefreshListView2 {

	public PullToRefreshListBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getDefaultMode() {
		return 2;
	}
}
