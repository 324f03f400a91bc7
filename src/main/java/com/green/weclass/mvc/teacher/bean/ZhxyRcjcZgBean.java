/*
 * Holds one record of four String properties plus a list of PictureBean objects, each with plain
 * accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

import java.util.List;

public class ZhxyRcjcZgBean extends BaseBean {
    private String zgwt;

    /**
     * wttp keeps the list reference passed to setWttp. No copy is made, so later changes to that
     * list show through getWttp, and it is null until set.
     */
    private List<PictureBean> wttp;

    public String getZgwt() {
        return zgwt;
    }

    public void setZgwt(String zgwt) {
        this.zgwt = zgwt;
    }

    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }

    public String getZgfs() {
        return zgfs;
    }

    public void setZgfs(String zgfs) {
        this.zgfs = zgfs;
    }

    public String getJcnr() {
        return jcnr;
    }

    public void setJcnr(String jcnr) {
        this.jcnr = jcnr;
    }

    public String getZgts() {
        return zgts;
    }

    public void setZgts(String zgts) {
        this.zgts = zgts;
    }

    public List<PictureBean> getWttp() {
        return wttp;
    }

    public void setWttp(List<PictureBean> wttp) {
        this.wttp = wttp;
    }

    private String jcjg;
    private String zgfs;
    private String jcnr;//	检查内容
    /**
     * zgts is text, so the bean does no arithmetic with it. A caller needing a number must parse
     * it and deal with null or non-numeric content.
     */
    private String zgts;//	整改天数
}
