/*
 * Holds one record as plain String properties on BaseBean, each with a getter and a setter and no
 * checks or conversions, so a field reads null until set. The field names and types match
 * ZhxyLssqBYInfoBean exactly, so values can move between the two classes accessor by accessor.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyQjsqInfoBean extends BaseBean{
	private String xm;
	private String xsbh;
	private String shzt;
	private String qjlx;
	/**
	 * qjlxmc is stored on its own and is not looked up from qjlx, so the two agree only when the
	 * caller sets both.
	 */
	private String qjlxmc;
	private String sqrq;

	/**
	 * ksrq and jsrq are plain text; nothing here parses them or checks that the start precedes the
	 * end.
	 */
	private String ksrq;
	private String jsrq;
	/**
	 * qjts is never derived from ksrq and jsrq, so the count matches the dates only if the caller
	 * keeps them in step.
	 */
	private String qjts;
	private String qjsy;
	private String bz;// 备注
	/**
	 * bzr, xsc and xyld each get an xm, gh and shsj field, and each group has one yj field: bjyj,
	 * xgbyj and yxyj.
	 */
	private String bzrxm;
	private String bjyj;
	private String bzrshsj;
	private String bzrgh;

	private String xscgh;
	private String xyldgh;
	private String xscxm;
	private String xgbyj;
	private String xscshsj;
	private String xyldxm;
	private String yxyj;
	private String xyldshsj;
	private String node;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXsbh() {
		return xsbh;
	}

	public void setXsbh(String xsbh) {
		this.xsbh = xsbh;
	}

	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getQjlx() {
		return qjlx;
	}

	public void setQjlx(String qjlx) {
		this.qjlx = qjlx;
	}

	public String getQjlxmc() {
		return qjlxmc;
	}

	public void setQjlxmc(String qjlxmc) {
		this.qjlxmc = qjlxmc;
	}

	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getQjts() {
		return qjts;
	}

	public void setQjts(String qjts) {
		this.qjts = qjts;
	}

	public String getQjsy() {
		return qjsy;
	}

	public void setQjsy(String qjsy) {
		this.qjsy = qjsy;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getBzrxm() {
		return bzrxm;
	}

	public void setBzrxm(String bzrxm) {
		this.bzrxm = bzrxm;
	}

	public String getBjyj() {
		return bjyj;
	}

	public void setBjyj(String bjyj) {
		this.bjyj = bjyj;
	}

	/**
	 * setBzrshsj is declared further down after the xyldgh accessors; the split does not change
	 * the property.
	 */
	public String getBzrshsj() {
		return bzrshsj;
	}

	public String getBzrgh() {
		return bzrgh;
	}

	public void setBzrgh(String bzrgh) {
		this.bzrgh = bzrgh;
	}

	public String getXscgh() {
		return xscgh;
	}

	public void setXscgh(String xscgh) {
		this.xscgh = xscgh;
	}

	public String getXyldgh() {
		return xyldgh;
	}

	public void setXyldgh(String xyldgh) {
		this.xyldgh = xyldgh;
	}

	public void setBzrshsj(String bzrshsj) {
		this.bzrshsj = bzrshsj;
	}

	public String getXscxm() {
		return xscxm;
	}

	public void setXscxm(String xscxm) {
		this.xscxm = xscxm;
	}

	public String getXgbyj() {
		return xgbyj;
	}

	public void setXgbyj(String xgbyj) {
		this.xgbyj = xgbyj;
	}

	public String getXscshsj() {
		return xscshsj;
	}

	public void setXscshsj(String xscshsj) {
		this.xscshsj = xscshsj;
	}

	public String getXyldxm() {
		return xyldxm;
	}

	public void setXyldxm(String xyldxm) {
		this.xyldxm = xyldxm;
	}

	public String getYxyj() {
		return yxyj;
	}

	public void setYxyj(String yxyj) {
		this.yxyj = yxyj;
	}

	public String getXyldshsj() {
		return xyldshsj;
	}

	public void setXyldshsj(String xyldshsj) {
		this.xyldshsj = xyldshsj;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}
}
