/*
 * Parsed answer holding a code string, a list of ApplyProgramBean entries and an int pagesize,
 * which stays 0 if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ApplyProgramBeanResult {

    private String code;
    private List<ApplyProgramBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ApplyProgramBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
