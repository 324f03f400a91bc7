/*
 * Success flag plus a list of ZcglZcdjBean records under rows; rows is null when not filled.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZcglZcdjBeanResult {

    private boolean success;
    private List<ZcglZcdjBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZcglZcdjBean> getRows() {
        return rows;
    }
}
