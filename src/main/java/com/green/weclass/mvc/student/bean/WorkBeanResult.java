/*
 * Response wrapper: a code, a list of WorkBean rows and a page size that reads 0 when unset.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WorkBeanResult {

    private String code;
    private List<WorkBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<WorkBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
