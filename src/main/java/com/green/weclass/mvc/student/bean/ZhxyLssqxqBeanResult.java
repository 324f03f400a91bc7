/*
 * Response wrapper whose rows field holds a single ZhxyLssqBean, not a list, plus a success flag
 * and a msg.
 */
package com.green.weclass.mvc.student.bean;

public class ZhxyLssqxqBeanResult {

    private boolean success;
    private ZhxyLssqBean rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public ZhxyLssqBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
