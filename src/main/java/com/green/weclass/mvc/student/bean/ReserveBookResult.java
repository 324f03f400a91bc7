/*
 * Wraps a paged list answer of ReserveBook entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ReserveBookResult {

    private String code;
    private List<ReserveBook> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ReserveBook> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
