/*
 * Holds SJDZ, ID and SJMC as Strings, plus one list of ZhxyZJBean and one of ZhxyPJBean. All of
 * them are null until set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class ZhxySjBean extends BaseBean {

    /**
     * Because SJDZ starts with two capitals, the JavaBeans rule keeps the property name as SJDZ,
     * which matches the field. Likewise, getID yields a property named ID.
     */
    public String getSJDZ() {
        return SJDZ;
    }

    public void setSJDZ(String SJDZ) {
        this.SJDZ = SJDZ;
    }

    private String SJDZ;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSJMC() {
        return SJMC;
    }

    public void setSJMC(String SJMC) {
        this.SJMC = SJMC;
    }

    private String ID; //数据id
    private String SJMC; //数据名称


    public List<ZhxyZJBean> getZjList() {
        return zjList;
    }

    public void setZjList(List<ZhxyZJBean> zjList) {
        this.zjList = zjList;
    }

    public List<ZhxyPJBean> getPjList() {
        return pjList;
    }

    public void setPjList(List<ZhxyPJBean> pjList) {
        this.pjList = pjList;
    }

    private List<ZhxyZJBean> zjList;

    private List<ZhxyPJBean> pjList;
}
