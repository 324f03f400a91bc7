/*
 * Carries one student status-change record as twelve text fields: the reason name, category name
 * and date of the change, then two parallel groups of class number, schooling length, grade and
 * major, one prefixed x and one prefixed y, plus yyx. Nothing here links or compares the two
 * groups; each accessor only reads or writes its own field, so keeping the x and y values
 * consistent is up to the caller.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 校园异动情况
 * 
 * 
 */
public class SchoolChangeBean extends BaseBean {

	/**
	 * 异动原因名称
	 */
	private String ydyymc;

	/**
	 * 异动类别名称
	 */
	private String ydlbmc;

	/**
	 * 异动日期
	 */
	private String ydrq;

	/**
	 * 修读班号
	 */
	private String xbh;

	/**
	 * 修读学制
	 */
	private String xxz;

	/**
	 * 修读年级
	 */
	private String xnj;

	/**
	 * 修读专业
	 */
	private String xzy;

	/**
	 * 异动班号
	 */
	private String ybh;

	/**
	 * 异动学制
	 */
	private String yxz;

	/**
	 * 异动年级
	 */
	private String ynj;

	/**
	 * 异动专业
	 */
	private String yzy;

	/**
	 * 源院系
	 */
	private String yyx;

	public String getYyx() {
		return yyx;
	}

	public void setYyx(String yyx) {
		this.yyx = yyx;
	}

	public String getYzy() {
		return yzy;
	}

	public void setYzy(String yzy) {
		this.yzy = yzy;
	}

	public String getYnj() {
		return ynj;
	}

	public void setYnj(String ynj) {
		this.ynj = ynj;
	}

	public String getYxz() {
		return yxz;
	}

	public void setYxz(String yxz) {
		this.yxz = yxz;
	}

	public String getYbh() {
		return ybh;
	}

	public void setYbh(String ybh) {
		this.ybh = ybh;
	}

	public String getXzy() {
		return xzy;
	}

	public void setXzy(String xzy) {
		this.xzy = xzy;
	}

	public String getXnj() {
		return xnj;
	}

	public void setXnj(String xnj) {
		this.xnj = xnj;
	}

	public String getXxz() {
		return xxz;
	}

	public void setXxz(String xxz) {
		this.xxz = xxz;
	}

	public String getXbh() {
		return xbh;
	}

	public void setXbh(String xbh) {
		this.xbh = xbh;
	}

	public String getYdyymc() {
		return ydyymc;
	}

	public void setYdyymc(String ydyymc) {
		this.ydyymc = ydyymc;
	}

	public String getYdlbmc() {
		return ydlbmc;
	}

	public void setYdlbmc(String ydlbmc) {
		this.ydlbmc = ydlbmc;
	}

	/**
	 * ydrq is plain text with no format enforced, so ordering or comparing change dates means
	 * parsing them first; an empty or null date is stored as given.
	 */
	public String getYdrq() {
		return ydrq;
	}

	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}

}
