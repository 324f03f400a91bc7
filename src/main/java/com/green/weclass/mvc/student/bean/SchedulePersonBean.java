/*
 * Holds one course offering as seen for a person: lecturer, course id and name, the class taught,
 * timing strings, and the unlabelled fields jsmc and bjmc. All values are Strings stored by
 * setters and returned unchanged by getters.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 开课单位，课程的信息
 */
public class SchedulePersonBean extends BaseBean {
    private String t_zjjs; //主讲教师
    private String jsmc;
    private String kcid; //课程id
    /**
     * zz and zq share one label yet are separate fields; ScheduleBean has fields with the same
     * names, but the two types are unrelated, so values move between them only by copying one at a
     * time.
     */
    private String zz; //周期
    private String zq; //周期
    private String kcmc; //课程名称
    private String skbj; //开课班级
    private String xq_s; //上课时间
    private String bjmc;

    public String getT_zjjs() {
        return t_zjjs;
    }

    public void setT_zjjs(String t_zjjs) {
        this.t_zjjs = t_zjjs;
    }

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getSkbj() {
        return skbj;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public String getXq_s() {
        return xq_s;
    }

    public void setXq_s(String xq_s) {
        this.xq_s = xq_s;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }
}
