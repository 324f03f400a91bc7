/*
 * Holds eleven string fields with plain getters and setters and no logic, so every field stays
 * null until it is set. Several fields come in related pairs, such as fjmc with fjurl and name
 * with username, and each field in a pair is set on its own.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyDdbzBean extends BaseBean {

    private String name;
    private String week;
    private String fjmc;
    /**
     * Set separately from fjmc; nothing ties the two together, so a caller can store one without
     * the other.
     */
    private String fjurl;
    private String sqrq;
    private String glmb;
    private String ssff;
    private String yjjy;
    private String spzt;
    /**
     * Separate from name, so setting one never fills the other.
     */
    private String username;
    /**
     * Has no default, so callers reading getSpyj must handle null.
     */
    private String spyj;
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getFjurl() {
        return fjurl;
    }

    public void setFjurl(String fjurl) {
        this.fjurl = fjurl;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getGlmb() {
        return glmb;
    }

    public void setGlmb(String glmb) {
        this.glmb = glmb;
    }

    public String getSsff() {
        return ssff;
    }

    public void setSsff(String ssff) {
        this.ssff = ssff;
    }

    public String getYjjy() {
        return yjjy;
    }

    public void setYjjy(String yjjy) {
        this.yjjy = yjjy;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }
}
