/*
 * Carries thirteen String fields of one list entry, each behind a plain getter and setter; none is
 * parsed, trimmed or checked, and all stay null until set.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 研究生考试信息列表 bean
 */
public class GraduateExamListBean extends BaseBean {

	/**
	 * Even fields that may hold numbers or times, such as time, are Strings, so a caller doing
	 * arithmetic or comparison must convert them first and handle null or malformed text.
	 */
	private String xx;
	private String nf;
	private String zszy;
	private String territoryname;
	private String zsjh;
	private String njstmsrs;
	private String bmfs;
	private String kynf;
	private String bmkssj;
	private String gdxq;
	private String bmjzsj;
	private String time;
	private String gkzkrs;

	public String getXx() {
		return xx;
	}

	public void setXx(String xx) {
		this.xx = xx;
	}

	public String getZszy() {
		return zszy;
	}

	public void setZszy(String zszy) {
		this.zszy = zszy;
	}

	public String getNf() {
		return nf;
	}

	public void setNf(String nf) {
		this.nf = nf;
	}

	public String getTerritoryname() {
		return territoryname;
	}

	public void setTerritoryname(String territoryname) {
		this.territoryname = territoryname;
	}

	public String getZsjh() {
		return zsjh;
	}

	public void setZsjh(String zsjh) {
		this.zsjh = zsjh;
	}

	public String getNjstmsrs() {
		return njstmsrs;
	}

	public void setNjstmsrs(String njstmsrs) {
		this.njstmsrs = njstmsrs;
	}

	public String getGkzkrs() {
		return gkzkrs;
	}

	public void setGkzkrs(String gkzkrs) {
		this.gkzkrs = gkzkrs;
	}

	/**
	 * Returns whatever setTime last stored, or null if it was never called; no formatting is
	 * applied.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getKynf() {
		return kynf;
	}

	public void setKynf(String kynf) {
		this.kynf = kynf;
	}

	public String getBmfs() {
		return bmfs;
	}

	public void setBmfs(String bmfs) {
		this.bmfs = bmfs;
	}

	/**
	 * As with every accessor here, the value is returned exactly as set, so an empty string and
	 * null stay distinct.
	 */
	public String getBmkssj() {
		return bmkssj;
	}

	public void setBmkssj(String bmkssj) {
		this.bmkssj = bmkssj;
	}

	public String getBmjzsj() {
		return bmjzsj;
	}

	public void setBmjzsj(String bmjzsj) {
		this.bmjzsj = bmjzsj;
	}

	public String getGdxq() {
		return gdxq;
	}

	public void setGdxq(String gdxq) {
		this.gdxq = gdxq;
	}

}
