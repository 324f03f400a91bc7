/*
 * Carries one teaching-task entry as fourteen String fields, each with a getter and a setter that
 * store and return the value unchanged. Several fields (zz, lsbj, mc, kcrq, skbj, jc, xq_s) have
 * no inline note, but they behave the same way as the rest. The accessors are not in field order;
 * they pair by name, so their order has no effect.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 存放教学任务Bean
 * 
 */
public class ZhxyKjJxrwBean extends BaseBean {

	private String zq;// 周期

	private String zz;

	private String kcid;// 课程id

	private String kcmc;// 课程名称

	/**
	 * kssj and jssj are independent Strings, and nothing here relates them, so any combination is
	 * stored as given.
	 */
	private String kssj;// 开始时间

	private String jssj;// 结束时间

	private String jsmc;// 老师名称

	/**
	 * bj, lsbj and skbj are separate fields. Nothing here copies one into another, so each must be
	 * set on its own.
	 */
	private String bj;// 班级

	private String lsbj;

	private String mc;

	private String kcrq;

	private String skbj;

	private String jc;

	private String xq_s;

	/**
	 * This getter only returns the field; the blank line inside it has no effect.
	 */
	public String getKcmc() {

		return kcmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public String getJsmc() {
		return jsmc;
	}

	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}

	public String getBj() {
		return bj;
	}

	public void setBj(String bj) {
		this.bj = bj;
	}

	public String getKcrq() {
		return kcrq;
	}

	public void setKcrq(String kcrq) {
		this.kcrq = kcrq;
	}

	public String getJc() {
		return jc;
	}

	public void setJc(String jc) {
		this.jc = jc;
	}

	public String getLsbj() {
		return lsbj;
	}

	public void setLsbj(String lsbj) {
		this.lsbj = lsbj;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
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

	public String getKcid() {
		return kcid;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public String getSkbj() {
		return skbj;
	}

	public void setSkbj(String skbj) {
		this.skbj = skbj;
	}

	public String getZq() {
		return zq;
	}

	public void setZq(String zq) {
		this.zq = zq;
	}

	public String getZz() {
		return zz;
	}

	public void setZz(String zz) {
		this.zz = zz;
	}

	public String getXq_s() {
		return xq_s;
	}

	/**
	 * The underscore carries into the accessor name, so by JavaBeans rules the property is xq_s.
	 */
	public void setXq_s(String xq_s) {
		this.xq_s = xq_s;
	}

}
