/*
 * Holds one attendance record (考勤) for a 学工号, with time, status, validity flag and further text
 * fields, all as Strings. Unlike the other beans here it does not extend BaseBean, and its only
 * constructor needs three values.
 */
package com.green.weclass.mvc.student.bean;

public class SCWdkqBean {
    private String kqsj;// 考勤时间
    private String kqzk;// 考勤状况
    private String sfqt;
    private String bz;
    private String timestamp;
    private String xgh;// 学工号
    private String yxbz;// 有效标志

    /**
     * With no no-argument constructor, every instance starts with kqsj, kqzk and sfqt from the
     * caller, while timestamp, bz, xgh and yxbz stay null until their setters run.
     */
    public SCWdkqBean(String kqsj,String kqzk,String sfqt)
    {
        this.kqsj =kqsj;
        this.kqzk = kqzk;
        this.sfqt = sfqt;
    }
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getKqzk() {
        return kqzk;
    }

    public void setKqzk(String kqzk) {
        this.kqzk = kqzk;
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

    public String getSfqt() {
        return sfqt;
    }

    public void setSfqt(String sfqt) {
        this.sfqt = sfqt;
    }

    public String getKqsj() {
        return kqsj;
    }

    public void setKqsj(String kqsj) {
        this.kqsj = kqsj;
    }

    public String getXgh() {
        return xgh;
    }

    public void setXgh(String xgh) {
        this.xgh = xgh;
    }
}
