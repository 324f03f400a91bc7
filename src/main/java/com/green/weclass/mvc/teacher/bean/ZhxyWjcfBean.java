/*
 * Carries one record as plain String properties on top of BaseBean, with no behavior beyond
 * getters and setters. Each getter returns its field exactly as stored, and each setter overwrites
 * it without trimming, parsing or validation, so a field that was never set reads back as null.
 * Nothing in the class ties fields together or requires an order of calls, so any field can be set
 * at any time and in any sequence.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyWjcfBean extends BaseBean {
	/**
	 * Values come in and go out as raw text, and no format is parsed or checked here, so whatever
	 * string a caller passes is kept as it is.
	 */
	private String wjrq ;
	private String cflxmc ;
	private String wjqkms ;
	/**
	 * jycflxdm is its own field, separate from cflxdm further down, so writing one never changes
	 * the other.
	 */
	private String jycflxdm ;
	private String yxsh ;
	private String cfrq ;
	private String zymc ;
	private String wjlxmc ;
	private String cfyy ;
	private String bjmc ;
	private String zydm ;
	/**
	 * wjlxdm and wjlxmc, like zydm and zymc, are separate fields that the class never keeps in
	 * step with each other.
	 */
	private String wjlxdm ;
	private String departname ;
	private String cfxq ;
	private String xm ;
	private String cfxn ;
	/**
	 * cflxdm and cflxmc are stored independently, so replacing one without the other can leave the
	 * pair out of step, because the class does nothing to keep them matched.
	 */
	private String cflxdm ;
	private String xsbh ;
	private String cfwh ;
	private String shzt ;

	/**
	 * The fields from here down are grouped apart from the ones above but are handled the same
	 * way: plain String storage with pass-through accessors.
	 */
	private String sqbm ;
	private String kcfz ;
	private String bjdm ;

	/**
	 * sbrxm, sbsj and sbrq form another group, and each is an independent String, so setting one
	 * leaves the other two null until they are set too.
	 */
	private String sbrxm;
	private String sbsj;
	private String sbrq;

	public String getWjrq() {
		return wjrq;
	}

	public void setWjrq(String wjrq) {
		this.wjrq = wjrq;
	}

	public String getCflxmc() {
		return cflxmc;
	}

	public void setCflxmc(String cflxmc) {
		this.cflxmc = cflxmc;
	}

	public String getWjqkms() {
		return wjqkms;
	}

	public void setWjqkms(String wjqkms) {
		this.wjqkms = wjqkms;
	}

	public String getJycflxdm() {
		return jycflxdm;
	}

	public void setJycflxdm(String jycflxdm) {
		this.jycflxdm = jycflxdm;
	}

	public String getYxsh() {
		return yxsh;
	}

	public void setYxsh(String yxsh) {
		this.yxsh = yxsh;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getZymc() {
		return zymc;
	}

	public void setZymc(String zymc) {
		this.zymc = zymc;
	}

	public String getWjlxmc() {
		return wjlxmc;
	}

	public void setWjlxmc(String wjlxmc) {
		this.wjlxmc = wjlxmc;
	}

	public String getCfyy() {
		return cfyy;
	}

	public void setCfyy(String cfyy) {
		this.cfyy = cfyy;
	}

	public String getBjmc() {
		return bjmc;
	}

	public void setBjmc(String bjmc) {
		this.bjmc = bjmc;
	}

	public String getZydm() {
		return zydm;
	}

	public void setZydm(String zydm) {
		this.zydm = zydm;
	}

	public String getWjlxdm() {
		return wjlxdm;
	}

	public void setWjlxdm(String wjlxdm) {
		this.wjlxdm = wjlxdm;
	}

	public String getDepartname() {
		return departname;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	public String getCfxq() {
		return cfxq;
	}

	public void setCfxq(String cfxq) {
		this.cfxq = cfxq;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getCfxn() {
		return cfxn;
	}

	public void setCfxn(String cfxn) {
		this.cfxn = cfxn;
	}

	public String getCflxdm() {
		return cflxdm;
	}

	public void setCflxdm(String cflxdm) {
		this.cflxdm = cflxdm;
	}

	public String getXsbh() {
		return xsbh;
	}

	public void setXsbh(String xsbh) {
		this.xsbh = xsbh;
	}

	public String getCfwh() {
		return cfwh;
	}

	public void setCfwh(String cfwh) {
		this.cfwh = cfwh;
	}

	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getSqbm() {
		return sqbm;
	}

	public void setSqbm(String sqbm) {
		this.sqbm = sqbm;
	}

	public String getKcfz() {
		return kcfz;
	}

	public void setKcfz(String kcfz) {
		this.kcfz = kcfz;
	}

	public String getBjdm() {
		return bjdm;
	}

	public void setBjdm(String bjdm) {
		this.bjdm = bjdm;
	}

	public String getSbrxm() {
		return sbrxm;
	}

	public void setSbrxm(String sbrxm) {
		this.sbrxm = sbrxm;
	}

	public String getSbsj() {
		return sbsj;
	}

	public void setSbsj(String sbsj) {
		this.sbsj = sbsj;
	}

	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}
}
