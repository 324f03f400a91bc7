/*
 * Holds one record of nineteen text fields on top of the shared base bean. Values go in through
 * the setters or the two-argument constructor and come back unchanged through the getters, with no
 * checking or conversion.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class AddressBean extends BaseBean {
	private String xsxm ;
	private String txdz ;
	private String jtzz ;
	private String xzz ;
	private String yddh ;
	private String jtdh ;
	private String dzxx ;
	private String jg ;
	private String jgh ;
	private String zc ;
	private String bmmc ;
	private String bgdz ;
	private String zzdh ;
	private String lsxy ;
	private String bgdh ;
	private String xsid ;
	private String sf ;
	private String xb;
	private String xm;
	
	/**
	 * Fills only xsxm and xzz. The other seventeen fields stay null until their setters run, so
	 * code reading them after this constructor must allow for null.
	 */
	public AddressBean(String xsxm, String xzz) {
		super();
		this.xsxm = xsxm;
		this.xzz = xzz;
	}
	
	/**
	 * Leaves every field null; callers set what they need afterwards.
	 */
	public AddressBean() {
		super();
	}

	/**
	 * xsid is stored as text like the rest, so any numeric use needs parsing by the caller.
	 */
	public String getXsid() {
		return xsid;
	}

	public void setXsid(String xsid) {
		this.xsid = xsid;
	}

	/**
	 * xsxm and xm are separate fields with separate accessors, so setting one does not change the
	 * other.
	 */
	public String getXsxm() {
		return xsxm;
	}
	public void setXsxm(String xsxm) {
		this.xsxm = xsxm;
	}
	public String getTxdz() {
		return txdz;
	}
	public void setTxdz(String txdz) {
		this.txdz = txdz;
	}
	public String getJtzz() {
		return jtzz;
	}
	public void setJtzz(String jtzz) {
		this.jtzz = jtzz;
	}
	public String getXzz() {
		return xzz;
	}
	public void setXzz(String xzz) {
		this.xzz = xzz;
	}
	public String getYddh() {
		return yddh;
	}
	public void setYddh(String yddh) {
		this.yddh = yddh;
	}
	public String getJtdh() {
		return jtdh;
	}
	public void setJtdh(String jtdh) {
		this.jtdh = jtdh;
	}
	public String getDzxx() {
		return dzxx;
	}
	public void setDzxx(String dzxx) {
		this.dzxx = dzxx;
	}
	
	

	/**
	 * jg and jgh are likewise independent fields; setting one leaves the other as it was.
	 */
	public String getJgh() {
		return jgh;
	}

	public void setJgh(String jgh) {
		this.jgh = jgh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getZc() {
		return zc;
	}
	public void setZc(String zc) {
		this.zc = zc;
	}
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
	public String getBgdz() {
		return bgdz;
	}
	public void setBgdz(String bgdz) {
		this.bgdz = bgdz;
	}
	public String getZzdh() {
		return zzdh;
	}
	public void setZzdh(String zzdh) {
		this.zzdh = zzdh;
	}
	public String getLsxy() {
		return lsxy;
	}
	public void setLsxy(String lsxy) {
		this.lsxy = lsxy;
	}
	public String getBgdh() {
		return bgdh;
	}
	public void setBgdh(String bgdh) {
		this.bgdh = bgdh;
	}
	public String getSf() {
		return sf;
	}
	public void setSf(String sf) {
		this.sf = sf;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
}
