/*
 * Response wrapper: a code string plus a list of WcMessageUser rows, exposed through getters only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WcMessageUserResult {

    private String code;
    private List<WcMessageUser> result;

    public String getCode() {
        return code;
    }

    public List<WcMessageUser> getResult() {
        return result;
    }
}
