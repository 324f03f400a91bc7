/*
 * Success flag with the ZhxyFlfgBean list under rows; there are no setters, so both values come
 * only from outside.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyFlfgBeanResult {

    private boolean success;
    private List<ZhxyFlfgBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyFlfgBean> getRows() {
        return rows;
    }
}
