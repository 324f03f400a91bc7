package com.green.weclass.other.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that scrolls a partner along with itself, e.g. a table's header with its
 * body.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private HorizontalScrollView mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(HorizontalScrollView view) {
        this.mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The partner scrolls back to this view, which is already there, so the two stop.
        if (mView != null && mView.getScrollX() != l) {
            mView.scrollTo(l, mView.getScrollY());
        }
    }
}
