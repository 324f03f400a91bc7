/*
 * Middle level of the group tree: it holds its own strings plus mList of TDLxrGroupThread entries.
 * Only b and mList have getters; a, c and d are set but never read by this class.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class TDLxrGroupSecend extends BaseBean {

    private String b;
    /**
     * Null until setmList is called; the setter keeps the caller's list object, not a copy.
     */
    private List<TDLxrGroupThread> mList;
    private String a;
    private String c;
    private String d;

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public List<TDLxrGroupThread> getmList() {
        return mList;
    }

    public void setmList(List<TDLxrGroupThread> mList) {
        this.mList = mList;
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
}
