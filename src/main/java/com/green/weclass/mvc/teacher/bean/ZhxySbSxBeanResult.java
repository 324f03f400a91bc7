/*
 * Holds a reply as a success flag, a list of ZhxySbSxBean rows and a message string, none written
 * by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxySbSxBeanResult {

    private boolean success;
    private List<ZhxySbSxBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxySbSxBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
