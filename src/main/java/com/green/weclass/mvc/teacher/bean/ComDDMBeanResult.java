/*
 * Wraps a result with a success flag, a message and four separate lists of ComDDMBean records,
 * each read and written through its own accessor; no list is derived from another.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ComDDMBeanResult
{
    /**
     * Defaults to false, so a result whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    private String msg;

    private List<ComDDMBean> checktype;

    private List<ComDDMBean> rows;

    private List<ComDDMBean> floor;

    /**
     * Capitalised unlike the other fields, yet reached through getGrade and setGrade.
     */
    private List<ComDDMBean> Grade;

    public List<ComDDMBean> getRows()
    {
        return rows;
    }

    public void setRows(List<ComDDMBean> rows)
    {
        this.rows = rows;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public List<ComDDMBean> getChecktype()
    {
        return checktype;
    }

    public void setChecktype(List<ComDDMBean> checktype)
    {
        this.checktype = checktype;
    }

    public List<ComDDMBean> getFloor()
    {
        return floor;
    }

    public void setFloor(List<ComDDMBean> floor)
    {
        this.floor = floor;
    }

    public List<ComDDMBean> getGrade()
    {
        return Grade;
    }

    public void setGrade(List<ComDDMBean> grade)
    {
        Grade = grade;
    }

}
