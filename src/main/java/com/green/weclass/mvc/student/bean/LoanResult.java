/*
 * Wraps a paged list answer of LoanBean rows with its status code and page size; all fields are
 * read-only here.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class LoanResult {

    private String code;
    private List<LoanBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<LoanBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
