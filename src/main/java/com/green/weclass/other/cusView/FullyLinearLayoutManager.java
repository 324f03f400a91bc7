package com.green.weclass.other.cusView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list inside a scroll view: there the list is measured with no height
 * limit, and LinearLayoutManager's auto-measure then lays out every row, so the list is as tall as
 * all its rows and the outer scroll view scrolls them.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
