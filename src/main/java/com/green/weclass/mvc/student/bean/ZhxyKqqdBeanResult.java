/*
 * Response wrapper: a success flag, a list of ZhxyKqqdBean rows and an int total count.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyKqqdBeanResult {

    private boolean success;
    private List<ZhxyKqqdBean> rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyKqqdBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
