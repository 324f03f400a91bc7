/*
 * Holds one monthly pay record for a staff number: the payable parts (basic, post, performance,
 * allowance and subsidy pay), the deductions, the totals, a valid flag, remark and timestamp. All
 * amounts are Strings set and read as given, so summing or comparing them requires parsing first.
 * No method here derives one amount from another.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyJsfwGzxxBean extends BaseBean {
    private String jgh;//教工号，
    /**
     * The pay year-month is plain text, with no format enforced.
     */
    private String fgzny;//发工资年月，
    private String jbgz;//基本工资，
    private String gwgz;//岗位工资，
    private String jxgz;//绩效工资，
    private String jiabgz;//津补贴工资，
    private String bzgz;//补贴工资，
    /**
     * The payable total is stored as given. With jbgz "3000", gwgz "1000" and the other parts
     * empty, nothing makes it "4000".
     */
    private String yfhj;//应发合计，
    private String qqkk;//欠缺款，
    private String grsb;//个人社保，
    private String dks;//代扣金，
    /**
     * kkhj and yfhj are independent fields, and sfhj below is not computed as their difference, so
     * the caller must set all three.
     */
    private String kkhj;//扣款合计，
    private String sfhj;//实发合计，
    private String yxbz;//有效标志，
    private String bz;//备注，
    /**
     * The timestamp is a String, and no ordering or parsing of it happens in this class.
     */
    private String timestamp;//数据时间戳

    public String getJgh() {
        return jgh;
    }

    public void setJgh(String jgh) {
        this.jgh = jgh;
    }

    public String getFgzny() {
        return fgzny;
    }

    public void setFgzny(String fgzny) {
        this.fgzny = fgzny;
    }

    public String getJbgz() {
        return jbgz;
    }

    public void setJbgz(String jbgz) {
        this.jbgz = jbgz;
    }

    public String getGwgz() {
        return gwgz;
    }

    public void setGwgz(String gwgz) {
        this.gwgz = gwgz;
    }

    public String getJxgz() {
        return jxgz;
    }

    public void setJxgz(String jxgz) {
        this.jxgz = jxgz;
    }

    public String getJiabgz() {
        return jiabgz;
    }

    public void setJiabgz(String jiabgz) {
        this.jiabgz = jiabgz;
    }

    public String getBzgz() {
        return bzgz;
    }

    public void setBzgz(String bzgz) {
        this.bzgz = bzgz;
    }

    public String getYfhj() {
        return yfhj;
    }

    public void setYfhj(String yfhj) {
        this.yfhj = yfhj;
    }

    public String getQqkk() {
        return qqkk;
    }

    public void setQqkk(String qqkk) {
        this.qqkk = qqkk;
    }

    public String getGrsb() {
        return grsb;
    }

    public void setGrsb(String grsb) {
        this.grsb = grsb;
    }

    public String getDks() {
        return dks;
    }

    public void setDks(String dks) {
        this.dks = dks;
    }

    public String getKkhj() {
        return kkhj;
    }

    public void setKkhj(String kkhj) {
        this.kkhj = kkhj;
    }

    public String getSfhj() {
        return sfhj;
    }

    public void setSfhj(String sfhj) {
        this.sfhj = sfhj;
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
