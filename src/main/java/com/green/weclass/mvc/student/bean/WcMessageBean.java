/*
 * Chat message model for the websocket chat. The two argument constructors build messages made on
 * this device: one holds a picture in a Bitmap, the other holds text in result. The no-argument
 * constructor and the setters serve messages that are filled field by field. IsMyMsg decides which
 * side of the conversation a message belongs to by comparing the sender's xgh with the one stored
 * in Preferences. Fields such as time, message, mesType, key and receiver have getters only, so
 * they get values only from outside this class.
 */
package com.green.weclass.mvc.student.bean;

import android.graphics.Bitmap;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.other.utils.Preferences;

/**
 * One chat message, as sent and received over the websocket (imgMsg, a picture taken here, is not
 * sent).
 */
public class WcMessageBean extends BaseBean {

    private String date;
    private String objType;
    private String msgType;
    private String result;
    private WcMessageUser user;
    private String realName;
    private String objid;
    /**
     * The transient modifier keeps the Bitmap out of Java serialization, so a deserialized copy
     * holds null here; only the Bitmap constructor sets it.
     */
    private transient Bitmap imgMsg;
    private String uuId;
    private String time;
    private String cacheKey;
    private String message;
    private String mesType;
    private String key;
    private String receiver;

    public WcMessageBean() {
    }

    /**
     * Picture message: only user and imgMsg are set, and result stays null.
     */
    public WcMessageBean(WcMessageUser user, Bitmap imgMsg) {
        this.user = user;
        this.imgMsg = imgMsg;
    }

    /**
     * Text message: only user and result are set, and imgMsg stays null.
     */
    public WcMessageBean(WcMessageUser user, String result) {
        this.user = user;
        this.result = result;
    }

    /** Whether the current user sent this message. */
    public boolean IsMyMsg() {
        // A null user counts as not mine. Otherwise the stored xgh must equal the sender's xgh
        // exactly, so "A1" matches "A1" but not "a1".
        return user != null && Preferences.getZhxyXgh().equals(user.getXgh());
    }

    public String getDate() {
        return date;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public WcMessageUser getUser() {
        return user;
    }

    public void setUser(WcMessageUser user) {
        this.user = user;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public Bitmap getImgMsg() {
        return imgMsg;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getTime() {
        return time;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getMessage() {
        return message;
    }

    public String getMesType() {
        return mesType;
    }

    public String getKey() {
        return key;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
