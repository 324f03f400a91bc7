/*
 * Wraps a paged list answer of ReplyListBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ReplyListBeanResult {

    private String code;
    private List<ReplyListBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ReplyListBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
