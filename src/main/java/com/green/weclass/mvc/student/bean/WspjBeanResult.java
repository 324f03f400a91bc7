/*
 * Response wrapper that uses a success flag instead of a code, with a list of WspjBean rows and a
 * total count.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WspjBeanResult {

    private boolean success;
    private List<WspjBean> rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public List<WspjBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
