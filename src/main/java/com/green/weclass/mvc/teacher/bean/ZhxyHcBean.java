/*
 * Holds one item record of names, id, type, receiving time and quantities, all as Strings with
 * plain accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyHcBean extends BaseBean {
    /**
     * mc and hcmc share the same inline label but are separate fields, each with its own
     * accessors.
     */
    private String mc;//合戴名称
    private String lysj;//领用时间
    private String hcid;//合戴ID
    /**
     * The used quantity alone starts as "0" instead of null, so getSysl returns "0" before any
     * setter runs, while lysl and wsysl return null. Nothing keeps the three counts consistent
     * with each other.
     */
    private String sysl = "0";
    private String hcmc;//合戴名称
    private String lysl;//领用数量
    private String wsysl;//未使用数量
    private String lx;//合戴类型

    public String getHcmc() {
        return hcmc;
    }

    public void setHcmc(String hcmc) {
        this.hcmc = hcmc;
    }

    public String getLysl() {
        return lysl;
    }

    public void setLysl(String lysl) {
        this.lysl = lysl;
    }

    public String getWsysl() {
        return wsysl;
    }

    public void setWsysl(String wsysl) {
        this.wsysl = wsysl;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getHcid() {
        return hcid;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public String getLysj() {
        return lysj;
    }

    public void setLysj(String lysj) {
        this.lysj = lysj;
    }

    public String getSysl() {
        return sysl;
    }

    public void setSysl(String sysl) {
        this.sysl = sysl;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
