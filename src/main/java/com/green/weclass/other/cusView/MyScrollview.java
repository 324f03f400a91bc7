package com.green.weclass.other.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener on each scroll whether its content is now shown to the end,
 * so that a list inside it can load its next page.
 */
public class MyScrollview extends ScrollView {
    private OnScrollToBottomListener mListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            mListener.onScrollBottomListener(t + getHeight() >= child.getBottom());
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }
}
