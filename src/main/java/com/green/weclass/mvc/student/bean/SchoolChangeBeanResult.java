/*
 * Wraps a paged list answer of SchoolChangeBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SchoolChangeBeanResult {

    private String code;
    private List<SchoolChangeBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<SchoolChangeBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
