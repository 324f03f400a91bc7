/*
 * Holds a reply as a success flag and a list of ZhxyWxryBean rows, neither written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyWxryBeanResult {

    private boolean success;
    private List<ZhxyWxryBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyWxryBean> getRows() {
        return rows;
    }
}
