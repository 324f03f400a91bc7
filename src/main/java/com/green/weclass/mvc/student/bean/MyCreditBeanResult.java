/*
 * Wraps a paged list answer of MyCreditBean rows with its status code and page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MyCreditBeanResult {

    private String code;
    private List<MyCreditBean> result;
    private int pagesize;
    /**
     * zxf is a String held beside the rows, so it is not computed from them here.
     */
    private String zxf;

    public String getCode() {
        return code;
    }

    public List<MyCreditBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getZxf() {
        return zxf;
    }
}
