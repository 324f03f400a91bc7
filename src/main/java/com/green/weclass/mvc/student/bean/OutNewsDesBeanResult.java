/*
 * Wraps a status code and one OutNewsBean, not a list, for a single item.
 */
package com.green.weclass.mvc.student.bean;

public class OutNewsDesBeanResult {

    private String code;
    private OutNewsBean result;

    public String getCode() {
        return code;
    }

    public OutNewsBean getResult() {
        return result;
    }
}
