/*
 * Response wrapper that can carry a HomeStartBean in both result and rows, along with code,
 * success and msg. The two bean fields are independent, and either may be null.
 */
package com.green.weclass.mvc.teacher.bean;

public class HomeStartBeanResult {

    private String code;
    private HomeStartBean result;
    private boolean success;
    private HomeStartBean rows;
    private String msg;

    public String getCode() {
        return code;
    }

    public HomeStartBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public HomeStartBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
