/*
 * Response wrapper: a success flag, a type string, a list of ZhxyDdbzBean rows and an int total,
 * with getters only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyDdbzBeanResult {

    private boolean success;
    private String type;
    private List<ZhxyDdbzBean> rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public List<ZhxyDdbzBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
