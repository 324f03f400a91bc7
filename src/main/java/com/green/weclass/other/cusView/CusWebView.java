/*
 * WebView that can cap its measured height: once setMaxHeight gets a value above -1, any taller
 * measurement is clamped to it while the width stays as measured.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CusWebView extends WebView {
    public CusWebView(Context context) {
        super(context);
    }

    public CusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CusWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    private int mMaxHeight = -1;

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures normally first, then clamps. With a cap of 400, a 900-pixel measurement becomes
        // 400, and the default of -1 leaves it unchanged.
        if (mMaxHeight > -1 && getMeasuredHeight() > mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
        }
    }
}
