/*
 * Holds fifteen String properties in a subclass of BaseBean, each with one getter and one setter
 * that only read or assign it, so values are returned exactly as set and unset ones are null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZcglZcrwBean extends BaseBean {
	private String pddh;
	private String zdrq;
	/**
	 * rwfbr and rwfbrmc, like pdbm and pdbmmc and rwjsr and rwjsrmc, are two independent strings;
	 * no accessor keeps a pair in step, so callers set both.
	 */
	private String rwfbr;
	private String rwfbrmc;
	/**
	 * rwksrq and rwjzrq are raw strings; nothing here parses or compares them.
	 */
	private String rwksrq;
	private String rwjzrq;
	private String pdbm;
	private String pdbmmc;
	private String pdzclx;
	/**
	 * lxmc is set apart from pdzclx; changing one leaves the other unchanged.
	 */
	private String lxmc;
	private String rwjsr;
	private String rwjsrmc;
	/**
	 * qdzt and rwzt are separate strings held as given; neither is derived from the other.
	 */
	private String qdzt;
	private String rwzt;
	private String ms;

	public String getPddh() {
		return pddh;
	}

	public void setPddh(String pddh) {
		this.pddh = pddh;
	}

	public String getZdrq() {
		return zdrq;
	}

	public void setZdrq(String zdrq) {
		this.zdrq = zdrq;
	}

	public String getRwfbr() {
		return rwfbr;
	}

	public void setRwfbr(String rwfbr) {
		this.rwfbr = rwfbr;
	}

	public String getRwfbrmc() {
		return rwfbrmc;
	}

	public void setRwfbrmc(String rwfbrmc) {
		this.rwfbrmc = rwfbrmc;
	}

	public String getRwksrq() {
		return rwksrq;
	}

	public void setRwksrq(String rwksrq) {
		this.rwksrq = rwksrq;
	}

	public String getRwjzrq() {
		return rwjzrq;
	}

	public void setRwjzrq(String rwjzrq) {
		this.rwjzrq = rwjzrq;
	}

	public String getPdbm() {
		return pdbm;
	}

	public void setPdbm(String pdbm) {
		this.pdbm = pdbm;
	}

	public String getPdbmmc() {
		return pdbmmc;
	}

	public void setPdbmmc(String pdbmmc) {
		this.pdbmmc = pdbmmc;
	}

	public String getPdzclx() {
		return pdzclx;
	}

	public void setPdzclx(String pdzclx) {
		this.pdzclx = pdzclx;
	}

	public String getLxmc() {
		return lxmc;
	}

	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	public String getRwjsr() {
		return rwjsr;
	}

	public void setRwjsr(String rwjsr) {
		this.rwjsr = rwjsr;
	}

	public String getRwjsrmc() {
		return rwjsrmc;
	}

	public void setRwjsrmc(String rwjsrmc) {
		this.rwjsrmc = rwjsrmc;
	}

	public String getQdzt() {
		return qdzt;
	}

	public void setQdzt(String qdzt) {
		this.qdzt = qdzt;
	}

	public String getRwzt() {
		return rwzt;
	}

	public void setRwzt(String rwzt) {
		this.rwzt = rwzt;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

}
