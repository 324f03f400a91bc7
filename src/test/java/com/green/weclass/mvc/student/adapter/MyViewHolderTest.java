/*
 * Checks that MyViewHolder passes a tap or a long press on a RecyclerView row to the listeners it
 * was built with, along with the row's adapter position, and that a holder built with null
 * listeners leaves its row unclickable. An anonymous adapter builds four fixed-height TextView
 * rows, and only the last one is view type 1 with no listeners. The list is measured and laid out
 * by hand so its children exist before they are touched. Both listeners append to one shared list,
 * and a single assertion checks that list's contents and order.
 */
package com.green.weclass.mvc.student.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyViewHolderTest {

    /** A tap or a long press on a list row reaches the adapter's listeners with the row's position. */
    @Test
    public void rowTouchesReachListenersWithPosition() {
        // Robolectric builds and starts a bare Activity, so the list has a real context and a
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each listener call appends the kind of touch and the position, so one string comparison
        // checks both and their order.
        final List<String> calls = new ArrayList<String>();
        final MyViewHolder.MyItemClickListener click = new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                calls.add("click " + position);
            }
        };
        final MyViewHolder.MyItemLongClickListener longClick = new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                calls.add("long " + position);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is 40 px high, so all four rows (160 px) fit in the 400 px list and
                // each gets a child view.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                // Rows of type 1 get no listeners, like the lists' footers.
                return viewType == 1 ? new MyViewHolder(row, null, null) : new MyViewHolder(row, click, longClick);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                // Only position 3, the last row, is type 1 and so gets a holder without listeners.
                return position == 3 ? 1 : 0;
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Measuring and laying out by hand makes the RecyclerView attach its children now;
        // otherwise getChildAt would return null. Nothing is scrolled, so child index equals
        // adapter position.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);

        list.getChildAt(2).performClick();
        list.getChildAt(1).performLongClick();
        // Row 3's holder got null listeners, so the row must not take clicks at all.
        assertFalse(list.getChildAt(3).isClickable());

        assertEquals("[click 2, long 1]", calls.toString());
    }
}
