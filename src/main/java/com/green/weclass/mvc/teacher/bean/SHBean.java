/*
 * Holds five strings, nodename, spsj, sftg, spyj and clzt, each with a plain getter and setter and
 * null until set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class SHBean extends BaseBean
{
    private String nodename;

    private String spsj;

    /**
     * sftg is text, so which values it takes is left to the code reading it.
     */
    private String sftg;

    private String spyj;

    public String getNodename()
    {
        return nodename;
    }

    public void setNodename(String nodename)
    {
        this.nodename = nodename;
    }

    public String getSpsj()
    {
        return spsj;
    }

    public void setSpsj(String spsj)
    {
        this.spsj = spsj;
    }

    public String getSftg()
    {
        return sftg;
    }

    public void setSftg(String sftg)
    {
        this.sftg = sftg;
    }

    public String getSpyj()
    {
        return spyj;
    }

    public void setSpyj(String spyj)
    {
        this.spyj = spyj;
    }

    public String getClzt()
    {
        return clzt;
    }

    public void setClzt(String clzt)
    {
        this.clzt = clzt;
    }

    /**
     * Declared after its accessors; Java field order does not affect them, so clzt works like the
     * other four fields.
     */
    private String clzt;

}
