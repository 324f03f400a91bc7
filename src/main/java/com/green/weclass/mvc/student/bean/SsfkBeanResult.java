/*
 * Holds an answer in a different shape: success and zs flags, a msg and SsfkBean rows in place of
 * code and result.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SsfkBeanResult {

    private boolean success;
    private boolean zs;
    private String msg;
    private List<SsfkBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public boolean isZs() {
        return zs;
    }

    public String getMsg() {
        return msg;
    }

    public List<SsfkBean> getRows() {
        return rows;
    }
}
