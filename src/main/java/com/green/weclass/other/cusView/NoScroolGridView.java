package com.green.weclass.other.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView inside a scrolling list or page: it does not scroll itself but is as tall as all its
 * rows, so every picture shows.
 */
public class NoScroolGridView extends GridView {

    public NoScroolGridView(Context context) {
        super(context);
    }

    public NoScroolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
