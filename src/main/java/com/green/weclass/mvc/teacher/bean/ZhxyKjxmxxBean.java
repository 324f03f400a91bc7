/*
 * Holds a project's five descriptive fields as Strings with plain getters and setters, extending
 * BaseBean. No value is checked or derived.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 用于存放课题项目信息
 * 
 */
public class ZhxyKjxmxxBean extends BaseBean {

	private String xmmc; // 项目名称

	private String pzjg; // 批准机构

	private String lxsj; // 立项时间

	/**
	 * zzwc and wcqk are separate free-text values, so setting one leaves the other untouched.
	 */
	private String zzwc; // 最终完成

	private String wcqk; // 完成情况

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getPzjg() {
		return pzjg;
	}

	public void setPzjg(String pzjg) {
		this.pzjg = pzjg;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getZzwc() {
		return zzwc;
	}

	public void setZzwc(String zzwc) {
		this.zzwc = zzwc;
	}

	public String getWcqk() {
		return wcqk;
	}

	public void setWcqk(String wcqk) {
		this.wcqk = wcqk;
	}
}
