/*
 * Describes one controllable device together with its readings, as a name, an int type, a list of
 * DeviceControlMode entries, several status and reading strings and five boolean flags. Each value
 * has a plain getter and setter, with no checks or derived values. The string fields ktgl, isyr,
 * ktdl, ktdy, ktzt, snwd, fjgzd and dzt share their names with those in HomeStartBean, but nothing
 * here copies between the two.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class DeviceControlBean extends BaseBean
{
    private String name;

    /**
     * Zero until setType is called, since int fields default to 0.
     */
    private int type; // 设备类型

    private String typeName;// 设备名

    /**
     * Null until set; the setter keeps the caller's list, so its later edits show through
     * getControlMode.
     */
    private List<DeviceControlMode> controlMode; // 控制模式

    private String curStatus; // 当前状态

    private String yckz;//遥控控制

    private String ktgl;//开通功率

    /**
     * Unlike the boolean flags below, isyr is a String, and no allowed values are defined for it
     * here.
     */
    private String isyr;

    private String ktdl;//开通电量

    private String ktdy;//开通电压

    private String ktzt;//开通状态

    /**
     * Readings are stored as text with no unit or number conversion in this class.
     */
    private String snwd  ;//室内温度
    private String fjgzd ;//房间光照度
    private String dzt;

    private boolean isDS;

    private boolean isDJ;//点动

    /**
     * The only flag that starts true; isDS, isDJ, isSdd and isSdk start false until their setters
     * run.
     */
    private boolean isZdd = true;

    private boolean isSdd;

    private boolean isSdk;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public List<DeviceControlMode> getControlMode()
    {
        return controlMode;
    }

    public void setControlMode(List<DeviceControlMode> controlMode)
    {
        this.controlMode = controlMode;
    }

    public String getCurStatus()
    {
        return curStatus;
    }

    public void setCurStatus(String curStatus)
    {
        this.curStatus = curStatus;
    }

    public boolean isDS()
    {
        return isDS;
    }

    /**
     * Boolean setters drop the is prefix, so isDS is written through setDS; the same holds for DJ,
     * Zdd, Sdd and Sdk.
     */
    public void setDS(boolean isDS)
    {
        this.isDS = isDS;
    }

    public String getYckz()
    {
        return yckz;
    }

    public void setYckz(String yckz)
    {
        this.yckz = yckz;
    }

    public String getKtgl()
    {
        return ktgl;
    }

    public void setKtgl(String ktgl)
    {
        this.ktgl = ktgl;
    }

    public String getIsyr()
    {
        return isyr;
    }

    public void setIsyr(String isyr)
    {
        this.isyr = isyr;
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

    public String getKtzt()
    {
        return ktzt;
    }

    public void setKtzt(String ktzt)
    {
        this.ktzt = ktzt;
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

    public String getDzt()
    {
        return dzt;
    }

    public void setDzt(String dzt)
    {
        this.dzt = dzt;
    }

    public boolean isDJ()
    {
        return isDJ;
    }

    public void setDJ(boolean isDJ)
    {
        this.isDJ = isDJ;
    }

    public boolean isZdd()
    {
        return isZdd;
    }

    public void setZdd(boolean isZdd)
    {
        this.isZdd = isZdd;
    }

    public boolean isSdd()
    {
        return isSdd;
    }

    public void setSdd(boolean isSdd)
    {
        this.isSdd = isSdd;
    }

    public boolean isSdk()
    {
        return isSdk;
    }

    public void setSdk(boolean isSdk)
    {
        this.isSdk = isSdk;
    }

}
