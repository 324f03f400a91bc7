/*
 * Response wrapper with the same shape as ZhxyDdbzBeanResult: a success flag, a type string,
 * ZhxyFsrjBean rows and an int total.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyFsrjBeanResult {

    private boolean success;
    private String type;
    private List<ZhxyFsrjBean> rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public List<ZhxyFsrjBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
