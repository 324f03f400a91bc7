/*
 * Plain holder of five string fields with getters and setters. Only sfpj has a starting value.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WspjXmBean extends BaseBean{

	private String typename;
	private String pjnr;
	private String jgfs;
	private String pjfs;
	/**
	 * Starts at "0" rather than null, so a freshly made item already reports that value from
	 * getSfpj before any setter runs.
	 */
	private String sfpj = "0";


	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getPjnr() {
		return pjnr;
	}
	public void setPjnr(String pjnr) {
		this.pjnr = pjnr;
	}
	public String getPjfs() {
		return pjfs;
	}
	public void setPjfs(String pjfs) {
		this.pjfs = pjfs;
	}
	public String getSfpj() {
		return sfpj;
	}
	public void setSfpj(String sfpj) {
		this.sfpj = sfpj;
	}
	public String getJgfs() {
		return jgfs;
	}
	public void setJgfs(String jgfs) {
		this.jgfs = jgfs;
	}
	
	
}
