/*
 * Carries one laboratory's data as plain properties: name, seat count, start and end times and
 * location as strings, plus an integer booking status. Each accessor just reads or writes its
 * field, with no checks or conversion.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

//实验室
public class LaboratoryBean extends BaseBean {

	private String	sysmc;	//实验室名称
	private String	zb;		//实验室座位数
	private String	kssj;	//实验开始时间
	private String	jssj;	//实验结束时间
	/**
	 * Because tag is a primitive int, a new instance reads 0 here until setTag is called, while
	 * the String fields read null.
	 */
	private int	tag;	//实验预约的状态
	private String	szwz;	//实验室所属位置

	public String getSzwz() {
		return szwz;
	}

	public void setSzwz(String szwz) {
		this.szwz = szwz;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getSysmc() {
		return sysmc;
	}

	public void setSysmc(String sysmc) {
		this.sysmc = sysmc;
	}

	public String getZb() {
		return zb;
	}

	public void setZb(String zb) {
		this.zb = zb;
	}

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
}
