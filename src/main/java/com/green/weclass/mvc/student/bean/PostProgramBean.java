/*
 * Describes one post entry through eight String fields, gwmc, xn, xq, yrbm, xqrs, gzdd, lxr and
 * lxdh, each with a getter only. Any numeric value among them stays text, so a caller must parse
 * it first.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class PostProgramBean extends BaseBean {

    private String gwmc;
    private String xn;
    private String xq;
    private String yrbm;
    private String xqrs;
    private String gzdd;
    private String lxr;
    private String lxdh;

    public String getGwmc() {
        return gwmc;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public String getYrbm() {
        return yrbm;
    }

    public String getXqrs() {
        return xqrs;
    }

    public String getGzdd() {
        return gzdd;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxdh() {
        return lxdh;
    }
}
