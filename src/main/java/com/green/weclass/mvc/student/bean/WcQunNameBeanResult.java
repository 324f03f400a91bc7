/*
 * Response wrapper: a code, a message string, a list of WcMessageUser entries and an int page size
 * that reads 0 when unset.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WcQunNameBeanResult {

    private String code;
    private String message;
    private List<WcMessageUser> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WcMessageUser> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
