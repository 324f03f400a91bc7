/*
 * Holds one record of fourteen String properties on top of BaseBean, each with a getter that
 * returns the stored text and a setter that replaces it. Nothing is parsed or cross-checked, so
 * fields such as zt and lb carry whatever text callers put in, and any field that is never set
 * reads back as null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZxfwWdgzBean extends BaseBean {
	private String bjsj ;
	private String wtbz ;
	private String lsh ;
	/**
	 * gzmc shares its name with a field of ZhxyWxryBean, but they are unrelated fields in separate
	 * classes.
	 */
	private String gzmc ;
	private String jbbz ;
	private String fqr ;
	private String zt ;
	private String lb ;
	private String ddsj ;
	private String lclx ;
	private String qxgqsj ;
	private String bz ;
	private String yxbz ;
	/**
	 * timestamp is held as a String, as in the other beans here that carry one, so no time type or
	 * format is checked.
	 */
	private String timestamp ;

	public String getBjsj() {
		return bjsj;
	}

	public void setBjsj(String bjsj) {
		this.bjsj = bjsj;
	}

	public String getWtbz() {
		return wtbz;
	}

	public void setWtbz(String wtbz) {
		this.wtbz = wtbz;
	}

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getGzmc() {
		return gzmc;
	}

	public void setGzmc(String gzmc) {
		this.gzmc = gzmc;
	}

	public String getJbbz() {
		return jbbz;
	}

	public void setJbbz(String jbbz) {
		this.jbbz = jbbz;
	}

	public String getFqr() {
		return fqr;
	}

	public void setFqr(String fqr) {
		this.fqr = fqr;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getLclx() {
		return lclx;
	}

	public void setLclx(String lclx) {
		this.lclx = lclx;
	}

	public String getQxgqsj() {
		return qxgqsj;
	}

	public void setQxgqsj(String qxgqsj) {
		this.qxgqsj = qxgqsj;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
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
}
