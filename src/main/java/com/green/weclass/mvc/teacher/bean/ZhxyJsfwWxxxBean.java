/*
 * Holds one month's insurance contributions for a staff number. Pension, unemployment and medical
 * insurance are split into unit and personal shares, and the two other kinds are single amounts.
 * The record also has a valid flag, remark and timestamp. Every value is a String with a plain
 * getter and setter, and no total is kept or computed.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyJsfwWxxxBean extends BaseBean {
    private String jgh;//教工号，
    private String jnny;//交纳年月，
    /**
     * Pension amounts come as a unit/personal pair, and summing them needs parsing; for example,
     * "800.00" and "200.00" give 1000.00.
     */
    private String ylbxdw;//养老保险单位，
    private String ylbxgr;//养老保险个人，
    private String sybxdw;//失业保险单位，
    private String sybxgr;//失业保险个人，
    /**
     * sybx is a separate field from sybxdw and sybxgr despite the shared prefix. Like gsbx, it has
     * no unit/personal split.
     */
    private String sybx;//生育保险，
    private String gsbx;//工伤保险，
    /**
     * The medical pair uses the yil prefix, which keeps it apart from the yl pension fields.
     */
    private String yilbxdw;//医疗保险单位，
    private String yilbxgr;//医疗保险个人，
    private String yxbz;//有效标志，
    private String bz;//备注，
    private String timestamp;//数据时间戳

    public String getJgh() {
        return jgh;
    }

    public void setJgh(String jgh) {
        this.jgh = jgh;
    }

    public String getJnny() {
        return jnny;
    }

    public void setJnny(String jnny) {
        this.jnny = jnny;
    }

    public String getYlbxdw() {
        return ylbxdw;
    }

    public void setYlbxdw(String ylbxdw) {
        this.ylbxdw = ylbxdw;
    }

    public String getYlbxgr() {
        return ylbxgr;
    }

    public void setYlbxgr(String ylbxgr) {
        this.ylbxgr = ylbxgr;
    }

    public String getSybxdw() {
        return sybxdw;
    }

    public void setSybxdw(String sybxdw) {
        this.sybxdw = sybxdw;
    }

    public String getSybxgr() {
        return sybxgr;
    }

    public void setSybxgr(String sybxgr) {
        this.sybxgr = sybxgr;
    }

    public String getSybx() {
        return sybx;
    }

    public void setSybx(String sybx) {
        this.sybx = sybx;
    }

    public String getGsbx() {
        return gsbx;
    }

    public void setGsbx(String gsbx) {
        this.gsbx = gsbx;
    }

    public String getYilbxdw() {
        return yilbxdw;
    }

    public void setYilbxdw(String yilbxdw) {
        this.yilbxdw = yilbxdw;
    }

    public String getYilbxgr() {
        return yilbxgr;
    }

    public void setYilbxgr(String yilbxgr) {
        this.yilbxgr = yilbxgr;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
