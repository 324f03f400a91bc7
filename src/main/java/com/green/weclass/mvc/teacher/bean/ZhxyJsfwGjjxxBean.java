/*
 * Holds one monthly contribution record for a staff number: unit and personal amounts, their
 * total, account balance, valid flag, remark and timestamp. All of these are Strings with plain
 * accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyJsfwGjjxxBean extends BaseBean {
    private String jgh;//教工号，
    /**
     * The year-month is free text, and this class imposes no format on it.
     */
    private String jnny;//缴纳年月，
    private String dwjnje;//单位缴纳金额，
    private String grjnje;//个人缴纳金额，
    /**
     * The total is stored, not computed. With dwjnje "300" and grjnje "200", it stays whatever was
     * set, and nothing here checks that it equals "500".
     */
    private String hjjnje;//合计缴纳金额，
    private String zhze;//账户总额，
    /**
     * The valid flag is a String, so callers test its text value rather than a boolean.
     */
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

    public String getDwjnje() {
        return dwjnje;
    }

    public void setDwjnje(String dwjnje) {
        this.dwjnje = dwjnje;
    }

    public String getGrjnje() {
        return grjnje;
    }

    public void setGrjnje(String grjnje) {
        this.grjnje = grjnje;
    }

    public String getHjjnje() {
        return hjjnje;
    }

    public void setHjjnje(String hjjnje) {
        this.hjjnje = hjjnje;
    }

    public String getZhze() {
        return zhze;
    }

    public void setZhze(String zhze) {
        this.zhze = zhze;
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
