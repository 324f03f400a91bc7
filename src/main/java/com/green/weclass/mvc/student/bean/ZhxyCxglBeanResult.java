/*
 * Response wrapper: a czType string, a success flag, a list of ZhxyCxglBean rows and a total that
 * reads 0 when unset.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyCxglBeanResult {

    private String czType;
    private boolean success;
    private List<ZhxyCxglBean> rows;
    private int total;

    public String getCzType() {
        return czType;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyCxglBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
