/*
 * Read-only record of fourteen strings extending BaseBean, with one getter per field; nothing
 * inside the class assigns them.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyQjsqBean extends BaseBean {

    private String shzt;
    private String xh;
    /**
     * qjlx sits beside qjlxmc; each getter returns its own field, with no lookup between the two.
     */
    private String qjlx;
    /**
     * This is a String, not a number; nothing here parses it or checks it against ksrq and jsrq.
     */
    private String qjts;
    private String ksrq;
    private String jsrq;
    private String qjsy;
    private String bz;
    private String qjlxmc;
    private String lcztmc;
    private String yxsh;
    private String zymc;
    private String shqx;
    private String xm;

    public String getShzt() {
        return shzt;
    }

    public String getXh() {
        return xh;
    }

    public String getQjlx() {
        return qjlx;
    }

    public String getQjts() {
        return qjts;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getQjsy() {
        return qjsy;
    }

    public String getBz() {
        return bz;
    }

    public String getQjlxmc() {
        return qjlxmc;
    }

    public String getLcztmc() {
        return lcztmc;
    }

    public String getYxsh() {
        return yxsh;
    }

    public String getZymc() {
        return zymc;
    }

    public String getShqx() {
        return shqx;
    }

    public String getXm() {
        return xm;
    }
}
