/*
 * Holds a reply as a success flag and a list of ZhxyRcjcJcjlBean rows, neither written by any
 * member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyRcjcJcjlBeanResult {

    private boolean success;
    private List<ZhxyRcjcJcjlBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyRcjcJcjlBean> getRows() {
        return rows;
    }
}
