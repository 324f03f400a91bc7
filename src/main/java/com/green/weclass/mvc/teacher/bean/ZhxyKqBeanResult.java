/*
 * Holds a reply as a success flag, a list of ZhxyKqBean rows and a message string, none of them
 * written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyKqBeanResult {

    private boolean success;
    private List<ZhxyKqBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyKqBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
