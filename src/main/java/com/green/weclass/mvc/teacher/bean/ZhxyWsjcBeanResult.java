/*
 * Holds a reply as a success flag, the ZhxyWsjcBean rows and a second boolean, bzr, read through
 * isBzr.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyWsjcBeanResult {

    private boolean success;
    private List<ZhxyWsjcBean> rows;
    private boolean bzr;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyWsjcBean> getRows() {
        return rows;
    }

    public boolean isBzr() {
        return bzr;
    }
}
