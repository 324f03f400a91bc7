/*
 * Holds a reply as a success flag and a list of ZhxyLhkhBean rows, neither written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyLhkhBeanResult {

    private boolean success;
    private List<ZhxyLhkhBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyLhkhBean> getRows() {
        return rows;
    }
}
