/*
 * One book entry with the string fields book_name, jlrq, yfje, sfje and clrq. Each field has a
 * getter and no setter, so none of them can be changed through this class.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ArrearsBookBean extends BaseBean {

    private String book_name;
    private String jlrq;
    private String yfje;
    private String sfje;
    private String clrq;

    public String getBook_name() {
        return book_name;
    }

    public String getJlrq() {
        return jlrq;
    }

    public String getYfje() {
        return yfje;
    }

    public String getSfje() {
        return sfje;
    }

    public String getClrq() {
        return clrq;
    }
}
