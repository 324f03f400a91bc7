/*
 * Describes a record extending BaseBean with read-only strings and a nested list zmx. Each
 * ZhxyXqBean in zmx holds its own xn, xq and an mx list of ZhxyXqZykcBean, so the data has three
 * levels.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZyjxjhBean extends BaseBean {

    private String zymc;
    private String nj;
    private String spr;
    private String spsj;
    private String sbzt;
    private String spyj;
    /**
     * Null until filled, so code walking it, and each inner mx list, needs null checks; this xn
     * and the inner ones are not linked.
     */
    private List<ZhxyXqBean> zmx;
    private String xn;
    private String createname;
    private String createdate;

    public String getZymc() {
        return zymc;
    }

    public String getNj() {
        return nj;
    }

    public String getSpr() {
        return spr;
    }

    public String getSpsj() {
        return spsj;
    }

    public String getSbzt() {
        return sbzt;
    }

    public String getSpyj() {
        return spyj;
    }

    public List<ZhxyXqBean> getZmx() {
        return zmx;
    }

    public String getXn() {
        return xn;
    }

    public String getCreatename() {
        return createname;
    }

    public String getCreatedate() {
        return createdate;
    }
}
