/*
 * Holds the smaller set of fields shown for one part-time posting in a list, each as a String
 * stored by its setter and returned unchanged by its getter. It shares several field names with
 * PartTimeDetailsBean but holds no reference to it, so data moves between the two only by copying
 * field by field.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 勤工助学列表信息Bean
 */
public class PartTimeListBean extends BaseBean {

    private String yrdw;        //用人单位

    private String xzqk;        //薪酬情况

    private String gzjy;        //工作经验

    private String gzdd;        //工作地点

    private String jzsj;        //截止时间

    private String zdxl;        //最低学历

    private String zprs;        //招聘人数

    /**
     * Unlike the detail bean, the publish time lives in a field named time rather than fbrq, so
     * code copying between the two types must map that name by hand.
     */
    private String time;        //发布时间

    public void setYrdw(String yrdw) {
        this.yrdw = yrdw;
    }

    public void setXzqk(String xzqk) {
        this.xzqk = xzqk;
    }

    public void setGzjy(String gzjy) {
        this.gzjy = gzjy;
    }

    public void setGzdd(String gzdd) {
        this.gzdd = gzdd;
    }

    public void setJzsj(String jzsj) {
        this.jzsj = jzsj;
    }

    public void setZdxl(String zdxl) {
        this.zdxl = zdxl;
    }

    public void setZprs(String zprs) {
        this.zprs = zprs;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYrdw() {
        return yrdw;
    }

    public String getXzqk() {
        return xzqk;
    }

    public String getGzjy() {
        return gzjy;
    }

    public String getGzdd() {
        return gzdd;
    }

    public String getJzsj() {
        return jzsj;
    }

    public String getZdxl() {
        return zdxl;
    }

    public String getZprs() {
        return zprs;
    }

    public String getTime() {
        return time;
    }
}
