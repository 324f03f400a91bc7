/*
 * Carries six String fields of one record with plain getters and setters, storing each value
 * unchanged.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 助学金信息
 */
public class GrantBean extends BaseBean {
	private String xn; // 学年
	private String zxjlb; // 助学金类别
	private String zxjmc; // 助学金名称
	/**
	 * The amount is held as text, so summing amounts needs a parse first, and the caller must
	 * handle null or non-numeric text.
	 */
	private String zxje; // 助学金金额
	private String zzdw; // 授助单位
	private String xqmc; //学期名称

	public String getXn() {
		return xn;
	}

	public void setXn(String xn) {
		this.xn = xn;
	}

	public String getZxjlb() {
		return zxjlb;
	}

	public void setZxjlb(String zxjlb) {
		this.zxjlb = zxjlb;
	}

	public String getZxjmc() {
		return zxjmc;
	}

	public void setZxjmc(String zxjmc) {
		this.zxjmc = zxjmc;
	}

	public String getZxje() {
		return zxje;
	}

	public void setZxje(String zxje) {
		this.zxje = zxje;
	}

	public String getZzdw() {
		return zzdw;
	}

	public void setZzdw(String zzdw) {
		this.zzdw = zzdw;
	}

	public String getXqmc() {
		return xqmc;
	}

	public void setXqmc(String xqmc) {
		this.xqmc = xqmc;
	}

}
