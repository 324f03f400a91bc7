/*
 * Wraps a status code and a list of ScheduleBean entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ScheduleBeanResult {

    private String code;
    private List<ScheduleBean> result;

    public String getCode() {
        return code;
    }

    public List<ScheduleBean> getResult() {
        return result;
    }
}
