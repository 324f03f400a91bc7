/*
 * Holds eight String properties on top of BaseBean with pass-through accessors. bt, wh, gwlb and
 * ydsj also appear in ZhxyZxfwWdgwBean, though the two classes share nothing but BaseBean.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZxfwGwcyBean extends BaseBean {
	private String bt ;
	private String wh ;
	private String gwlb ;
	private String ydsj ;
	private String sfqs ;
	private String lcid ;
	private String sfbs ;
	private String sfcy ;

	/**
	 * Does nothing beyond the implicit super() call, but because it is declared, adding other
	 * constructors later still leaves creation without arguments available.
	 */
	public ZhxyZxfwGwcyBean() {
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getWh() {
		return wh;
	}

	public void setWh(String wh) {
		this.wh = wh;
	}

	public String getGwlb() {
		return gwlb;
	}

	public void setGwlb(String gwlb) {
		this.gwlb = gwlb;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public String getSfqs() {
		return sfqs;
	}

	public void setSfqs(String sfqs) {
		this.sfqs = sfqs;
	}

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getSfbs() {
		return sfbs;
	}

	public void setSfbs(String sfbs) {
		this.sfbs = sfbs;
	}

	public String getSfcy() {
		return sfcy;
	}

	public void setSfcy(String sfcy) {
		this.sfcy = sfcy;
	}
}
