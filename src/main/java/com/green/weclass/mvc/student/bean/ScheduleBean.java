/*
 * Holds one course or class-session entry, mixing course data such as name, credit, hours, place
 * and class with the attendance fields kqsj, kqzk and kqzkx. It does not extend BaseBean, and its
 * only constructor takes the three attendance values, so all course data has to be added
 * afterwards through setters. Each setter stores its argument as given and each getter returns it
 * unchanged; no method touches another field.
 */
package com.green.weclass.mvc.student.bean;

/**
 * 课程信息
 */
public class ScheduleBean {
    /**
     * mc and kcmc are separate fields, as are the time fields kssj, jssj and kksj; setting one
     * never fills another.
     */
    private String mc;
    private String kssj;// 开始时间
    private String jssj;// 结束时间
    private String kcid;// 课程id
    private String skbj;// 上课班级
    private String jsmc;
    /**
     * zq and zz carry the same label but are distinct fields with their own accessors, so each
     * must be set and read on its own.
     */
    private String zq;// 周期
    private String zz;// 周期
    private String jcs;
    private String xq_s;
    /**
     * id is a primitive long, so it reads 0 rather than null before setId is called, and a stored
     * 0 cannot be told apart from an id never set.
     */
    private long id;
    private String kcmc;
    /**
     * Credit and hour figures are text, so any sum or comparison needs conversion by the caller
     * first.
     */
    private String xf;
    private String mzxs;
    private String zxs;
    private String skzrs;
    private String skdd;
    private String kksj;
    private String jc;
    private String kqsj;
    private String kqzk;
    private String zb;
    private String kqzkx;
    /**
     * kcrq is a plain String; no date format is enforced on it.
     */
    private String kcrq;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getMzxs() {
        return mzxs;
    }

    public void setMzxs(String mzxs) {
        this.mzxs = mzxs;
    }

    public String getZxs() {
        return zxs;
    }

    public void setZxs(String zxs) {
        this.zxs = zxs;
    }

    public String getSkzrs() {
        return skzrs;
    }

    public void setSkzrs(String skzrs) {
        this.skzrs = skzrs;
    }

    public String getSkdd() {
        return skdd;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public String getKksj() {
        return kksj;
    }

    public void setKksj(String kksj) {
        this.kksj = kksj;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getKqsj() {
        return kqsj;
    }

    public void setKqsj(String kqsj) {
        this.kqsj = kqsj;
    }

    public String getKqzk() {
        return kqzk;
    }

    public void setKqzk(String kqzk) {
        this.kqzk = kqzk;
    }

    public String getZb() {
        return zb;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

    public String getKqzkx() {
        return kqzkx;
    }

    public void setKqzkx(String kqzkx) {
        this.kqzkx = kqzkx;
    }

    public String getKcrq() {
        return kcrq;
    }

    public void setKcrq(String kcrq) {
        this.kcrq = kcrq;
    }

    /**
     * The only constructor fills just the attendance fields: for example new ScheduleBean(time,
     * status, statusX) leaves kcmc, skdd and every other String field null and id at 0.
     */
    public ScheduleBean(String kqsj, String kqzk,String kqzkx) {
        this.kqsj = kqsj;
        this.kqzk = kqzk;
        this.kqzkx = kqzkx;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getSkbj() {
        return skbj;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    public String getZz() {
        return zz;
    }

    public String getJcs() {
        return jcs;
    }

    public void setJcs(String jcs) {
        this.jcs = jcs;
    }

    /**
     * setZz sits apart from getZz but writes the same field that getter reads.
     */
    public void setZz(String zz) {
        this.zz = zz;
    }

    public String getXq_s()
    {
        return xq_s;
    }
    public void setXq_s(String xq_s)
    {
        this.xq_s = xq_s;
    }
}
