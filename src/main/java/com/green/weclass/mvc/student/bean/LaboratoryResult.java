/*
 * Wraps a paged list answer: a status code, LaboratoryBean rows and a page size, all read only
 * through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class LaboratoryResult {

    private String code;
    private List<LaboratoryBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<LaboratoryBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
