/*
 * Plain holder of seventeen string fields and one boolean, each with a getter and setter and no
 * other logic. The string fields default to null, and sfxz defaults to false because it is a
 * primitive. Two field names contain underscores, and their accessors keep those underscores
 * exactly, so the property names derived from the accessors match the field names.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WsxkBean extends BaseBean {

    private String bz;
    private String jsmc;
    private String kcmc;
    private String lcid;
    private String lsmc;
    /**
     * The accessors getNow_xkks and setNow_xkks keep this underscore, so renaming the field alone
     * breaks that match.
     */
    private String now_xkks;
    private String rs;
    private String sbzt;
    private String skzs;
    private String xf;
    private String xh;
    /**
     * Same rule as now_xkks: getXkjs_now and setXkjs_now mirror this exact spelling.
     */
    private String xkjs_now;
    private String xklc;
    private String xq;
    /**
     * xkkssj and xkjssj are kept as raw Strings, so comparing or ordering them is left to the
     * caller.
     */
    private String xkkssj;
    private String xkjssj;
    private String xkzt;
    /**
     * A primitive boolean, so it is false until setSfxz is called and can never be null. Its
     * getter follows the isX form, isSfxz, rather than getSfxz.
     */
    private boolean sfxz;


    public String getXkzt() {
        return xkzt;
    }

    public void setXkzt(String xkzt) {
        this.xkzt = xkzt;
    }

    public String getXkkssj() {
        return xkkssj;
    }

    public void setXkkssj(String xkkssj) {
        this.xkkssj = xkkssj;
    }

    public String getXkjssj() {
        return xkjssj;
    }

    public void setXkjssj(String xkjssj) {
        this.xkjssj = xkjssj;
    }

    public String getNow_xkks() {
        return now_xkks;
    }

    public void setNow_xkks(String now_xkks) {
        this.now_xkks = now_xkks;
    }

    public String getXkjs_now() {
        return xkjs_now;
    }

    public void setXkjs_now(String xkjs_now) {
        this.xkjs_now = xkjs_now;
    }


    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getLsmc() {
        return lsmc;
    }

    public void setLsmc(String lsmc) {
        this.lsmc = lsmc;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getSbzt() {
        return sbzt;
    }

    public void setSbzt(String sbzt) {
        this.sbzt = sbzt;
    }

    public String getSkzs() {
        return skzs;
    }

    public void setSkzs(String skzs) {
        this.skzs = skzs;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXklc() {
        return xklc;
    }

    public void setXklc(String xklc) {
        this.xklc = xklc;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public boolean isSfxz() {
        return sfxz;
    }

    public void setSfxz(boolean sfxz) {
        this.sfxz = sfxz;
    }
}
