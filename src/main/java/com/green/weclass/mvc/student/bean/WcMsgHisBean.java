/*
 * Read-only history message record with add time, message text, sender, real name and message
 * type, all as strings.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WcMsgHisBean extends BaseBean {

    /**
     * The time is kept as a raw String, and nothing here parses it.
     */
    private String addTime;
    private String message;
    private String sendUser;
    private String realName;
    private String msgType;

    public String getAddTime() {
        return addTime;
    }

    public String getMessage() {
        return message;
    }

    public String getSendUser() {
        return sendUser;
    }

    public String getRealName() {
        return realName;
    }

    public String getMsgType() {
        return msgType;
    }
}
