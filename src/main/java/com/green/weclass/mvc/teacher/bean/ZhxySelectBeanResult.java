/*
 * Holds a reply as a success flag and a list of ZhxySelectBean rows, both read-only.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxySelectBeanResult {

    private boolean success;
    private List<ZhxySelectBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxySelectBean> getRows() {
        return rows;
    }
}
