/*
 * Wraps a paged list answer of NewsCommentListBean comments with its status code and page size,
 * all read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class NewsCommentListBeanResult {

    private String code;
    private List<NewsCommentListBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<NewsCommentListBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
