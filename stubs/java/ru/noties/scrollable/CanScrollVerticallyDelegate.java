// Stand-in for Scrollable's ru.noties.scrollable.CanScrollVerticallyDelegate (served by no
// registry): asked whether the scrolling content can still move in a direction (negative: up).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}
