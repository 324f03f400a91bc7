/*
 * Holds one forum post as eleven string fields, each with a plain getter and setter; no method
 * touches more than its own field, so values pass through unchanged and any field left unset
 * returns null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class SchoolForumBean extends BaseBean {

	private String nr;
	/**
	 * getIsCheck is a String getter, not a boolean is-style accessor, so bean-convention tools
	 * expose the property as isCheck and a missing value reads as null rather than false.
	 */
	private String isCheck;
	private String zhfb;
	private String zhfbsj;
	private String fb;
	private String ck;
	private String hf;
	private String jh;
	private String zd;
	private String tl;
	/**
	 * xgh and tl also appear on SchoolForumSubBean with the same String type, so values can be
	 * copied between the two beans without conversion.
	 */
	private String xgh;

	public String getXgh() {
		return xgh;
	}

	public void setXgh(String xgh) {
		this.xgh = xgh;
	}

	public String getTl() {
		return tl;
	}

	public void setTl(String tl) {
		this.tl = tl;
	}

	public String getZd() {
		return zd;
	}

	public void setZd(String zd) {
		this.zd = zd;
	}

	public String getJh() {
		return jh;
	}

	public void setJh(String jh) {
		this.jh = jh;
	}

	public String getHf() {
		return hf;
	}

	public void setHf(String hf) {
		this.hf = hf;
	}

	public String getCk() {
		return ck;
	}

	public void setCk(String ck) {
		this.ck = ck;
	}

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getZhfb() {
		return zhfb;
	}

	public void setZhfb(String zhfb) {
		this.zhfb = zhfb;
	}

	public String getZhfbsj() {
		return zhfbsj;
	}

	public void setZhfbsj(String zhfbsj) {
		this.zhfbsj = zhfbsj;
	}

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}
}
