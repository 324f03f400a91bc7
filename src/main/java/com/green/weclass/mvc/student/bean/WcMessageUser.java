package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * A chat user or group: the sender inside a chat message and the row of the friend and group
 * lists.
 */
public class WcMessageUser extends BaseBean {

    private String realName;
    private String xgh;
    private String userid;
    private String qunid;
    private String photoid;
    private String photo;

    public WcMessageUser() {
    }

    public WcMessageUser(String realName, String xgh) {
        this.realName = realName;
        this.xgh = xgh;
    }

    public WcMessageUser(String realName, String xgh, String userid) {
        this(realName, xgh);
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public String getRealName() {
        return realName;
    }

    public String getXgh() {
        return xgh;
    }

    public String getQunid() {
        return qunid;
    }

    public String getPhotoid() {
        return photoid;
    }

    public String getPhoto() {
        return photo;
    }
}
