/*
 * Describes one meeting room as a flat set of string fields, each read and written only through
 * its own getter and setter. Capacity, coordinates, sign-in distance and allowed weekdays are all
 * kept as text, so nothing here converts or validates them. All fields are null until set, and no
 * value is derived from another.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ByhysBean extends BaseBean
{

    private String MR_ID;// 房间ID
    private String MR_NAME;// 房间名
    /**
     * Stored as a String, so callers must parse it before any numeric use.
     */
    private String MR_CAPACITY;// 容纳量
    private String MR_DEVICE;// 包含设备
    private String MR_DESC;// 描述
    private String MR_PLACE;// 会议室地点
    private String AP_ID;
    /**
     * MR_X and MR_Y are separate from MR_NX and MR_NY below; setting one pair does not update the
     * other.
     */
    private String MR_X;// 会议室X坐标
    private String MR_Y;// 会议室Y坐标
    /**
     * The distance is text; callers must parse it, as this class does no distance check.
     */
    private String SING_RADII;// 签到距离
    private String TO_ID;// 预定人员ID
    /**
     * Kept apart from TO_ID; the bean does not relate or check the two values.
     */
    private String SECRET_TO_ID;// 对预定人员隐藏ID
    private String OPERATOR;// 维护人员
    /**
     * Held as one string; this class does not split it into single days or define its format.
     */
    private String APPLY_WEEKDAYS;// 允许预订的周天
    private String VIDEO_TYPE;// 视频会议方式
    private String MR_NY;
    private String MR_NX;

    public String getMR_ID()
    {
        return MR_ID;
    }

    /**
     * Setters assign straight to the field, so passing null clears a value and the last call wins.
     */
    public void setMR_ID(String mR_ID)
    {
        MR_ID = mR_ID;
    }

    public String getMR_NAME()
    {
        return MR_NAME;
    }

    public void setMR_NAME(String mR_NAME)
    {
        MR_NAME = mR_NAME;
    }

    public String getMR_CAPACITY()
    {
        return MR_CAPACITY;
    }

    public void setMR_CAPACITY(String mR_CAPACITY)
    {
        MR_CAPACITY = mR_CAPACITY;
    }

    public String getMR_DEVICE()
    {
        return MR_DEVICE;
    }

    public void setMR_DEVICE(String mR_DEVICE)
    {
        MR_DEVICE = mR_DEVICE;
    }

    public String getMR_DESC()
    {
        return MR_DESC;
    }

    public void setMR_DESC(String mR_DESC)
    {
        MR_DESC = mR_DESC;
    }

    public String getMR_PLACE()
    {
        return MR_PLACE;
    }

    public void setMR_PLACE(String mR_PLACE)
    {
        MR_PLACE = mR_PLACE;
    }

    public String getAP_ID()
    {
        return AP_ID;
    }

    public void setAP_ID(String aP_ID)
    {
        AP_ID = aP_ID;
    }

    public String getMR_X()
    {
        return MR_X;
    }

    public void setMR_X(String mR_X)
    {
        MR_X = mR_X;
    }

    public String getMR_Y()
    {
        return MR_Y;
    }

    public void setMR_Y(String mR_Y)
    {
        MR_Y = mR_Y;
    }

    public String getSING_RADII()
    {
        return SING_RADII;
    }

    public void setSING_RADII(String sING_RADII)
    {
        SING_RADII = sING_RADII;
    }

    public String getTO_ID()
    {
        return TO_ID;
    }

    public void setTO_ID(String tO_ID)
    {
        TO_ID = tO_ID;
    }

    public String getSECRET_TO_ID()
    {
        return SECRET_TO_ID;
    }

    public void setSECRET_TO_ID(String sECRET_TO_ID)
    {
        SECRET_TO_ID = sECRET_TO_ID;
    }

    public String getOPERATOR()
    {
        return OPERATOR;
    }

    public void setOPERATOR(String oPERATOR)
    {
        OPERATOR = oPERATOR;
    }

    public String getAPPLY_WEEKDAYS()
    {
        return APPLY_WEEKDAYS;
    }

    public void setAPPLY_WEEKDAYS(String aPPLY_WEEKDAYS)
    {
        APPLY_WEEKDAYS = aPPLY_WEEKDAYS;
    }

    public String getVIDEO_TYPE()
    {
        return VIDEO_TYPE;
    }

    public void setVIDEO_TYPE(String vIDEO_TYPE)
    {
        VIDEO_TYPE = vIDEO_TYPE;
    }

    public String getMR_NY()
    {
        return MR_NY;
    }

    public void setMR_NY(String mR_NY)
    {
        MR_NY = mR_NY;
    }

    public String getMR_NX()
    {
        return MR_NX;
    }

    public void setMR_NX(String mR_NX)
    {
        MR_NX = mR_NX;
    }
}
