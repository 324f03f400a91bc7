/*
 * Describes one online exam: id, title, type, start and end dates, attempt and move-out limits and
 * pass score, all Strings with getters only. Numbers and dates stay text, so a caller must parse
 * them before it compares or counts.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class TestOnlineBean extends BaseBean {

    private String exam_id;
    private String title;
    private String type;
    /**
     * Kept as raw text, and no date format is enforced here.
     */
    private String available_start_date;
    private String available_end_date;
    private String attempt_times;
    private String max_moveout_times;
    private String pass_score;

    public String getExam_id() {
        return exam_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAvailable_start_date() {
        return available_start_date;
    }

    public String getAvailable_end_date() {
        return available_end_date;
    }

    public String getAttempt_times() {
        return attempt_times;
    }

    public String getMax_moveout_times() {
        return max_moveout_times;
    }

    public String getPass_score() {
        return pass_score;
    }
}
