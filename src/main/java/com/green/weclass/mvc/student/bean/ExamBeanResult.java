/*
 * Parsed answer with a code string, a list of ExamBean entries and an int pagesize, which stays 0
 * if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ExamBeanResult {

    private String code;
    private List<ExamBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ExamBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
