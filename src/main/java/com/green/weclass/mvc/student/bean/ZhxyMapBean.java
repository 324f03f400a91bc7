/*
 * Holds a single String property, dxmc, on top of BaseBean, with a plain getter and setter.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyMapBean extends BaseBean{
	/**
	 * 地面形状 名称
	 */
	private String dxmc;

	public String getDxmc() {
		return dxmc;
	}

	public void setDxmc(String dxmc) {
		this.dxmc = dxmc;
	}
}
