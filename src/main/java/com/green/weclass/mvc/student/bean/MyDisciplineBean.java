/*
 * Describes one discipline record through the four String fields xn, xqmc, cflx and tjrq, each
 * exposed only through a getter.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class MyDisciplineBean extends BaseBean {

    private String xn;
    private String xqmc;
    private String cflx;
    private String tjrq;

    public String getXn() {
        return xn;
    }

    public String getXqmc() {
        return xqmc;
    }

    public String getCflx() {
        return cflx;
    }

    public String getTjrq() {
        return tjrq;
    }
}
