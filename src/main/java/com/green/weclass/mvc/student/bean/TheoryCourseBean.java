/*
 * Describes one course through eleven String fields, from kcmc to kc_id, each read through a
 * getter. PracticeLinkBean extends it and adds xxnj and xn. Only kcmc, xq and xf have setters, so
 * just those three can be changed after the bean is filled.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class TheoryCourseBean extends BaseBean {

    private String kcmc;
    private String xq;
    private String xf;
    private String zy;
    private String khfs;
    private String zzxs;
    private String syxs;
    private String sjxs;
    private String qtxs;
    private String zxs;
    private String kc_id;

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getXf() {
        return xf;
    }

    /**
     * Stores any String as given, even one that is not a number.
     */
    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getZy() {
        return zy;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getZzxs() {
        return zzxs;
    }

    public String getSyxs() {
        return syxs;
    }

    public String getSjxs() {
        return sjxs;
    }

    public String getQtxs() {
        return qtxs;
    }

    public String getZxs() {
        return zxs;
    }

    public String getKc_id() {
        return kc_id;
    }
}
