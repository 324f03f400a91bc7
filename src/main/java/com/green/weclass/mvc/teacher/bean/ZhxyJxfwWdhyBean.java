/*
 * Carries one meeting record as eight String fields with plain accessors, extending BaseBean. The
 * setters store exactly what they receive, including null, and no field is derived from or checked
 * against another.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 我的会议Bean
 * 
 */
public class ZhxyJxfwWdhyBean extends BaseBean {
	private String bt;// 会议内容
	private String hydd;// 会议地点
	/**
	 * khsj is plain text, so no time format is enforced when it is set.
	 */
	private String khsj;// 开会时间
	private String qcr;// 启程人
	private String yxbz; // 是否有效
	private String timestamp;// 时间戳
	/**
	 * bz and jgh have no inline note; like the other fields they stay null until set.
	 */
	private String bz;
	private String jgh;

	public String getBt() {
		return bt;
	}

	/**
	 * The jgh accessors sit between getBt and setBt. Accessors are matched by name, so this order
	 * has no effect.
	 */
	public String getJgh() {
		return jgh;
	}

	public void setJgh(String jgh) {
		this.jgh = jgh;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getHydd() {
		return hydd;
	}

	public void setHydd(String hydd) {
		this.hydd = hydd;
	}

	public String getKhsj() {
		return khsj;
	}

	public void setKhsj(String khsj) {
		this.khsj = khsj;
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

}
