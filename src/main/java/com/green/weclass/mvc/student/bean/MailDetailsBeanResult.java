/*
 * Wraps a detail answer: a status code and a list of MailDetailsBean entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MailDetailsBeanResult {

    private String code;
    private List<MailDetailsBean> result;

    public String getCode() {
        return code;
    }

    public List<MailDetailsBean> getResult() {
        return result;
    }
}
