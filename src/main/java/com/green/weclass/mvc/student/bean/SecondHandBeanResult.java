/*
 * Wraps a paged list answer of SecondHandBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SecondHandBeanResult {

    private String code;
    private List<SecondHandBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<SecondHandBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
