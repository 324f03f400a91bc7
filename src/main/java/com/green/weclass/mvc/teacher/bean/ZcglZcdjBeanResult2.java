/*
 * Single-record response with one ZcglZcdjBean under rows, a msg, and an spxx list held beside the
 * record. That spxx is independent of rows.getSpxx().
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZcglZcdjBeanResult2 {

    private boolean success;
    private ZcglZcdjBean rows;
    private String msg;
    private List<SHBean> spxx;

    public boolean isSuccess() {
        return success;
    }

    public ZcglZcdjBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }

    public List<SHBean> getSpxx() {
        return spxx;
    }
}
