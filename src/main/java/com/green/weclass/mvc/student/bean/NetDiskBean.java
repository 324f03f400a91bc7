/*
 * Describes one stored network disk file (name, type, size, creation time, row key, shared flag
 * and owner number), all as strings with plain accessors. It also overrides the base class's
 * default status.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class NetDiskBean extends BaseBean {

	/**
	 * 文件名
	 */
	private String fm;
	/**
	 * 文件类型
	 */
	private String ft;
	/**
	 * 文件大小
	 */
	private String fs;
	/**
	 * 创建时间
	 */
	private String ct;
	/**
	 * 学工号和文件名的组合
	 */
	private String rowkey;
	/**
	 * 是否共享
	 */
	private String sfgx;
	/**
	 * 学生学工号
	 */
	private String xgh;

	public String getFm() {
		return fm;
	}

	public void setFm(String fm) {
		this.fm = fm;
	}

	public String getFt() {
		return ft;
	}

	public void setFt(String ft) {
		this.ft = ft;
	}

	public String getFs() {
		return fs;
	}

	public void setFs(String fs) {
		this.fs = fs;
	}

	public String getCt() {
		return ct;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public String getRowkey() {
		return rowkey;
	}

	/**
	 * The key is stored exactly as passed and is never built from xgh and fm here, so it matches
	 * them only if the caller combines them itself.
	 */
	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}

	public String getSfgx() {
		return sfgx;
	}

	public void setSfgx(String sfgx) {
		this.sfgx = sfgx;
	}

	public String getXgh() {
		return xgh;
	}

	public void setXgh(String xgh) {
		this.xgh = xgh;
	}

	/**
	 * Replaces the inherited default status with the fixed value 0x11 for every instance, whatever
	 * the field values are.
	 */
	@Override
	protected int getDefStatus() {
		return 0x11;
	}

}
