/*
 * Success flag with the ZhxyJrcpBean list under rows; there are no setters, so both values come
 * only from outside.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJrcpBeanResult {

    private boolean success;
    private List<ZhxyJrcpBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyJrcpBean> getRows() {
        return rows;
    }
}
