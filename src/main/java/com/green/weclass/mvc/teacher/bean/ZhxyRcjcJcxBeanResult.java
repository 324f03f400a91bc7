/*
 * Holds a reply as a success flag and a list of ZhxyRcjcJcxBean rows, neither written by any
 * member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyRcjcJcxBeanResult {

    private boolean success;
    private List<ZhxyRcjcJcxBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyRcjcJcxBean> getRows() {
        return rows;
    }
}
