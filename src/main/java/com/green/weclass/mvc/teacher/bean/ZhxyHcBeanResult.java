/*
 * Success flag with the ZhxyHcBean list under rows; there are no setters, so both values come only
 * from outside.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyHcBeanResult {

    private boolean success;
    private List<ZhxyHcBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyHcBean> getRows() {
        return rows;
    }
}
