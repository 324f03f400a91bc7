/*
 * Holds eighteen string fields and one boolean, each with a plain getter and setter and no other
 * logic. The strings default to null, and the boolean sfxz defaults to false. Several fields hold
 * dates or times as raw Strings, so any parsing or ordering happens elsewhere. Field names mix
 * English words with short lowercase codes, and each accessor repeats its field name exactly.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyLssqBYBean extends BaseBean{

    private String bedinfo;
    private String stuinfo;
    /**
     * createdate, startdate, enddate and approvetime are plain Strings, so no format is checked
     * when they are set.
     */
    private String createdate;
    private String startdate;
    private String yxsh;
    /**
     * applyperson and approveperson are separate fields, so setting one never fills the other.
     */
    private String applyperson;
    private String approvetime;
    private String qrzt;
    private String ititle;
    private String zydm;
    private String approveperson;
    private String enddate;
    private String xm;
    /**
     * The accessors getStayresason and setStayresason repeat this exact spelling, so a rename must
     * change the field and both accessors together.
     */
    private String stayresason;
    private String bjdm;
    private String approveopinion;
    /**
     * status sits beside qrzt and yxsh as a separate string; nothing here keeps the three
     * consistent with one another.
     */
    private String status;
    private String xsbh;
    /**
     * A primitive boolean, so it is false until setSfxz is called and is read through isSfxz.
     */
    private boolean sfxz;

    public String getBedinfo() {
        return bedinfo;
    }

    public void setBedinfo(String bedinfo) {
        this.bedinfo = bedinfo;
    }

    public String getStuinfo() {
        return stuinfo;
    }

    public void setStuinfo(String stuinfo) {
        this.stuinfo = stuinfo;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getYxsh() {
        return yxsh;
    }

    public void setYxsh(String yxsh) {
        this.yxsh = yxsh;
    }

    public String getApplyperson() {
        return applyperson;
    }

    public void setApplyperson(String applyperson) {
        this.applyperson = applyperson;
    }

    public String getApprovetime() {
        return approvetime;
    }

    public void setApprovetime(String approvetime) {
        this.approvetime = approvetime;
    }

    public String getQrzt() {
        return qrzt;
    }

    public void setQrzt(String qrzt) {
        this.qrzt = qrzt;
    }

    public String getItitle() {
        return ititle;
    }

    public void setItitle(String ititle) {
        this.ititle = ititle;
    }

    public String getZydm() {
        return zydm;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public String getApproveperson() {
        return approveperson;
    }

    public void setApproveperson(String approveperson) {
        this.approveperson = approveperson;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getStayresason() {
        return stayresason;
    }

    public void setStayresason(String stayresason) {
        this.stayresason = stayresason;
    }

    public String getBjdm() {
        return bjdm;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSfxz() {
        return sfxz;
    }

    public void setSfxz(boolean sfxz) {
        this.sfxz = sfxz;
    }

    /**
     * The accessors for xsbh and approveopinion come after sfxz, so they do not follow field
     * order, but each one still maps to its own field.
     */
    public String getXsbh() {
        return xsbh;
    }

    public void setXsbh(String xsbh) {
        this.xsbh = xsbh;
    }

    public String getApproveopinion() {
        return approveopinion;
    }

    public void setApproveopinion(String approveopinion) {
        this.approveopinion = approveopinion;
    }
}
