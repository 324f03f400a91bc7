/*
 * Wraps a paged list answer of RemunerationProgramBean records with its status code and page size,
 * all read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class RemunerationProgramBeanResult {

    private String code;
    private List<RemunerationProgramBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<RemunerationProgramBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
