/*
 * Wraps a status code and a list of MajorBean entries, without a page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MajorBeanResult {

    private String code;
    private List<MajorBean> result;

    public String getCode() {
        return code;
    }

    public List<MajorBean> getResult() {
        return result;
    }
}
