/*
 * Carries one course's online learning and test record: course name, type and dates, study
 * progress and time, exam name, scores and pass result, plus a rating and a credit. Every value is
 * a string except comment_score, which is an int. The accessors only read or write fields, with
 * nothing computed, parsed or validated, so values that look numeric, such as progress, score or
 * study count, stay text.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 
 * <br>类描述:课程在线测试
 * <br>功能详细描述:
 *
 */
public class OnlineTestBean extends BaseBean{
    
    /**
     * 课程名称
     **/
    private String kcmc = null;

    /**
     * 课程类型
     */
    private String kclx = null;
    
    /**
     * 学习进度
     */
    private String xxjd = null;
    
    /**
     * 学习总时间
     */
    private String xxzsj = null;
    
    /**
     * 上次学习日期
     */
    private String scxxrq = null;
    
    /**
     * 考试成绩
     */
    private String kscj = null;
    
    private String ztxxzt = null;
    
    private String hdxf = null;
    
    /**
     * 课程开始时间
     */
    private  String kckssj = null;
    
    /**
     * 课程结束时间
     */
    private  String kcjssj = null;
    
    /**
     * 考试名称
     */
    private String ksmc = null;
    
    private String poolNo = null;
    
    /**
     * 类型
     */
    private String lx = null;
    
    private String mcksrq = null;
    
    private String ycjcs = null;
    
    /**
     * 成绩
     */
    private String cj = null;
    
    /**
     * 是否通过
     */
    private String sftg = null;
    
    /**
     * 操作
     */
    private String cz = null;
    
    /**
     * 课程代码
     */
    private String code;
    
    /**
     * 评分
     */
    private int comment_score;
    
    /**
     * 学分
     */
    private String credit0;
    
    /**
     * This field and the ones after it have no initialiser, yet they start as null just like the
     * fields above that are set to null explicitly, so both groups behave the same on a fresh
     * instance.
     */
    private String ztxxsj;
    
    private String ssftg;
    
    /**
     * 学习次数
     */
    private String xxcs;
    
    private String kjxxzt;
    
    public String getKcmc() {
        return kcmc;
    }
    
    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }
    
    public String getKclx() {
        return kclx;
    }
    
    public void setKclx(String kclx) {
        this.kclx = kclx;
    }
    
    public String getXxjd() {
        return xxjd;
    }
    
    /**
     * The progress string is stored as given; no range or format is enforced.
     */
    public void setXxjd(String xxjd) {
        this.xxjd = xxjd;
    }
    
    /**
     * Total study time carries no unit in this class; the string comes back exactly as it was set.
     */
    public String getXxzsj() {
        return xxzsj;
    }
    
    public void setXxzsj(String xxzsj) {
        this.xxzsj = xxzsj;
    }
    
    public String getScxxrq() {
        return scxxrq;
    }
    
    public void setScxxrq(String scxxrq) {
        this.scxxrq = scxxrq;
    }
    
    public String getKscj() {
        return kscj;
    }
    
    public void setKscj(String kscj) {
        this.kscj = kscj;
    }
    
    public String getZtxxzt() {
        return ztxxzt;
    }
    
    public void setZtxxzt(String ztxxzt) {
        this.ztxxzt = ztxxzt;
    }
    
    public String getHdxf() {
        return hdxf;
    }
    
    public void setHdxf(String hdxf) {
        this.hdxf = hdxf;
    }
    
    public String getCz() {
        return cz;
    }
    
    public void setCz(String cz) {
        this.cz = cz;
    }
    
    public String getKsmc() {
        return ksmc;
    }
    
    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }
    
    public String getLx() {
        return lx;
    }
    
    public void setLx(String lx) {
        this.lx = lx;
    }
    
    public String getMcksrq() {
        return mcksrq;
    }
    
    public void setMcksrq(String mcksrq) {
        this.mcksrq = mcksrq;
    }
    
    public String getYcjcs() {
        return ycjcs;
    }
    
    public void setYcjcs(String ycjcs) {
        this.ycjcs = ycjcs;
    }
    
    /**
     * cj and kscj are separate fields, and setting one never changes the other, so each must be
     * filled on its own.
     */
    public String getCj() {
        return cj;
    }
    
    public void setCj(String cj) {
        this.cj = cj;
    }
    
    /**
     * sftg and ssftg are independent fields; neither accessor reads or writes the other.
     */
    public String getSftg() {
        return sftg;
    }
    
    public void setSftg(String sftg) {
        this.sftg = sftg;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
    /**
     * Because this is a primitive int, the score reads 0 when never set, so here an unset rating
     * looks the same as a real 0.
     */
    public int getComment_score()
    {
        return comment_score;
    }
    
    /**
     * Any int is accepted, including negatives; no rating scale is enforced.
     */
    public void setComment_score(int comment_score)
    {
        this.comment_score = comment_score;
    }
    
    public String getCredit0()
    {
        return credit0;
    }
    
    public void setCredit0(String credit0)
    {
        this.credit0 = credit0;
    }
    
    public String getPoolNo()
    {
        return poolNo;
    }
    
    public void setPoolNo(String poolNo)
    {
        this.poolNo = poolNo;
    }
    
    /**
     * The start and end times are independent strings, and nothing checks that the end comes after
     * the start.
     */
    public String getKckssj() {
        return kckssj;
    }
    
    public void setKckssj(String kckssj) {
        this.kckssj = kckssj;
    }
    
    public String getKcjssj() {
        return kcjssj;
    }
    
    public void setKcjssj(String kcjssj) {
        this.kcjssj = kcjssj;
    }
    
    public String getZtxxsj()
    {
        return ztxxsj;
    }
    
    public void setZtxxsj(String ztxxsj)
    {
        this.ztxxsj = ztxxsj;
    }
    
    public String getSsftg()
    {
        return ssftg;
    }
    
    public void setSsftg(String ssftg)
    {
        this.ssftg = ssftg;
    }
    
    /**
     * The study count is text, so incrementing it means parsing it, adding one and writing it back
     * through setXxcs.
     */
    public String getXxcs()
    {
        return xxcs;
    }
    
    public void setXxcs(String xxcs)
    {
        this.xxcs = xxcs;
    }
    
    public String getKjxxzt()
    {
        return kjxxzt;
    }
    
    public void setKjxxzt(String kjxxzt)
    {
        this.kjxxzt = kjxxzt;
    }
}
