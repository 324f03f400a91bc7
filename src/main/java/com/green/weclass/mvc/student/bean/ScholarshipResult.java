/*
 * Wraps a paged list answer of ScholarshipBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ScholarshipResult {

    private String code;
    private List<ScholarshipBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ScholarshipBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
