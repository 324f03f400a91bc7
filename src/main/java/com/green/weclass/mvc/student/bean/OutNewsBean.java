/*
 * Holds one news item: title, summary, body, publish time, news type, source and a web address.
 * All are strings, set and read through plain accessors without checks.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class OutNewsBean extends BaseBean {
    
    private String newsbt;
    private String newszy;
    private String newsnr;
    private String fbsj;
    private String xwlx;
    private String ly;

    public String getNewsbt() {
        return newsbt;
    }
    
    public void setNewsbt(String newsbt) {
        this.newsbt = newsbt;
    }
    
    /**
     * The summary is kept apart from newsnr and is never derived from the body, so both must be
     * set.
     */
    public String getNewszy() {
        return newszy;
    }
    
    public void setNewszy(String newszy) {
        this.newszy = newszy;
    }

     /**
     * 网址
     */
    private String url;
    public String getNewsnr()
    {
        return newsnr;
    }
    
    public void setNewsnr(String newsnr)
    {
        this.newsnr = newsnr;
    }
    
    /**
     * url is declared among the accessors rather than with the other fields, but it is an ordinary
     * instance field like them and starts as null.
     */
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public String getFbsj()
    {
        return fbsj;
    }
    
    public void setFbsj(String fbsj)
    {
        this.fbsj = fbsj;
    }

    public String getXwlx() {
        return xwlx;
    }
    
    public void setXwlx(String xwlx) {
        this.xwlx = xwlx;
    }

    public String getLy() {
        return ly;
    }
    
    public void setLy(String ly) {
        this.ly = ly;
    }
}
