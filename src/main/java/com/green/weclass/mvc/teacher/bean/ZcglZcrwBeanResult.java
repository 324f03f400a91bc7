/*
 * Success flag plus a list of ZcglZcrwBean entries under rows, null when not filled.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZcglZcrwBeanResult {

    private boolean success;
    private List<ZcglZcrwBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZcglZcrwBean> getRows() {
        return rows;
    }
}
