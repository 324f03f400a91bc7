/*
 * Holds six string settings, among them ipName, xmName and the server address in oadz, each with a
 * plain getter and setter.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class IPSetBean extends BaseBean
{

    private String ipName;
    private String xmName;
    private String xmlx;
    private String jszh;
    private String xszh;
    private String oadz;//服务器地址

    /**
     * The no-argument form leaves all six fields null, for callers that fill them through setters.
     */
    public IPSetBean()
    {
        super();
    }

    /**
     * Sets only ipName and xmName; xmlx, jszh, xszh and oadz stay null until their setters run.
     */
    public IPSetBean(String ipName, String xmName)
    {
        super();
        this.ipName = ipName;
        this.xmName = xmName;

    }

    public String getIpName()
    {
        return ipName;
    }

    public void setIpName(String ipName)
    {
        this.ipName = ipName;
    }

    public String getXmName()
    {
        return xmName;
    }

    public void setXmName(String xmName)
    {
        this.xmName = xmName;
    }

    public String getXmlx()
    {
        return xmlx;
    }

    public void setXmlx(String xmlx)
    {
        this.xmlx = xmlx;
    }

    public String getJszh()
    {
        return jszh;
    }

    public void setJszh(String jszh)
    {
        this.jszh = jszh;
    }

    public String getXszh()
    {
        return xszh;
    }

    public void setXszh(String xszh)
    {
        this.xszh = xszh;
    }

    public String getOadz()
    {
        return oadz;
    }

    /**
     * Stores the address text as given; no format or reachability check happens here.
     */
    public void setOadz(String oadz)
    {
        this.oadz = oadz;
    }

}
