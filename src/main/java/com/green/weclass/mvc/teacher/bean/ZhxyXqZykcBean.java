/*
 * Holds five String properties on top of BaseBean, each with a getter that returns the stored
 * value and a setter that overwrites it, and each is null until it is set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyXqZykcBean extends BaseBean {

	private String kcmc;
	/**
	 * zhoushu and zhoushi are kept as Strings and the class converts nothing, so callers that need
	 * another type must parse them.
	 */
	private String zhoushu;
	private String zhoushi;
	private String ksfs;
	private String jcmc;

	public String getKcmc() {
		return kcmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public String getZhoushu() {
		return zhoushu;
	}

	public void setZhoushu(String zhoushu) {
		this.zhoushu = zhoushu;
	}

	public String getZhoushi() {
		return zhoushi;
	}

	public void setZhoushi(String zhoushi) {
		this.zhoushi = zhoushi;
	}

	public String getKsfs() {
		return ksfs;
	}

	public void setKsfs(String ksfs) {
		this.ksfs = ksfs;
	}

	public String getJcmc() {
		return jcmc;
	}

	public void setJcmc(String jcmc) {
		this.jcmc = jcmc;
	}
}
