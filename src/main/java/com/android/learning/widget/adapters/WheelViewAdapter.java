package com.android.learning.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Returns wheel adapter items count.
     * @return the enumeration of items
     */
    public int getItemsCount();
    
    /**
     * Returns item view for specified index.
     * @param index the item view index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this item will belong to
     * @return the item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns empty item view.
     * @return the empty item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregisters an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
