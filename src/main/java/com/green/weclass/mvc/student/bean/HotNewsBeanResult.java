/*
 * Parsed answer with a code string, a list of HotNewsBean entries and an int pagesize, which stays
 * 0 if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class HotNewsBeanResult {

    private String code;
    private List<HotNewsBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<HotNewsBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
