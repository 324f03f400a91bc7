/*
 * Wraps a paged list answer of PostProgramBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class PostProgramBeanResult {

    private String code;
    private List<PostProgramBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<PostProgramBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
