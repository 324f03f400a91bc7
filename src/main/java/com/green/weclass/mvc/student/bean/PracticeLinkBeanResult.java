/*
 * Wraps a paged list answer of PracticeLinkBean rows, each a TheoryCourseBean with two more
 * fields, plus a code and a page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class PracticeLinkBeanResult {

    private String code;
    private int pagesize;
    private List<PracticeLinkBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<PracticeLinkBean> getResult() {
        return result;
    }
}
