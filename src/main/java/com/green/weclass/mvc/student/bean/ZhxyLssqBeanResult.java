/*
 * Response wrapper: a success flag, a list of ZhxyLssqBean rows and a total that reads 0 when
 * unset.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyLssqBeanResult {

    private boolean success;
    private List<ZhxyLssqBean> rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyLssqBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
