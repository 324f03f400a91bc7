/*
 * Holds a general answer with code, message, a success flag, msg and a result of any type.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class PostBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private String msg;
    /**
     * Typed Object, so a caller must check it and cast it to the shape it expects.
     */
    private Object result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
