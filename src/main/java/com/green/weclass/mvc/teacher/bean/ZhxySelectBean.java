/*
 * Describes one node of selectable data, extending BaseBean, with many string fields and two lists
 * of the same type, so the data can nest to any depth. Only getters exist, so each field keeps its
 * default null unless filled from outside, and a node lacking a value returns null from its
 * getter.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxySelectBean extends BaseBean {

    private String departname;
    private String zymc;
    private String bjmc;
    private String xsbh;
    private String name;
    private String bzlxmc;
    private String bzmc;
    private String code;
    /**
     * Child nodes of the same type; the field stays null unless filled, so code walking the tree
     * must check it before iterating.
     */
    private List<ZhxySelectBean> bxxms;
    private String xmflmc;
    private String bxxmmc;
    private String mc;
    private String realName;
    private String userName;
    private String kcfz;
    private String bxxmfl;
    private String bxxm;
    private String dm;
    /**
     * A second nested list of the same type, independent of bxxms; it too stays null unless
     * filled.
     */
    private List<ZhxySelectBean> zc_xz;

    public String getDepartname() {
        return departname;
    }

    public String getZymc() {
        return zymc;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getXsbh() {
        return xsbh;
    }

    public String getName() {
        return name;
    }

    public String getBzlxmc() {
        return bzlxmc;
    }

    public String getBzmc() {
        return bzmc;
    }

    public String getCode() {
        return code;
    }

    public List<ZhxySelectBean> getBxxms() {
        return bxxms;
    }

    public String getXmflmc() {
        return xmflmc;
    }

    public String getBxxmmc() {
        return bxxmmc;
    }

    public String getMc() {
        return mc;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getKcfz() {
        return kcfz;
    }

    public String getBxxmfl() {
        return bxxmfl;
    }

    public String getBxxm() {
        return bxxm;
    }

    public String getDm() {
        return dm;
    }

    public List<ZhxySelectBean> getZc_xz() {
        return zc_xz;
    }
}
