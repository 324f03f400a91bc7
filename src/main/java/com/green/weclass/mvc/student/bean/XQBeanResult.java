/*
 * Response wrapper: a code string and a list of XQBean entries.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class XQBeanResult {

    private String code;
    private List<XQBean> result;

    public String getCode() {
        return code;
    }

    public List<XQBean> getResult() {
        return result;
    }
}
