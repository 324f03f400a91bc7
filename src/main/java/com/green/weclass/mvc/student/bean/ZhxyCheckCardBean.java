/*
 * Holds a numeric status code, two boolean flags and two message strings exposed through getters.
 * The oy-prefixed pair and the unprefixed pair are separate fields.
 */
package com.green.weclass.mvc.student.bean;

public class ZhxyCheckCardBean {

    /**
     * The field name starts with a capital letter, while its accessors use the usual getStatusCode
     * and setStatusCode names.
     */
    private int StatusCode;
    /**
     * As a primitive, this flag is false until set, and so is success.
     */
    private boolean oySuccess;
    private String oyMsg;
    private String msg;
    private boolean success;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public boolean isOySuccess() {
        return oySuccess;
    }

    public void setOySuccess(boolean oySuccess) {
        this.oySuccess = oySuccess;
    }

    public String getOyMsg() {
        return oyMsg;
    }

    public void setOyMsg(String oyMsg) {
        this.oyMsg = oyMsg;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {

    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {

    }
}
