/*
 * Carries nine String fields of one row with plain getters and setters that store values as given;
 * nothing is parsed or validated, and every field starts as null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 考试安排
 */
public class ExamBean extends BaseBean {

	/**
	 * Matters only if instances go through Java serialization: a stream can be read back into this
	 * class as long as this value stays 1L, even after methods are added.
	 */
	private static final long serialVersionUID = 1L;
	private String xm; // 姓名
	private String xq; // 学期
	private String xn; // 学年
	private String kmc; // 课程名称
	private String kslx; // 考试类型
	private String khfs; // 考核方式
	private String kkss; // 开课时时间 上午|下午
	private String jssj; // 结束时间
	private String jsmc; // 教室名称

	public String getKmc() {
		return kmc;
	}

	public void setKmc(String kmc) {
		this.kmc = kmc;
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

	public String getKkss() {
		return kkss;
	}

	public void setKkss(String kkss) {
		this.kkss = kkss;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public String getJsmc() {
		return jsmc;
	}

	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXn() {
		return xn;
	}

	public void setXn(String xn) {
		this.xn = xn;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

}
