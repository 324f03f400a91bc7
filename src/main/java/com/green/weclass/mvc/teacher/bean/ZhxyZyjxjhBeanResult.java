/*
 * Holds a reply as a success flag, the ZhxyZyjxjhBean rows and a message string, all read-only.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyZyjxjhBeanResult {

    private boolean success;
    private List<ZhxyZyjxjhBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyZyjxjhBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
