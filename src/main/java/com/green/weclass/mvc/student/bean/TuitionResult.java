/*
 * Response wrapper pairing a code string with a list of TuitionBean rows and an int page size,
 * read through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class TuitionResult {

    private String code;
    private List<TuitionBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<TuitionBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
