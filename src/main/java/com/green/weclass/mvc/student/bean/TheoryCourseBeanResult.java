/*
 * Wraps a paged list answer of TheoryCourseBean rows with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class TheoryCourseBeanResult {

    private String code;
    private int pagesize;
    private List<TheoryCourseBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<TheoryCourseBean> getResult() {
        return result;
    }
}
