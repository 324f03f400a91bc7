package com.green.weclass.other.weekView;

import java.util.Calendar;

/**
 * One entry of a WeekView: its id, name, start and end time and the colour it is drawn in.
 */
public class WeekViewEvent {
    private long mId;
    private String mName;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private int mColor;

    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this.mId = id;
        this.mName = name;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }
}
