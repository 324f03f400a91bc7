/*
 * Holds seven string fields filled through setters or, for mc and mcdm alone, through the
 * two-argument constructor. The pjlcmc and pjsjd fields share their names with those of
 * WspjLcBean.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class WeekChangBean extends BaseBean{

	private String xz;
	private String kssj;
	private String zzsj;
	private String mc;
	private String mcdm;
	private String pjlcmc;
	private String pjsjd;
	public void setXz(String xz){
		this.xz = xz;
	}
	public String getXz(){
		return this.xz;
	}
	public void setKssj(String kssj){
		this.kssj = kssj;
	}
	public String getKssj(){
		return this.kssj;
	}
	public void setZzsj(String zzsj){
		this.zzsj = zzsj;
	}
	public String getZzsj(){
		return this.zzsj;
	}
	public void setMc(String mc){
		this.mc = mc;
	}
	public String getMc(){
		return this.mc;
	}
	public String getMcdm() {
		return mcdm;
	}
	public void setMcdm(String mcdm) {
		this.mcdm = mcdm;
	}
	/**
	 * Leaves every field null. It has to be declared explicitly, because adding the two-argument
	 * constructor removes Java's implicit no-argument one.
	 */
	public WeekChangBean(){

	}

	/**
	 * @param mc  名称
	 * @param mcdm 名称代码
     */
	public WeekChangBean(String mc,String mcdm){
		// Sets only mc and mcdm; the other five fields stay null until their setters are called.
		this.mc = mc;
		this.mcdm = mcdm;
	}

	public String getPjlcmc() {
		return pjlcmc;
	}

	public void setPjlcmc(String pjlcmc) {
		this.pjlcmc = pjlcmc;
	}

	public String getPjsjd() {
		return pjsjd;
	}

	public void setPjsjd(String pjsjd) {
		this.pjsjd = pjsjd;
	}
}
