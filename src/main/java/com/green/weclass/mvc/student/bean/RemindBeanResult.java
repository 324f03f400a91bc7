/*
 * Wraps a paged list answer of RemindBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class RemindBeanResult {

    private String code;
    private List<RemindBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<RemindBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
