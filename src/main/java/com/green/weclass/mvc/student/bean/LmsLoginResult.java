/*
 * Holds a login answer with a user id and a message; its code is an int, unlike the String codes
 * of the other answers.
 */
package com.green.weclass.mvc.student.bean;

public class LmsLoginResult {

    private int code;
    private String user_id;
    private String message;

    public int getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMessage() {
        return message;
    }
}
