/*
 * Holds one reminder message's type, unread title text, publish time and status as Strings that
 * setters store and getters return unchanged.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 消息提示
 */
public class RemindBean extends BaseBean {

    private String xxlx; // 消息类型
    private String wdbtnr; // 未读的标题内容
    private String fbsj; // 发布时间
    /**
     * The status is free text; the bean defines no values for read or unread and does no check on
     * what is stored.
     */
    private String xxzt; // 消息状态

    public String getXxlx() {
        return xxlx;
    }

    public void setXxlx(String xxlx) {
        this.xxlx = xxlx;
    }

    public String getWdbtnr() {
        return wdbtnr;
    }

    public void setWdbtnr(String wdbtnr) {
        this.wdbtnr = wdbtnr;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getXxzt() {
        return xxzt;
    }

    public void setXxzt(String xxzt) {
        this.xxzt = xxzt;
    }
}
