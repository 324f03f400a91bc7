/*
 * Holds five String properties with plain accessors, all null until set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyWdyjsBean extends BaseBean {
    private String xsxm;

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getLsxy() {
        return lsxy;
    }

    public void setLsxy(String lsxy) {
        this.lsxy = lsxy;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getYjfx() {
        return yjfx;
    }

    public void setYjfx(String yjfx) {
        this.yjfx = yjfx;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. bjmc here is
     * independent of the bjmc in ZhxyLhkhBean.
     */
    private String bjmc;
    private String lsxy;
    private String xb;
    private String yjfx;
}
