/*
 * Each frame is computed afresh from three pieces of state: mFirstDay, the midnight of the
 * leftmost settled day; mScrollX, an unsettled sideways drag; and mOriginY, the vertical scroll.
 * onDraw clips and draws the event grid, the hour column and the header in turn. The grid's blocks
 * come from eventRects, which gathers the events of the months behind the drawn columns through
 * the mLoadedMonths cache and lets layoutDay place them. Taps and long presses rebuild the same
 * rectangles, so what is hit matches what was drawn. Gestures change the scroll state and
 * invalidate, and lifting the finger folds mScrollX into mFirstDay.
 */
package com.green.weclass.other.weekView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calendar of a few days side by side (1, 3 or 7): a header row with each day's date, a column of
 * hour labels on the left and, under each day, its events drawn as coloured blocks from their
 * start to their end time (events that overlap share the day's width). Swiping sideways moves by
 * whole days, swiping up and down scrolls through the 24 hours. The events of each month shown are
 * asked from the MonthChangeListener (month 1 to 12) once, until notifyDatasetChanged. A tap on an
 * event or on an empty time, and a long press on an event, go to their listeners.
 */
public class WeekView extends View {
    private final Paint mLinePaint = new Paint();
    private final Paint mEventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the header and the hour labels; each section sets its own alignment and colour
     * before drawing.
     */
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    /**
     * Padding around header text, hour labels and event names: 5 dp.
     */
    private final float mPadding;
    /**
     * Height of one hour: 50 dp, so the whole day is 1200 dp tall.
     */
    private final float mHourHeight;

    private int mNumberOfVisibleDays = 3;
    /**
     * Pixel gap between day columns, also placed between the hour column and the first day.
     */
    private int mColumnGap;
    /**
     * Midnight of the first settled column; only goToDate and the end of a drag change it.
     */
    private Calendar mFirstDay = today();
    /** Sideways drag in pixels, settled to whole days when the finger lifts. */
    private float mScrollX;
    /** How far the hours are scrolled up, 0 or less. */
    private float mOriginY;
    /**
     * Hour asked for by goToHour before the view had a height; it is applied in onSizeChanged and
     * is -1 when none is waiting.
     */
    private double mPendingHour = -1;
    /**
     * Direction locked by the first scroll step of a gesture; null until then, and reset on each
     * down.
     */
    private Boolean mScrollHorizontal;
    /**
     * Events per month, keyed by year * 12 + 0-based month, so December of one year and January of
     * the next are adjacent keys.
     */
    private final Map<Integer, List<WeekViewEvent>> mLoadedMonths =
            new HashMap<Integer, List<WeekViewEvent>>();

    private DateTimeInterpreter mDateTimeInterpreter;
    private MonthChangeListener mMonthChangeListener;
    private EventClickListener mEventClickListener;
    private EventLongPressListener mEventLongPressListener;
    private EmptyViewClickListener mEmptyViewClickListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPadding = 5 * density;
        mHourHeight = 50 * density;
        mColumnGap = (int) (10 * density);
        mLinePaint.setColor(Color.LTGRAY);
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mEventTextPaint.setColor(Color.WHITE);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScrollHorizontal = null;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScrollHorizontal == null) {
                    // The first step decides: more sideways than vertical locks the whole gesture
                    // to sideways, so a diagonal drag never moves both ways.
                    mScrollHorizontal = Math.abs(distanceX) > Math.abs(distanceY);
                }
                if (mScrollHorizontal) {
                    // distanceX is the old x minus the new x, so a drag to the right makes
                    // mScrollX grow and brings earlier days in from the left.
                    mScrollX -= distanceX;
                } else {
                    // Clamped so the hours cannot be scrolled away from under the header.
                    mOriginY = clampOriginY(mOriginY - distanceY);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Only presses on an event are reported; a long press on an empty time is ignored.
                EventRect rect = eventAt(e.getX(), e.getY());
                if (rect != null && mEventLongPressListener != null) {
                    mEventLongPressListener.onEventLongPress(rect.event, rect.rect);
                }
            }
        });
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        // Exact midnight matters: onDraw finds today by comparing milliseconds with dayAt.
        startOfDay(day);
        return day;
    }

    private static void startOfDay(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
    }

    // ---- settings ----

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        mNumberOfVisibleDays = numberOfVisibleDays;
        invalidate();
    }

    public void setColumnGap(int columnGap) {
        mColumnGap = columnGap;
        invalidate();
    }

    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    public void setEventTextSize(int eventTextSize) {
        mEventTextPaint.setTextSize(eventTextSize);
        invalidate();
    }

    public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter) {
        mDateTimeInterpreter = dateTimeInterpreter;
        invalidate();
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnEventClickListener(EventClickListener listener) {
        mEventClickListener = listener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        mEventLongPressListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    /**
     * Forgets the events fetched so far; they are asked for again when next drawn.
     */
    public void notifyDatasetChanged() {
        mLoadedMonths.clear();
        invalidate();
    }

    public void goToToday() {
        goToDate(Calendar.getInstance());
    }

    /**
     * Shows the given day as the first column.
     */
    public void goToDate(Calendar date) {
        // Cloned because drags later add days to mFirstDay in place, which would otherwise move
        // the caller's Calendar.
        mFirstDay = (Calendar) date.clone();
        startOfDay(mFirstDay);
        // Any unsettled drag is dropped so the date lands exactly in the first column.
        mScrollX = 0;
        invalidate();
    }

    /**
     * Scrolls the hours so that the given hour is at the top.
     */
    public void goToHour(double hour) {
        // Before layout the height is 0 and the clamp's lower bound would not fit the real view,
        // so the hour waits for onSizeChanged.
        if (getHeight() == 0) {
            mPendingHour = hour;
            return;
        }
        // Hour 8 with 50 dp hours gives -400 dp. The clamp then keeps the end of hour 24 from
        // rising above the view's bottom.
        mOriginY = clampOriginY((float) (-hour * mHourHeight));
        invalidate();
    }

    // ---- geometry ----

    private String dateLabel(Calendar day) {
        if (mDateTimeInterpreter != null) {
            return mDateTimeInterpreter.interpretDate(day);
        }
        // Without an interpreter, shows a short weekday name, then month/day.
        return new SimpleDateFormat("EEE M/d", Locale.getDefault()).format(day.getTime());
    }

    private String timeLabel(int hour) {
        if (mDateTimeInterpreter != null) {
            return mDateTimeInterpreter.interpretTime(hour);
        }
        // Without an interpreter, 9 becomes "09:00".
        return String.format(Locale.getDefault(), "%02d:00", hour);
    }

    private float headerHeight() {
        return mTextPaint.getTextSize() + 2 * mPadding;
    }

    /**
     * Widest of the 24 hour labels plus padding on both sides. It is measured on each call, so a
     * new interpreter or text size takes effect at once.
     */
    private float timeColumnWidth() {
        float width = 0;
        for (int hour = 0; hour < 24; hour++) {
            width = Math.max(width, mTextPaint.measureText(timeLabel(hour)));
        }
        return width + 2 * mPadding;
    }

    private float dayWidth() {
        // The width left after the hour column and one gap per day, shared equally: 1080 px, 120
        // px of labels, 3 days and 30 px gaps give (1080 - 120 - 90) / 3 = 290 px.
        return (getWidth() - timeColumnWidth() - mColumnGap * mNumberOfVisibleDays) / mNumberOfVisibleDays;
    }

    /** Left edge of the column of the day that is offset days after the first visible one. */
    private float dayLeft(int offset) {
        // With the numbers above and no drag, offset 0 starts at 150 and offset 1 at 150 + 320 =
        // 470.
        return timeColumnWidth() + mColumnGap + mScrollX + offset * (dayWidth() + mColumnGap);
    }

    private float clampOriginY(float originY) {
        // The lowest origin puts the end of hour 24 at the bottom of the view. If the whole day
        // fits, this is 0 and no vertical scroll is possible.
        float lowest = Math.min(0, getHeight() - headerHeight() - 24 * mHourHeight);
        return Math.max(lowest, Math.min(0, originY));
    }

    private Calendar dayAt(int offset) {
        Calendar day = (Calendar) mFirstDay.clone();
        day.add(Calendar.DATE, offset);
        return day;
    }

    /** The columns drawn: the visible days and one more on each side while dragging. */
    private int firstOffset() {
        // A 400 px drag to the right with 320 px per column gives floor(-1.25) = -2, so drawing
        // starts two days before mFirstDay.
        return (int) Math.floor(-mScrollX / (dayWidth() + mColumnGap));
    }

    // ---- events ----

    private static class EventRect {
        final WeekViewEvent event;
        final RectF rect;

        EventRect(WeekViewEvent event, RectF rect) {
            this.event = event;
            this.rect = rect;
        }
    }

    private List<WeekViewEvent> eventsOfMonth(Calendar day) {
        int key = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        // A null answer is stored as an empty list, so a month without events is not asked for
        // again.
        if (!mLoadedMonths.containsKey(key)) {
            List<WeekViewEvent> events = mMonthChangeListener == null ? null
                    : mMonthChangeListener.onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
            mLoadedMonths.put(key, events == null ? new ArrayList<WeekViewEvent>() : events);
        }
        return mLoadedMonths.get(key);
    }

    /** Where each event of the visible days is drawn. */
    private List<EventRect> eventRects() {
        List<EventRect> rects = new ArrayList<EventRect>();
        // No layout before the view has a width.
        if (getWidth() == 0) {
            return rects;
        }
        List<WeekViewEvent> all = new ArrayList<WeekViewEvent>();
        int first = firstOffset();
        // Covers mNumberOfVisibleDays + 1 columns, so a column partly scrolled into view on the
        // right is included.
        for (int offset = first; offset <= first + mNumberOfVisibleDays; offset++) {
            for (WeekViewEvent event : eventsOfMonth(dayAt(offset))) {
                // contains uses equals, which WeekViewEvent leaves as identity, so an event object
                // listed in two fetched months is laid out once.
                if (!all.contains(event)) {
                    all.add(event);
                }
            }
        }
        // Every gathered event is offered to every column; layoutDay keeps only the ones that
        // touch that day.
        for (int offset = first; offset <= first + mNumberOfVisibleDays; offset++) {
            layoutDay(offset, all, rects);
        }
        return rects;
    }

    /**
     * Places the parts of the events that fall on one day: top and bottom by time; events that
     * overlap, directly or through others, split the column into as many lanes as they need.
     */
    private void layoutDay(int offset, List<WeekViewEvent> events, List<EventRect> rects) {
        // The day ends at the next midnight taken from the calendar, not 24 hours later, so days
        // of other lengths keep their true bounds.
        final long dayStart = dayAt(offset).getTimeInMillis();
        long dayEnd = dayAt(offset + 1).getTimeInMillis();
        List<long[]> parts = new ArrayList<long[]>();
        final List<WeekViewEvent> owners = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            long start = event.getStartTime().getTimeInMillis();
            long end = event.getEndTime().getTimeInMillis();
            if (start < dayEnd && end > dayStart) {
                // Each part holds its clipped start, clipped end and the index of its event in
                // owners, so the link to the event survives the sort.
                parts.add(new long[]{Math.max(start, dayStart), Math.min(end, dayEnd), owners.size()});
                owners.add(event);
            }
        }
        // Sorting by start, then end, is needed by the lane search: a part can only reuse a lane
        // whose last part ended at or before its start.
        Collections.sort(parts, new Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                return a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]);
            }
        });
        float left = dayLeft(offset);
        float width = dayWidth();
        int i = 0;
        while (i < parts.size()) {
            // One cluster: parts that overlap a part before them in it.
            List<Long> laneEnds = new ArrayList<Long>();
            List<Integer> lanes = new ArrayList<Integer>();
            long clusterEnd = parts.get(i)[1];
            int j = i;
            // A part joins the cluster while it starts before the latest end seen so far. A chain
            // where A overlaps B and B overlaps C therefore shares one lane count, even if A and C
            // do not overlap.
            while (j < parts.size() && (j == i || parts.get(j)[0] < clusterEnd)) {
                long[] part = parts.get(j);
                int lane = 0;
                // Takes the first lane whose last part has ended by this start. Parts 9–11, 10–12
                // and 11–13 get lanes 0, 1 and 0, so the cluster has two lanes.
                while (lane < laneEnds.size() && laneEnds.get(lane) > part[0]) {
                    lane++;
                }
                if (lane == laneEnds.size()) {
                    laneEnds.add(part[1]);
                } else {
                    laneEnds.set(lane, part[1]);
                }
                lanes.add(lane);
                clusterEnd = Math.max(clusterEnd, part[1]);
                j++;
            }
            // Every part in the cluster gets the same width, the column width divided by the
            // cluster's lane count.
            float laneWidth = width / laneEnds.size();
            for (int k = i; k < j; k++) {
                long[] part = parts.get(k);
                // Milliseconds from midnight become hours, then times the hour height: a part
                // starting 2.5 hours into the day sits 125 dp below the header before scrolling.
                float top = headerHeight() + mOriginY + (part[0] - dayStart) / 3600000f * mHourHeight;
                float bottom = headerHeight() + mOriginY + (part[1] - dayStart) / 3600000f * mHourHeight;
                float l = left + lanes.get(k - i) * laneWidth;
                rects.add(new EventRect(owners.get((int) part[2]), new RectF(l, top, l + laneWidth, bottom)));
            }
            i = j;
        }
    }

    private EventRect eventAt(float x, float y) {
        // Touches on the header or the hour column never hit an event, matching the clip onDraw
        // puts on the blocks.
        if (y < headerHeight() || x < timeColumnWidth()) {
            return null;
        }
        List<EventRect> rects = eventRects();
        // Searched from the end because later rects are drawn last and so lie on top.
        for (int i = rects.size() - 1; i >= 0; i--) {
            if (rects.get(i).rect.contains(x, y)) {
                return rects.get(i);
            }
        }
        return null;
    }

    private void onTap(float x, float y) {
        EventRect rect = eventAt(x, y);
        if (rect != null) {
            if (mEventClickListener != null) {
                mEventClickListener.onEventClick(rect.event, rect.rect);
            }
            return;
        }
        if (mEmptyViewClickListener == null || y < headerHeight() || x < timeColumnWidth()) {
            return;
        }
        // Each column spans one day width plus the gap after it. With 290 px days and 30 px gaps,
        // a tap 300 px past column 0's left edge gives 0.9375, and 0.9375 × 320 = 300 > 290, so it
        // falls in the gap.
        float column = (x - dayLeft(0)) / (dayWidth() + mColumnGap);
        int offset = (int) Math.floor(column);
        if ((column - offset) * (dayWidth() + mColumnGap) > dayWidth()) {
            return; // in the gap between two days
        }
        // Minutes from the day's midnight: a tap 60 dp below the top of hour 0 with 50 dp hours
        // gives 72 minutes, which is passed on without snapping to any slot.
        int minutes = (int) ((y - headerHeight() - mOriginY) / mHourHeight * 60);
        Calendar time = dayAt(offset);
        time.add(Calendar.MINUTE, minutes);
        mEmptyViewClickListener.onEmptyViewClicked(time);
    }

    // ---- drawing and touch ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Applies a goToHour that came before layout; otherwise the current origin is clamped
        // again to fit the new height.
        if (mPendingHour >= 0) {
            mOriginY = clampOriginY((float) (-mPendingHour * mHourHeight));
            mPendingHour = -1;
        } else {
            mOriginY = clampOriginY(mOriginY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float header = headerHeight();
        float timeWidth = timeColumnWidth();
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();

        canvas.save();
        // Grid lines and blocks are clipped to the area right of the hour column and below the
        // header, so scrolled blocks never cover either.
        canvas.clipRect(timeWidth, header, getWidth(), getHeight());
        for (int hour = 0; hour < 24; hour++) {
            float y = header + mOriginY + hour * mHourHeight;
            canvas.drawLine(timeWidth, y, getWidth(), y, mLinePaint);
        }
        for (EventRect rect : eventRects()) {
            // A colour of 0, the field's unset value, is replaced by a fixed default.
            mEventPaint.setColor(rect.event.getColor() == 0 ? 0xFF59DBE0 : rect.event.getColor());
            canvas.drawRect(rect.rect, mEventPaint);
            if (rect.event.getName() != null) {
                // The name is cut with an ellipsis to the block width less padding on both sides,
                // and drawn on one line with its baseline one ascent below the block's padded top.
                CharSequence name = TextUtils.ellipsize(rect.event.getName(), mEventTextPaint,
                        rect.rect.width() - 2 * mPadding, TextUtils.TruncateAt.END);
                canvas.drawText(name, 0, name.length(), rect.rect.left + mPadding,
                        rect.rect.top + mPadding - mEventTextPaint.ascent(), mEventTextPaint);
            }
        }
        canvas.restore();

        canvas.save();
        canvas.clipRect(0, header, timeWidth, getHeight());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setColor(Color.DKGRAY);
        for (int hour = 0; hour < 24; hour++) {
            float y = header + mOriginY + hour * mHourHeight;
            // Baseline one text height below the hour line, so each label sits just under its
            // line.
            canvas.drawText(timeLabel(hour), timeWidth - mPadding, y + textHeight, mTextPaint);
        }
        canvas.restore();

        canvas.save();
        canvas.clipRect(timeWidth, 0, getWidth(), header);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // An exact millisecond match works because both dayAt and today() give midnight.
        long today = today().getTimeInMillis();
        int first = firstOffset();
        for (int offset = first; offset <= first + mNumberOfVisibleDays; offset++) {
            Calendar day = dayAt(offset);
            mTextPaint.setColor(day.getTimeInMillis() == today ? 0xFF2196F3 : Color.DKGRAY);
            // Centred over each column, with the baseline one ascent below the top padding.
            canvas.drawText(dateLabel(day), dayLeft(offset) + dayWidth() / 2, mPadding - mTextPaint.ascent(), mTextPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A tap leaves mScrollX at 0, so only real sideways drags are settled here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScrollX != 0) {
            // Settle on whole days.
            int days = Math.round(-mScrollX / (dayWidth() + mColumnGap));
            mFirstDay.add(Calendar.DATE, days);
            mScrollX = 0;
            invalidate();
        }
        return handled;
    }

    public interface MonthChangeListener {
        /**
         * The events to show in the given month (1 to 12).
         */
        List<WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }
}
