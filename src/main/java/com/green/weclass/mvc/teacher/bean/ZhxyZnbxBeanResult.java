/*
 * Holds a reply as a success flag and a list of ZhxyZnbxBean rows, neither written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyZnbxBeanResult {

    private boolean success;
    private List<ZhxyZnbxBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyZnbxBean> getRows() {
        return rows;
    }
}
