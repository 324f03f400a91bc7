/*
 * Holds one record of twelve String properties plus two lists, sqfj of PictureBean and bfmx of
 * ZcglZcdjBean, in a subclass of BaseBean, with a getter and setter per field that only read or
 * assign it and do no checks.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

import java.util.List;

public class ZcglZcbdBean extends BaseBean {
	private String sqdh;
	private String sqrq;
	private String sqr;
	private String sqbm;
	/**
	 * zcze is a String; this class does no number parsing or arithmetic on it.
	 */
	private String zcze;
	private String sqms;
	/**
	 * Both lists are null until set and are held by reference: the setters keep the caller's list
	 * and the getters return that same list, so edits through either side change this record.
	 */
	private List<PictureBean> sqfj;
	private String spzt;
	private String sprq;
	private String dcbm;
	private String drbm;
	private String spyj;
	private String spr;
	private List<ZcglZcdjBean> bfmx;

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

	public String getZcze() {
		return zcze;
	}

	public void setZcze(String zcze) {
		this.zcze = zcze;
	}

	public String getSqms() {
		return sqms;
	}

	public void setSqms(String sqms) {
		this.sqms = sqms;
	}

	public List<PictureBean> getSqfj() {
		return sqfj;
	}

	public void setSqfj(List<PictureBean> sqfj) {
		this.sqfj = sqfj;
	}

	/**
	 * The bfmx accessors come before spzt's though the field is declared last; their order has no
	 * effect.
	 */
	public List<ZcglZcdjBean> getBfmx() {
		return bfmx;
	}

	public void setBfmx(List<ZcglZcdjBean> bfmx) {
		this.bfmx = bfmx;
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

	public String getDcbm() {
		return dcbm;
	}

	public void setDcbm(String dcbm) {
		this.dcbm = dcbm;
	}

	public String getDrbm() {
		return drbm;
	}

	public void setDrbm(String drbm) {
		this.drbm = drbm;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

}
