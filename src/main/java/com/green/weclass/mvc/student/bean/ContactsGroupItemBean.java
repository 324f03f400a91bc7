/*
 * One group member: userName, xueyuan and userId, all strings with getters and no setters, so they
 * cannot be changed through this class.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ContactsGroupItemBean extends BaseBean {

    private String userName;
    private String xueyuan;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public String getXueyuan() {
        return xueyuan;
    }

    public String getUserId() {
        return userId;
    }
}
