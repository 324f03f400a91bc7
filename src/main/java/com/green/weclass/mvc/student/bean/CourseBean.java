/*
 * Holds fourteen text fields of one course record over the shared base bean. Only the default
 * constructor exists, so every field is null until set.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class CourseBean extends BaseBean {
	/**
	 * course_id and kch are separate fields; setting one does not fill the other.
	 */
	private String course_id;//课程id
	private String kch;//课程代码
	private String kcmc;
	private String kcywmc;
	/**
	 * xf, mzxs and zxs are held as strings, so totals or comparisons need parsing by the caller.
	 * The bean does not check that they agree with each other.
	 */
	private String xf;//学分
	private String mzxs;//每周学时
	private String zxs;//总学时
	private String kcjj;//课程简介
	private String jc;//简称
	private String cksm;//参考书名
	/**
	 * sksj, skzrs, skdd and kksj get no conversion either; each is returned exactly as last set.
	 */
	private String sksj;
	
	private String skzrs;
	private String skdd;
	private String kksj;
	
	
	public String getCourse_id() {
		return course_id;
	}
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public String getKch() {
		return kch;
	}
	public void setKch(String kch) {
		this.kch = kch;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public String getKcywmc() {
		return kcywmc;
	}
	public void setKcywmc(String kcywmc) {
		this.kcywmc = kcywmc;
	}
	public String getXf() {
		return xf;
	}
	public void setXf(String xf) {
		this.xf = xf;
	}
	public String getMzxs() {
		return mzxs;
	}
	public void setMzxs(String mzxs) {
		this.mzxs = mzxs;
	}
	public String getZxs() {
		return zxs;
	}
	public void setZxs(String zxs) {
		this.zxs = zxs;
	}
	public String getKcjj() {
		return kcjj;
	}
	public void setKcjj(String kcjj) {
		this.kcjj = kcjj;
	}
	public String getJc() {
		return jc;
	}
	public void setJc(String jc) {
		this.jc = jc;
	}
	public String getCksm() {
		return cksm;
	}
	public void setCksm(String cksm) {
		this.cksm = cksm;
	}
	public String getSksj() {
		return sksj;
	}
	public void setSksj(String sksj) {
		this.sksj = sksj;
	}
	public String getSkzrs() {
		return skzrs;
	}
	public void setSkzrs(String skzrs) {
		this.skzrs = skzrs;
	}
	public String getSkdd() {
		return skdd;
	}
	public void setSkdd(String skdd) {
		this.skdd = skdd;
	}
	public String getKksj() {
		return kksj;
	}
	public void setKksj(String kksj) {
		this.kksj = kksj;
	}
	


	
	
}
