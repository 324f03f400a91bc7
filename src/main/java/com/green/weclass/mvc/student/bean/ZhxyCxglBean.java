/*
 * Read-only record of seventeen string fields extending BaseBean, with one getter per field. No
 * constructor or setter assigns the fields, so each getter returns null until the object is filled
 * from outside this class.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyCxglBean extends BaseBean {

    private String yxmc;
    private String zymc;
    private String bjmc;
    private String xsbh;
    private String name;
    /**
     * The date is kept as a raw string; nothing here parses or validates it.
     */
    private String wjrq;
    private String lxmc;
    /**
     * lxid sits beside lxmc, and mcid beside bzmc; each getter returns its own field, with no
     * lookup between them.
     */
    private String lxid;
    private String bzmc;
    private String mcid;
    private String ms;
    private String spzt;
    private String shr;
    private String shpz;
    /**
     * fjmc and fj are separate fields; nothing here ties one to the other or checks that both are
     * set.
     */
    private String fjmc;
    private String fj;
    private String sbr;

    public String getYxmc() {
        return yxmc;
    }

    public String getZymc() {
        return zymc;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getXsbh() {
        return xsbh;
    }

    public String getName() {
        return name;
    }

    public String getWjrq() {
        return wjrq;
    }

    public String getLxmc() {
        return lxmc;
    }

    public String getLxid() {
        return lxid;
    }

    public String getBzmc() {
        return bzmc;
    }

    public String getMcid() {
        return mcid;
    }

    public String getMs() {
        return ms;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getShr() {
        return shr;
    }

    public String getShpz() {
        return shpz;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getFj() {
        return fj;
    }

    public String getSbr() {
        return sbr;
    }
}
