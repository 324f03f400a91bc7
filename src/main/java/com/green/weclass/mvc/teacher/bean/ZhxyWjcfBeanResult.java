/*
 * Holds a reply as a success flag and a list of ZhxyWjcfBean rows, neither written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyWjcfBeanResult {

    private boolean success;
    private List<ZhxyWjcfBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyWjcfBean> getRows() {
        return rows;
    }
}
