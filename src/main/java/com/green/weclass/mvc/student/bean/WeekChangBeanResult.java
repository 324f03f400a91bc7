/*
 * Response wrapper: a code, a list of WeekChangBean rows and a separate top-level dqxz string,
 * read through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WeekChangBeanResult {

    private String code;
    private List<WeekChangBean> result;
    private String dqxz;

    public String getCode() {
        return code;
    }

    public List<WeekChangBean> getResult() {
        return result;
    }

    public String getDqxz() {
        return dqxz;
    }
}
