/*
 * Plain holder of eight string fields with a getter and setter for each. It has no logic and no
 * defaults, so any field not set stays null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WorkStudyBean extends BaseBean{


	private String xn;
	private String yrbm;
	private String gwmc;
	private String gwxz;
	/**
	 * Count-like fields such as xqrs, zgrs and tgrs are still Strings, so callers must parse them
	 * before doing arithmetic.
	 */
	private String xqrs;
	private String zgrs;
	private String tgrs;
	private String zgzt;

	public void setYrbm(String yrbm){
		this.yrbm = yrbm;
	}
	public void setGwmc(String gwmc){
		this.gwmc = gwmc;
	}
	public void setGwxz(String gwxz){
		this.gwxz = gwxz;
	}
	public void setXqrs(String xqrs){
		this.xqrs = xqrs;
	}
	public void setZgrs(String zgrs){
		this.zgrs = zgrs;
	}
	public void setTgrs(String tgrs){
		this.tgrs = tgrs;
	}
	public String getXn() {
		return xn;
	}
	public void setXn(String xn) {
		this.xn = xn;
	}
	public String getYrbm() {
		return yrbm;
	}
	public String getGwmc() {
		return gwmc;
	}
	public String getGwxz() {
		return gwxz;
	}
	public String getXqrs() {
		return xqrs;
	}
	public String getZgrs() {
		return zgrs;
	}
	public String getTgrs() {
		return tgrs;
	}
	public String getZgzt() {
		return zgzt;
	}
	public void setZgzt(String zgzt) {
		this.zgzt = zgzt;
	}


}
