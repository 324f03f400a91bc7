/*
 * Holds one entry record: a numeric termid, several String fields and an int tag, each with a
 * plain getter and setter.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 出入记录
 *
 */
public class EnterRecordBean extends BaseBean {
	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/**
	 * Both ints default to 0 when never set, so tag falls into its first listed case unless a
	 * caller changes it.
	 */
	private int tag;// 0-小颈项默认背景 1-小蓝背景
	private int termid;
	private String termname;
	private String cardsnr;
	private String opdt;
	private String colldt;

	public int getTermid() {
		return termid;
	}

	public void setTermid(int termid) {
		this.termid = termid;
	}

	public String getTermname() {
		return termname;
	}

	public void setTermname(String termname) {
		this.termname = termname;
	}

	public String getCardsnr() {
		return cardsnr;
	}

	public void setCardsnr(String cardsnr) {
		this.cardsnr = cardsnr;
	}

	public String getOpdt() {
		return opdt;
	}

	public void setOpdt(String opdt) {
		this.opdt = opdt;
	}

	public String getColldt() {
		return colldt;
	}

	public void setColldt(String colldt) {
		this.colldt = colldt;
	}

	@Override
	public String toString() {
		// Builds a label from the five record fields; tag is left out, and a null String prints as
		// the text null.
		return "EnterRecordBean [termid=" + termid + ", termname=" + termname + ", cardsnr=" + cardsnr + ", opdt="
				+ opdt + ", colldt=" + colldt + "]";
	}

}
