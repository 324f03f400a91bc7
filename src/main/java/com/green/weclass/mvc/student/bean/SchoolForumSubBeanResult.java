/*
 * Wraps a paged list answer of SchoolForumSubBean entries with its status code, page size and a
 * message, all read-only here.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SchoolForumSubBeanResult {

    private String code;
    private int pagesize;
    private List<SchoolForumSubBean> result;
    private String message;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<SchoolForumSubBean> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
