/*
 * Holds three String properties with pass-through accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyRcjcJcnrBean  extends BaseBean {
    private String jcnr;
    /**
     * wtjlid is text like the rest. The bean does not look up or check whatever it refers to, and
     * it stays null until set.
     */
    private String wtjlid;
    private String jczt;

    public String getJcnr() {
        return jcnr;
    }

    public void setJcnr(String jcnr) {
        this.jcnr = jcnr;
    }

    public String getWtjlid() {
        return wtjlid;
    }

    public void setWtjlid(String wtjlid) {
        this.wtjlid = wtjlid;
    }

    public String getJczt() {
        return jczt;
    }

    public void setJczt(String jczt) {
        this.jczt = jczt;
    }
}
