/*
 * Holds one asset record as read from a response: dozens of String fields, the image lists zctp
 * and fptp, an approval list spxx and nested detail rows in mxList. Every scalar field is a String
 * except spztcolor, so amounts, dates and counts arrive as text, and nothing here parses or checks
 * them. Most fields have only getters. taskid, spztmc and spztcolor are the only fields that can
 * be changed after the object is filled. Unset Strings and lists stay null, and spztcolor stays 0.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

/**
 * Extends BaseBean with no override here. Getters hand out the stored list references themselves,
 * so a caller that edits a returned list changes this bean.
 */
public class ZcglZcdjBean extends BaseBean {

    private String djdh;
    private String zcmc;
    private String lybm;
    private String lyr;
    private String gzsj;
    private String sqdh;
    private String sqms;
    private String bdlx;
    private String realname;
    private String sqrq;
    private String bxyy;
    private String sqrmc;
    private String spzt;
    private String clzt;
    /**
     * One of three fields with a setter, so it can be replaced after the record is filled.
     */
    private String taskid;
    private String zcbh;
    private String dj;
    private String zcflmc;
    private String djsj;
    private String lybmmc;
    private String zcflh;
    private String xh;
    private String gg;
    private String cj;
    private String cch;
    private String ccsj;
    private String bxqx;
    private String gm;
    private String fph;
    private String gys;
    private String xz;
    private String jfxm;
    private String zcly;
    private String syfx;
    private String zjfs;
    private String lyrmc;
    private String jsr;
    private String kyh;
    private String sbh;
    private String jfkh;
    private String yszg;
    private String fzr;
    private String wbdj;
    private String ysf;
    private String znj;
    private String qtzf;
    private String bz;
    /**
     * Both picture lists are null when absent, not empty, so check for null before iterating.
     */
    private List<PictureBean> zctp;
    private List<PictureBean> fptp;
    private String sfkqc;
    private String sfkbg;
    private String qczt;
    private String qcrq;
    private String cpts;
    /**
     * Approval entries carried inside the record. ZcglZcdjBeanResult2 has its own spxx beside
     * rows, and nothing copies one list into the other.
     */
    private List<SHBean> spxx;
    /**
     * spztmc and spzt are separate fields; the class never derives one from the other.
     */
    private String spztmc;
    /**
     * An int, unlike every other scalar field here, so it defaults to 0 rather than null when
     * never set.
     */
    private int spztcolor;
    private String clsj;
    private String zcze;
    private String departname;
    /**
     * Same type as the enclosing bean, so a record can hold detail records that have their own
     * mxList, to any depth; null when absent.
     */
    private List<ZcglZcdjBean> mxList;
    private String remark;
    private String sqbmmc;
    private String yywxsj;
    private String lxr;
    private String lxdh;
    private String wxsj;
    private String wxr;
    private String wxrdh;
    private String wxfy;
    private String drbmjsr;
    private String dbhcfdd;
    private String dbyy;
    private String czyy;
    private String bsbz;
    private String bdqdj;
    private String bdhdj;
    private String bdyy;
    private String dcyy;
    private String tkyy;

    /**
     * Each getter returns its raw field, or null when it was never filled; no defaults or trimming
     * are applied.
     */
    public String getDjdh() {
        return djdh;
    }

    public String getZcmc() {
        return zcmc;
    }

    public String getLybm() {
        return lybm;
    }

    public String getLyr() {
        return lyr;
    }

    public String getGzsj() {
        return gzsj;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getSqms() {
        return sqms;
    }

    public String getBdlx() {
        return bdlx;
    }

    public String getRealname() {
        return realname;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getBxyy() {
        return bxyy;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getClzt() {
        return clzt;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getZcbh() {
        return zcbh;
    }

    public String getDj() {
        return dj;
    }

    public String getZcflmc() {
        return zcflmc;
    }

    public String getDjsj() {
        return djsj;
    }

    public String getLybmmc() {
        return lybmmc;
    }

    public String getZcflh() {
        return zcflh;
    }

    public String getXh() {
        return xh;
    }

    public String getGg() {
        return gg;
    }

    public String getCj() {
        return cj;
    }

    public String getCch() {
        return cch;
    }

    public String getCcsj() {
        return ccsj;
    }

    public String getBxqx() {
        return bxqx;
    }

    public String getGm() {
        return gm;
    }

    public String getFph() {
        return fph;
    }

    public String getGys() {
        return gys;
    }

    public String getXz() {
        return xz;
    }

    public String getJfxm() {
        return jfxm;
    }

    public String getZcly() {
        return zcly;
    }

    public String getSyfx() {
        return syfx;
    }

    public String getZjfs() {
        return zjfs;
    }

    public String getLyrmc() {
        return lyrmc;
    }

    public String getJsr() {
        return jsr;
    }

    public String getKyh() {
        return kyh;
    }

    public String getSbh() {
        return sbh;
    }

    public String getJfkh() {
        return jfkh;
    }

    public String getYszg() {
        return yszg;
    }

    public String getFzr() {
        return fzr;
    }

    public String getWbdj() {
        return wbdj;
    }

    public String getYsf() {
        return ysf;
    }

    public String getZnj() {
        return znj;
    }

    public String getQtzf() {
        return qtzf;
    }

    public String getBz() {
        return bz;
    }

    public List<PictureBean> getZctp() {
        return zctp;
    }

    public List<PictureBean> getFptp() {
        return fptp;
    }

    public String getSfkqc() {
        return sfkqc;
    }

    public String getSfkbg() {
        return sfkbg;
    }

    public String getQczt() {
        return qczt;
    }

    public String getQcrq() {
        return qcrq;
    }

    public String getCpts() {
        return cpts;
    }

    /**
     * Reads the list inside this record, not the one held beside rows in ZcglZcdjBeanResult2.
     */
    public List<SHBean> getSpxx() {
        return spxx;
    }

    public String getSpztmc() {
        return spztmc;
    }

    /**
     * Replaces only the label; spzt and spztcolor keep their values.
     */
    public void setSpztmc(String spztmc) {
        this.spztmc = spztmc;
    }

    public int getSpztcolor() {
        return spztcolor;
    }

    public String getClsj() {
        return clsj;
    }

    public String getZcze() {
        return zcze;
    }

    public String getDepartname() {
        return departname;
    }

    /**
     * Each element is a full ZcglZcdjBean, so the same getters work on detail rows.
     */
    public List<ZcglZcdjBean> getMxList() {
        return mxList;
    }

    public String getRemark() {
        return remark;
    }

    public String getSqbmmc() {
        return sqbmmc;
    }

    public String getYywxsj() {
        return yywxsj;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getWxsj() {
        return wxsj;
    }

    public String getWxr() {
        return wxr;
    }

    public String getWxrdh() {
        return wxrdh;
    }

    public String getWxfy() {
        return wxfy;
    }

    public String getDrbmjsr() {
        return drbmjsr;
    }

    public String getDbhcfdd() {
        return dbhcfdd;
    }

    public String getDbyy() {
        return dbyy;
    }

    public String getCzyy() {
        return czyy;
    }

    public String getBsbz() {
        return bsbz;
    }

    public String getBdqdj() {
        return bdqdj;
    }

    public String getBdhdj() {
        return bdhdj;
    }

    public String getBdyy() {
        return bdyy;
    }

    public String getDcyy() {
        return dcyy;
    }

    public String getTkyy() {
        return tkyy;
    }

    /**
     * Setter for spztcolor; passing 0 gives the same value as never setting it.
     */
    public void setSpztcolor(int spztcolor) {
        this.spztcolor = spztcolor;
    }
}
