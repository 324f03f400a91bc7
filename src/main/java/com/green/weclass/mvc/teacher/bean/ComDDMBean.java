/*
 * Holds a record with code and name fields, many other optional strings, a selection flag and a
 * nested list of records of its own type. Each field has a plain getter and setter; nothing is
 * computed or checked. The nested sjlist lets one record carry child records, which can in turn
 * carry their own.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class ComDDMBean extends BaseBean
{

    private String code;//代码
    private String name;//名称
    /**
     * FZR and fzr are different fields with different accessors, getFZR versus getFzr, so setting
     * one leaves the other unchanged.
     */
    private String FZR;
    private String FZRDH;
    /**
     * ID and dm are independent strings; neither is filled from code or from the other.
     */
    private String ID;
    private String dm;
    private String bmmc;//部门名称
    private String df;//得分
    private String SJMC;//数据名称
    private String SJDZ;//数据地址
    private String FZRSFZH;//负责人身份证号
    private String fzr;
    private String fzrlxfs;
    private String xzzt;
    private String mc;

    /**
     * Null until setSjlist is called; the setter keeps the given list reference rather than a
     * copy.
     */
    private List<ComDDMBean> sjlist;

    /**
     * 是否选择
     */
    private boolean isSelect;

    public String getMc()
    {
        return mc;
    }

    public void setMc(String mc)
    {
        this.mc = mc;
    }

    public String getFzr()
    {
        return fzr;
    }

    public void setFzr(String fzr)
    {
        this.fzr = fzr;
    }

    public String getFzrlxfs()
    {
        return fzrlxfs;
    }

    public void setFzrlxfs(String fzrlxfs)
    {
        this.fzrlxfs = fzrlxfs;
    }

    public String getXzzt()
    {
        return xzzt;
    }

    public void setXzzt(String xzzt)
    {
        this.xzzt = xzzt;
    }

    public List<ComDDMBean> getSjlist()
    {
        return sjlist;
    }

    public void setSjlist(List<ComDDMBean> sjlist)
    {
        this.sjlist = sjlist;
    }

    public String getSJMC()
    {
        return SJMC;
    }

    public void setSJMC(String sJMC)
    {
        SJMC = sJMC;
    }

    public String getSJDZ()
    {
        return SJDZ;
    }

    public void setSJDZ(String sJDZ)
    {
        SJDZ = sJDZ;
    }

    public String getFZRSFZH()
    {
        return FZRSFZH;
    }

    public void setFZRSFZH(String fZRSFZH)
    {
        FZRSFZH = fZRSFZH;
    }

    /**
     * getFZRDH sits apart from setFZRDH further down, but both read and write the same FZRDH
     * field.
     */
    public String getFZRDH()
    {
        return FZRDH;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setFZRDH(String fZRDH)
    {
        FZRDH = fZRDH;
    }

    public String getFZR()
    {
        return FZR;
    }

    public void setFZR(String fZR)
    {
        FZR = fZR;
    }

    public String getID()
    {
        return ID;
    }

    public void setID(String iD)
    {
        ID = iD;
    }

    public String getDm()
    {
        return dm;
    }

    public void setDm(String dm)
    {
        this.dm = dm;
    }

    public String getBmmc()
    {
        return bmmc;
    }

    public void setBmmc(String bmmc)
    {
        this.bmmc = bmmc;
    }

    public String getDf()
    {
        return df;
    }

    public void setDf(String df)
    {
        this.df = df;
    }

    /**
     * Starts false because boolean fields default to false; only setSelect changes it.
     */
    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

}
