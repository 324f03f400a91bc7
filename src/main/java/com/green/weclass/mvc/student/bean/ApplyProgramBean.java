/*
 * Carries six text fields for one record over the shared base bean, each with a plain getter and
 * setter. Nothing is validated or converted, and every field is null until set.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ApplyProgramBean extends BaseBean {
    private String xn;
    private String xq;
    private String gwmc;
    private String sqly;
    private String zspz;
    private String zsrxm;

    /**
     * xn and xq are separate text values; neither is checked for presence or format.
     */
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

    public String getGwmc() {
        return gwmc;
    }

    public void setGwmc(String gwmc) {
        this.gwmc = gwmc;
    }

    public String getSqly() {
        return sqly;
    }

    public void setSqly(String sqly) {
        this.sqly = sqly;
    }

    public String getZspz() {
        return zspz;
    }

    public void setZspz(String zspz) {
        this.zspz = zspz;
    }

    public String getZsrxm(){
        return zsrxm;
    }

    public void setZsrxm(String zsrxm){
        this.zsrxm = zsrxm;
    }
}
