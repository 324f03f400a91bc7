/*
 * Holds seven values: a rowkey String, three ints and three more Strings, each with a plain setter
 * and getter, plus a toString that prints them all.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class FjBean extends BaseBean {

    private String rowkey;
    /**
     * The ints default to 0 when never set, and toString prints them as 0 rather than leaving them
     * blank.
     */
    private int wjlx;
    private String wjmc;
    private String wjms;
    private int wjdx;
    private String wjcjsj;
    private int wjly;

    public void setWjlx(int wjlx) {
        this.wjlx = wjlx;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public void setWjms(String wjms) {
        this.wjms = wjms;
    }

    public void setWjdx(int wjdx) {
        this.wjdx = wjdx;
    }

    public void setWjcjsj(String wjcjsj) {
        this.wjcjsj = wjcjsj;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public void setWjly(int wjly) {
        this.wjly = wjly;
    }

    public int getWjlx() {
        return wjlx;
    }

    public String getWjmc() {
        return wjmc;
    }

    public String getWjms() {
        return wjms;
    }

    public int getWjdx() {
        return wjdx;
    }

    public String getWjcjsj() {
        return wjcjsj;
    }

    public String getRowkey() {
        return rowkey;
    }

    public int getWjly() {
        return wjly;
    }

    @Override
    public String
    toString() {
        // String fields are wrapped in single quotes and ints are not; for example, rowkey "r1"
        // and wjdx 5 give rowkey='r1' and wjdx=5, and a null String shows as 'null'.
        return "FjBean{" +
                "rowkey='" + rowkey + '\'' +
                ", wjlx=" + wjlx +
                ", wjmc='" + wjmc + '\'' +
                ", wjms='" + wjms + '\'' +
                ", wjdx=" + wjdx +
                ", wjcjsj='" + wjcjsj + '\'' +
                ", wjly=" + wjly +
                '}';
    }
}
