/*
 * Wraps a paged list answer of SchoolForumBean posts with a code, a page size and a message.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SchoolForumBeanResult {

    private String code;
    private int pagesize;
    /**
     * isadmin is a String, not a boolean, so callers must compare its text.
     */
    private String isadmin;
    private List<SchoolForumBean> result;
    private String message;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public List<SchoolForumBean> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
