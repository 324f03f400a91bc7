/*
 * Response wrapper: a code, a list of WorkStudyBean rows and an int page size, exposed through
 * getters only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WorkStudyBeanResult {

    private String code;
    private List<WorkStudyBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<WorkStudyBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
