/*
 * Holds seven text fields for one record over the shared base bean. Only the default constructor
 * exists, so every field is null until its setter runs.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ClassroomBean extends BaseBean {
	private String jsmc ;
	private String xq ;	
	private String jxlh ;	
	private String szlc;	
	private String zws ;
	/**
	 * kssj and jssj are plain strings; the bean neither parses nor compares them.
	 */
	private String kssj ;
	private String jssj;

	public String getJsmc() {
		return jsmc;
	}
	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public String getJxlh() {
		return jxlh;
	}
	public void setJxlh(String jxlh) {
		this.jxlh = jxlh;
	}
	public String getSzlc() {
		return szlc;
	}
	public void setSzlc(String szlc) {
		this.szlc = szlc;
	}
	public String getZws() {
		return zws;
	}
	public void setZws(String zws) {
		this.zws = zws;
	}
	public String getKssj() {
		return kssj;
	}
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	public String getJssj() {
		return jssj;
	}
	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
	

}
