/*
 * Describes one room with String attributes, an int tag and a list of EmptyRoomSubBean usage
 * entries, all reached through plain getters and setters. The eight-argument constructor fills the
 * inherited id and most attributes, but leaves jsh, syqk and tag at their defaults.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * 空教室
 */
public class EmptyRoomBean extends BaseBean {
    private String jsh; // 教室号
    private String jsmc; // 教室名称
    private String xq; // 校区
    private String jxlh; // 教学楼号
    private String szlc; // 所在楼层
    private String zws; // 总座位数
    private String kssj;
    private String jssj;

    /**
     * Defaults to 0 when never set, so a bean built by either constructor falls into the first
     * case listed beside this field.
     */
    private int tag; // 0-明天，1-后天 2-大后天

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * setSyqk keeps the caller's list reference without copying it, so later changes to that list
     * show through getSyqk; the field is null until set.
     */
    private List<EmptyRoomSubBean> syqk; // 使用情况

    public EmptyRoomBean() {
    }

    public EmptyRoomBean(String id, String jsmc, String xq,
                         String jxlh, String szlc, String zws, String kssj, String jssj) {
        // The id parameter goes to a field inherited from BaseBean, not to jsh, which this
        // constructor never sets.
        super();
        this.id = id;
        this.jsmc = jsmc;
        this.xq = xq;
        this.jxlh = jxlh;
        this.szlc = szlc;
        this.zws = zws;
        this.kssj = kssj;
        this.jssj = jssj;
    }

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getJxlh() {
        return jxlh;
    }

    public void setJxlh(String jxlh) {
        this.jxlh = jxlh;
    }

    public String getSzlc() {
        return szlc;
    }

    public void setSzlc(String szlc) {
        this.szlc = szlc;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getJsh() {
        return jsh;
    }

    public void setJsh(String jsh) {
        this.jsh = jsh;
    }

    public List<EmptyRoomSubBean> getSyqk() {
        return syqk;
    }

    public void setSyqk(List<EmptyRoomSubBean> syqk) {
        this.syqk = syqk;
    }

}
