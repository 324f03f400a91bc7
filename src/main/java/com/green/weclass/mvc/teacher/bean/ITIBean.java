/*
 * Holds two int values and two strings for one item; it has no no-argument constructor, so it must
 * be built through one of its three constructors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ITIBean extends BaseBean
{
    private int itiImg;

    private String itiTTv;

    private String itiCTv;

    private int itiArrow;

    public int getItiArrow()
    {
        return itiArrow;
    }

    public void setItiArrow(int itiArrow)
    {
        this.itiArrow = itiArrow;
    }

    public int getItiImg()
    {
        return itiImg;
    }

    public void setItiImg(int itiImg)
    {
        this.itiImg = itiImg;
    }

    public String getItiTTv()
    {
        return itiTTv;
    }

    public void setItiTTv(String itiTTv)
    {
        this.itiTTv = itiTTv;
    }

    public String getItiCTv()
    {
        return itiCTv;
    }

    public void setItiCTv(String itiCTv)
    {
        this.itiCTv = itiCTv;
    }

    /**
     * itiCTv stays null and itiArrow stays 0 with this form.
     */
    public ITIBean(int itiImg, String itiTTv)
    {
        super();
        this.itiImg = itiImg;
        this.itiTTv = itiTTv;
    }

    public ITIBean(int itiImg, String itiTTv, String itiCTv)
    {
        super();
        this.itiImg = itiImg;
        this.itiTTv = itiTTv;
        this.itiCTv = itiCTv;
    }

    /**
     * itiArrow comes before itiImg and both are int, so swapping them still compiles; for example
     * (1, 2, t, c) stores arrow 1 and image 2.
     */
    public ITIBean(int itiArrow, int itiImg, String itiTTv, String itiCTv)
    {
        super();
        this.itiArrow = itiArrow;
        this.itiImg = itiImg;
        this.itiTTv = itiTTv;
        this.itiCTv = itiCTv;
    }

}
