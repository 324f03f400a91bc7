/*
 * Response wrapper: a success flag and a list of WeekChangBean rows, the same row type that
 * WeekChangBeanResult uses.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WspjLcBeanResult {

    private boolean success;
    private List<WeekChangBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<WeekChangBean> getRows() {
        return rows;
    }
}
