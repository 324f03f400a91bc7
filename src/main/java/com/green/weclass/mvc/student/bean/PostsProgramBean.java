/*
 * Holds one work-study post application record: 学年, 学期, application date, employing department and
 * the work start and end dates, all as Strings that setters store and getters return unchanged.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class PostsProgramBean extends BaseBean {

    private String xn;      //学年
    private String xq;      //学期
    private String sqrq;    //申请日期
    private String yrbm;     //用人部门
    /**
     * Start and end dates are independent text fields; nothing here checks that the end falls
     * after the start.
     */
    private String gzksrq;   //工作开始时间
    private String gzjsrq;   //工作结束时间

    public String getXn() {
        return xn;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getYrbm() {
        return yrbm;
    }

    public void setYrbm(String yrbm) {
        this.yrbm = yrbm;
    }

    public String getGzksrq() {
        return gzksrq;
    }

    public void setGzksrq(String gzksrq) {
        this.gzksrq = gzksrq;
    }

    public String getGzjsrq() {
        return gzjsrq;
    }

    public void setGzjsrq(String gzjsrq) {
        this.gzjsrq = gzjsrq;
    }
}
