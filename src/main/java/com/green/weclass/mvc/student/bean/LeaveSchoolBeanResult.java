/*
 * Wraps a paged list answer of LeaveSchoolBean rows with its status code and page size; nothing
 * here sets them.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class LeaveSchoolBeanResult {

    private String code;
    private List<LeaveSchoolBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<LeaveSchoolBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
