/*
 * Mutable holder with a getter and setter for each field; setZgwt stores the list reference
 * itself, so later changes to the caller's list show up here too.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

/**
 * What is printed for one inspection record: its title, inspector, time and the problems to
 * correct.
 */
public class RcjcDescPrintBean extends BaseBean {

    private String bt;
    private String jcr;
    private String jcsj;
    /**
     * Each ZhxyRcjcZgBean is one problem entry; the field is null until set, not an empty list.
     */
    private List<ZhxyRcjcZgBean> zgwt;

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getJcr() {
        return jcr;
    }

    public void setJcr(String jcr) {
        this.jcr = jcr;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public List<ZhxyRcjcZgBean> getZgwt() {
        return zgwt;
    }

    public void setZgwt(List<ZhxyRcjcZgBean> zgwt) {
        this.zgwt = zgwt;
    }
}
