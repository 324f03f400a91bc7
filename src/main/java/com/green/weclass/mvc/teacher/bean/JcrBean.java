/*
 * Pairs an id string, jcrid, with a name string, jcrmc, each with a plain getter and setter and
 * null until set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 监场人
 */
public class JcrBean extends BaseBean
{
    private String jcrid;

    private String jcrmc;

    public String getJcrid()
    {
        return jcrid;
    }

    public void setJcrid(String jcrid)
    {
        this.jcrid = jcrid;
    }

    public String getJcrmc()
    {
        return jcrmc;
    }

    public void setJcrmc(String jcrmc)
    {
        this.jcrmc = jcrmc;
    }

}
