/*
 * Holds twenty-four String properties in a subclass of BaseBean, with one getter and one setter
 * per field that only read or assign it. Nothing is parsed, checked or defaulted, so unset fields
 * are null and each value comes back as the exact text set. Accessor order differs from
 * declaration order, e.g. xsxm and xsid are declared last but their accessors come first; this has
 * no effect on behavior.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyBysjxxBean extends BaseBean {
	// 毕业设计
	private String jgh;
	private String qsz;
	/**
	 * A String, not a numeric or date type: it is stored and returned unconverted, and its format
	 * is whatever the setter got.
	 */
	private String timestamp;
	private String bycs;
	private String ktlx;
	private String ktxz;
	private String ktly;
	private String ktmc;
	private String ktyq;
	private String ktnr;
	private String ktsm;
	/**
	 * The kt fields and rwsnryyq are independent texts; none is derived from another.
	 */
	private String rwsnryyq;
	private String lwtjqk;
	/**
	 * lwsclj is kept as given; nothing here checks or builds its format.
	 */
	private String lwsclj;
	/**
	 * lwtjsj is a raw string, separate from timestamp; neither updates the other.
	 */
	private String lwtjsj;
	private String shqk;
	private String xzxgqk;
	private String fkyj;
	/**
	 * yxbz is a String rather than a boolean, so code testing it compares text.
	 */
	private String yxbz;
	private String bz;
	private String kch;
	private String xq;
	private String xsxm;
	/**
	 * xsid and xsxm are set independently; setting one leaves the other unchanged.
	 */
	private String xsid;

	public String getXsxm() {
		return xsxm;
	}

	public void setXsxm(String xsxm) {
		this.xsxm = xsxm;
	}

	public String getXsid() {
		return xsid;
	}

	public void setXsid(String xsid) {
		this.xsid = xsid;
	}

	public String getKtmc() {
		return ktmc;
	}

	public void setKtmc(String ktmc) {
		this.ktmc = ktmc;
	}

	public String getKtyq() {
		return ktyq;
	}

	public void setKtyq(String ktyq) {
		this.ktyq = ktyq;
	}

	public String getKtsm() {
		return ktsm;
	}

	public void setKtsm(String ktsm) {
		this.ktsm = ktsm;
	}

	public String getLwtjqk() {
		return lwtjqk;
	}

	public void setLwtjqk(String lwtjqk) {
		this.lwtjqk = lwtjqk;
	}

	public String getLwsclj() {
		return lwsclj;
	}

	public void setLwsclj(String lwsclj) {
		this.lwsclj = lwsclj;
	}

	public String getJgh() {
		return jgh;
	}

	public void setJgh(String jgh) {
		this.jgh = jgh;
	}

	public String getShqk() {
		return shqk;
	}

	public void setShqk(String shqk) {
		this.shqk = shqk;
	}

	public String getXzxgqk() {
		return xzxgqk;
	}

	public void setXzxgqk(String xzxgqk) {
		this.xzxgqk = xzxgqk;
	}

	public String getFkyj() {
		return fkyj;
	}

	public void setFkyj(String fkyj) {
		this.fkyj = fkyj;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getLwtjsj() {
		return lwtjsj;
	}

	public void setLwtjsj(String lwtjsj) {
		this.lwtjsj = lwtjsj;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getQsz() {
		return qsz;
	}

	public void setQsz(String qsz) {
		this.qsz = qsz;
	}

	public String getBycs() {
		return bycs;
	}

	public void setBycs(String bycs) {
		this.bycs = bycs;
	}

	public String getKtlx() {
		return ktlx;
	}

	public void setKtlx(String ktlx) {
		this.ktlx = ktlx;
	}

	public String getKtxz() {
		return ktxz;
	}

	public void setKtxz(String ktxz) {
		this.ktxz = ktxz;
	}

	public String getKtly() {
		return ktly;
	}

	public void setKtly(String ktly) {
		this.ktly = ktly;
	}

	public String getKtnr() {
		return ktnr;
	}

	public void setKtnr(String ktnr) {
		this.ktnr = ktnr;
	}

	public String getRwsnryyq() {
		return rwsnryyq;
	}

	public void setRwsnryyq(String rwsnryyq) {
		this.rwsnryyq = rwsnryyq;
	}

	public String getKch() {
		return kch;
	}

	public void setKch(String kch) {
		this.kch = kch;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

}
