/*
 * Wraps a status code and a list of lists, so each outer entry is a whole group of
 * SchedulePersonBean items.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SchedulePersonBeanResult {

    private String code;
    private List<List<SchedulePersonBean>> result;

    public String getCode() {
        return code;
    }

    public List<List<SchedulePersonBean>> getResult() {
        return result;
    }
}
