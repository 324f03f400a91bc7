/*
 * Response wrapper: a success flag and a list of ZhxyLssqBYBean rows, with no total or message.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyLssqBYBeanResult {

    private boolean success;
    private List<ZhxyLssqBYBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyLssqBYBean> getRows() {
        return rows;
    }
}
