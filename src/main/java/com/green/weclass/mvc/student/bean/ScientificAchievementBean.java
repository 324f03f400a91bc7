/*
 * Holds one research-achievement record as six text fields, with all setters declared before the
 * getters; values are stored and returned unchanged.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 科研成果
 * 
 */
public class ScientificAchievementBean extends BaseBean {
	
	/**
	 * 排序号
	 */
	private String bxxs;
	
	/**
	 * 科研成果名称
	 */
	private String kycgmc;
	
	/**
	 * 科研成果所有者
	 */
	private String kycgsyz;
	
	/**
	 * 发布时间
	 */
	private String fbsj;
	
	/**
	 * 认定等级
	 */
	private String rddj;
	
	/**
	 * 链接地址
	 */
	private String ljdz;

	public void setBxxs(String bxxs) {
		this.bxxs = bxxs;
	}

	public void setKycgmc(String kycgmc) {
		this.kycgmc = kycgmc;
	}

	public void setKycgsyz(String kycgsyz) {
		this.kycgsyz = kycgsyz;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public void setRddj(String rddj) {
		this.rddj = rddj;
	}

	/**
	 * ljdz is stored exactly as given; nothing checks its form or whether it is empty.
	 */
	public void setLjdz(String ljdz) {
		this.ljdz = ljdz;
	}

	public String getBxxs() {
		return bxxs;
	}

	public String getKycgmc() {
		return kycgmc;
	}

	public String getKycgsyz() {
		return kycgsyz;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getRddj() {
		return rddj;
	}

	public String getLjdz() {
		return ljdz;
	}

}
