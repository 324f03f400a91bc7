package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 学费
 * 
 * 
 */
public class TuitionBean extends BaseBean{

	/** 收费学年 */
	private String sfxn;

	/** 实缴金额（含减免金额） */
	private String ssje;

	/** 应缴金额 */
	private String ysje;

	/** 退振金额 */
	private String tzje;

	/** 退减说明 */
	private String tssm;

	/** 缴费标志 */
	private String jnbz;

	/** 缴费时间 */
	private String jnsj;
	
	private int tag;

	/**
	 * Declaring the full constructor removes Java's implicit no-arg one, so this one keeps
	 * no-argument construction available.
	 */
	public TuitionBean() {}
	
	// 收费学年
	// sfxn（用户收费学年） 实缴金额（含减免金额）---ssje 应缴金额---ysje
	// 退振金额---tzje 退减说明---tssm 缴费标志---jnbz 缴费时间---jnsj
	/**
	 * @param sfxn
	 *            收费学年
	 * @param ssje
	 *            实缴金额（含减免金额）
	 * @param ysje
	 *            应缴金额
	 * @param tzje
	 *            退振金额
	 * @param tssm
	 *            退减说明
	 * @param jnbz
	 *            缴费标志
	 * @param jnsj
	 *            缴费时间
	 */
	public TuitionBean(String sfxn, String ssje, String ysje, String tzje,
			String tssm, String jnbz, String jnsj, int tag) {
		super();
		// ssje comes before ysje, and every argument except tag is a String, so swapping them
		// still compiles.
		this.sfxn = sfxn;
		this.ssje = ssje;
		this.ysje = ysje;
		this.tzje = tzje;
		this.tssm = tssm;
		this.jnbz = jnbz;
		this.jnsj = jnsj;
		this.tag = tag;
	}

	public String getSfxn() {
		return sfxn;
	}

	public void setSfxn(String sfxn) {
		this.sfxn = sfxn;
	}

	/**
	 * Amounts are text, so parse ssje, ysje and tzje before any arithmetic.
	 */
	public String getSsje() {
		return ssje;
	}

	public void setSsje(String ssje) {
		this.ssje = ssje;
	}

	public String getYsje() {
		return ysje;
	}

	public void setYsje(String ysje) {
		this.ysje = ysje;
	}

	public String getTzje() {
		return tzje;
	}

	public void setTzje(String tzje) {
		this.tzje = tzje;
	}

	public String getTssm() {
		return tssm;
	}

	public void setTssm(String tssm) {
		this.tssm = tssm;
	}

	public String getJnbz() {
		return jnbz;
	}

	public void setJnbz(String jnbz) {
		this.jnbz = jnbz;
	}

	public String getJnsj() {
		return jnsj;
	}

	public void setJnsj(String jnsj) {
		this.jnsj = jnsj;
	}

	public int getTag() {
		return tag;
	}

	/**
	 * tag is absent from the constructor Javadoc, and the no-arg constructor leaves it at 0.
	 */
	public void setTag(int tag) {
		this.tag = tag;
	}
	
}
