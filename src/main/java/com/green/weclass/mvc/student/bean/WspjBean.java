/*
 * Read-only row of five strings (sfpj, kcmc, xm, kcid, jgh) extending BaseBean; each getter
 * returns null until the row is filled from outside.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WspjBean extends BaseBean {

    private String sfpj;
    private String kcmc;
    private String xm;
    private String kcid;
    private String jgh;

    public String getSfpj() {
        return sfpj;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getXm() {
        return xm;
    }

    public String getKcid() {
        return kcid;
    }

    public String getJgh() {
        return jgh;
    }
}
