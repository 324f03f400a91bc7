/*
 * Carries one record made of forty-six String properties on top of whatever BaseBean supplies,
 * each with a plain getter and setter. No method reads or changes any field but its own, so
 * properties can be filled in any order and in any subset, and anything never set stays null.
 * Values are stored exactly as given, with no parsing, trimming or checking, so text that holds a
 * date, number or code is left for the caller to interpret.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyKycgWdlwBean extends BaseBean {
    /**
     * timestamp is declared first, but its accessors sit near the end of the class. Like every
     * field here it is text, so comparing two values as Strings gives character order, not time
     * order.
     */
    private String timestamp;
    /**
     * None of these fields has an initializer, so a getter called before its setter returns null,
     * not an empty string.
     */
    private String hjdj;
    private String zzmc;
    private String zzjb;
    private String cbrq;
    private String zlmc;
    private String zllx;
    private String zlfmr;
    private String zlh;
    private String sqgbr;
    private String cgmc;
    private String jlmc;
    private String zywcry;
    private String jljb;
    private String jldj;
    private String jlnd;
    private String jlrq;
    private String rjmc;
    private String djh;
    private String kfry;
    private String qlfw;
    private String sqrq;
    private String fzrq;
    private String bgmc;
    private String bglx;
    private String bgjb;
    private String tjdw;
    private String tjrq;
    private String cyry;
    private String jdysdw;
    private String jdrq;
    private String jdjl;
    private String zpmc;
    private String hjmc;
    private String jbjgdj;
    private String lwlx;
    private String ssdw;

    /**
     * Each accessor pair from here on touches only its own field. The getter returns the stored
     * reference and the setter overwrites it, accepting null or an empty string without complaint.
     * There is no change event and no check that related fields agree.
     */
    public String getHjdj() {
        return hjdj;
    }

    public void setHjdj(String hjdj) {
        this.hjdj = hjdj;
    }

    public String getZzmc() {
        return zzmc;
    }

    public void setZzmc(String zzmc) {
        this.zzmc = zzmc;
    }

    public String getZzjb() {
        return zzjb;
    }

    public void setZzjb(String zzjb) {
        this.zzjb = zzjb;
    }

    public String getCbrq() {
        return cbrq;
    }

    public void setCbrq(String cbrq) {
        this.cbrq = cbrq;
    }

    public String getZlmc() {
        return zlmc;
    }

    public void setZlmc(String zlmc) {
        this.zlmc = zlmc;
    }

    public String getZllx() {
        return zllx;
    }

    public void setZllx(String zllx) {
        this.zllx = zllx;
    }

    public String getZlfmr() {
        return zlfmr;
    }

    public void setZlfmr(String zlfmr) {
        this.zlfmr = zlfmr;
    }

    public String getZlh() {
        return zlh;
    }

    public void setZlh(String zlh) {
        this.zlh = zlh;
    }

    public String getSqgbr() {
        return sqgbr;
    }

    public void setSqgbr(String sqgbr) {
        this.sqgbr = sqgbr;
    }

    public String getCgmc() {
        return cgmc;
    }

    public void setCgmc(String cgmc) {
        this.cgmc = cgmc;
    }

    public String getJlmc() {
        return jlmc;
    }

    public void setJlmc(String jlmc) {
        this.jlmc = jlmc;
    }

    public String getZywcry() {
        return zywcry;
    }

    public void setZywcry(String zywcry) {
        this.zywcry = zywcry;
    }

    public String getJljb() {
        return jljb;
    }

    public void setJljb(String jljb) {
        this.jljb = jljb;
    }

    /**
     * jldj, and hjmc further down, share names with fields of ZhxyWdjlBean, but the two classes
     * have nothing in common except BaseBean. Filling one never fills the other, so any copying
     * between them has to be done field by field.
     */
    public String getJldj() {
        return jldj;
    }

    public void setJldj(String jldj) {
        this.jldj = jldj;
    }

    public String getJlnd() {
        return jlnd;
    }

    public void setJlnd(String jlnd) {
        this.jlnd = jlnd;
    }

    public String getJlrq() {
        return jlrq;
    }

    public void setJlrq(String jlrq) {
        this.jlrq = jlrq;
    }

    public String getRjmc() {
        return rjmc;
    }

    public void setRjmc(String rjmc) {
        this.rjmc = rjmc;
    }

    public String getDjh() {
        return djh;
    }

    public void setDjh(String djh) {
        this.djh = djh;
    }

    public String getKfry() {
        return kfry;
    }

    public void setKfry(String kfry) {
        this.kfry = kfry;
    }

    public String getQlfw() {
        return qlfw;
    }

    public void setQlfw(String qlfw) {
        this.qlfw = qlfw;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getFzrq() {
        return fzrq;
    }

    public void setFzrq(String fzrq) {
        this.fzrq = fzrq;
    }

    public String getBgmc() {
        return bgmc;
    }

    public void setBgmc(String bgmc) {
        this.bgmc = bgmc;
    }

    public String getBglx() {
        return bglx;
    }

    public void setBglx(String bglx) {
        this.bglx = bglx;
    }

    public String getBgjb() {
        return bgjb;
    }

    public void setBgjb(String bgjb) {
        this.bgjb = bgjb;
    }

    public String getTjdw() {
        return tjdw;
    }

    public void setTjdw(String tjdw) {
        this.tjdw = tjdw;
    }

    public String getTjrq() {
        return tjrq;
    }

    public void setTjrq(String tjrq) {
        this.tjrq = tjrq;
    }

    public String getCyry() {
        return cyry;
    }

    public void setCyry(String cyry) {
        this.cyry = cyry;
    }

    public String getJdysdw() {
        return jdysdw;
    }

    public void setJdysdw(String jdysdw) {
        this.jdysdw = jdysdw;
    }

    public String getJdrq() {
        return jdrq;
    }

    public void setJdrq(String jdrq) {
        this.jdrq = jdrq;
    }

    public String getJdjl() {
        return jdjl;
    }

    public void setJdjl(String jdjl) {
        this.jdjl = jdjl;
    }

    public String getZpmc() {
        return zpmc;
    }

    public void setZpmc(String zpmc) {
        this.zpmc = zpmc;
    }

    public String getHjmc() {
        return hjmc;
    }

    public void setHjmc(String hjmc) {
        this.hjmc = hjmc;
    }

    public String getJbjgdj() {
        return jbjgdj;
    }

    public void setJbjgdj(String jbjgdj) {
        this.jbjgdj = jbjgdj;
    }

    public String getLwlx() {
        return lwlx;
    }

    public void setLwlx(String lwlx) {
        this.lwlx = lwlx;
    }

    public String getSsdw() {
        return ssdw;
    }

    public void setSsdw(String ssdw) {
        this.ssdw = ssdw;
    }

    /**
     * getSyzz and the accessors after it use fields declared further down. Java resolves instance
     * fields across the whole class body, so this order changes nothing at run time, and the
     * declarations can be moved together without changing behaviour.
     */
    public String getSyzz() {
        return syzz;
    }

    public void setSyzz(String syzz) {
        this.syzz = syzz;
    }

    public String getKwmc() {
        return kwmc;
    }

    public void setKwmc(String kwmc) {
        this.kwmc = kwmc;
    }

    public String getKwjb() {
        return kwjb;
    }

    public void setKwjb(String kwjb) {
        this.kwjb = kwjb;
    }

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getBxpm() {
        return bxpm;
    }

    public void setBxpm(String bxpm) {
        this.bxpm = bxpm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getYxbz() {
        return yxbz;
    }

    public void setYxbz(String yxbz) {
        this.yxbz = yxbz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * getTimestamp returns the text stored by setTimestamp unchanged. Nothing in the class fills
     * it in automatically, so it stays null unless a caller sets it.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Declaring these fields after the methods that use them is legal. They still start at null
     * when the object is created, before any method can run.
     */
    private String syzz;
    private String kwmc;
    private String kwjb;
    private String fbrq;
    private String bxpm;
    private String zt;//	状态
    private String yxbz;//	有效标识
    private String bz;//	备注
    /**
     * lwmc is the last property, and its accessors follow the same pass-through pattern as the
     * rest.
     */
    private String lwmc;

    public String getLwmc() {
        return lwmc;
    }

    public void setLwmc(String lwmc) {
        this.lwmc = lwmc;
    }
}
