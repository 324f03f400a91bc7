/*
 * Drives a one-day WeekView with synthetic taps and records, in order, which listener each one
 * reaches. The month listener supplies one hour-long event only for month 12, so months arrive
 * 1-based. After goToDate and layout, three taps land on the event, on a free afternoon hour and
 * just below the event. The expected list also shows the month request made before any tap.
 */
package com.green.weclass.other.weekView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeekViewTest {

    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0 and the event times and
     * the expected click times compare exactly.
     */
    private static Calendar time(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.DECEMBER, day, hour, minute);
        return c;
    }

    /**
     * A down and an up at one point, 50 ms apart with no move between, so the view sees a short
     * tap rather than a drag.
     */
    private static void tap(WeekView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A calendar entry is drawn at its day and hours: a tap there opens it, a tap on a free hour asks for a new one at that time. */
    @Test
    public void placesEventByDayAndHour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeekView weekView = new WeekView(activity);
        final List<String> calls = new ArrayList<String>();
        weekView.setMonthChangeListener(new WeekView.MonthChangeListener() {
            @Override
            public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
                calls.add("month " + newYear + "-" + newMonth);
                List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
                if (newMonth == 12) {
                    events.add(new WeekViewEvent(7, "课", time(15, 9, 0), time(15, 10, 0)));
                }
                return events;
            }
        });
        weekView.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect) {
                calls.add("event " + event.getId());
            }
        });
        weekView.setEmptyViewClickListener(new WeekView.EmptyViewClickListener() {
            @Override
            public void onEmptyViewClicked(Calendar time) {
                calls.add(String.format("empty %td %<tH:%<tM", time));
            }
        });
        weekView.setNumberOfVisibleDays(1);
        weekView.goToDate(time(15, 0, 0));
        // layout gives the view its 400 by 2000 px size directly, without a measure pass.
        weekView.layout(0, 0, 400, 2000);

        float density = activity.getResources().getDisplayMetrics().density;
        // Taps are placed as header height plus hours times hour height; the header is taken as
        // 12sp of text plus 10dp, and an hour as 50dp.
        float header = 12 * activity.getResources().getDisplayMetrics().scaledDensity + 10 * density;
        float hour = 50 * density;
        // 9.5 hours lands halfway through the 9 to 10 event, so this tap should reach the event
        // listener.
        tap(weekView, 300, header + 9.5f * hour);
        tap(weekView, 300, header + 14.5f * hour);
        // 10.5 hours is just past the event's end, so it counts as empty time; the expected 10:30
        // and 14:30 show that empty-click times keep the half hour.
        tap(weekView, 300, header + 10.5f * hour);

        assertEquals("[month 2026-12, event 7, empty 15 14:30, empty 15 10:30]", calls.toString());
    }
}
