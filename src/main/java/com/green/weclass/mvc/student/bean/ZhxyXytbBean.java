/*
 * Holds one record on BaseBean as String properties plus the float wpjg, with a plain getter and
 * setter for each and no validation.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 失物招领信息
 */
public class ZhxyXytbBean extends BaseBean {
	/**
	 * 物品名称
	 */
	private String wpmc;

	/**
	 * 物品描述
	 */
	private String wpms;


	/**
	 * 发布范围
	 */
	private String fbfw;

	/**
	 * 状态  0 失物  1 招领
	 */
	private String zt;

	/**
	 * 发布人
	 */
	private String fbr;


	/**
	 * 联系电话
	 */
	private String lxdh;


	/**
	 * 发布时间
	 */
	private String fbsj;


	/**
	 * 悬赏金额
	 */
	private float wpjg;


	/**
	 * 图片base64
	 */
	private String base64img;

	public String getWpmc() {
		return wpmc;
	}

	public void setWpmc(String wpmc) {
		this.wpmc = wpmc;
	}

	public String getWpms() {
		return wpms;
	}

	public void setWpms(String wpms) {
		this.wpms = wpms;
	}

	public String getFbfw() {
		return fbfw;
	}

	public void setFbfw(String fbfw) {
		this.fbfw = fbfw;
	}

	/**
	 * zt is compared as text, for example "0".equals(getZt()); any other value is stored without a
	 * check.
	 */
	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getFbr() {
		return fbr;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	/**
	 * wpjg is a primitive float, so it cannot be null and reads 0.0 when never set, which looks
	 * the same as an explicit zero.
	 */
	public float getWpjg() {
		return wpjg;
	}

	public void setWpjg(float wpjg) {
		this.wpjg = wpjg;
	}

	/**
	 * The image stays encoded as one String; nothing here decodes it or checks that it is valid
	 * Base64.
	 */
	public String getBase64img() {
		return base64img;
	}

	public void setBase64img(String base64img) {
		this.base64img = base64img;
	}
}
