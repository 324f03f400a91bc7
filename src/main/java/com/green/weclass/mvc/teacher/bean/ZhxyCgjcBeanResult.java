/*
 * Success flag with the ZhxyCgjcBean list under rows; there are no setters, so both values come
 * only from outside.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyCgjcBeanResult {

    private boolean success;
    private List<ZhxyCgjcBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyCgjcBean> getRows() {
        return rows;
    }
}
