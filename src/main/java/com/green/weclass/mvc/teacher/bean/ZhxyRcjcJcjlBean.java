/*
 * Holds five String properties, each set and read independently through plain accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyRcjcJcjlBean extends BaseBean {
    private String jcr;

    private String sjbw;
    private String jcsj;
    /**
     * jczt and jcztmc are stored separately. setJczt does not refresh jcztmc, so a caller that
     * changes one must set the other too if both are read.
     */
    private String jczt;
    private String jcztmc;

    public String getSjbw() {
        return sjbw;
    }

    public void setSjbw(String sjbw) {
        this.sjbw = sjbw;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getJczt() {
        return jczt;
    }

    public void setJczt(String jczt) {
        this.jczt = jczt;
    }

    public String getJcztmc() {
        return jcztmc;
    }

    public void setJcztmc(String jcztmc) {
        this.jcztmc = jcztmc;
    }

    public String getJcr() {
        return jcr;
    }

    public void setJcr(String jcr) {
        this.jcr = jcr;
    }
}
