/*
 * Holds a reply as a success flag, a list of ZhxyRcjcJcnrBean rows and a message string, none
 * written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyRcjcJcnrBeanResult {

    private boolean success;
    private List<ZhxyRcjcJcnrBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyRcjcJcnrBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
