package com.android.learning.widgets;

import android.view.View;

public interface EmptyViewMethodAccessor {

    /**
     * Sets the empty view of the underlying list. 
     */
    public void setEmptyView(View emptyView);

    /** 
     * Calls the superclass' setEmptyView() method.
     */
    public void setEmptyViewInternal(View emptyView);
}
