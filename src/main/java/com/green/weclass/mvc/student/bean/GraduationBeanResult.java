/*
 * A code string and a list of GraduationBean entries; unlike the paged answers it has no pagesize.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class GraduationBeanResult {

    private String code;
    private List<GraduationBean> result;

    public String getCode() {
        return code;
    }

    public List<GraduationBean> getResult() {
        return result;
    }
}
