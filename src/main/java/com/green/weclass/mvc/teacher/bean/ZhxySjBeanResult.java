/*
 * Holds a reply as a success flag, a message and a single ZhxySjBean named rows, though it is not
 * a list.
 */
package com.green.weclass.mvc.teacher.bean;

public class ZhxySjBeanResult {

    private boolean success;
    private ZhxySjBean rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public ZhxySjBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
