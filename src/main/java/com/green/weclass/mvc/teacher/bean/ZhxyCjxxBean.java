/*
 * Holds one course score record as plain text fields, pairing the score entries (usual, exam,
 * grade-based and final) with course, class, term and entry metadata. Every value, including
 * scores, dates, counts and flags, is a String that its setter stores and its getter reads back
 * unchanged, so parsing, validation and formatting fall to the callers. Each field starts as null
 * until its setter runs, and no method here derives one field from another.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * Extends BaseBean and adds only private fields with matching get/set pairs. It declares no
 * constructor, so instances come from the default one with all fields null.
 */
public class ZhxyCjxxBean extends BaseBean {
    private String xn;//学年，
    private String xqm;//学期码，
    private String ksrq;//考试日期，
    private String kch;//课程号，
    private String kxh;//课序号，
    /**
     * Scores are kept as text, so a value such as "85.5" must be parsed before any arithmetic, and
     * a non-numeric grade needs its own handling. Compared as Strings, "100" would sort before
     * "85".
     */
    private String pscj;//平时成绩，
    private String ksfsm;//考试方式码，
    private String ksxzm;//考试性质码，
    private String kslbm;//考试类别码，
    /**
     * The two exam score fields sit side by side, and nothing here checks that only one of them is
     * filled.
     */
    private String fslkscj;//非实录考试成绩，
    private String djlkscj;//等级录考试成绩，
    private String kccj;//课程成绩，
    private String qmdjcj;//期末等级成绩，
    private String rkjgh;//任课教工号，
    private String chbkbz;//重修补考标志，
    private String lrrjgh;//录入人教工号，
    private String lrrq;//录入日期，
    private String yxbz;//有效标志，
    private String bz;//备注，
    private String xsid;//学生id，
    /**
     * The timestamp is stored as a String, and this class imposes no format on it.
     */
    private String timestamp;//，数据时间戳
    /**
     * The participant count is also text, so a caller that adds or compares counts must convert it
     * first.
     */
    private String ckrs;//参考人数，
    private String lrrmc;//录入人名称，
    private String xq;//校区名称，
    private String kcmc;//课程名称，
    private String bjid;//班级id，
    private String bjmc;//班级名称

    /**
     * Accessors do no trimming, copying or null checks: a setter stores the given reference and
     * the getter returns it as is.
     */
    public String getXn() {
        return xn;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public String getXqm() {
        return xqm;
    }

    public void setXqm(String xqm) {
        this.xqm = xqm;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getKch() {
        return kch;
    }

    public void setKch(String kch) {
        this.kch = kch;
    }

    public String getKxh() {
        return kxh;
    }

    public void setKxh(String kxh) {
        this.kxh = kxh;
    }

    public String getPscj() {
        return pscj;
    }

    public void setPscj(String pscj) {
        this.pscj = pscj;
    }

    public String getKsfsm() {
        return ksfsm;
    }

    public void setKsfsm(String ksfsm) {
        this.ksfsm = ksfsm;
    }

    public String getKsxzm() {
        return ksxzm;
    }

    public void setKsxzm(String ksxzm) {
        this.ksxzm = ksxzm;
    }

    public String getKslbm() {
        return kslbm;
    }

    public void setKslbm(String kslbm) {
        this.kslbm = kslbm;
    }

    public String getFslkscj() {
        return fslkscj;
    }

    public void setFslkscj(String fslkscj) {
        this.fslkscj = fslkscj;
    }

    public String getDjlkscj() {
        return djlkscj;
    }

    public void setDjlkscj(String djlkscj) {
        this.djlkscj = djlkscj;
    }

    public String getKccj() {
        return kccj;
    }

    public void setKccj(String kccj) {
        this.kccj = kccj;
    }

    public String getQmdjcj() {
        return qmdjcj;
    }

    public void setQmdjcj(String qmdjcj) {
        this.qmdjcj = qmdjcj;
    }

    public String getRkjgh() {
        return rkjgh;
    }

    public void setRkjgh(String rkjgh) {
        this.rkjgh = rkjgh;
    }

    public String getChbkbz() {
        return chbkbz;
    }

    public void setChbkbz(String chbkbz) {
        this.chbkbz = chbkbz;
    }

    public String getLrrjgh() {
        return lrrjgh;
    }

    public void setLrrjgh(String lrrjgh) {
        this.lrrjgh = lrrjgh;
    }

    public String getLrrq() {
        return lrrq;
    }

    public void setLrrq(String lrrq) {
        this.lrrq = lrrq;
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

    public String getXsid() {
        return xsid;
    }

    public void setXsid(String xsid) {
        this.xsid = xsid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCkrs() {
        return ckrs;
    }

    public void setCkrs(String ckrs) {
        this.ckrs = ckrs;
    }

    public String getLrrmc() {
        return lrrmc;
    }

    public void setLrrmc(String lrrmc) {
        this.lrrmc = lrrmc;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getBjid() {
        return bjid;
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }
}
