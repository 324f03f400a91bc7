/*
 * Parsed answer with a code string, a list of GraduateExamListBean entries and an int pagesize,
 * which stays 0 if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class GraduateExamListBeanResult {

    private String code;
    private List<GraduateExamListBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<GraduateExamListBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
