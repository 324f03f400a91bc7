/*
 * Holds five String properties with pass-through accessors, none of which has a default value.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyWdjlBean extends BaseBean {
    /**
     * hjmc and jldj share names with fields of ZhxyKycgWdlwBean, but the classes are separate, so
     * values are never shared between them.
     */
    private String hjmc;
    private String jldj;
    private String wc;
    private String pzjg;
    private String hjsj;

    public String getHjmc() {
        return hjmc;
    }

    public void setHjmc(String hjmc) {
        this.hjmc = hjmc;
    }

    public String getJldj() {
        return jldj;
    }

    public void setJldj(String jldj) {
        this.jldj = jldj;
    }

    public String getWc() {
        return wc;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public String getPzjg() {
        return pzjg;
    }

    public void setPzjg(String pzjg) {
        this.pzjg = pzjg;
    }

    public String getHjsj() {
        return hjsj;
    }

    public void setHjsj(String hjsj) {
        this.hjsj = hjsj;
    }
}
