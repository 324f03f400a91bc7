/*
 * Holds six String properties with plain accessors. The fields are declared in two places, but
 * they behave the same.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyPJBean extends BaseBean {
    /**
     * name, xm, xmmc, pjxm, df and pjdf are independent fields. The class copies nothing between
     * them, so each getter returns only what its own setter stored, or null.
     */
    private String name;
    private String pjdf;

    public String getPjxm() {
        return pjxm;
    }

    public void setPjxm(String pjxm) {
        this.pjxm = pjxm;
    }

    private String pjxm;
    private String xm;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPjdf() {
        return pjdf;
    }

    public void setPjdf(String pjdf) {
        this.pjdf = pjdf;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    private String xmmc;
    private String df;
}
