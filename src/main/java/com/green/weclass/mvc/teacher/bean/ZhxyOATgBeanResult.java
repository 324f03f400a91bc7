/*
 * Holds a reply as a success flag, an int total and the ZhxyOATgBean rows; total is stored apart
 * from the size of rows.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyOATgBeanResult {

    private boolean success;
    private int total;
    private List<ZhxyOATgBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public List<ZhxyOATgBean> getRows() {
        return rows;
    }
}
