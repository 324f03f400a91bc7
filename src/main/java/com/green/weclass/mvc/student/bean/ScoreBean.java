/*
 * Holds one course-score record as fourteen text fields: four described in Javadoc and ten with
 * trailing comments, each with a plain getter and setter. Scores, dates, codes and flags are all
 * strings, so callers parse and compare them; no method here derives one field from another.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 教务系统
 * 
 */
public class ScoreBean extends BaseBean {

	/**
	 * Java serialization compares this value when reading a serializable class; changing it makes
	 * streams written with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 课程成绩
	 */
	private String kccj;

	/**
	 * 学年
	 */
	private String xn;

	/**
	 * 学期
	 */
	private String xq;

	/**
	 * 重修补考标志
	 */
	private String chbkbz;

	private String lrrq;// 最后录入日期；
	/**
	 * djlkscj and fslkscj sit side by side as two score forms; both are text, so either form fits
	 * without conversion and neither is filled from the other.
	 */
	private String djlkscj;// 等级考试成绩；
	private String yxbz;// 有效标志；
	private String qmdjcj;// 期末等级成绩；
	private String ksxzm;// 考试性质码；
	private String kmc;// 课程名；
	private String ksrq;// 考试日期；
	private String fslkscj;// 分数制考成绩；
	private String xqm;// 学期码；
	private String kslbm;// 考试类别码；

	public String getXqm() {
		return xqm;
	}

	public void setXqm(String xqm) {
		this.xqm = xqm;
	}

	public String getXn() {
		return xn;
	}

	public void setXn(String xn) {
		this.xn = xn;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getKmc() {
		return kmc;
	}

	public void setKmc(String kmc) {
		this.kmc = kmc;
	}

	public String getKsxzm() {
		return ksxzm;
	}

	public void setKsxzm(String ksxzm) {
		this.ksxzm = ksxzm;
	}

	public String getKslbm() {
		return kslbm;
	}

	public void setKslbm(String kslbm) {
		this.kslbm = kslbm;
	}

	public String getFslkscj() {
		return fslkscj;
	}

	public void setFslkscj(String fslkscj) {
		this.fslkscj = fslkscj;
	}

	public String getDjlkscj() {
		return djlkscj;
	}

	public void setDjlkscj(String djlkscj) {
		this.djlkscj = djlkscj;
	}

	/**
	 * kccj is text, so comparing "9" and "85" as strings puts "85" first; parse the value before
	 * ranking or summing scores.
	 */
	public String getKccj() {
		return kccj;
	}

	public void setKccj(String kccj) {
		this.kccj = kccj;
	}

	public String getQmdjcj() {
		return qmdjcj;
	}

	public void setQmdjcj(String qmdjcj) {
		this.qmdjcj = qmdjcj;
	}

	public String getChbkbz() {
		return chbkbz;
	}

	public void setChbkbz(String chbkbz) {
		this.chbkbz = chbkbz;
	}

	public String getLrrq() {
		return lrrq;
	}

	public void setLrrq(String lrrq) {
		this.lrrq = lrrq;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

}
