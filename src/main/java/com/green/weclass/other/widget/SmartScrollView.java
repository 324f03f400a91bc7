/*
 * Reports to a listener when a scroll leaves its content at the bottom or at the top; without a
 * listener or a child nothing is reported.
 */
package com.green.weclass.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when a scroll reaches the top or the end of its content.
 */
public class SmartScrollView extends ScrollView {
    private ISmartScrollChangedListener mListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // The bottom is reached when the offset plus the visible height reaches the child's
        // bottom, e.g. height 800 and child bottom 2000 at t 1200. It is checked first, so at t 0
        // a child no taller than the view reports only the bottom.
        if (t + getHeight() >= child.getBottom()) {
            mListener.onScrolledToBottom();
        } else if (t == 0) {
            mListener.onScrolledToTop();
        }
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
