/*
 * Records one scholarship award: xsid and xsxm, the award name and amount, the term name and 学年,
 * all kept as Strings and passed through setters and getters without change.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ScholarshipBean extends BaseBean {
    private String xsid;
    private String xsxm;
    /**
     * The amount is text, so a value such as "1000" must be parsed before awards are added
     * together, and non-numeric input is stored as is.
     */
    private String jxje;// 奖学金金额
    private String jxjmc;// 奖学金名称
    private String xqmc;// 学期名称
    private String xn;// 学年

    public String getXsid() {
        return xsid;
    }

    public void setXsid(String xsid) {
        this.xsid = xsid;
    }

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public String getXqmc() {
        return xqmc;
    }

    public void setXqmc(String xqmc) {
        this.xqmc = xqmc;
    }

    public String getJxjmc() {
        return jxjmc;
    }

    public void setJxjmc(String jxjmc) {
        this.jxjmc = jxjmc;
    }

    public String getJxje() {
        return jxje;
    }

    public void setJxje(String jxje) {
        this.jxje = jxje;
    }

    public String getXn() {
        return xn;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }
}
