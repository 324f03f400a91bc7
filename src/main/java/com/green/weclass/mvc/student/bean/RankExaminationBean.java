/*
 * Represents one 等级考试 result as String fields for the exam category, level name, exam month, the
 * three scores and the exam place, each stored by its setter and returned by its getter without
 * conversion.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 等级考试的Bean
 */
public class RankExaminationBean extends BaseBean {

    /**
     * RankExaminationItem also has an lb field and holds a list of these beans; the two values are
     * separate, and nothing here keeps them equal.
     */
    private String lb;      //考试类别

    private String djmc;    //等级名称

    private String ksny;    //考试年月

    /**
     * Scores are Strings, so totals or comparisons need the caller to convert them, and
     * non-numeric text is accepted as is.
     */
    private String ll;      //理论成绩

    private String cz;      //操作成绩

    private String zh;      //综合成绩
    private String skdd;    //考试地点

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getDjmc() {
        return djmc;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public String getKsny() {
        return ksny;
    }

    public void setKsny(String ksny) {
        this.ksny = ksny;
    }

    public String getLl() {
        return ll;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public String getCz() {
        return cz;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getSkdd() {
        return skdd;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }
}
