/*
 * Builds a three-row RecyclerView whose rows each hold a 100 px option strip at the right, under a
 * full-width foreground with a 30 px arrow at its left. It attaches a RecyclerTouchListener set up
 * for swipe options, row clicks, the arrow as an independent view, and row 2 as unswipeable.
 * Synthetic taps and drags go to the list. Each callback appends to one shared calls list, whose
 * order is checked at the end. Foreground translations are checked after the swipes.
 */
package com.green.weclass.other.enhanced;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTouchListenerTest {

    /** A row: options (100 px wide, at the right) under a foreground with an arrow at its left. */
    private static View row(Activity activity) {
        FrameLayout row = new FrameLayout(activity);
        // The fixed height of 50 in a 150 px list lays the rows out at y 0–50, 50–100 and 100–150,
        // so the touches at y 25, 75 and 125 land in rows 0, 1 and 2.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        LinearLayout bg = new LinearLayout(activity);
        bg.setId(R.id.rowBG);
        TextView option = new TextView(activity);
        option.setId(R.id.left_tv);
        bg.addView(option, new LinearLayout.LayoutParams(100, 50));
        // Gravity.RIGHT puts the option at x 100–200 of a 200 px row, so x 150 reaches it only
        // once the foreground has slid away.
        row.addView(bg, new FrameLayout.LayoutParams(100, 50, Gravity.RIGHT));
        LinearLayout fg = new LinearLayout(activity);
        fg.setId(R.id.rowFG);
        ImageView arrow = new ImageView(activity);
        arrow.setId(R.id.arrows_iv);
        fg.addView(arrow, new LinearLayout.LayoutParams(30, 50));
        // The foreground is added last, so it draws over the options and hides them until it is
        // translated.
        row.addView(fg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        return row;
    }

    /**
     * Equal x values send only down and up, which is a tap; otherwise two moves are sent. For
     * example, 190 to 20 moves through 105 and then 20, a 170 px drag to the left.
     */
    private static void touch(RecyclerView list, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        if (fromX != toX) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Rows of the application lists: a tap opens the row, the arrow or a swipe to the left shows
     * its edit/delete options, and a tap on an option acts on that row.
     */
    @Test
    public void routesTapsAndSwipesOfRows() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows carry no data, so binding is empty and only the adapter position matters to
                // the listener.
                return new RecyclerView.ViewHolder(row(activity)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Measuring and laying out by hand gives the children bounds before any touch; without
        // this no row would sit under the touch points.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 150);

        final List<String> calls = new ArrayList<String>();
        final RecyclerTouchListener listener = new RecyclerTouchListener(activity, list);
        listener.setSwipeOptionViews(R.id.left_tv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // Any view id other than the option is recorded as "?", so a misrouted
                        // option click shows up in the final list.
                        calls.add((viewID == R.id.left_tv ? "option " : "? ") + position);
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        calls.add("row " + position);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        calls.add("arrow " + position);
                        // Opening the options here is what makes the next tap at x 150 on row 0
                        // hit the option instead of the row.
                        listener.openSwipeOptions(position);
                    }
                })
                .setIndependentViews(R.id.arrows_iv)
                .setUnSwipeableRows(2);
        list.addOnItemTouchListener(listener);

        touch(list, 150, 150, 75);   // row 1
        touch(list, 10, 10, 25);     // arrow of row 0: its options show
        touch(list, 150, 150, 25);   // option of row 0
        touch(list, 190, 20, 75);    // swipe row 1 open
        // -100 is the option strip's width: the foreground slides left just far enough to uncover
        // it.
        assertEquals(-100f, list.getChildAt(1).findViewById(R.id.rowFG).getTranslationX(), 0.5f);
        touch(list, 150, 150, 75);   // option of row 1
        touch(list, 190, 20, 125);   // row 2 can't be swiped
        assertEquals(0f, list.getChildAt(2).findViewById(R.id.rowFG).getTranslationX(), 0.5f);

        // Swipes add no entry, so four calls come from six gestures.
        assertEquals("[row 1, arrow 0, option 0, option 1]", calls.toString());
    }
}
