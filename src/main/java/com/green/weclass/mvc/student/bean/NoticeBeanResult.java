/*
 * Wraps a paged list answer of NoticeBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class NoticeBeanResult {

    private String code;
    private List<NoticeBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<NoticeBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
