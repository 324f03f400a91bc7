/*
 * Holds three String properties, tag, dwh and dwmc, on top of BaseBean; each accessor only stores
 * or returns its own field.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyMapBeanTwo extends BaseBean {
	/**
	 * 标识   建筑或者房间
	 */
	private String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 单位号
	 */
	private String dwh;

	/**
	 * 单位名称
	 */
	private String dwmc;

	/**
	 * dwh and dwmc are set separately, so nothing keeps a dwh paired with its matching dwmc.
	 */
	public String getDwh() {
		return dwh;
	}

	public void setDwh(String dwh) {
		this.dwh = dwh;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}
}
