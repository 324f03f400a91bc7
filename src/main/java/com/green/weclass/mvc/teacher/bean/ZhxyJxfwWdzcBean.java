/*
 * Describes one asset record as twelve String fields with matching getters and setters, extending
 * BaseBean. The setters accept any value, including null, and no field is derived from another.
 * Amounts and dates are kept as text, so any arithmetic, date handling or validation happens
 * outside this class.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 我的资产Bean
 * 
 */
public class ZhxyJxfwWdzcBean extends BaseBean {
	private String zcbh;// 资产编号
	private String zcmc;// 资产名称
	private String flh;// 分类号
	private String flmc;// 分类名称
	/**
	 * jz is stored as text, so a value such as "1200.50" stays a String. Summing or sorting by
	 * amount needs an explicit parse first, because text order differs from numeric order: "900"
	 * sorts after "1200".
	 */
	private String jz;// 价值

	/**
	 * syzk is free text with no fixed set of allowed values enforced here.
	 */
	private String syzk;// 使用状况

	private String sybm;// 使用部门
	private String syr;// 使用人
	/**
	 * gzrq is text, so no date format is checked and any string is kept.
	 */
	private String gzrq;// 购置日期
	private String yxbz;// 是否有效
	private String timestamp;// 时间戳
	private String bz;

	public String getZcbh() {
		return zcbh;
	}

	public void setZcbh(String zcbh) {
		this.zcbh = zcbh;
	}

	public String getZcmc() {
		return zcmc;
	}

	public void setZcmc(String zcmc) {
		this.zcmc = zcmc;
	}

	public String getFlh() {
		return flh;
	}

	public void setFlh(String flh) {
		this.flh = flh;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public String getJz() {
		return jz;
	}

	public void setJz(String jz) {
		this.jz = jz;
	}

	public String getSyzk() {
		return syzk;
	}

	public void setSyzk(String syzk) {
		this.syzk = syzk;
	}

	public String getSybm() {
		return sybm;
	}

	public void setSybm(String sybm) {
		this.sybm = sybm;
	}

	public String getSyr() {
		return syr;
	}

	public void setSyr(String syr) {
		this.syr = syr;
	}

	public String getGzrq() {
		return gzrq;
	}

	public void setGzrq(String gzrq) {
		this.gzrq = gzrq;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

}
