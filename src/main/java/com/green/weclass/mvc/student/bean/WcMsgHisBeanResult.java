/*
 * Response wrapper for message history: a code, a message string and a list of WcMsgHisBean rows,
 * read through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WcMsgHisBeanResult {

    private String code;
    private String message;
    private List<WcMsgHisBean> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WcMsgHisBean> getResult() {
        return result;
    }
}
