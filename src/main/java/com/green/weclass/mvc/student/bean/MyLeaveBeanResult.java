/*
 * Wraps a paged list answer of MyLeaveBean rows with its status code and page size, all read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MyLeaveBeanResult {

    private String code;
    private List<MyLeaveBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<MyLeaveBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
