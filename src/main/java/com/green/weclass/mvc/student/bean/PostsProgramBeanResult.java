/*
 * Wraps a paged list answer of PostsProgramBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class PostsProgramBeanResult {

    private String code;
    private List<PostsProgramBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<PostsProgramBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
