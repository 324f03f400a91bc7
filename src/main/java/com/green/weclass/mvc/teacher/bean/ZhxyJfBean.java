/*
 * Holds one payment entry with name, amount, date and method as Strings, plus a selection flag.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyJfBean extends BaseBean {
    private String jfmc;//缴费名称.jfmc
    private String jfje;//缴费金额.jfje
    private String jfrq;//缴费日期.jfrq
    private String jffs;//缴费方式.jffs
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect(), so bean-style
     * lookup sees a property named select. The explicit false matches the primitive default.
     */
    private boolean isSelect = false;

    public String getJfmc() {
        return jfmc;
    }

    public void setJfmc(String jfmc) {
        this.jfmc = jfmc;
    }

    public String getJfje() {
        return jfje;
    }

    public void setJfje(String jfje) {
        this.jfje = jfje;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getJfrq() {
        return jfrq;
    }

    public void setJfrq(String jfrq) {
        this.jfrq = jfrq;
    }

    public String getJffs() {
        return jffs;
    }

    public void setJffs(String jffs) {
        this.jffs = jffs;
    }
}
