/*
 * Read-only work item with a code, a title, start and end dates, a survey type and a last attempt
 * time, all strings.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WorkBean extends BaseBean {

    private String code;
    private String title;
    /**
     * Dates and times are kept as raw strings; nothing here parses them or checks their format or
     * order.
     */
    private String start_date;
    private String end_date;
    private String survey_type;
    private String last_attempt_time;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getSurvey_type() {
        return survey_type;
    }

    public String getLast_attempt_time() {
        return last_attempt_time;
    }
}
