package com.green.weclass.other.widget;

import android.content.Context;

/**
 * Divider between the rows (orientation 1, vertical) or the columns (0, horizontal) of a list: the
 * recyclerview library's DividerItemDecoration, which draws the theme's list divider.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
