/*
 * Parsed answer holding a code string, a list of ArrearsBookBean entries and an int pagesize,
 * which stays 0 if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ArrearsBookBeanResult {

    private String code;
    private List<ArrearsBookBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ArrearsBookBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
