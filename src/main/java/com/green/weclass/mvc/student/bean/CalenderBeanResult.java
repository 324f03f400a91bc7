/*
 * A code string and a list of CalenderBean entries; unlike the paged answers it has no pagesize.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class CalenderBeanResult {

    private String code;
    private List<CalenderBean> result;

    public String getCode() {
        return code;
    }

    public List<CalenderBean> getResult() {
        return result;
    }
}
