/*
 * Checks that LineBreakLayout places children in rows and wraps to a new row. Three views, each at
 * least half the screen wide, are added and measured at exactly the screen width. The test expects
 * the second view to sit on a lower row, at the same left edge as the first.
 */
package com.android.learning.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineBreakLayoutTest {

    /** Tags (the exam and course screens' keyword rows) wrap to a new row at the screen width. */
    @Test
    public void wrapsChildrenPastScreenWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LineBreakLayout layout = new LineBreakLayout(activity);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < 3; i++) {
            View child = new View(activity);
            // Two halves add up to the full width. On a 480-pixel screen, for example, each child
            // is at least 240.
            child.setMinimumWidth(screen / 2);
            child.setMinimumHeight(40);
            layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A height spec of 0 is UNSPECIFIED mode with size 0. No layout pass follows, so the
        // positions read below are the ones that measuring alone has set.
        layout.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY), 0);
        View first = layout.getChildAt(0);
        View second = layout.getChildAt(1);
        assertTrue("second tag wraps below the first", second.getTop() > first.getTop());
        assertEquals(first.getLeft(), second.getLeft());
    }
}
