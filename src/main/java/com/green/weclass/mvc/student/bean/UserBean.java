/*
 * Read-only user record extending BaseBean that carries name, level, photo, password, ids, xgh and
 * sex as strings.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * No constructor or setter is declared, so every field stays null until the object is filled from
 * outside this class.
 */
public class UserBean extends BaseBean {

    private String userName;
    private String pycc;
    private String headPhoto;
    private String password;
    private String userId;
    private String realName;
    private String xgh;
    private String sex;

    public String getUserName() {
        return userName;
    }

    public String getPycc() {
        return pycc;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getXgh() {
        return xgh;
    }

    public String getSex() {
        return sex;
    }
}
