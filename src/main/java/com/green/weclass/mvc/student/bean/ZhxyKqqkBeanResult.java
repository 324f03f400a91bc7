/*
 * Response wrapper whose rows are ZhxyKqqkLbBean groups, each holding its own nested list, plus a
 * success flag and a total.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyKqqkBeanResult {

    private boolean success;
    private List<ZhxyKqqkLbBean> rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyKqqkLbBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
