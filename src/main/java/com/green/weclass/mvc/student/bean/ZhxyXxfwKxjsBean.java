/*
 * Holds three String properties on BaseBean; each starts null, and the explicit initialisers match
 * Java's default.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 信息共享之空闲教室
 */
public class ZhxyXxfwKxjsBean extends BaseBean {
	/**
	 * 教学楼
	 */
	private String jzw = null;
	/**
	 * 校区
	 */
	private String xq = null;
	/**
	 * 空闲教室数目
	 */
	private String num = null;
	
	public String getJzw() {
		return jzw;
	}
	public void setJzw(String jzw) {
		this.jzw = jzw;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	/**
	 * num is a String, so a caller that needs a count must parse it and handle null or non-numeric
	 * text.
	 */
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
