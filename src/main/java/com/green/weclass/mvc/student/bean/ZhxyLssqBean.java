/*
 * Carries one record as mostly String properties on BaseBean, plus the boolean sfxz and a list of
 * ZhxyGdztBean. Each accessor only stores or returns its own field, so nothing keeps related
 * values in step, such as shzt with shztdm or xbdm with xbmc. Every String field and the list read
 * null until set.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.teacher.bean.ZhxyGdztBean;

import java.util.List;

public class ZhxyLssqBean extends BaseBean{

	/**
	 * 学号
	 */
	private String xh;

	/**
	 * 开始请假日期
	 */
	private String ksqr;

	/**
	 * 结束请假日期
	 */
	private String jsqr;

	/**
	 * 备注
	 */
	private String bz;

	/**
	 * 序号
	 */
	private String rownum_;

	/**
	 * 创建时间
	 */
	private String cjsj;

	/**
	 * 是否通过
	 */
	private String sftg;

	/**
	 * 姓名
	 */
	private String xm;

	/**
	 * 是否选中
	 */
	private boolean sfxz;

	/**
	 * 功能状态
	 */
	private List<ZhxyGdztBean> buslist;

	/**
	 * 定位-房间
	 */
	private String room_id;

	/**
	 * 宿舍名称
	 */
	private String ssmc;

	private String xz;

	/**
	 * 性别代码
	 */
	private String xbdm;

	/**
	 * 班级名称
	 */
	private String bjmc;

	/**
	 * 性别名称
	 */
	private String xbmc;

	/**
	 * 审核状态
	 */
	private String shzt;

	/**
	 * 审核状态代码
	 */
	private String shztdm;

	/**
	 * 学生编号
	 */
	private String xsbh;

	/**
	 * 离寝开始日期
	 */
	private String lsksrq;

	/**
	 * 离寝结束日期
	 */
	private String lsjsrq;

	/**
	 * 班主任意见
	 */
	private String bzryj;

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getKsqr() {
		return ksqr;
	}

	public void setKsqr(String ksqr) {
		this.ksqr = ksqr;
	}

	public String getJsqr() {
		return jsqr;
	}

	public void setJsqr(String jsqr) {
		this.jsqr = jsqr;
	}


	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}



	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getShztdm() {
		return shztdm;
	}

	public void setShztdm(String shztdm) {
		this.shztdm = shztdm;
	}

	/**
	 * The JavaBeans property name comes from the accessor names, so it stays rownum_ with the
	 * trailing underscore; room_id keeps its underscore in the same way.
	 */
	public String getRownum_() {
		return rownum_;
	}

	public void setRownum_(String rownum_) {
		this.rownum_ = rownum_;
	}

	public String getCjsj() {
		return cjsj;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public String getSftg() {
		return sftg;
	}

	public void setSftg(String sftg) {
		this.sftg = sftg;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	/**
	 * A boolean getter with the is prefix still yields the property name sfxz; the field reads
	 * false until setSfxz is called.
	 */
	public boolean isSfxz() {
		return sfxz;
	}

	public void setSfxz(boolean sfxz) {
		this.sfxz = sfxz;
	}

	/**
	 * Returns the stored list itself, so later changes to that list through any reference show up
	 * here; it is null until setBuslist runs.
	 */
	public List<ZhxyGdztBean> getBuslist() {
		return buslist;
	}

	/**
	 * Keeps the caller's list reference as given instead of making a copy.
	 */
	public void setBuslist(List<ZhxyGdztBean> buslist) {
		this.buslist = buslist;
	}

	public String getRoom_id() {
		return room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getSsmc() {
		return ssmc;
	}

	public void setSsmc(String ssmc) {
		this.ssmc = ssmc;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public String getXbdm() {
		return xbdm;
	}

	public void setXbdm(String xbdm) {
		this.xbdm = xbdm;
	}

	public String getBjmc() {
		return bjmc;
	}

	public void setBjmc(String bjmc) {
		this.bjmc = bjmc;
	}

	public String getXbmc() {
		return xbmc;
	}

	public void setXbmc(String xbmc) {
		this.xbmc = xbmc;
	}

	public String getXsbh() {
		return xsbh;
	}

	public void setXsbh(String xsbh) {
		this.xsbh = xsbh;
	}

	/**
	 * ksqr with jsqr and lsksrq with lsjsrq are two separate pairs of String dates; no accessor
	 * copies one pair into the other or checks that a start comes before its end.
	 */
	public String getLsksrq() {
		return lsksrq;
	}

	public void setLsksrq(String lsksrq) {
		this.lsksrq = lsksrq;
	}

	public String getLsjsrq() {
		return lsjsrq;
	}

	public void setLsjsrq(String lsjsrq) {
		this.lsjsrq = lsjsrq;
	}

	public String getBzryj() {
		return bzryj;
	}

	public void setBzryj(String bzryj) {
		this.bzryj = bzryj;
	}
}
