/*
 * Top level of a three-level group tree: mList holds TDLxrGroupSecend items, and each of those has
 * its own list of TDLxrGroupThread. Only b and mList can be read back; a and c have setters only.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class TDLxrGroupFirst extends BaseBean {

    private String b;
    private List<TDLxrGroupSecend> mList;
    private String a;
    private String c;

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public List<TDLxrGroupSecend> getmList() {
        return mList;
    }

    public void setmList(List<TDLxrGroupSecend> mList) {
        this.mList = mList;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setC(String c) {
        this.c = c;
    }
}
