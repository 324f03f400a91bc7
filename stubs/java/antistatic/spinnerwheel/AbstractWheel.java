// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.AbstractWheel (served by no
// registry), usable as the view itself: a vertical wheel of three rows whose middle row is the
// current item. Dragging turns it a row per row height, a tap on an outer row turns it to that
// row; either way the scrolling listeners hear the start and the end. A cyclic wheel wraps
// around; otherwise the current item stays within the adapter's items.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

/**
 * Unlike the library, where AbstractWheel is an abstract View subclass drawn by concrete wheel
 * classes, this stub is a concrete LinearLayout holding three child rows. It also jumps a whole
 * row at a time instead of scrolling smoothly.
 */
public class AbstractWheel extends LinearLayout {

    private static final int ROWS = 3;
    private static final int MIDDLE = ROWS / 2;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private boolean scrolling;
    private float lastY;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(Color.LTGRAY);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(currentItem);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count > 0) {
            index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        removeAllViews();
        for (int row = 0; row < ROWS; row++) {
            int item = currentItem + row - MIDDLE;
            if (cyclic && count > 0) {
                item = Math.floorMod(item, count);
            }
            View view = item >= 0 && item < count ? adapter.getItem(item, null, this) : null;
            if (view == null) {
                view = new View(getContext());
            }
            view.setAlpha(row == MIDDLE ? 1f : 0.4f);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        float rowHeight = getHeight() / (float) ROWS;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!scrolling && Math.abs(dy) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                }
                if (scrolling && rowHeight > 0 && Math.abs(dy) >= rowHeight) {
                    int rows = (int) (dy / rowHeight);
                    lastY += rows * rowHeight;
                    // Dragging down brings the earlier items into the middle.
                    setCurrentItem(currentItem - rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!scrolling && rowHeight > 0) {
                    int row = Math.min((int) (event.getY() / rowHeight), ROWS - 1);
                    if (row != MIDDLE) {
                        for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                        setCurrentItem(currentItem + row - MIDDLE);
                        scrolling = true;
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float rowHeight = getHeight() / (float) ROWS;
        canvas.drawLine(0, rowHeight * MIDDLE, getWidth(), rowHeight * MIDDLE, linePaint);
        canvas.drawLine(0, rowHeight * (MIDDLE + 1), getWidth(), rowHeight * (MIDDLE + 1), linePaint);
    }
}
