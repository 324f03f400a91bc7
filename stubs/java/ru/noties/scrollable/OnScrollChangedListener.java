// Stand-in for Scrollable's ru.noties.scrollable.OnScrollChangedListener: the layout's new and old
// scroll positions and its greatest one.
package ru.noties.scrollable;

public interface OnScrollChangedListener {

    void onScrollChanged(int y, int oldY, int maxY);
}
