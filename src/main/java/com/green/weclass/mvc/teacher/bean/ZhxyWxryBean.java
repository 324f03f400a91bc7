/*
 * Holds one record of String properties plus a boolean selection flag, extending BaseBean with
 * plain getters and setters and no validation, so any String that is never set reads back as null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyWxryBean extends BaseBean {

	private String sjh ;
	private String gh ;
	private String gz ;
	private String xm ;
	private String dhdh ;
	private String bm ;
	/**
	 * userid, realname and username are independent of xm above, and nothing here fills one from
	 * another.
	 */
	private String userid ;
	private String realname ;
	private String username ;

	/**
	 * Defaults to false. Its accessors are isSelect() and setSelect(), so JavaBeans introspection
	 * exposes it as a property named select, while anything that reads fields directly sees
	 * isSelect.
	 */
	private boolean isSelect;
	/**
	 * bmmc and gzmc sit beside bm and gz but are separate fields, and the setters of one pair
	 * never touch the other.
	 */
	private String bmmc;
	private String gzmc;

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getGh() {
		return gh;
	}

	public void setGh(String gh) {
		this.gh = gh;
	}

	public String getGz() {
		return gz;
	}

	public void setGz(String gz) {
		this.gz = gz;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getDhdh() {
		return dhdh;
	}

	public void setDhdh(String dhdh) {
		this.dhdh = dhdh;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public String getGzmc() {
		return gzmc;
	}

	public void setGzmc(String gzmc) {
		this.gzmc = gzmc;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
