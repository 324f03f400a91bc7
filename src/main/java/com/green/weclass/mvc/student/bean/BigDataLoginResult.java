/*
 * Holds three text values, clbz, clxx and access, returned exactly as set. No field is parsed, so
 * a caller testing clbz or reading access must handle null itself.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class BigDataLoginResult extends BaseBean {
	private String clbz;

	private String clxx;
	
	private String access;

	public String getClbz() {
		return clbz;
	}

	public void setClbz(String clbz) {
		this.clbz = clbz;
	}

	public String getClxx() {
		return clxx;
	}

	public void setClxx(String clxx) {
		this.clxx = clxx;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}
	
}
