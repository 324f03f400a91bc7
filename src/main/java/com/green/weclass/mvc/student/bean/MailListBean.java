/*
 * Describes one letter in a mail list: title, status, sender, receiver, type, send time and fjrbh,
 * plus a selection mark. Only the mark can be changed here, and every other field is read-only.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class MailListBean extends BaseBean {

    /** The letter's mark in selection mode: 17 unmarked, 18 marked. */
    private int mailStatus = 17;
    private String title;
    private String status;
    private String fjrbh;
    private String sender;
    private String receiver;
    private String type;
    private String sendTime;

    public int getMailStatus() {
        return mailStatus;
    }

    /**
     * Takes any int without a check, so a value other than 17 or 18 is stored as given.
     */
    public void setMailStatus(int mailStatus) {
        this.mailStatus = mailStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getFjrbh() {
        return fjrbh;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getType() {
        return type;
    }

    public String getSendTime() {
        return sendTime;
    }
}
