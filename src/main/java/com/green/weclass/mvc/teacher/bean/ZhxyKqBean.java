/*
 * Carries a wifi flag, a wifi name and a course number with plain accessors, extending BaseBean.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 考勤实体类
 * 
 */
public class ZhxyKqBean extends BaseBean {
	/**
	 * Because the getter is isWifi() and the setter is setWifi, JavaBeans introspection sees a
	 * boolean property named wifi, not isWifi. The field defaults to false until it is set.
	 */
	private boolean isWifi;// 判断是否连接wifi

	private String wifi_name;// wifi信息

	private String kch;// 课程号

	public boolean isWifi() {
		return isWifi;
	}

	public void setWifi(boolean isWifi) {
		this.isWifi = isWifi;
	}

	public String getWifi_name() {
		return wifi_name;
	}

	public void setWifi_name(String wifi_name) {
		this.wifi_name = wifi_name;
	}

	public String getKch() {
		return kch;
	}

	public void setKch(String kch) {
		this.kch = kch;
	}
}
