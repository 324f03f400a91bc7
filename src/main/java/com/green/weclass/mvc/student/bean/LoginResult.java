/*
 * Holds a login answer: a status code, a message, UserBean rows, HomeServiceBean functions and a
 * token.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class LoginResult {

    private String message;
    private String code;
    private List<UserBean> result;
    private List<HomeServiceBean> functions;
    private String token;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public List<UserBean> getResult() {
        return result;
    }

    public List<HomeServiceBean> getFunctions() {
        return functions;
    }

    public String getToken() {
        return token;
    }

    /**
     * The only setter in the class, so a caller can replace the message while code, rows,
     * functions and token keep the values they were filled with.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
