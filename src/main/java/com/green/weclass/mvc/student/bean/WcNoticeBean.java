/*
 * Mutable notice-list entry extending BaseBean. It holds two ids (xgh and myxgh), the last message
 * with its type and date, a session id, a photo id, a display name, an object type and an unread
 * count. Every field has both a getter and a setter, so an entry can be built or updated one field
 * at a time.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WcNoticeBean extends BaseBean {

    private String xgh;
    private String myxgh;
    private String lastmsg;
    private String msgType;
    private String sessionId;
    private String photoid;
    private String realname;
    /**
     * The date is kept as a raw string, so nothing here orders or formats entries by it.
     */
    private String date;
    /**
     * Because this is an int, an unset count reads as 0 rather than null.
     */
    private int noread;
    private String objType;

    public String getXgh() {
        return xgh;
    }

    public void setXgh(String xgh) {
        this.xgh = xgh;
    }

    public String getMyxgh() {
        return myxgh;
    }

    public void setMyxgh(String myxgh) {
        this.myxgh = myxgh;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPhotoid() {
        return photoid;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNoread() {
        return noread;
    }

    /**
     * Any int is stored as given; nothing here stops a negative count.
     */
    public void setNoread(int noread) {
        this.noread = noread;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }
}
