/*
 * Holds a reply as a success flag and a list of ZhxyRcjcZgBean rows, neither written by any
 * member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyRcjcZgBeanResult {

    private boolean success;
    private List<ZhxyRcjcZgBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyRcjcZgBean> getRows() {
        return rows;
    }
}
