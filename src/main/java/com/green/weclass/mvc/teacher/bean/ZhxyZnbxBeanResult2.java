/*
 * Holds a reply as a success flag, a message and one ZhxyZnbxBean under rows instead of a list.
 */
package com.green.weclass.mvc.teacher.bean;

public class ZhxyZnbxBeanResult2 {

    private boolean success;
    private ZhxyZnbxBean rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public ZhxyZnbxBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
