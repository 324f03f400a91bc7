/*
 * One calendar entry: title, context, start and end times, and a color, all strings. Only
 * startTime has a setter, so code can move an entry's start while every other field stays
 * read-only here.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class CalenderBean extends BaseBean {

    private String title;
    private String context;
    private String startTime;
    private String endTime;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getColor() {
        return color;
    }
}
