/*
 * Wraps a paged list answer of OutNewsBean items with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class OutNewsBeanResult {

    private String code;
    private List<OutNewsBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<OutNewsBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
