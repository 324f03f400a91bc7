/*
 * Response wrapper: a success flag and a list of ZhxyQjsqBean rows, with no total.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyQjsqBeanResult {

    private boolean success;
    private List<ZhxyQjsqBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyQjsqBean> getRows() {
        return rows;
    }
}
