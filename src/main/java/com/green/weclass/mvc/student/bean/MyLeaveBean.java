/*
 * Holds one leave request (school year, term, leave type, number of days, application time and
 * review status) as six strings. The setters are grouped before the getters, and each one simply
 * stores or returns its field, so any field never set reads as null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述: 我的请假
 * <br>功能详细描述:
 *
 */
public class MyLeaveBean extends BaseBean {
    /**
     * 请假学年
     */
    private  String qjxn;
    /**
     * 请假学期
     */
    private  String qjxq;
    /**
     * 请假类型
     */
    private  String qjlx;
    /**
     * 请假天数
     */
    private  String qjts;
    /**
     * 申请时间
     */
    private  String sqsj;
    /**
     * 审核状态
     */
    private String shzt;

    public void setQjxn(String qjxn) {
        this.qjxn = qjxn;
    }

    public void setQjxq(String qjxq) {
        this.qjxq = qjxq;
    }

    public void setQjlx(String qjlx) {
        this.qjlx = qjlx;
    }

    /**
     * The day count is kept as text, so a caller that needs arithmetic on it must parse it, and no
     * range is enforced here.
     */
    public void setQjts(String qjts) {
        this.qjts = qjts;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public String getQjxn() {
        return qjxn;
    }

    public String getQjxq() {
        return qjxq;
    }

    public String getQjlx() {
        return qjlx;
    }

    public String getQjts() {
        return qjts;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getShzt() {
        return shzt;
    }
}
