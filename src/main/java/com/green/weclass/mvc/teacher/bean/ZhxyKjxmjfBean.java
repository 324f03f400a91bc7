/*
 * Holds one project-funding record as twelve String fields with plain getters and setters,
 * extending BaseBean. Money amounts, flags, times and a link are all plain text, so none of them
 * is parsed, computed or checked here. Each value comes back exactly as it was set, and an unset
 * field reads as null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 科技项目经费实体类
 * 
 */
public class ZhxyKjxmjfBean extends BaseBean {
	private String xnbh;// 学年编号

	private String xmmc;// 项目名称

	private String fzr;// 负责人

	private String cdbm;// 承担部门

	/**
	 * zcje, htzjf and dzje are text, and nothing here derives or compares them. Compared as
	 * Strings, "100" comes before "95", so any numeric check needs a parse first.
	 */
	private String zcje;// 资产金额

	private String htzjf;// 合同总经费

	private String dzje;// 到帐金额

	private String zcsj;// 注册时候

	/**
	 * sfdybxd and sfxd are Strings rather than booleans, so any text can be stored, not just two
	 * fixed values. What each value means is left to callers.
	 */
	private String sfdybxd;// 是否打印保险卡

	private String sfxd;// 是否续登

	private String xdsj;// 续登时间

	/**
	 * jfUrl is not parsed as a URL here, so a malformed value is stored without error.
	 */
	private String jfUrl;// 缴费url

	public String getXnbh() {
		return xnbh;
	}

	public void setXnbh(String xnbh) {
		this.xnbh = xnbh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getFzr() {
		return fzr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

	public String getCdbm() {
		return cdbm;
	}

	public void setCdbm(String cdbm) {
		this.cdbm = cdbm;
	}

	public String getZcje() {
		return zcje;
	}

	public void setZcje(String zcje) {
		this.zcje = zcje;
	}

	public String getHtzjf() {
		return htzjf;
	}

	public void setHtzjf(String htzjf) {
		this.htzjf = htzjf;
	}

	public String getDzje() {
		return dzje;
	}

	public void setDzje(String dzje) {
		this.dzje = dzje;
	}

	public String getZcsj() {
		return zcsj;
	}

	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
	}

	public String getSfdybxd() {
		return sfdybxd;
	}

	public void setSfdybxd(String sfdybxd) {
		this.sfdybxd = sfdybxd;
	}

	public String getSfxd() {
		return sfxd;
	}

	public void setSfxd(String sfxd) {
		this.sfxd = sfxd;
	}

	public String getXdsj() {
		return xdsj;
	}

	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}

	public String getJfUrl() {
		return jfUrl;
	}

	public void setJfUrl(String jfUrl) {
		this.jfUrl = jfUrl;
	}

}
