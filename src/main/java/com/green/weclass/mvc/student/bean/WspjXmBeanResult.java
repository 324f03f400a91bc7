/*
 * Response wrapper: besides the success flag and the WspjXmBean rows, it carries three top-level
 * strings (xx_id, yjjy, pjzfz) that sit outside any row.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WspjXmBeanResult {

    private String xx_id;
    private String yjjy;
    private String pjzfz;
    private boolean success;
    private List<WspjXmBean> rows;

    public String getXx_id() {
        return xx_id;
    }

    public String getYjjy() {
        return yjjy;
    }

    public String getPjzfz() {
        return pjzfz;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<WspjXmBean> getRows() {
        return rows;
    }
}
