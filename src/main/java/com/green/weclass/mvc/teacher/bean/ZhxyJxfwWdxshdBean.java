/*
 * Stores one activity record as twelve String fields, each reached through a getter and a setter
 * that pass the reference in and out unchanged. The status, type and time fields are all plain
 * text, so this class enforces no set of allowed values and no format. Whatever a caller sets is
 * exactly what later readers get back, and a field that was never set reads as null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 实体类，存放-我的形式活动信息
 * 
 */
public class ZhxyJxfwWdxshdBean extends BaseBean {
	private String hymc;// 活动名称
	private String hyzt;// 活动主题
	private String ssdw;// 所属单位
	private String hydd;// 会议地点
	private String hylx;// 会议类型
	/**
	 * hysj is a String rather than a date type, so neither its format nor its order against other
	 * times is checked here.
	 */
	private String hysj;// 会议时间
	/**
	 * shzt is free text, so any status string, or null, is accepted without a check.
	 */
	private String shzt;// 审核状态
	private String qcr;// 启程人
	private String yhz;// 用户组
	private String yxbz;// 是否有效
	private String timestamp;// 时间戳
	private String bz;

	public String getHymc() {
		return hymc;
	}

	public void setHymc(String hymc) {
		this.hymc = hymc;
	}

	public String getHyzt() {
		return hyzt;
	}

	public void setHyzt(String hyzt) {
		this.hyzt = hyzt;
	}

	public String getSsdw() {
		return ssdw;
	}

	public void setSsdw(String ssdw) {
		this.ssdw = ssdw;
	}

	public String getHydd() {
		return hydd;
	}

	public void setHydd(String hydd) {
		this.hydd = hydd;
	}

	public String getHylx() {
		return hylx;
	}

	public void setHylx(String hylx) {
		this.hylx = hylx;
	}

	public String getHysj() {
		return hysj;
	}

	public void setHysj(String hysj) {
		this.hysj = hysj;
	}

	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getQcr() {
		return qcr;
	}

	public void setQcr(String qcr) {
		this.qcr = qcr;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	/**
	 * The yhz accessors come after bz, out of field order; they are found by name, so their
	 * position does not matter.
	 */
	public String getYhz() {
		return yhz;
	}

	public void setYhz(String yhz) {
		this.yhz = yhz;
	}

}
