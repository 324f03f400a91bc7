/*
 * Holds one exam record as twenty-three String fields with plain getters and setters, extending
 * BaseBean. Each setter stores its argument unchanged and each getter returns it. As a result,
 * counts, credits and times are never parsed or checked here, and any field that was never set
 * reads as null. The accessor methods are not in field order, for example the keyword pair sits
 * between getXq and setXq. Accessors are found by name, so this layout has no effect on behaviour.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 考试信息类
 * 
 */
public class ZhxyKsxxBean extends BaseBean {
	private String kch; // 课程号

	private String kcmc; // 课程名称

	/**
	 * xf is text, so a credit such as "3.5" is neither validated nor converted here.
	 */
	private String xf; // 学分

	private String ksfs; // 考试方式

	private String kslx; // 考试类型

	private String khfs; // 考核方式

	private String ksqk; // 考试群科

	private String zklsxm; // 主考老师

	/**
	 * kksj and jssj are independent Strings. Nothing here relates the two, so any combination of
	 * values is stored as given.
	 */
	private String kksj; // 开考时间

	private String ksdd; // 考试地点

	private String kxh; // 课序号

	private String jkls; // 监考老师

	/**
	 * aprs and ksrs are kept as text. Comparing them as Strings is lexicographic, so "9" ranks
	 * above "10", and any count check needs a parse first.
	 */
	private String aprs; // 安批人数

	private String ksrs; // 考试人数

	private String jsh; // 教室号

	private String xn; // 学年

	private String xq; // 学期

	private String jssj; // 结束时间

	private String jgh; // 教工号

	private String bz;// 备注

	private String yxbz;// 有效标志

	private String timestamp;// 创建时间

	/**
	 * keyword has no inline note. It is set and read through the same plain accessors, and nothing
	 * in this class uses it.
	 */
	private String keyword;

	public String getKch() {
		return kch;
	}

	public void setKch(String kch) {
		this.kch = kch;
	}

	public String getKcmc() {
		return kcmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public String getXf() {
		return xf;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}

	public String getKsfs() {
		return ksfs;
	}

	public void setKsfs(String ksfs) {
		this.ksfs = ksfs;
	}

	public String getKksj() {
		return kksj;
	}

	public void setKksj(String kksj) {
		this.kksj = kksj;
	}

	public String getKsdd() {
		return ksdd;
	}

	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}

	public String getZklsxm() {
		return zklsxm;
	}

	public void setZklsxm(String zklsxm) {
		this.zklsxm = zklsxm;
	}

	public String getKsrs() {
		return ksrs;
	}

	public void setKsrs(String ksrs) {
		this.ksrs = ksrs;
	}

	public String getKxh() {
		return kxh;
	}

	public void setKxh(String kxh) {
		this.kxh = kxh;
	}

	public String getJsh() {
		return jsh;
	}

	public void setJsh(String jsh) {
		this.jsh = jsh;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public String getJgh() {
		return jgh;
	}

	public void setJgh(String jgh) {
		this.jgh = jgh;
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

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getKslx() {
		return kslx;
	}

	public void setKslx(String kslx) {
		this.kslx = kslx;
	}

	public String getKhfs() {
		return khfs;
	}

	public void setKhfs(String khfs) {
		this.khfs = khfs;
	}

	public String getKsqk() {
		return ksqk;
	}

	public void setKsqk(String ksqk) {
		this.ksqk = ksqk;
	}

	public String getJkls() {
		return jkls;
	}

	public void setJkls(String jkls) {
		this.jkls = jkls;
	}

	public String getAprs() {
		return aprs;
	}

	public void setAprs(String aprs) {
		this.aprs = aprs;
	}

	/**
	 * getXq is separated from setXq by the keyword accessors. The methods still pair by name, so
	 * this split changes nothing.
	 */
	public String getXq() {
		return xq;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getXn() {
		return xn;
	}

	public void setXn(String xn) {
		this.xn = xn;
	}

}
