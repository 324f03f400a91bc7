/*
 * Holds nineteen String fields of one record, each with a getter and setter that store and return
 * the value unchanged. No field depends on another and nothing is validated, so the setters can be
 * called in any order, and a repeated call simply overwrites the earlier value.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 毕业详细
 */
public class GraduationBean extends BaseBean {
	/**
	 * Every field starts as null, and the getters return null for anything a caller never set, so
	 * readers must guard against it.
	 */
	private String ktmc; // 课题名称
	private String ktyq; // 课题要求
	private String ktsm; // 课题说明
	private String lwtjqk; // 论文提交情况
	/**
	 * Time values are kept as text, so any sorting compares characters rather than moments.
	 */
	private String lwtjsj; // 论文提交时间
	/**
	 * This bean never resolves, opens or checks the stored path text.
	 */
	private String lwsclj; // 论文上传路径
	private String shqk; // 审核情况，
	private String xzxgqk; // 行政修改情况
	/**
	 * Empty and null remain distinct: setting "" stores an empty string rather than clearing the
	 * field to null.
	 */
	private String fkyj; // 反馈意见
	private String xm; // 姓名
	private String zc; // 专业
	private String qsz; // 曲直
	private String bycs; // app 每业场次
	private String ktlx; // 课题类型
	private String ktxz; // 课题性质
	private String ktly; // 课题来源
	private String ktnr; // 课题内容
	private String rwsnryyq; // 独立完成软件系统等工作 内容 任务饰演任务要求
	private String kcmc; // 课程名称

	public String getKtmc() {
		return ktmc;
	}

	public void setKtmc(String ktmc) {
		this.ktmc = ktmc;
	}

	public String getKtyq() {
		return ktyq;
	}

	public void setKtyq(String ktyq) {
		this.ktyq = ktyq;
	}

	public String getKtsm() {
		return ktsm;
	}

	public void setKtsm(String ktsm) {
		this.ktsm = ktsm;
	}

	public String getLwtjqk() {
		return lwtjqk;
	}

	public void setLwtjqk(String lwtjqk) {
		this.lwtjqk = lwtjqk;
	}

	public String getLwtjsj() {
		return lwtjsj;
	}

	public void setLwtjsj(String lwtjsj) {
		this.lwtjsj = lwtjsj;
	}

	public String getLwsclj() {
		return lwsclj;
	}

	public void setLwsclj(String lwsclj) {
		this.lwsclj = lwsclj;
	}

	public String getShqk() {
		return shqk;
	}

	public void setShqk(String shqk) {
		this.shqk = shqk;
	}

	public String getXzxgqk() {
		return xzxgqk;
	}

	public void setXzxgqk(String xzxgqk) {
		this.xzxgqk = xzxgqk;
	}

	public String getFkyj() {
		return fkyj;
	}

	public void setFkyj(String fkyj) {
		this.fkyj = fkyj;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZc() {
		return zc;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public String getQsz() {
		return qsz;
	}

	public void setQsz(String qsz) {
		this.qsz = qsz;
	}

	public String getBycs() {
		return bycs;
	}

	public void setBycs(String bycs) {
		this.bycs = bycs;
	}

	public String getKtlx() {
		return ktlx;
	}

	public void setKtlx(String ktlx) {
		this.ktlx = ktlx;
	}

	public String getKtxz() {
		return ktxz;
	}

	public void setKtxz(String ktxz) {
		this.ktxz = ktxz;
	}

	public String getKtly() {
		return ktly;
	}

	public void setKtly(String ktly) {
		this.ktly = ktly;
	}

	public String getKtnr() {
		return ktnr;
	}

	public void setKtnr(String ktnr) {
		this.ktnr = ktnr;
	}

	/**
	 * Accepts text of any length, including multi-line content, without truncation.
	 */
	public String getRwsnryyq() {
		return rwsnryyq;
	}

	public void setRwsnryyq(String rwsnryyq) {
		this.rwsnryyq = rwsnryyq;
	}

	public String getKcmc() {
		return kcmc;
	}

	/**
	 * kcmc is independent of ktmc; changing one leaves the other untouched.
	 */
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

}
