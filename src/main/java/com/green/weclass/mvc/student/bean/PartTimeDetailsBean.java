/*
 * Carries every field of one 勤工助学 posting's detail view as String values. Each setter stores its
 * argument as given and each getter returns the stored reference, with no parsing, trimming or
 * checks between them. No method reads any other field, so setters may be called in any order, and
 * any field never set stays null. It extends BaseBean and adds only these fields and their
 * accessors.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 勤工助学详情信息的Bean
 */
public class PartTimeDetailsBean extends BaseBean {

    /**
     * Every field starts as null and stays null until its setter runs, so a caller filling the
     * bean from partial data must handle null from any getter.
     */
    private String yrdw;        //用人单位

    private String gsgm;        //公司规模

    private String gsxz;        //公司性质

    private String gshy;        //公司行业

    private String zwlb;        //职位类别

    /**
     * The publish date is kept as raw text with no format enforced; the bean itself never parses
     * or compares it, so ordering postings by date needs conversion first.
     */
    private String fbrq;        //发布日期

    private String gzjy;        //工作经验

    private String zdxl;        //最低学历

    private String gzdd;        //工作地点

    private String xzqk;        //薪资情况

    private String gzxz;        //工作性质

    /**
     * The head-count is a String, not a number, so a value such as "5" must be converted by the
     * caller before any arithmetic, and non-numeric text is accepted as is.
     */
    private String zprs;        //招聘人数

    /**
     * The deadline is free text too, so the bean cannot tell by itself whether a posting has
     * expired.
     */
    private String jzsj;        //截止时间

    private String gszy;        //工作职责

    private String lxr;         //联系人

    private String lxfs;        //联系方式

    private String fldy;        //福利待遇

    private String zwms;        //职位描述

    private String gsdz;        //公司地址

    private String gdxq;        //工作详情

    /**
     * Setters assign without validation: null, empty or repeated values simply replace whatever
     * was stored before.
     */
    public void setYrdw(String yrdw) {
        this.yrdw = yrdw;
    }

    public void setGsgm(String gsgm) {
        this.gsgm = gsgm;
    }

    public void setGsxz(String gsxz) {
        this.gsxz = gsxz;
    }

    public void setGshy(String gshy) {
        this.gshy = gshy;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public void setGzjy(String gzjy) {
        this.gzjy = gzjy;
    }

    public void setZdxl(String zdxl) {
        this.zdxl = zdxl;
    }

    public void setGzdd(String gzdd) {
        this.gzdd = gzdd;
    }

    public void setXzqk(String xzqk) {
        this.xzqk = xzqk;
    }

    public void setGzxz(String gzxz) {
        this.gzxz = gzxz;
    }

    public void setZprs(String zprs) {
        this.zprs = zprs;
    }

    public void setJzsj(String jzsj) {
        this.jzsj = jzsj;
    }

    public void setGszy(String gszy) {
        this.gszy = gszy;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setFldy(String fldy) {
        this.fldy = fldy;
    }

    public void setZwms(String zwms) {
        this.zwms = zwms;
    }

    public void setGsdz(String gsdz) {
        this.gsdz = gsdz;
    }

    public void setGdxq(String gdxq) {
        this.gdxq = gdxq;
    }

    public String getYrdw() {
        return yrdw;
    }

    public String getGsgm() {
        return gsgm;
    }

    public String getGsxz() {
        return gsxz;
    }

    public String getGshy() {
        return gshy;
    }

    /**
     * This accessor pair for 职位类别 sits apart from the others but behaves exactly like every other
     * getter and setter here.
     */
    public String getZwlb() {
        return zwlb;
    }

    public void setZwlb(String zwlb) {
        this.zwlb = zwlb;
    }

    public String getFbrq() {
        return fbrq;
    }

    public String getGzjy() {
        return gzjy;
    }

    public String getZdxl() {
        return zdxl;
    }

    public String getGzdd() {
        return gzdd;
    }

    public String getXzqk() {
        return xzqk;
    }

    public String getGzxz() {
        return gzxz;
    }

    public String getZprs() {
        return zprs;
    }

    public String getJzsj() {
        return jzsj;
    }

    public String getGszy() {
        return gszy;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getFldy() {
        return fldy;
    }

    public String getZwms() {
        return zwms;
    }

    public String getGsdz() {
        return gsdz;
    }

    public String getGdxq() {
        return gdxq;
    }
}
