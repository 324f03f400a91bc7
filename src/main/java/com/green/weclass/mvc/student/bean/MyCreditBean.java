/*
 * Describes one row of a credit list through the five String fields kcmc, kkyx, kccj, wcxf and
 * kcxf; any number among them stays text, so a caller must parse it.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class MyCreditBean extends BaseBean {

    private String kcmc;
    private String kkyx;
    private String kccj;
    private String wcxf;
    private String kcxf;

    public String getKcmc() {
        return kcmc;
    }

    public String getKkyx() {
        return kkyx;
    }

    public String getKccj() {
        return kccj;
    }

    public String getWcxf() {
        return wcxf;
    }

    public String getKcxf() {
        return kcxf;
    }
}
