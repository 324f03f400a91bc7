/*
 * Holds one record of eleven text fields and one int tag over the shared base bean. Three of the
 * text fields carry a deprecation mark but keep working getters and setters.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ConsumeBean extends BaseBean {
	/**
	 * tag reads as 0 until set, unlike the string fields, which read as null.
	 */
	private int tag;
	/**
	 * opfare and oddfare are stored as strings, so any arithmetic on them needs parsing by the
	 * caller, and a null or non-numeric value will fail there.
	 */
	private String opfare;

	private String jylx;

	private String oddfare;
	/**
	 * Only the fields are marked deprecated; the accessors for opdt, opcount and mngfare are not,
	 * so callers see no warning.
	 */
	@Deprecated
	private String opdt;
	@Deprecated
	private String opcount;

	private String termaddr;
	private String termname;
	private String dscrp;
	private String dptname;
	@Deprecated
	private String mngfare;
	private String notecase;

	public String getOpfare() {
		return opfare;
	}

	public void setOpfare(String opfare) {
		this.opfare = opfare;
	}

	public String getOddfare() {
		return oddfare;
	}

	public void setOddfare(String oddfare) {
		this.oddfare = oddfare;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTermname() {
		return termname;
	}

	public void setTermname(String termname) {
		this.termname = termname;
	}

	public String getTermaddr() {
		return termaddr;
	}

	public void setTermaddr(String termaddr) {
		this.termaddr = termaddr;
	}

	public String getDptname() {
		return dptname;
	}

	public void setDptname(String dptname) {
		this.dptname = dptname;
	}

	public String getJylx() {
		return jylx;
	}

	public void setJylx(String jylx) {
		this.jylx = jylx;
	}

	public String getDscrp() {
		return dscrp;
	}

	public void setDscrp(String dscrp) {
		this.dscrp = dscrp;
	}

	public String getOpcount() {
		return opcount;
	}

	public void setOpcount(String opcount) {
		this.opcount = opcount;
	}

	public String getOpdt() {
		return opdt;
	}

	public void setOpdt(String opdt) {
		this.opdt = opdt;
	}

	public String getMngfare() {
		return mngfare;
	}

	public void setMngfare(String mngfare) {
		this.mngfare = mngfare;
	}

	public String getNotecase() {
		return notecase;
	}

	public void setNotecase(String notecase) {
		this.notecase = notecase;
	}

}
