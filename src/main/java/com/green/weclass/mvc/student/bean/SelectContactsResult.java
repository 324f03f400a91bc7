/*
 * Wraps a paged list answer of SelectContactsBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SelectContactsResult {

    private String code;
    private List<SelectContactsBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<SelectContactsBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
