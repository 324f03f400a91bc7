/*
 * Parsed answer with a code string, an int pagesize, a list of JobTitleBean entries and a message
 * string. The message field is one that the other paged answers lack.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class JobTitleBeanResult {

    private String code;
    private int pagesize;
    private List<JobTitleBean> result;
    private String message;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<JobTitleBean> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
