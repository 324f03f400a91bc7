/*
 * Wraps a paged list answer of MyDisciplineBean rows with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MyDisciplineBeanResult {

    private String code;
    private List<MyDisciplineBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<MyDisciplineBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
