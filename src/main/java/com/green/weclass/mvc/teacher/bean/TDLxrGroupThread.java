/*
 * Bottom level of the three-level group tree under TDLxrGroupFirst and TDLxrGroupSecend, made of a
 * flat set of string fields. Only a and b can be read back through this class; every other field
 * has a setter only, so no method shown here returns it.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class TDLxrGroupThread extends BaseBean {

    private String b;
    private String a;
    private String c;
    private String d;
    private String user_id;
    private String AVATAR;
    /**
     * mobile_is_hidden is a String, not a boolean, and nothing here interprets its value.
     */
    private String mobile_is_hidden;
    private String e;
    private String h;
    private String i;
    private String c1;
    private String p1;
    /**
     * Each setter simply overwrites its field; none checks for null or empty input.
     */
    private String q;

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }

    public void setMobile_is_hidden(String mobile_is_hidden) {
        this.mobile_is_hidden = mobile_is_hidden;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
