/*
 * Holds one course description from a training plan as eleven text fields, with a getter and
 * setter each and no logic linking them.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 培养计划课程介绍
 * 
 * 
 */
public class TrainingPlanDescBean extends BaseBean {

	/**
	 * 开课院系
	 */
	private String kkyx;
	/**
	 * 课程英文名称
	 */
	private String kcywmc;

	/**
	 * 课程性质
	 */
	private String kclb;

	/**
	 * 授课时数
	 */
	private String zxs;

	/**
	 * 周数
	 */
	private String zs;

	/**
	 * 周学时(即节次)
	 */
	private String jc;

	/**
	 * 课程简介
	 */
	private String kcjj;

	/**
	 * 参考书目
	 */
	private String cksm;

	/**
	 * 民族学生授课学时
	 */
	private String mzxs;

	/**
	 * 学分
	 */
	private String xf;

	/**
	 * 课程号
	 */
	private String kch;

	/**
	 * kch is stored as given; nothing here makes it required or checks it against kkyx.
	 */
	public String getKch() {
		return kch;
	}

	public void setKch(String kch) {
		this.kch = kch;
	}

	public String getKkyx() {
		return kkyx;
	}

	public void setKkyx(String kkyx) {
		this.kkyx = kkyx;
	}

	/**
	 * xf is text, so a value like 2.5 keeps its original form and is never rounded or parsed here.
	 */
	public String getXf() {
		return xf;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}

	/**
	 * mzxs is a separate hours figure from zxs; neither is checked against the other.
	 */
	public String getMzxs() {
		return mzxs;
	}

	public void setMzxs(String mzxs) {
		this.mzxs = mzxs;
	}

	public String getKcywmc() {
		return kcywmc;
	}

	public void setKcywmc(String kcywmc) {
		this.kcywmc = kcywmc;
	}

	public String getKclb() {
		return kclb;
	}

	public void setKclb(String kclb) {
		this.kclb = kclb;
	}

	/**
	 * zxs is not computed from zs and jc, so 16 weeks at 4 hours per week need not give 64 here;
	 * changing one leaves the others as they were.
	 */
	public String getZxs() {
		return zxs;
	}

	public void setZxs(String zxs) {
		this.zxs = zxs;
	}

	public String getJc() {
		return jc;
	}

	public void setJc(String jc) {
		this.jc = jc;
	}

	public String getZs() {
		return zs;
	}

	public void setZs(String zs) {
		this.zs = zs;
	}

	public String getCksm() {
		return cksm;
	}

	public void setCksm(String cksm) {
		this.cksm = cksm;
	}

	public String getKcjj() {
		return kcjj;
	}

	public void setKcjj(String kcjj) {
		this.kcjj = kcjj;
	}

}
