/*
 * Wraps a paged list answer of MyReplaceMentBean rows with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MyReplaceMentBeanResult {

    private String code;
    private List<MyReplaceMentBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<MyReplaceMentBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
