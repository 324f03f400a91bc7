/*
 * Carries seventeen string values, each with a plain getter and setter, and can be written and
 * restored through Java serialization. Nothing is parsed, checked or derived, so each value is
 * exactly the text last set, or null.
 */
package com.green.weclass.mvc.teacher.bean;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than extending BaseBean, so every field must stay a
 * serializable type; the current String fields all are.
 */
public class HomeStartBean implements Serializable
{
    /**
     * bid pairs with bname and rid with rname as id/name strings; the class does not keep each
     * pair consistent.
     */
    private String bid;

    private String bname;

    private String rid;

    private String rname;

    /**
     * dzt through ktdy repeat field names used in DeviceControlBean, but this class neither reads
     * from nor writes to that one.
     */
    private String dzt;

    private String isyr;

    private String snwd;

    private String fjgzd;

    private String ktzt;

    private String ktgl;

    private String ktdl;

    private String ktdy;

    /**
     * ispass is a String rather than a boolean, so which texts mean a pass is left to the code
     * reading it.
     */
    private String ispass;

    private String wwgsl;

    private String syghts;

    /**
     * yktyefk and yktye are independent strings; neither getter derives one from the other.
     */
    private String yktyefk;

    private String yktye;

    public String getYktye()
    {
        return yktye;
    }

    public void setYktye(String yktye)
    {
        this.yktye = yktye;
    }

    public String getYktyefk()
    {
        return yktyefk;
    }

    public void setYktyefk(String yktyefk)
    {
        this.yktyefk = yktyefk;
    }

    public String getSyghts()
    {
        return syghts;
    }

    public void setSyghts(String syghts)
    {
        this.syghts = syghts;
    }

    public String getWwgsl()
    {
        return wwgsl;
    }

    public void setWwgsl(String wwgsl)
    {
        this.wwgsl = wwgsl;
    }

    public String getIspass()
    {
        return ispass;
    }

    public void setIspass(String ispass)
    {
        this.ispass = ispass;
    }

    public String getBid()
    {
        return bid;
    }

    public void setBid(String bid)
    {
        this.bid = bid;
    }

    public String getBname()
    {
        return bname;
    }

    public void setBname(String bname)
    {
        this.bname = bname;
    }

    public String getRid()
    {
        return rid;
    }

    public void setRid(String rid)
    {
        this.rid = rid;
    }

    public String getRname()
    {
        return rname;
    }

    public void setRname(String rname)
    {
        this.rname = rname;
    }

    public String getDzt()
    {
        return dzt;
    }

    public void setDzt(String dzt)
    {
        this.dzt = dzt;
    }

    public String getIsyr()
    {
        return isyr;
    }

    public void setIsyr(String isyr)
    {
        this.isyr = isyr;
    }

    public String getSnwd()
    {
        return snwd;
    }

    public void setSnwd(String snwd)
    {
        this.snwd = snwd;
    }

    public String getFjgzd()
    {
        return fjgzd;
    }

    public void setFjgzd(String fjgzd)
    {
        this.fjgzd = fjgzd;
    }

    public String getKtzt()
    {
        return ktzt;
    }

    public void setKtzt(String ktzt)
    {
        this.ktzt = ktzt;
    }

    public String getKtgl()
    {
        return ktgl;
    }

    public void setKtgl(String ktgl)
    {
        this.ktgl = ktgl;
    }

    public String getKtdl()
    {
        return ktdl;
    }

    public void setKtdl(String ktdl)
    {
        this.ktdl = ktdl;
    }

    public String getKtdy()
    {
        return ktdy;
    }

    public void setKtdy(String ktdy)
    {
        this.ktdy = ktdy;
    }

}
