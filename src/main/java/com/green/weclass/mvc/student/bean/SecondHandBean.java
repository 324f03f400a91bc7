/*
 * Holds one listing record as ten string fields, each with a matching getter and setter; no method
 * validates, trims or converts any of them.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class SecondHandBean extends BaseBean {

	private String eswp;
	private String wplx;
	/**
	 * jg is a String, so any numeric meaning is left to callers; an empty or non-numeric value is
	 * accepted here.
	 */
	private String jg;
	private String lxr;
	private String lxfs;
	private String eswpms;
	private String ly;
	/**
	 * url is stored verbatim; nothing checks its scheme or form before it is returned.
	 */
	private String url;
	/**
	 * fbsj is also a String on ScientificAchievementBean and SchoolForumSubBean, so the three
	 * share one time format only if callers keep it so.
	 */
	private String fbsj;
	private String wzmc;

	public String getEswp() {
		return eswp;
	}

	public void setEswp(String eswp) {
		this.eswp = eswp;
	}

	public String getWplx() {
		return wplx;
	}

	public void setWplx(String wplx) {
		this.wplx = wplx;
	}

	public String getJg() {
		return jg;
	}

	public void setJg(String jg) {
		this.jg = jg;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public String getEswpms() {
		return eswpms;
	}

	public void setEswpms(String eswpms) {
		this.eswpms = eswpms;
	}

	public String getLy() {
		return ly;
	}

	public void setLy(String ly) {
		this.ly = ly;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getWzmc() {
		return wzmc;
	}

	public void setWzmc(String wzmc) {
		this.wzmc = wzmc;
	}
}
