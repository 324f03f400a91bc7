/*
 * Holds one node of a tree: each instance keeps its own String properties plus an optional list of
 * child instances of the same class, along with a parentid string. Nothing here links childlist to
 * parentid, so a caller building the tree must keep them consistent itself. A boolean selection
 * flag, a PictureBean list and several field pairs whose names differ only by an mc suffix ride
 * along. All of them are stored as given, without checks.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

import java.util.List;

public class ZhxyLhkhBean extends BaseBean {

    /**
     * jflx/jflxmc, jffs/jffsmc and pflx/pflxmc are separate fields. Setting one member of a pair
     * never updates the other, so both must be set if both are read.
     */
    private String jflx;
    private String jflxmc;
    private String fz;
    private String jffs;
    private String jffsmc;
    private String parentid;

    private String pfname;

    private String pflx;
    private String pflxmc;

    private String pfz;
    private String pssj;

    /**
     * cs is the only String field with an initializer. Every new instance reports "1" from getCs
     * until setCs replaces it, and setCs(null) makes it null rather than restoring "1".
     */
    private String cs="1";

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getEjxm() {
        return ejxm;
    }

    public void setEjxm(String ejxm) {
        this.ejxm = ejxm;
    }

    private String ejxm;

    public String getFz() {
        return fz;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }

    public String getJffs() {
        return jffs;
    }

    public void setJffs(String jffs) {
        this.jffs = jffs;
    }

    public String getJflx() {
        return jflx;
    }

    public void setJflx(String jflx) {
        this.jflx = jflx;
    }

    public String getPflx() {
        return pflx;
    }

    public void setPflx(String pflx) {
        this.pflx = pflx;
    }

    public String getPfname() {
        return pfname;
    }

    public void setPfname(String pfname) {
        this.pfname = pfname;
    }

    public String getPfz() {
        return pfz;
    }

    public void setPfz(String pfz) {
        this.pfz = pfz;
    }

    public String getPssj() {
        return pssj;
    }

    public void setPssj(String pssj) {
        this.pssj = pssj;
    }

    public String getXznr() {
        return xznr;
    }

    public void setXznr(String xznr) {
        this.xznr = xznr;
    }

    public String getYjxm() {
        return yjxm;
    }

    public void setYjxm(String yjxm) {
        this.yjxm = yjxm;
    }

    private String xznr;
    private String yjxm;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }


    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    private String roleid;

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    /**
     * getChildlist returns the very list last passed to setChildlist, not a copy, so adding to the
     * returned list changes this node's children. It is null until set, so code walking the tree
     * has to check for null before iterating.
     */
    public List<ZhxyLhkhBean> getChildlist() {
        return childlist;
    }

    public void setChildlist(List<ZhxyLhkhBean> childlist) {
        this.childlist = childlist;
    }

    private String xmmc;

    /**
     * isSelect starts false. Under the JavaBeans naming rule, isSelect() and setSelect(boolean)
     * describe a property named select, not isSelect. A tool that binds by property name therefore
     * sees select, while one that reads fields directly sees isSelect.
     */
    private boolean isSelect;


    private List<ZhxyLhkhBean> childlist;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getJflxmc() {
        return jflxmc;
    }

    public void setJflxmc(String jflxmc) {
        this.jflxmc = jflxmc;
    }

    public String getPflxmc() {
        return pflxmc;
    }

    public void setPflxmc(String pflxmc) {
        this.pflxmc = pflxmc;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getJffsmc() {
        return jffsmc;
    }

    public void setJffsmc(String jffsmc) {
        this.jffsmc = jffsmc;
    }

    private String bz;

    public String getXydm() {
        return xydm;
    }

    public void setXydm(String xydm) {
        this.xydm = xydm;
    }

    public String getXymc() {
        return xymc;
    }

    public void setXymc(String xymc) {
        this.xymc = xymc;
    }

    public String getZydm() {
        return zydm;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public String getZymc() {
        return zymc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }


    private String xydm;
    private String xymc;
    private String zydm;
    private String zymc;

    public String getBjdm() {
        return bjdm;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    private String bjdm;
    private String bjmc;

    /**
     * getPftp hands back the stored list reference itself, and it is null until setPftp runs.
     */
    public List<PictureBean> getPftp() {
        return pftp;
    }

    public void setPftp(List<PictureBean> pftp) {
        this.pftp = pftp;
    }


    public String getPfby() {
        return pfby;
    }

    public void setPfby(String pfby) {
        this.pfby = pfby;
    }

    private String pfby;

    private List<PictureBean> pftp;
}
