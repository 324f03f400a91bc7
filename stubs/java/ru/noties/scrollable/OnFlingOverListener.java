// Stand-in for Scrollable's ru.noties.scrollable.OnFlingOverListener: gets the distance and the
// time left of a fling that the layout could not use up.
package ru.noties.scrollable;

public interface OnFlingOverListener {

    void onFlingOver(int y, long duration);
}
