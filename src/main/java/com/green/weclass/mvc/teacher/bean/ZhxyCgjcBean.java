/*
 * Read-only record of strings: every field has a getter and none has a setter, so values only come
 * from outside the class, and each is null when not supplied.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyCgjcBean extends BaseBean {

    private String spmc;
    /**
     * ysztmc is kept apart from yszt below; the class never derives one from the other, so the two
     * are not kept in step.
     */
    private String ysztmc;
    /**
     * sl is a String, so any quantity comes as text and the caller must parse it.
     */
    private String sl;
    private String gysmc;
    private String jhrq;
    private String yszt;
    private String ysqk;
    private String ysrq;
    private String hgz;
    private String gg;
    private String bctj;
    private String bzq;
    private String scrq;
    /**
     * The three create_ fields use underscores, unlike the rest, and their getter names keep that
     * spelling.
     */
    private String create_name;
    private String create_date;
    private String create_by;
    private String ysr;

    public String getSpmc() {
        return spmc;
    }

    public String getYsztmc() {
        return ysztmc;
    }

    public String getSl() {
        return sl;
    }

    public String getGysmc() {
        return gysmc;
    }

    public String getJhrq() {
        return jhrq;
    }

    public String getYszt() {
        return yszt;
    }

    public String getYsqk() {
        return ysqk;
    }

    public String getYsrq() {
        return ysrq;
    }

    public String getHgz() {
        return hgz;
    }

    public String getGg() {
        return gg;
    }

    public String getBctj() {
        return bctj;
    }

    public String getBzq() {
        return bzq;
    }

    public String getScrq() {
        return scrq;
    }

    public String getCreate_name() {
        return create_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getYsr() {
        return ysr;
    }
}
