/*
 * Holds one leave request as ten String fields, on top of whatever BaseBean adds, with one getter
 * and one setter per field. Each setter stores its argument unchanged and each getter returns it,
 * so no value is parsed, trimmed or checked, and a field that was never set reads as null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 教务处-请假实体类
 * 
 */
public class ZhxyJxfwJwdqjBean extends BaseBean {

	private String bt;// 标题

	private String jgh;// 教工号

	private String qjkssj;// 请假开始时间

	/**
	 * qjkssj and qjjssj are separate Strings, and nothing here relates one to the other, so any
	 * pair of values is kept as given.
	 */
	private String qjjssj;// 请假结束时间

	/**
	 * qjxss is kept as text, so a value such as "2.5" is never turned into a number here, and
	 * non-numeric text is accepted as well.
	 */
	private String qjxss;// 请假学时数

	private String qjlx;// 请假类型

	private String qjsy;// 请假理由

	private String yxbz;// 有效标志

	private String timestamp;// 时间戳

	private String bz;// 备注

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getJgh() {
		return jgh;
	}

	public void setJgh(String jgh) {
		this.jgh = jgh;
	}

	public String getQjkssj() {
		return qjkssj;
	}

	public void setQjkssj(String qjkssj) {
		this.qjkssj = qjkssj;
	}

	public String getQjjssj() {
		return qjjssj;
	}

	public void setQjjssj(String qjjssj) {
		this.qjjssj = qjjssj;
	}

	public String getQjxss() {
		return qjxss;
	}

	public void setQjxss(String qjxss) {
		this.qjxss = qjxss;
	}

	public String getQjlx() {
		return qjlx;
	}

	public void setQjlx(String qjlx) {
		this.qjlx = qjlx;
	}

	public String getQjsy() {
		return qjsy;
	}

	public void setQjsy(String qjsy) {
		this.qjsy = qjsy;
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
