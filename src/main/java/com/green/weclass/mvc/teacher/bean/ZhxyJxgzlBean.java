/*
 * Holds one teaching-workload row as eight String fields with plain getters and setters, extending
 * BaseBean. Nothing is parsed or computed here, so every value is returned exactly as it was set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 教学-工作量bean类
 * 
 */
public class ZhxyJxgzlBean extends BaseBean {

	private String kcmc;// 课程名称

	/**
	 * skgzl and xf are Strings. Adding two of them with + concatenates rather than sums, so "12" +
	 * "3" gives "123", not 15; parse them before any arithmetic.
	 */
	private String skgzl;// 授课工作量

	private String xn; // 学年

	/**
	 * The underscores in xq_id and kc_id carry into the accessor names getXq_id and setXq_id, so
	 * by JavaBeans rules the property is named xq_id, not xqId.
	 */
	private String xq_id; // 学期id

	private String kc_id; // 课程id

	private String zq; // 周期

	private String zz; // 周次

	private String xf;// 学分

	public String getKcmc() {
		return kcmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public String getSkgzl() {
		return skgzl;
	}

	public void setSkgzl(String skgzl) {
		this.skgzl = skgzl;
	}

	public String getXn() {
		return xn;
	}

	public void setXn(String xn) {
		this.xn = xn;
	}

	public String getXq_id() {
		return xq_id;
	}

	public void setXq_id(String xq_id) {
		this.xq_id = xq_id;
	}

	public String getKc_id() {
		return kc_id;
	}

	public void setKc_id(String kc_id) {
		this.kc_id = kc_id;
	}

	public String getZq() {
		return zq;
	}

	public void setZq(String zq) {
		this.zq = zq;
	}

	public String getZz() {
		return zz;
	}

	public void setZz(String zz) {
		this.zz = zz;
	}

	public String getXf() {
		return xf;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}
}
