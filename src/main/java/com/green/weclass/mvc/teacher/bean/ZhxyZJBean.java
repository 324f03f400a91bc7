/*
 * Holds two String properties, zjzp and zjlx, on top of BaseBean, and the getters return what the
 * setters stored, or null before any set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

// 证件信息
public class ZhxyZJBean extends BaseBean {
	private String zjzp;
	private String zjlx;

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjzp() {
		return zjzp;
	}

	public void setZjzp(String zjzp) {
		this.zjzp = zjzp;
	}
}
