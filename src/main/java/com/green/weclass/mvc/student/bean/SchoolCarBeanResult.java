/*
 * Wraps a paged list answer of SchoolCarBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SchoolCarBeanResult {

    private String code;
    private List<SchoolCarBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<SchoolCarBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
