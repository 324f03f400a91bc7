/*
 * Holds four String properties plus four download-named fields (a URL, a file name, a String
 * downloadTs and an int progress) on top of BaseBean, with plain accessors and no validation.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZxfwWdgwBean extends BaseBean {
	private String bt ;
	private String wh ;
	private String gwlb ;
	private String ydsj ;
	private String downloadUrl;//下载地址
	private String downloadFileName;//下载文件

	/**
	 * These accessors come before the downloadTs declaration, which Java allows because members
	 * can be used anywhere in the class body, so the field's position does not affect them.
	 */
	public String getDownloadTs() {
		return downloadTs;
	}

	public void setDownloadTs(String downloadTs) {
		this.downloadTs = downloadTs;
	}

	private String downloadTs;
	/**
	 * As an int, downloadProgress starts at 0 rather than null, and the setter stores any value
	 * without clamping it to a range.
	 */
	private int downloadProgress;//下载进度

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

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getDownloadProgress() {
		return downloadProgress;
	}

	public void setDownloadProgress(int downloadProgress) {
		this.downloadProgress = downloadProgress;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}
}
