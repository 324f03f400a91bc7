/*
 * Holds a reply as a success flag and a list of ZhxyLyjcBean rows, neither written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyLyjcBeanResult {

    private boolean success;
    private List<ZhxyLyjcBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyLyjcBean> getRows() {
        return rows;
    }
}
