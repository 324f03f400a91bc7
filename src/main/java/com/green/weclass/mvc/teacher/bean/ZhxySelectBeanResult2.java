/*
 * Holds a reply like ZhxySelectBeanResult, but rows is one ZhxySelectBean rather than a list, plus
 * a message string.
 */
package com.green.weclass.mvc.teacher.bean;

public class ZhxySelectBeanResult2 {

    private boolean success;
    private ZhxySelectBean rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public ZhxySelectBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
