/*
 * Holds one school-bus departure record as five text fields, each read and written only through
 * its own getter and setter, with no validation or conversion, so every field stays null until
 * set.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 校车
 * 
 */
public class SchoolCarBean extends BaseBean {

	/**
	 * 发车时间
	 */
	private String fcsj;

	/**
	 * 发车地点
	 */
	private String fcdd;

	/**
	 * 巡车排营
	 */
	private String xcpj;

	/**
	 * 巡车备注
	 */
	private String xcbz;
	
	/**
	 * 发车类型（早晨、午间、傍晚）
	 */
	private String fclx;
	
	public void setFcsj(String fcsj) {
		this.fcsj = fcsj;
	}

	public void setFcdd(String fcdd) {
		this.fcdd = fcdd;
	}

	public void setXcpj(String xcpj) {
		this.xcpj = xcpj;
	}

	public void setXcbz(String xcbz) {
		this.xcbz = xcbz;
	}

	/**
	 * fclx is the only field whose comment lists expected values, but the setter stores any
	 * string, including null or an empty one, unchanged.
	 */
	public String getFclx() {
		return fclx;
	}

	public void setFclx(String fclx) {
		this.fclx = fclx;
	}

	public String getFcsj() {
		return fcsj;
	}

	public String getFcdd() {
		return fcdd;
	}

	public String getXcpj() {
		return xcpj;
	}

	public String getXcbz() {
		return xcbz;
	}

}
