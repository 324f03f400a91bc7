/*
 * Holds one selectable contact as six string fields: a user id and name plus four grouping values,
 * each with a plain accessor pair.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 联系人选择
 * 
 */
public class SelectContactsBean extends BaseBean {

	/**
	 * Nothing here requires userId to be set or unique, so a list of these beans may hold entries
	 * with the same or null id.
	 */
	private String userId;// 用户id
	private String userName;// 用户名
	private String xueyuan;
	private String yuanxi;
	private String zbh;
	private String zmc;

	/**
	 * zbh and zmc are set independently; no method keeps them consistent with each other.
	 */
	public String getZbh() {
		return zbh;
	}

	public void setZbh(String zbh) {
		this.zbh = zbh;
	}

	public String getZmc() {
		return zmc;
	}

	public void setZmc(String zmc) {
		this.zmc = zmc;
	}

	public String getXueyuan() {
		return xueyuan;
	}

	public void setXueyuan(String xueyuan) {
		this.xueyuan = xueyuan;
	}

	public String getYuanxi() {
		return yuanxi;
	}

	public void setYuanxi(String yuanxi) {
		this.yuanxi = yuanxi;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
