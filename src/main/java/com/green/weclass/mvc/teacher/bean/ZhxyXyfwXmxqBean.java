/*
 * Holds nine String properties on top of BaseBean with pass-through accessors, and every field is
 * null until its setter runs and is then stored exactly as passed.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyXyfwXmxqBean extends BaseBean {
	private String xgxq ;
	private String xqms ;
	/**
	 * tjxy, tjyx, fbsj, yxbz, bz and timestamp match the same-named fields of ZhxyXyfwKycgBean, so
	 * code that reads those names from either class gets the same String shape, but nothing links
	 * the two classes.
	 */
	private String tjxy ;
	private String tjyx ;
	private String fbsj ;
	private String yxbz ;
	private String bz ;
	private String xqdz ;
	private String timestamp;

	public String getXgxq() {
		return xgxq;
	}

	public void setXgxq(String xgxq) {
		this.xgxq = xgxq;
	}

	public String getXqms() {
		return xqms;
	}

	public void setXqms(String xqms) {
		this.xqms = xqms;
	}

	public String getTjxy() {
		return tjxy;
	}

	public void setTjxy(String tjxy) {
		this.tjxy = tjxy;
	}

	public String getTjyx() {
		return tjyx;
	}

	public void setTjyx(String tjyx) {
		this.tjyx = tjyx;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getXqdz() {
		return xqdz;
	}

	public void setXqdz(String xqdz) {
		this.xqdz = xqdz;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
