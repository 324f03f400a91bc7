package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * Holds one forum reply entry as seven string fields with a direct getter and setter each; no
 * checks are made, so null or empty values pass straight through.
 */
public class SchoolForumSubBean extends BaseBean{
	private String nr;
	/**
	 * fbsj and zcsj are text, so any time ordering must parse them; as strings they compare
	 * character by character.
	 */
	private String fbsj;
	private String un;
	private String sex;
	private String zcsj;
	private String tl;
	private String xgh;
	
	public String getTl() {
		return tl;
	}
	public void setTl(String tl) {
		this.tl = tl;
	}
	public String getUn() {
		return un;
	}
	public void setUn(String un) {
		this.un = un;
	}
	public String getXgh() {
		return xgh;
	}
	public void setXgh(String xgh) {
		this.xgh = xgh;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getZcsj() {
		return zcsj;
	}
	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
	}
	public String getFbsj() {
		return fbsj;
	}
	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}
	public String getNr() {
		return nr;
	}
	public void setNr(String nr) {
		this.nr = nr;
	}
	
	
}
