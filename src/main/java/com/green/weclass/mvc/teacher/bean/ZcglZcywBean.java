/*
 * Holds one record of seventeen String properties plus a nested ZcglZcdjBean in bxzc and a List of
 * PictureBean in sqfj, in a subclass of BaseBean. Each field has one getter and one setter that
 * only read or assign it, with no parsing or checks, so unset fields are null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

import java.util.List;

public class ZcglZcywBean extends BaseBean {
	private String sqdh;
	private String sqrq;
	private String sqr;
	private String sqbm;
	/**
	 * Holds a whole ZcglZcdjBean object rather than a key; the getter returns that same object, so
	 * changes made through it alter this record.
	 */
	private ZcglZcdjBean bxzc;
	private String wxxm;
	private String bz;
	/**
	 * yywxsj and wxsj are distinct strings; setting one leaves the other as it was.
	 */
	private String yywxsj;
	private String lxr;
	private String lxdh;
	/**
	 * Null until set; the setter keeps the caller's list and the getter returns it uncopied.
	 */
	private List<PictureBean> sqfj;
	private String spzt;
	private String sprq;
	private String spyj;
	private String wxsj;
	/**
	 * wxr and wxrdh are set separately from lxr and lxdh; no field is filled from another.
	 */
	private String wxr;
	private String wxrdh;
	/**
	 * wxfy is a String, so no number parsing or rounding happens in this class.
	 */
	private String wxfy;
	private String spr;

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public String getSqr() {
		return sqr;
	}

	public void setSqr(String sqr) {
		this.sqr = sqr;
	}

	public String getSqbm() {
		return sqbm;
	}

	public void setSqbm(String sqbm) {
		this.sqbm = sqbm;
	}

	public ZcglZcdjBean getBxzc() {
		return bxzc;
	}

	public void setBxzc(ZcglZcdjBean bxzc) {
		this.bxzc = bxzc;
	}

	public String getWxxm() {
		return wxxm;
	}

	public void setWxxm(String wxxm) {
		this.wxxm = wxxm;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getYywxsj() {
		return yywxsj;
	}

	public void setYywxsj(String yywxsj) {
		this.yywxsj = yywxsj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public List<PictureBean> getSqfj() {
		return sqfj;
	}

	public void setSqfj(List<PictureBean> sqfj) {
		this.sqfj = sqfj;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSprq() {
		return sprq;
	}

	public void setSprq(String sprq) {
		this.sprq = sprq;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

	public String getWxsj() {
		return wxsj;
	}

	public void setWxsj(String wxsj) {
		this.wxsj = wxsj;
	}

	public String getWxr() {
		return wxr;
	}

	public void setWxr(String wxr) {
		this.wxr = wxr;
	}

	public String getWxrdh() {
		return wxrdh;
	}

	public void setWxrdh(String wxrdh) {
		this.wxrdh = wxrdh;
	}

	public String getWxfy() {
		return wxfy;
	}

	public void setWxfy(String wxfy) {
		this.wxfy = wxfy;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

}
