/*
 * Wraps a paged list answer of OnlineTestBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class OnlineTestBeanResult {

    private String code;
    private List<OnlineTestBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<OnlineTestBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
