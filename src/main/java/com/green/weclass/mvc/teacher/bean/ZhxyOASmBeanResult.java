/*
 * Holds a reply as a success flag, the string sfyk and two separate message strings, msg and
 * message, each returned as stored.
 */
package com.green.weclass.mvc.teacher.bean;

public class ZhxyOASmBeanResult {

    private boolean success;
    private String sfyk;
    private String msg;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getSfyk() {
        return sfyk;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }
}
