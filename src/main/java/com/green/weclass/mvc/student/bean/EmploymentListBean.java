/*
 * Holds twelve String properties of one listing record, each behind a getter and setter that store
 * and return the value unchanged, with no parsing, trimming or validation. Every field is null
 * until its setter runs, and no field is linked to another, so the setters can be called in any
 * order.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 就业信息-列表bean
 *
 */
public class EmploymentListBean extends BaseBean {
	/**
	 * Each String here, including url and fbrq, stays as the raw text it was given; this bean
	 * checks no date or link format.
	 */
	private String yrdw;
	private String xzqk;
	private String gzdd;
	private String gsgm;
	private String gsxz;
	private String zdxl;
	private String zwlb;
	private String url;
	private String fbrq;
	private String jylx;
	private String ly;

	public String getYrdw() {
		return yrdw;
	}

	public void setYrdw(String yrdw) {
		this.yrdw = yrdw;
	}

	public String getXzqk() {
		return xzqk;
	}

	public void setXzqk(String xzqk) {
		this.xzqk = xzqk;
	}

	public String getGzdd() {
		return gzdd;
	}

	public void setGzdd(String gzdd) {
		this.gzdd = gzdd;
	}

	public String getGsgm() {
		return gsgm;
	}

	public void setGsgm(String gsgm) {
		this.gsgm = gsgm;
	}

	public String getGsxz() {
		return gsxz;
	}

	public void setGsxz(String gsxz) {
		this.gsxz = gsxz;
	}

	public String getZdxl() {
		return zdxl;
	}

	public void setZdxl(String zdxl) {
		this.zdxl = zdxl;
	}

	public String getZwlb() {
		return zwlb;
	}

	public void setZwlb(String zwlb) {
		this.zwlb = zwlb;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFbrq() {
		return fbrq;
	}

	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}

	public String getJylx() {
		return jylx;
	}

	public void setJylx(String jylx) {
		this.jylx = jylx;
	}

	public String getLy() {
		return ly;
	}

	public void setLy(String ly) {
		this.ly = ly;
	}

	private String zwms;

	public String getZwms() {
		return zwms;
	}

	public void setZwms(String zwms) {
		this.zwms = zwms;
	}
}
